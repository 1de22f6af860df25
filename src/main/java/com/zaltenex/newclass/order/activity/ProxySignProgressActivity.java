/*
 * Reads a goods id and an order id from its intent and fetches that order's proxy sign sheet on an
 * io thread. On the main thread it then fills a list with one inflated row per option. The status
 * text stays visible after a load failure, an unsuccessful answer or an empty sheet, and is hidden
 * once rows are added.
 */
package com.zaltenex.newclass.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.order.ProxySignDetailRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The progress of an order's proxy sign-up (面签): the sheet the service filled in for the goods of
 * that order, one row per option.
 */
public class ProxySignProgressActivity extends AppBaseActivity {

    private LinearLayout optionsLayout;
    private TextView statusView;

    public static void start(Context context, int goodsId, long orderId, boolean newTask) {
        Intent intent = new Intent(context, ProxySignProgressActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        // NEW_TASK lets a caller that is not an activity start this screen.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_proxy_sign_progress);
        optionsLayout = findViewById(R.id.proxy_sign_options_layout);
        statusView = findViewById(R.id.proxy_sign_status_view);
        // Missing extras read as 0, and the request is still sent with them.
        int goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        long orderId = getIntent().getLongExtra("extra_order_id", 0L);
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getProxySignDetail(AccountHelper.getToken(), orderId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSheet, e -> statusView.setText(R.string.proxy_sign_load_failed)));
    }

    private void showSheet(ProxySignDetailRes res) {
        if (!res.isSuccessful() || res.data == null || res.data.isEmpty()) {
            // A successful but empty answer shows the no-sheet text; an unsuccessful one shows the
            // server's message.
            statusView.setText(res.isSuccessful() ? getString(R.string.proxy_sign_no_sheet) : res.getMessage());
            return;
        }
        statusView.setVisibility(View.GONE);
        for (ProxySignDetailRes.SheetOption option : res.data) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.order_item_proxy_sign_option, optionsLayout, false);
            // Each row formats the option's name and value through a string resource.
            row.setText(getString(R.string.proxy_sign_option, option.name, option.value));
            optionsLayout.addView(row);
        }
    }
}
