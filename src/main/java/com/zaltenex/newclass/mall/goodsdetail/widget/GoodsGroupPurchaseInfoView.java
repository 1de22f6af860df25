/*
 * Shows the group-buy section of a goods detail page as a pager whose pages each hold one or two
 * group entries, with a summary line above it and an invite line below. setPinTuanGroupData picks
 * the ongoing list, or else the finished list, and showGroupPurchaseInfo splits it into pages and
 * installs a fresh adapter on the LoopViewPager. For ongoing entries, GroupPurchaseAdapter runs a
 * one-second CountDownTimer that refreshes the remaining time shown on the current page. When an
 * entry expires, onPinTuanExpireTime drops it and rebuilds the pages, falling back to finished
 * records or the empty state. The host should call pause, resume and onDestory to stop auto-scroll
 * and the timer.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;
import com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页拼团信息
 */

public class GoodsGroupPurchaseInfoView extends ConstraintLayout {
    /**
     * Assigned only by the three-argument constructor and null after the other two; the history
     * adapter falls back to the container's context when it is null.
     */
    private Context mContext;

    private TextView mGroupNumberText;
    private TextView mInviteNumberText;
    private LoopViewPager mLoopViewPager;
    private Group mNoDataGroup;

    /**
     * Replaced on every rebuild; its runtime type tells onPinTuanExpireTime whether ongoing
     * entries are on screen.
     */
    private BasePagerAdapter mGroupPurchaseAdapter;

    /**
     * Every order of the goods; read only as a fallback source of finished entries when the
     * server's finished list is empty.
     */
    private List<GroupPurchaseInfo> mAllOrderGroupList;
    /**
     * Ongoing groups; onPinTuanExpireTime removes expired entries from this list in place before
     * rebuilding the pages.
     */
    private List<GroupPurchaseInfo> mOnBuyOrderGroupList;
    private List<GroupPurchaseInfo> mFinishBuyOrderGroupList;

    /**
     * 参与拼团的人总数
     */
    private int mCount;

    /**
     * May be null, in which case the purchase buttons do nothing when clicked.
     */
    private ViewEventListener mViewEventListener;

    /**
     * The argument is the entry stored in the clicked button's tag: ongoing pages report through
     * onClickAddPurchase and finished-record pages through onClickNewPurchase.
     */
    public interface ViewEventListener {
        void onClickAddPurchase(GroupPurchaseInfo pinTuanGroupInfo);

        //发起新一轮拼团
        void onClickNewPurchase(GroupPurchaseInfo pinTuanGroupInfo);
    }

    public GoodsGroupPurchaseInfoView(Context context) {
        super(context);
        init();
    }

    public GoodsGroupPurchaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsGroupPurchaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setViewEventListener(ViewEventListener viewEventListener) {
        mViewEventListener = viewEventListener;
    }

    /**
     * The inflate call attaches the layout to this view and returns this view, so each
     * findViewById searches this layout's own children.
     */
    private void init() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.mall_goods_detail_layout_group_purchase_view, GoodsGroupPurchaseInfoView.this, true);
        mGroupNumberText = layout.findViewById(R.id.text_group_number);
        mInviteNumberText = layout.findViewById(R.id.text_invite_number);
        mLoopViewPager = layout.findViewById(R.id.view_pager);
        mLoopViewPager.setChangeDelay(3200);
        mNoDataGroup = layout.findViewById(R.id.no_data_group);
        // Tapping the invite line opens the group-buy rule dialog at the bottom of the screen.
        mInviteNumberText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                (new PinTuanRuleDialog(getContext())).showAtBottom();
            }
        });
    }

    /**
     * Removes an expired ongoing entry and redraws the pager. Expiry is ignored while finished
     * records or no pages are shown.
     */
    private void onPinTuanExpireTime(GroupPurchaseInfo info) {
        if (info == null) {
            return;
        }

        if (mGroupPurchaseAdapter == null) {
            return;
        }

        boolean isHistory = false;

        // Any adapter type other than the two inner adapters ends the call here.
        if (mGroupPurchaseAdapter instanceof HistoryGroupPurchaseAdapter) {
            isHistory = true;
        } else if (mGroupPurchaseAdapter instanceof GroupPurchaseAdapter) {
            isHistory = false;
        } else {
            return;
        }

        if (!isHistory) {
            if (mOnBuyOrderGroupList == null || mOnBuyOrderGroupList.size() <= 0) {
                return;
            }

            int targetIndex = -1;
            GroupPurchaseInfo item;
            // Only the first entry matching through isSamePurchaseInfo is removed.
            for (int i = 0; i < mOnBuyOrderGroupList.size(); i++) {
                item = mOnBuyOrderGroupList.get(i);
                if (item != null && item.isSamePurchaseInfo(info)) {
                    targetIndex = i;
                    break;
                }
            }

            // An entry that is no longer in the list leaves the view unchanged, so repeated ticks
            // for an entry already removed do nothing.
            if (targetIndex != -1) {
                mOnBuyOrderGroupList.remove(targetIndex);
                // Rebuilding creates a new adapter and cancels this adapter's timer, even when the
                // call comes from that timer's own tick.
                if (mOnBuyOrderGroupList.size() > 0) {
                    showGroupPurchaseInfo(mOnBuyOrderGroupList, false);
                } else {
                    showFinishOrderOrEmpty();
                }
            }
        }
    }

    /**
     * Prefers the server's finished list. Otherwise it filters the full order list through
     * isFinishPurchaseInfo and returns null, not an empty list, when nothing matches.
     */
    private List<GroupPurchaseInfo> getFinishBuyOrderGroupList() {
        if (mFinishBuyOrderGroupList != null && mFinishBuyOrderGroupList.size() > 0) {
            return mFinishBuyOrderGroupList;
        } else if (mAllOrderGroupList != null && mAllOrderGroupList.size() > 0) {
            List<GroupPurchaseInfo> historyGroupList = null;
            for (GroupPurchaseInfo info : mAllOrderGroupList) {
                if (info != null && info.isFinishPurchaseInfo()) {
                    if (historyGroupList == null) {
                        historyGroupList = new ArrayList<>();
                    }
                    historyGroupList.add(info);
                }
            }
            return historyGroupList;
        }

        return null;
    }

    /**
     * maxCount is the group size from the caller. A positive limit count in the data replaces it,
     * and it drives the invite text.
     */
    public void setPinTuanGroupData(GoodsPintuanGroupInfo pinTuanGroupInfo, boolean hasFinished, int maxCount) {
        if (pinTuanGroupInfo == null) {
            return;
        }

        try {
            if (pinTuanGroupInfo.getLimitCount() > 0) {
                maxCount = pinTuanGroupInfo.getLimitCount();
            }

            // A negative participant count is clamped to 0, which selects the empty state below.
            mCount = Math.max(pinTuanGroupInfo.getCount(), 0);

            // When the count is 0 or hasFinished is set, the stored lists are not replaced.
            if (mCount == 0 || hasFinished) {
                showDataGroup(false);
            } else {
                showDataGroup(true);
                mAllOrderGroupList = pinTuanGroupInfo.getBuyOrderGroupList();
                mOnBuyOrderGroupList = pinTuanGroupInfo.getOnBuyOrderGroupList();
                mFinishBuyOrderGroupList = pinTuanGroupInfo.getFinishBuyOrderGroupList();
                // Ongoing entries take priority over finished records. Only the server's finished
                // list is tried here, without the filter over all orders.
                if (mOnBuyOrderGroupList != null && mOnBuyOrderGroupList.size() > 0) {
                    showGroupPurchaseInfo(mOnBuyOrderGroupList, false);
                } else if(mFinishBuyOrderGroupList != null && mFinishBuyOrderGroupList.size() > 0) {
                    showGroupPurchaseInfo(mFinishBuyOrderGroupList, true);
                } else {
                    showDataGroup(false);
                }
            }

            // The invite text gets one less than the group size, so a limit of 3 shows 2 people to
            // invite.
            mInviteNumberText.setText(getContext().getString(R.string.mall_pin_tuan_invite_number, maxCount - 1));
        } catch (Exception e) {
            setVisibility(GONE);
        }

    }

    /**
     * Switches to the empty state and refreshes the invite text. It does not touch the adapter or
     * its timer.
     */
    public void setPinTuanSuccess(int maxCount) {
        showDataGroup(false);
        mInviteNumberText.setText(getContext().getString(R.string.mall_pin_tuan_invite_number, maxCount - 1));
    }

    /**
     * Shows either the summary text and the pager, or the empty-state group, never both.
     */
    private void showDataGroup(boolean isHasData) {
        if (isHasData) {
            mGroupNumberText.setVisibility(VISIBLE);
            mNoDataGroup.setVisibility(GONE);
            mLoopViewPager.setVisibility(VISIBLE);
        } else {
            mGroupNumberText.setVisibility(GONE);
            mNoDataGroup.setVisibility(VISIBLE);
            mLoopViewPager.setVisibility(GONE);
        }
    }

    /**
     * Used when no ongoing entries remain: it shows finished records if any can be found, and the
     * empty state otherwise.
     */
    private void showFinishOrderOrEmpty() {
        List<GroupPurchaseInfo> historyGroupPurchaseInfoList = getFinishBuyOrderGroupList();
        if (historyGroupPurchaseInfoList != null && historyGroupPurchaseInfoList.size() > 0) {
            showGroupPurchaseInfo(historyGroupPurchaseInfoList, true);
        } else {
            showDataGroup(false);
        }
    }

    /**
     * Groups entries into pages of at most two, skipping expired ones unless isHistory is set,
     * then builds a new adapter. Null entries are kept, not skipped.
     */
    private void showGroupPurchaseInfo(List<GroupPurchaseInfo> groupPurchaseInfos, boolean isHistory) {
        if (groupPurchaseInfos == null || groupPurchaseInfos.size() <= 0) {
            showDataGroup(false);
            return;
        }

        // Capacity hint for pages of two entries; the list still grows past it when needed.
        List<List<GroupPurchaseInfo>> pageBuyList = new ArrayList<>(groupPurchaseInfos.size() / 2 + 1);
        List<GroupPurchaseInfo> itemIn2;
        GroupPurchaseInfo info;
        GroupPurchaseInfo item;
        int initIndex = 0;
        // The cap limits only where a page may start. A page's second entry is searched for across
        // the whole list, so it may lie past index 10.
        int maxPageCount = groupPurchaseInfos.size() > 10 ? 10 : groupPurchaseInfos.size();
        for (int i = 0; i < maxPageCount; ++i) {
            info = groupPurchaseInfos.get(i);
            // Example with [A, B expired, C, D], not history: A starts a page, B is skipped with
            // initIndex 1, C joins A, and D forms a page alone, giving [[A,C],[D]].
            if (isHistory || info == null || !info.isExpired()) {
                itemIn2 = new ArrayList<>();
                item = info;
                itemIn2.add(item);
                // i is set to the index of the partner or of each skipped entry, so the outer ++i
                // resumes just after it. If no partner is found, i ends on the last index and the
                // outer loop stops.
                for (int j = i + 1; j < groupPurchaseInfos.size(); ++j) {
                    info = groupPurchaseInfos.get(j);

                    if (isHistory || info == null || !info.isExpired()) {
                        itemIn2.add(info);
                        i = j;
                        break;
                    } else {
                        // initIndex counts the expired entries skipped during the scan. Entries
                        // beyond the scan are not counted.
                        ++initIndex;
                        i = j;
                    }
                }

                pageBuyList.add(itemIn2);
            } else {
                ++initIndex;
            }
        }

        // If every scanned ongoing entry has expired, finished records are tried. If no finished
        // record yields a page, the empty state is shown.
        if (pageBuyList.size() <= 0) {
            if (isHistory) {
                showDataGroup(false);
            } else {
                showFinishOrderOrEmpty();
            }
            return;
        }
        if (isHistory) {
            mGroupNumberText.setText(getContext().getString(R.string.mall_pin_tuan_detail2, mCount));
        } else {
            // For the example above, the summary gets the participant count and 4 - 1 = 3 open
            // groups.
            mGroupNumberText.setText(getContext().getString(R.string.mall_pin_tuan_detail, mCount, groupPurchaseInfos.size() - initIndex));
        }
        // With several pages, the last page is copied to the front and the first to the end, so
        // [P1,P2] becomes [P2,P1,P2,P1]. A single page is left as it is.
        if (pageBuyList.size() > 1) {
            List<GroupPurchaseInfo> list1 = pageBuyList.get(0);
            List<GroupPurchaseInfo> list2 = pageBuyList.get(pageBuyList.size() - 1);
            pageBuyList.add(list1);
            pageBuyList.add(0, list2);
        }
        // Stops the outgoing ongoing adapter's timer before it is replaced. Otherwise it would
        // keep ticking and firing expiry rebuilds for a stale page.
        cancelCountDownloadTimer();

        if (isHistory) {
            mGroupPurchaseAdapter = new HistoryGroupPurchaseAdapter(getContext(), pageBuyList);
        } else {
            mGroupPurchaseAdapter = new GroupPurchaseAdapter(getContext(), pageBuyList);
        }

        mLoopViewPager.setVisibility(VISIBLE);
        mLoopViewPager.setChangeDelay(3200);
        mLoopViewPager.setAdapter(mGroupPurchaseAdapter);
    }

    /**
     * Only the ongoing adapter owns a timer. Clearing the reference lets a later page selection
     * create a new timer.
     */
    private void cancelCountDownloadTimer() {
        if (mGroupPurchaseAdapter != null && mGroupPurchaseAdapter instanceof GroupPurchaseAdapter) {
            GroupPurchaseAdapter adapter = (GroupPurchaseAdapter) mGroupPurchaseAdapter;
            if (adapter.getCountDownTimer() != null) {
                adapter.getCountDownTimer().cancel();
                adapter.SetCountDownTimer(null);
            }
        }
    }

    /**
     * Hosts call this on teardown so the timer stops.
     */
    public void onDestory() {
        cancelCountDownloadTimer();
    }

    /**
     * 即将不显示
     */
    public void pause() {
        // Stops automatic page changes while the section is off screen; resume turns them back on.
        if (mLoopViewPager != null) {
            mLoopViewPager.setAutoScroll(false);
        }
    }

    /**
     * 即将显示
     */
    public void resume() {
        if (mLoopViewPager != null && mLoopViewPager != null) {
            mLoopViewPager.setAutoScroll(true);
        }
    }

    /**
     * 已经结束的成团记录列表适配器
     */
    class HistoryGroupPurchaseAdapter extends BasePagerAdapter<List<GroupPurchaseInfo>> {

        /**
         * Pool of pages removed by destroyItem. onInstantiateItem reuses them instead of inflating
         * new ones.
         */
        private List<View> mConvertViews = new ArrayList<>();

        public HistoryGroupPurchaseAdapter(Context context, List<List<GroupPurchaseInfo>> data) {
            super(context, data, null);
        }

        private class ViewHolder {
            CircleImageView mAvatar;
            TextView mPurchaseText;
            TextView mTextName;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mConvertViews.add(view);
        }

        /**
         * Returns the first pooled view that is detached from any parent, removing it from the
         * pool, or null when none is free.
         */
        public View getConvertView() {
            View view = null;
            if (mConvertViews != null && mConvertViews.size() > 0) {
                for (int i = 0; i < mConvertViews.size(); ++i) {
                    if (mConvertViews.get(i) != null && mConvertViews.get(i).getParent() == null) {
                        view = mConvertViews.remove(i);
                        break;
                    }
                }
            }

            return view;
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, List<GroupPurchaseInfo> item) {
            ViewHolder holder1, holder2;
            View convertView = getConvertView();
            Context context = container.getContext();
            // The extra parent check means a reused view is never added to a second container.
            if (convertView == null || convertView.getParent() != null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mall_goods_detail_history_group_purchase_item, null);
                holder1 = new ViewHolder();
                holder1.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar1);
                holder1.mPurchaseText = (TextView) convertView.findViewById(R.id.text_purchase1);
                holder1.mTextName = convertView.findViewById(R.id.text_name1);

                holder2 = new ViewHolder();
                holder2.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar2);
                holder2.mPurchaseText = (TextView) convertView.findViewById(R.id.text_purchase2);
                holder2.mTextName = convertView.findViewById(R.id.text_name2);

                // Both holders ride on the page view under separate tag ids, so a reused page
                // rebinds without new lookups.
                convertView.setTag(R.id.tag_pintuan_viewholder1, holder1);
                convertView.setTag(R.id.tag_pintuan_viewholder2, holder2);
            } else {
                holder1 = (ViewHolder) convertView.getTag(R.id.tag_pintuan_viewholder1);
                holder2 = (ViewHolder) convertView.getTag(R.id.tag_pintuan_viewholder2);
            }

            Group group = convertView.findViewById(R.id.group);
            // A page with one entry hides the second slot's group. A page is never empty, because
            // showGroupPurchaseInfo only adds pages that start with an entry.
            if (item.size() == 2) {
                group.setVisibility(VISIBLE);
                bindView(context, holder1, item.get(0));
                bindView(context, holder2, item.get(1));
            } else {
                group.setVisibility(GONE);
                bindView(context, holder1, item.get(0));
            }

            container.addView(convertView);
            return convertView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Loads the avatar with a default placeholder and sets the nickname only when it is
         * non-empty. A null entry still gets a click handler, and its tag is null.
         */
        void bindView(Context context, ViewHolder holder, GroupPurchaseInfo buyItem) {
            try {
                if (buyItem != null) {
                    // Glide uses the view's own context when it was set and otherwise the
                    // container's context.
                    Context glideContext = mContext != null ? mContext : context;
                    Glide.with(glideContext).
                            load(buyItem.getUserPhoto()).
                            apply(RequestOptions.placeholderOf(R.mipmap.mall_ic_avatar_default)).
                            into(holder.mAvatar);

                    if (!TextUtils.isEmpty(buyItem.getUserNikeName())) {
                        holder.mTextName.setText(buyItem.getUserNikeName());
                    }
                }

                // The handler reads the entry from the view tag at click time, so it reports
                // whatever entry the reused view was last bound to.
                holder.mPurchaseText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewEventListener != null) {
                            GroupPurchaseInfo pinTuanGroupInfo = (GroupPurchaseInfo) v.getTag();
                            mViewEventListener.onClickNewPurchase(pinTuanGroupInfo);
                        }
                    }
                });
                holder.mPurchaseText.setTag(buyItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 拼团列表适配器
     */
    class GroupPurchaseAdapter extends BasePagerAdapter<List<GroupPurchaseInfo>> {
        /**
         * Ticks every second while this adapter is current. cancelCountDownloadTimer cancels it
         * through the getter and then clears it.
         */
        private CountDownTimer mCountDownTimer;
        private List<View> mConvertViews = new ArrayList<>();
        /**
         * Remaining-time views of the page last passed to setPrimaryItem; onTick writes into them.
         */
        private TextView mTvRmain1;
        private TextView mTvRmain2;
        private View mCurrentView;
        /**
         * Position last handled by setPrimaryItem. The -1 start makes sure the first call always
         * binds.
         */
        private int mPosition = -1;
        /**
         * Cleared while the pager is dragging or settling, so onTick does not rewrite the time
         * texts mid-scroll.
         */
        private boolean isShouldRefreshTime = true;

        /**
         * Entries of the current page; onTick checks each of them for expiry.
         */
        List<GroupPurchaseInfo> mCurrentgroupPurchaseInfos;

        public GroupPurchaseAdapter(Context context, List<List<GroupPurchaseInfo>> data) {
            super(context, data, null);
            // The field is always null on entry here, so each new adapter creates and starts its
            // own timer and adds one more page listener to the shared pager.
            if (mCountDownTimer == null) {
                creatCountDownTimerAndStart();

                final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer.start();
                        } else {
                            creatCountDownTimerAndStart();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            isShouldRefreshTime = true;
                        } else {
                            isShouldRefreshTime = false;
                        }
                    }
                };

                // The listener is added to the shared pager and is not removed when the adapter is
                // replaced.
                mLoopViewPager.addOnPageChangeListener(onPageChangeListener);
                // Runs after the pager is laid out and fires the selection callback by hand for
                // the first page, which restarts the timer. Any exception is only printed.
                mLoopViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mLoopViewPager != null && onPageChangeListener != null && GroupPurchaseAdapter.this.getCount() > 0) {
                                if (GroupPurchaseAdapter.this.getCount() == 1) {
                                    onPageChangeListener.onPageSelected(mLoopViewPager.getCurrentItem());
                                } else {
                                    onPageChangeListener.onPageSelected(GroupPurchaseAdapter.this.toRealPosition(mLoopViewPager.getCurrentItem()));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

        }

        public void SetCountDownTimer(CountDownTimer countDownTimer) {
            mCountDownTimer = countDownTimer;
        }

        private void creatCountDownTimerAndStart() {
            if (mCountDownTimer == null) {
                // The timer runs 72 × 60 × 60 × 1000 = 259,200,000 ms, which is 72 hours, with a
                // tick every 1000 ms. onFinish does nothing.
                mCountDownTimer = new CountDownTimer(72 * 60 * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stays idle until setPrimaryItem has supplied the current page's entries.
                        if (mCurrentgroupPurchaseInfos != null && mCurrentgroupPurchaseInfos.size() != 0) {
                            GroupPurchaseInfo groupPurchaseInfo1 = mCurrentgroupPurchaseInfos.get(0);
                            if (groupPurchaseInfo1 != null) {
                                // An expired entry triggers a rebuild and does not get a time
                                // update.
                                if (groupPurchaseInfo1.isExpired()) {
                                    onPinTuanExpireTime(groupPurchaseInfo1);
                                } else {
                                    if (mTvRmain1 != null && isShouldRefreshTime) {
                                        mTvRmain1.setText(groupPurchaseInfo1.getLeastTime());
                                    }
                                }
                            }

                            // The second slot is checked on the same tick, even after the first
                            // slot has already rebuilt the pager.
                            if (mCurrentgroupPurchaseInfos.size() > 1) {
                                GroupPurchaseInfo groupPurchaseInfo2 = mCurrentgroupPurchaseInfos.get(1);
                                if (groupPurchaseInfo2 != null) {
                                    if (groupPurchaseInfo2.isExpired()) {
                                        onPinTuanExpireTime(groupPurchaseInfo2);
                                    } else {
                                        if (mTvRmain2 != null && isShouldRefreshTime) {
                                            mTvRmain2.setText(groupPurchaseInfo2.getLeastTime());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
            }
            // Starting a CountDownTimer that is already running starts it over; onPageSelected
            // cancels it before it restarts.
            mCountDownTimer.start();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mConvertViews.add(view);
        }

        public View getConvertView() {
            View view = null;
            if (mConvertViews != null && mConvertViews.size() > 0) {
                for (int i = 0; i < mConvertViews.size(); ++i) {
                    if (mConvertViews.get(i) != null && mConvertViews.get(i).getParent() == null) {
                        view = mConvertViews.remove(i);
                        break;
                    }
                }
            }

            return view;
        }

        public CountDownTimer getCountDownTimer() {
            return mCountDownTimer;
        }


        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // setPrimaryItem is called many times for the same page, so the guard rebinds only
            // when the current page changes.
            if (position != mPosition) {
                mCurrentView = (View) object;
                mTvRmain1 = mCurrentView.findViewById(R.id.text_remain_time1);
                mTvRmain2 = mCurrentView.findViewById(R.id.text_remain_time2);
                // The page's entries come from the base adapter's position lookup. The time texts
                // are filled at once, without waiting for the next tick.
                mCurrentgroupPurchaseInfos = this.getDataFromPosition(position);
                if (mCurrentgroupPurchaseInfos != null && mCurrentgroupPurchaseInfos.size() > 0) {
                    GroupPurchaseInfo pinTuanGroupInfo1 = mCurrentgroupPurchaseInfos.get(0);
                    mTvRmain1.setText(pinTuanGroupInfo1.getLeastTime());
                    if (mCurrentgroupPurchaseInfos.size() > 1) {
                        GroupPurchaseInfo pinTuanGroupInfo2 = mCurrentgroupPurchaseInfos.get(1);
                        mTvRmain2.setText(pinTuanGroupInfo2.getLeastTime());
                    }
                }
                mPosition = position;
            }

        }

        private class ViewHolder {
            CircleImageView mAvatar;
            TextView mPurchaseText;
            TextView mRemainNumberText;
            TextView mRemainTimeText;
        }

        /**
         * Fills one slot: avatar, a join button that reports the entry, the highlighted count of
         * people still needed, and the remaining time. An exception is printed and leaves the rest
         * of the slot unbound.
         */
        void bindView(final int position, Context context, final ViewHolder holder, GroupPurchaseInfo buyItem) {
            try {
                if (buyItem != null) {
                    Glide.with(context).
                            load(buyItem.getUserPhoto()).
                            apply(RequestOptions.placeholderOf(R.mipmap.mall_ic_avatar_default)).
                            into(holder.mAvatar);
                }

                holder.mPurchaseText.setOnClickListener(v -> {
                    if (mViewEventListener != null) {
                        GroupPurchaseInfo pinTuanGroupInfo = (GroupPurchaseInfo) v.getTag();
                        mViewEventListener.onClickAddPurchase(pinTuanGroupInfo);
                    }
                });
                holder.mPurchaseText.setTag(buyItem);

                // A null entry throws here on getNeedCount, so a null slot ends up with only a
                // click handler and a null tag.
                String tips = GoodsGroupPurchaseInfoView.this.getContext().getString(R.string.mall_pin_tuan_remain_number, buyItem.getNeedCount());
                SpannableString spannable = new SpannableString(tips);
                // The span covers the first occurrence of the needed count plus one more
                // character. If "2" is found at index 5, the span covers indices 5 to 7.
                int index = spannable.toString().indexOf(String.valueOf(buyItem.getNeedCount()));
                int lastPos = index + String.valueOf(buyItem.getNeedCount()).length() + 1;
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E06165")), index, lastPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mRemainNumberText.setText(spannable);

                // Expiry found while binding triggers a rebuild and hides this slot's time text.
                if (buyItem.isExpired()) {
                    onPinTuanExpireTime(buyItem);
                    holder.mRemainTimeText.setVisibility(GONE);
                } else {
                    holder.mRemainTimeText.setVisibility(VISIBLE);
                    holder.mRemainTimeText.setText(buyItem.getLeastTime());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, final int position, List<GroupPurchaseInfo> item) {
            ViewHolder holder1, holder2;
            Context context = container.getContext();
            View convertView = getConvertView();

            // The extra parent check means a reused view is never added to a second container.
            if (convertView == null || convertView.getParent() != null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mall_goods_detail_group_purchase_item, null);
                holder1 = new ViewHolder();
                holder1.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar1);
                holder1.mPurchaseText = (TextView) convertView.findViewById(R.id.text_purchase1);
                holder1.mRemainNumberText = (TextView) convertView.findViewById(R.id.text_remain_nubmer1);
                holder1.mRemainTimeText = (TextView) convertView.findViewById(R.id.text_remain_time1);

                holder2 = new ViewHolder();
                holder2.mAvatar = (CircleImageView) convertView.findViewById(R.id.avatar2);
                holder2.mPurchaseText = (TextView) convertView.findViewById(R.id.text_purchase2);
                holder2.mRemainNumberText = (TextView) convertView.findViewById(R.id.text_remain_nubmer2);
                holder2.mRemainTimeText = (TextView) convertView.findViewById(R.id.text_remain_time2);

                convertView.setTag(R.id.tag_pintuan_viewholder1, holder1);
                convertView.setTag(R.id.tag_pintuan_viewholder2, holder2);
            } else {
                holder1 = (ViewHolder) convertView.getTag(R.id.tag_pintuan_viewholder1);
                holder2 = (ViewHolder) convertView.getTag(R.id.tag_pintuan_viewholder2);
            }

            Group group = convertView.findViewById(R.id.group);
            // A null or empty page is added to the pager with none of its slots rebound.
            if (item != null && item.size() > 0) {
                if (item.size() == 2) {
                    group.setVisibility(VISIBLE);
                    bindView(position, context, holder1, item.get(0));
                    bindView(position, context, holder2, item.get(1));
                } else {
                    group.setVisibility(GONE);
                    bindView(position, context, holder1, item.get(0));
                }
            }

            container.addView(convertView);
            return convertView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
