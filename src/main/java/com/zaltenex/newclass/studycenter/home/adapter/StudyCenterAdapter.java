/*
 * Creates view holders for the study-center home list and keeps the data those rows draw on: a
 * goods list, a recent-live list and one banner. Each row type constant is the layout resource
 * that onCreateViewHolder inflates for it, so a row's type and its layout are the same int. The
 * row items themselves live in the base class and are read with getDatas and getItem. The three
 * fields here are filled through their setters, read back by their getters and reset together by
 * clearAll, while setSortedLives stores lives already ordered for display.
 */
package com.zaltenex.newclass.studycenter.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.studycenter.home.holder.BannerHolder;
import com.zaltenex.newclass.studycenter.home.holder.HiddenCoursesHolder;
import com.zaltenex.newclass.studycenter.home.holder.FindCourseHolder;
import com.zaltenex.newclass.studycenter.home.holder.PaddedGoodsHolder;
import com.zaltenex.newclass.studycenter.home.holder.ClickableItemHolder;
import com.zaltenex.newclass.studycenter.home.holder.GoodsItemHolder;
import com.zaltenex.newclass.studycenter.home.holder.CourseTitleHolder;
import com.zaltenex.newclass.studycenter.home.holder.BlankHolder;
import com.zaltenex.newclass.studycenter.home.holder.LiveCalendarHolder;
import com.zaltenex.newclass.studycenter.home.holder.RecentLiveHolder;
import com.zaltenex.newclass.studycenter.home.holder.HideTipHolder;
import com.zaltenex.newclass.studycenter.home.holder.CalendarEntryHolder;
import com.zaltenex.newclass.studycenter.home.holder.LoginPromptHolder;
import com.zaltenex.newclass.studycenter.home.holder.TeacherViewHolder;
import com.zaltenex.newclass.studycenter.home.errorholder.FooterViewHolder;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.expand.ExpandToggleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudyCenterAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    /**
     * Layout resource ids serve directly as view types, so these constants are distinct from one
     * another; LOAD_ERROR_TYPE and the 1087897 type handled in onCreateViewHolder are plain ints
     * instead.
     */
    public static final int TYPE_TEACHER = R.layout.sc_teacher_item;
    // 子课程
    public static final int TYPE_CHILD_COURSE = R.layout.sc_child_course_item;
    // 课程
    public static final int TYPE_COURSE = R.layout.sc_course_item;
    // 课程分割标题
    public static final int TYPE_COURSE_TITLE = R.layout.sc_home_list_item_course_title;
    // 直播课分割标题
    public static final int TYPE_LIVE_COURSE_TITLE = R.layout.sc_home_list_item_live_course_title;
    // 可展开聚合collapse
    public static final int TYPE_COLLAPSE = R.layout.sc_home_item_collapse;
    // 单独的Banner
    public static final int TYPE_SINGLE_BANNER = R.layout.sc_layout_single_banner_item;
    // 暂无课程数据
    public static final int TYPE_NO_COURSE_DATA = R.layout.sc_home_item_no_course_data;
    // 隐藏课程+过期课程
    public static final int TYPE_SHOW_HIDE = R.layout.sc_home_item_show_hide_and_out_day;
    // 暂无报名课程
    public static final int TYPE_COURSE_EMPTY = R.layout.sc_course_empty_layout;
    // 直播-有直播课
    public static final int TYPE_LIVE = R.layout.sc_home_list_item_live;
    // 直播-没直播课
    public static final int TYPE_NO_LIVE_COURSE = R.layout.sc_home_list_item_no_live_course;
    // 直播-有直播课-底部圆角
    public static final int TYPE_LIVE_CORNER_BOTTOM = R.layout.sc_home_live_item_corner_bottom;
    // 未登录
    public static final int TYPE_COURSE_NO_LOGIN = R.layout.sc_course_no_login;
    //加载错误提示
    public static final int LOAD_ERROR_TYPE = 65689;
    public static final int SPAN_COUNT = 2;

    /**
     * Same list instance for the adapter's lifetime: the methods below clear and refill it rather
     * than reassign it, and getGoods returns it directly, so callers see later changes.
     */
    private List<DBUserGoods> goodsList = new ArrayList<>();
    /**
     * Kept ordered by setSortedLives; GuideHelper.scrollToItem reads its size.
     */
    private List<RecentLive> liveList = new ArrayList<>();
    /**
     * Null until setBannerData is called, and null again after clearAll.
     */
    private NewBannerBean bannerData;

    public StudyCenterAdapter(Context context) {
        super(context);
    }

    /**
     * Appends without removing duplicates; a null argument throws from ArrayList.addAll.
     */
    public void addGoods(List<DBUserGoods> goodsList) {
        this.goodsList.addAll(goodsList);
    }

    /**
     * Clears before copying, so passing the list returned by getGoods leaves the goods empty.
     */
    public void replaceGoods(List<DBUserGoods> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
    }

    public void clearGoods() {
        this.goodsList.clear();
    }

    public NewBannerBean getBannerData() {
        return bannerData;
    }

    public List<DBUserGoods> getGoods() {
        return goodsList;
    }

    public List<RecentLive> getLiveList() {
        return liveList;
    }

    /**
     * Compares each live's start_time with the current time through DateUtils2.isSameDay and stops
     * at the first match; an empty live list gives false.
     */
    public boolean hasLiveToday() {
        for (RecentLive live : liveList) {
            if (DateUtils2.isSameDay(System.currentTimeMillis(), live.start_time)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tests viewType against each constant in turn and inflates the matching layout with
        // attachToRoot false, because RecyclerView attaches the item view itself.
        if (viewType == TYPE_LIVE_COURSE_TITLE) {
            return new LiveCalendarHolder(LayoutInflater.from(mContext).inflate(TYPE_LIVE_COURSE_TITLE, parent, false));
        } else if (viewType == TYPE_LIVE) {
            return new RecentLiveHolder(LayoutInflater.from(mContext).inflate(TYPE_LIVE, parent, false));
        } else if (viewType == TYPE_NO_LIVE_COURSE) {
            return new CalendarEntryHolder(LayoutInflater.from(mContext).inflate(TYPE_NO_LIVE_COURSE, parent, false));
        } else if (viewType == TYPE_LIVE_CORNER_BOTTOM) {
            return new BlankHolder(LayoutInflater.from(mContext).inflate(TYPE_LIVE_CORNER_BOTTOM, parent, false));
        } else if (viewType == TYPE_COURSE) {
            return new GoodsItemHolder(LayoutInflater.from(mContext).inflate(TYPE_COURSE, parent, false));
        } else if (viewType == TYPE_CHILD_COURSE) {
            return new PaddedGoodsHolder(LayoutInflater.from(mContext).inflate(TYPE_CHILD_COURSE, parent, false));
        } else if (viewType == TYPE_COURSE_TITLE) {
            return new CourseTitleHolder(LayoutInflater.from(mContext).inflate(TYPE_COURSE_TITLE, parent, false));
        } else if (viewType == TYPE_SINGLE_BANNER) {
            return new BannerHolder(mContext, LayoutInflater.from(mContext).inflate(TYPE_SINGLE_BANNER, parent, false));
        } else if (viewType == TYPE_COLLAPSE) {
            return new ClickableItemHolder(LayoutInflater.from(mContext).inflate(TYPE_COLLAPSE, parent, false));
        } else if (viewType == TYPE_NO_COURSE_DATA) {
            return new HideTipHolder(LayoutInflater.from(mContext).inflate(TYPE_NO_COURSE_DATA, parent, false));
        } else if (viewType == 1087897) {
            // 展开/收起
            return new ExpandToggleViewHolder(LayoutInflater.from(mContext).inflate(com.lorlanex.android.platform.R.layout.platform_item_expand_collapse_view, parent, false));
        } else if (viewType == TYPE_SHOW_HIDE) {
            return new HiddenCoursesHolder(LayoutInflater.from(mContext).inflate(TYPE_SHOW_HIDE, parent, false));
        } else if (viewType == TYPE_COURSE_EMPTY) {
            return new FindCourseHolder(mContext, LayoutInflater.from(mContext).inflate(TYPE_COURSE_EMPTY, parent, false));
        } else if (viewType == LOAD_ERROR_TYPE) {
            // LOAD_ERROR_TYPE is not a layout id, so this branch names the error layout explicitly
            // instead of inflating viewType.
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(com.lorlanex.android.studycenter.R.layout.platform_item_load_error, parent, false));
        } else if (viewType == TYPE_COURSE_NO_LOGIN) {
            return new LoginPromptHolder(mContext, LayoutInflater.from(mContext).inflate(TYPE_COURSE_NO_LOGIN, parent, false));
        } else if (viewType == TYPE_TEACHER) {
            return new TeacherViewHolder(mContext, LayoutInflater.from(mContext).inflate(TYPE_TEACHER, parent, false));
        } else {
            // Unknown types are logged and rendered as a course row, so every branch returns a
            // holder and none returns null to RecyclerView.
            Logger.log(this, "StudyCenterAdapter Unexpected value: " + viewType);
            return new GoodsItemHolder(LayoutInflater.from(mContext).inflate(TYPE_COURSE, parent, false));
        }
    }

    public void setBannerData(NewBannerBean bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * Copies the references from lives into the adapter's own list, so later changes to the
     * argument list do not affect it, then sorts in place.
     */
    public void setSortedLives(List<RecentLive> lives) {
        liveList.clear();
        liveList.addAll(lives);
        //直播中的排在最前，同组内按开始时间排序
        long now = System.currentTimeMillis();
        // now is read once before sorting so every comparison measures playback end against the
        // same instant. The order has three groups: lives inside the live window first, then lives
        // whose playback end is already past, then the rest, each group by ascending start_time.
        // Example: with A live now, B past playback end, C upcoming, and D past playback end but
        // started earlier than B, the sorted order is A, D, B, C.
        Collections.sort(liveList, new Comparator<RecentLive>() {
            @Override
            public int compare(RecentLive o1, RecentLive o2) {
                // Both live: earlier start first; only o1 live: o1 goes first.
                if (LiveTimeUtils.isWithinLiveWindow(o1.start_time, o1.end_time)) {
                    //o1：直播中
                    if (LiveTimeUtils.isWithinLiveWindow(o2.start_time, o2.end_time)) {
                        return Long.compare(o1.start_time, o2.start_time);
                    } else {
                        return -1;
                    }
                } else if (LiveTimeUtils.isWithinLiveWindow(o2.start_time, o2.end_time)) {
                    // Only o2 live: o2 goes first.
                    return 1;
                } else if (LiveTimeUtils.getPlaybackEndTime(o1.end_time) < now) {
                    //o1：已过期
                    if (LiveTimeUtils.getPlaybackEndTime(o2.end_time) >= now) {
                        // o1's playback end has passed but o2's has not, so o1 goes ahead of o2.
                        return -1;
                    } else {
                        return Long.compare(o1.start_time, o2.start_time);
                    }
                } else if (LiveTimeUtils.getPlaybackEndTime(o2.end_time) < now) {
                    // o2's playback end has passed but o1's has not, so o2 goes ahead.
                    return 1;
                } else {
                    // Neither live nor past playback end: plain start-time order.
                    return Long.compare(o1.start_time, o2.start_time);
                }
            }
        });
    }

    /**
     * Resets goods, lives and banner together; the rows held by the base class are not changed
     * here.
     */
    public void clearAll() {
        goodsList.clear();
        liveList.clear();
        bannerData = null;
    }
}
