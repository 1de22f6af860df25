/*
 * Shows the related-goods screen for one course by hosting a GoodsCardRelatedFragment. start packs
 * the goods id, order id and upgrade flag into the Intent. onCreate reads them back and passes
 * them to the fragment, which it adds into the fl_container view. The activity loads no data
 * itself; the fragment picks what to request from these three values. The title bar's right button
 * opens the integration mall through RouteNavigator.
 */
package com.zaltenex.newclass.studycenter.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * 课程中心课程详情－－课程推荐或升级页
 */
public class GoodsCardRelatedActivity extends AppBaseActivity {
    /**
     * Looked up in initTitleBar, which must run after setContentView so that R.id.title_bar exists
     * in the inflated layout.
     */
    private TitleBar titleBar;

    private int goodsId;
    private long orderId;

    private static final String KEY_GOODS_ID = "extra_goods_id";
    private static final String KEY_ORDER_ID = "extra_order_id";
    private static final String KEY_IS_UPGRADE = "extra_is_upgrade";//是否升级课程

    /** 外部调用接口 */
    public static void start(Context context, int goodsId, long orderId, boolean isUpgrade) {
        Intent intent = new Intent(context, GoodsCardRelatedActivity.class);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_IS_UPGRADE, isUpgrade);
        context.startActivity(intent);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_card_related);
        initTitleBar();
        // Missing extras fall back to 0 and false. An orderId of 0 makes the fragment request
        // recommendations by goods id alone instead of the combined upgrade and recommend lists.
        goodsId = getIntent().getIntExtra(KEY_GOODS_ID, 0);
        orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
        boolean isUpgrade = getIntent().getBooleanExtra(KEY_IS_UPGRADE, false);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                RouteNavigator.startIntegrationMall(GoodsCardRelatedActivity.this);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GoodsCardRelatedFragment fragment = GoodsCardRelatedFragment.newInstance(goodsId, orderId, isUpgrade);
        // The fragment is added into the fl_container view of activity_goods_card_related. commit
        // only schedules the transaction, so the fragment's view is built after onCreate returns.
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
    }
}
