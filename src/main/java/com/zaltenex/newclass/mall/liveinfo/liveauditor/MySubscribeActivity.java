/*
 * Shows the user's subscribed live lessons as a single flat section in a LiveAuditorAdapter.
 * onCreate wires the list, its decoration and a LiveLessonActionHelper, then loads; a tap on the
 * status view loads again. Each answer replaces the rows with one LiveAuditorItem per lesson, or
 * shows the empty view when there are none. A failure is logged and shows the error view.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.MySubscribeListRes;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.zaltenex.newclass.mall.liveinfo.LiveLessonActionHelper;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live lessons the user subscribed to; a lesson opens its detail page.
 */
public class MySubscribeActivity extends MallBaseActivity {
    /**
     * The row count sent with the single request; no later page is ever asked for.
     */
    private static final int MAX_ROWS = 100;

    private LiveAuditorAdapter adapter;
    private LoadingDataStatusView statusView;
    private LiveLessonActionHelper actionHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySubscribeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_my_subscribe);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);
        adapter = new LiveAuditorAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LiveAuditorItemDecoration(this));
        // The helper shares the activity's compositeSubscription and the list; its click listener
        // is given to every row.
        actionHelper = new LiveLessonActionHelper(this, compositeSubscription, recyclerView, 2);
        statusView.setOnClickListener(v -> loadData());
        loadData();
    }

    private void loadData() {
        // Hidden before each load, so a retry clears the previous error or empty view.
        statusView.hide();
        compositeSubscription.add(DataApiFactory.getInstance().getServiceApi()
                .getMySubscribeList(ServiceLocator.getAccountService().getHqToken(), 0, MAX_ROWS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MySubscribeListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getMySubscribeList", e);
                        statusView.showErrorView();
                    }

                    @Override
                    public void onNext(MySubscribeListRes res) {
                        // Cleared first so a reload does not append to old rows; an empty answer
                        // leaves the list empty.
                        adapter.clearData();
                        if (res.data == null || res.data.list == null || res.data.list.isEmpty()) {
                            statusView.showEmptyView(R.mipmap.ic_empty_content, "还没有预约直播");
                        } else {
                            // All rows form one section: each gets its position as index and the
                            // full list size. Only the last row therefore gets the decoration's
                            // bottom gap.
                            for (int i = 0; i < res.data.list.size(); i++) {
                                GoodsLiveDetailBean bean = res.data.list.get(i);
                                LiveAuditorItem item = new LiveAuditorItem();
                                item.setData(bean);
                                item.setIndex(i);
                                item.setSectionSize(res.data.list.size());
                                item.setClickListener(actionHelper.getClickListener());
                                adapter.addData(item);
                            }
                        }
                        // Called in both branches, so the list always reflects the cleared or
                        // refilled data.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
