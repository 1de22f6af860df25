/*
 * Lists the live trial lessons of one second-level category, grouped under day headers.
 * newInstance stores the category id and source in the arguments, onCreate copies them into
 * fields, and createPresenter uses the id to load pages. Each page goes through addData, which
 * inserts a header whenever the day changes and records it in dateHeaders. updateItemDecoration
 * then recomputes each section's size and per-item index. EventBus events received between
 * onCreate and onDestroy trigger reloads or close the subscribe dialog.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.examchannel.item.ExamDataItem;
import com.zaltenex.newclass.mall.examchannel.item.ExamSectionItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItem;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveSectionHeaderItem;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveCommCategoryPresenter;
import com.zaltenex.newclass.message.EventData;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共二级分类 试听课页面
 */
public class LiveCommCategoryAuditorTypeFragment extends BaseLiveTypeListenerFragment<GoodsLiveDetailBean> {

    private static final String ARGS_SECOND_CATEGORY_ID = "args_second_category_id";
    private static final String ARGS_SOURCE = "args_source";
    /**
     * Every date header added so far, with its adapter position; updateItemDecoration walks all of
     * them on each page, so a section extended by a later page gets a refreshed size.
     */
    ArrayList<LiveSectionHeaderItem> dateHeaders = new ArrayList<>();
    private int secondCategoryId;

    public static LiveCommCategoryAuditorTypeFragment newInstance(int secondCategoryId, int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_SECOND_CATEGORY_ID, secondCategoryId);
        bundle.putInt(ARGS_SOURCE, source);
        LiveCommCategoryAuditorTypeFragment fragment = new LiveCommCategoryAuditorTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateItemDecoration() {
        try {
            List datas = adapter.getDatas();
            if (dateHeaders != null && dateHeaders.size() > 0 && datas != null) {

                // A section runs from just after its header to the next header or the end of the
                // list. Example with items H A B H C: the first header gets start 1 and end 3, so
                // A and B get size 2 and indices 0 and 1; the second gets start 4 and end 5, so C
                // gets size 1 and index 0.
                for (LiveSectionHeaderItem liveSectionHeaderItem : dateHeaders) {
                    int index = liveSectionHeaderItem.getPosition();
                    int start = index + 1;
                    int end = start;
                    int sectionMaxEnd = 0;
                    while (end < datas.size()) {
                        Object nextItem = datas.get(end);
                        if (nextItem instanceof LiveSectionHeaderItem) {
                            break;
                        } else {
                            if (end == datas.size() - 1) {
                                sectionMaxEnd = end + 1;
                            } else {
                                sectionMaxEnd = end;
                            }
                            end++;
                        }
                    }
                    // When the scan reaches the end, sectionMaxEnd already equals the list size,
                    // so end stays just past the last item; if the header is the last item, end
                    // becomes 0 and no item is touched.
                    if (end == datas.size()) {
                        end = sectionMaxEnd;
                    }
                    int sortIndex = 0;

                    for (int i = start; i < end; i++ ){
                        Object nextItem = datas.get(i);
                        if (nextItem instanceof LiveAuditorItem) {
                            LiveAuditorItem liveAuditorItem = (LiveAuditorItem) nextItem;
                            // The size counts every item between the headers, while the index
                            // counts only LiveAuditorItems.
                            liveAuditorItem.setSectionSize(end - start);
                            liveAuditorItem.setIndex(sortIndex);
                            sortIndex++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed so adding the page is not aborted.
            Logger.error(this, "  handleItemDecortaion ", e);
        }
    }

    @Override
    protected PagedPresenterContract createPresenter() {
        // Uses secondCategoryId as it is at call time; it stays 0 until onCreate reads the
        // arguments.
        return new LiveCommCategoryPresenter<>(secondCategoryId);

    }

    @Override
    protected void addData(List<GoodsLiveDetailBean> liveDetailBeans) {
        // A null list or a missing adapter adds nothing.
        if (null == liveDetailBeans || null == adapter) {
            return;
        }
        GoodsLiveDetailBean lastDate = null;
        // Seeds the day comparison with the last lesson already shown, so a page that continues
        // the same day adds no second header for it.
        if (adapter.getItemCount() > 0) {
            ListItem item = (ListItem) adapter.getItem(adapter.getItemCount() - 1);
            if (item instanceof LiveAuditorItem) {
                lastDate = ((LiveAuditorItem) item).getData();
            }
        }
        for (int i = 0; i < liveDetailBeans.size(); i++) {
            GoodsLiveDetailBean nextDate = liveDetailBeans.get(i);
            if (lastDate != null && DateUtils2.isSameDay(lastDate.startTime, nextDate.startTime)) {
                ExamDataItem dataItem = new LiveAuditorItem();
                dataItem.setData(nextDate);
                dataItem.setClickListener(auditorHelper.getClickListener());
                adapter.addData(dataItem);
            } else {
                String date;
                // Labels are today, tomorrow, or month and day, e.g. a lesson on 5 March that is
                // two days away is labelled 3月5日.
                if (DateUtils2.isToday(nextDate.startTime)) {
                    date = "今天";
                } else if (DateUtils2.isTomorrow(nextDate.startTime)) {
                    date = "明天";
                } else {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("M月d日");
                    date = dateFormat2.format(nextDate.startTime);
                }
                ExamSectionItem headerItem = new LiveSectionHeaderItem();
                // The header's position is the adapter index it is about to take, which
                // updateItemDecoration uses as the section start.
                headerItem.setPosition(adapter.getItemCount());
                headerItem.setTitle(date);
                adapter.addData(headerItem);
                dateHeaders.add((LiveSectionHeaderItem)headerItem);
                ExamDataItem dataItem = new LiveAuditorItem();
                dataItem.setData(nextDate);
                dataItem.setClickListener(auditorHelper.getClickListener());
                adapter.addData(dataItem);
            }
            lastDate = nextDate;
        }
        // 处理item divider
        updateItemDecoration();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            secondCategoryId = bundle.getInt(ARGS_SECOND_CATEGORY_ID);
            // The source argument is stored in the inherited liveType field.
            liveType = bundle.getInt(ARGS_SOURCE);
        }
        // Pairs with the unregister in onDestroy; this EventBus delivers events to the method
        // named onEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventData eventData) {
        Logger.info(this, "receive msg info " + eventData.key.toString());
        switch (eventData.key) {
            case ON_REFRESH_LIVE_SUBSCRIBE_STATE:
                // 刷新数据
                int subscribeSecondCategoryId = (int) eventData.get("secondCategoryId");
                // A positive id reloads only the matching fragment, e.g. 12 reloads only the
                // fragment for category 12; zero or a negative id makes every such fragment
                // reload.
                if (subscribeSecondCategoryId > 0) {
                    if (subscribeSecondCategoryId == secondCategoryId)
                        loadData();
                } else {
                    loadData();
                }
                break;
            case ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE:
                // auditorHelper may not exist yet; when it does, this asks it to show its calendar
                // reminder.
                if (null != auditorHelper) {
                    auditorHelper.dismissSubscribeDialog();
                }
                break;
        }
    }



}
