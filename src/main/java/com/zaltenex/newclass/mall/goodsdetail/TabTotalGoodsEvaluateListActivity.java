/*
 * Lists the evaluations of one goods item, one text row each with the user name, star count and
 * content. start passes the goods id. onCreate builds the list under a title, then wraps the
 * server call in fromCallable so it runs on the io scheduler, and delivers the response to
 * showEvaluates on the main thread. A thrown error shows a toast and leaves the list empty.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All evaluations of a goods group, newest first as the server sends them: the user, the stars
 * and the text of each.
 */
public class TabTotalGoodsEvaluateListActivity extends MallBaseActivity {
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    /** The page size of one request; the list shows the first page. */
    private static final int ROWS = 100;

    private ArrayAdapter<String> adapter;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, TabTotalGoodsEvaluateListActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程评价");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentViewUnderTitle(listView);
        // A missing extra requests goods id 0.
        int goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        // The call is made with 0 and ROWS, so only one page of up to ROWS evaluations is
        // requested.
        compositeSubscription.add(Observable.fromCallable(
                () -> DataApiFactory.getInstance().getServerApi().getGoodsEvaluateList(goodsId, 0, ROWS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEvaluates, e -> ToastUtil.showMessage(this, "评价加载失败")));
    }

    private void showEvaluates(GoodsEvaluateListRes res) {
        adapter.clear();
        // An unsuccessful response is dropped without a message, unlike a thrown error.
        if (res == null || !res.isSuccessful() || res.data == null || res.data.commentList == null) {
            return;
        }
        for (EvaluateBean bean : res.data.commentList) {
            // Each row is the user name, two spaces and the star count followed by 星, with the
            // content on a second line, such as a 5 star review showing 5星 above its text.
            adapter.add(bean.userName + "  " + bean.star + "星\n" + bean.content);
        }
    }
}
