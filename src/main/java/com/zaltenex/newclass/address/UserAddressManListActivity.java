/*
 * Shows the signed-in user's addresses and lets them add, edit, delete or mark one as default; the
 * router path "/addressMan" goes through LoginInterceptor. The "extra_request_type" extra picks
 * the mode: MODE_SELECT turns the bottom button into a submit that returns the selected address,
 * and any other value, including the missing-extra default -1, manages the list. AddressPresenter
 * performs each request and calls back through AddressListView; each successful delete or default
 * change, and each RESULT_OK from the detail screen, reloads the list.
 */
package com.zaltenex.newclass.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserAddressDetailBean;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.io.Serializable;
import java.util.List;

/**
 * 用户地址列表
 */
@RouterUri(
        path = {"/addressMan"},
        interceptors = {LoginInterceptor.class}
)
public class UserAddressManListActivity extends OrderBaseActivity implements AddressManager.AddressListView, View.OnClickListener {

    public static final String EXTRA_ADDRESS_DETAIL = "extra_address_detail";
    // Equals MODE_SELECT, so startAddressManListForResult with this code opens select mode.
    public static final int REQUEST_SELECT = 1;
    public static final int MODE_MANAGE = 0;
    public static final int MODE_SELECT = 1;

    // Address count at which the add button is hidden outside select mode.
    private static final int PAGE_SIZE = 20;

    private int requestType;

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView addButton;
    private TitleBar titleBar;

    private AddressManager addressManager;
    private AddressListAdapter.OnAddressActionListener itemListener;
    private AddressListAdapter adapter;


    private void loadAddressList(boolean needShowLoadingView) {
        addressManager.loadAddressList(needShowLoadingView);
    }

    private void initListener() {
        addButton.setOnClickListener(this);
        refreshLayout.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                loadAddressList(true);
            }
        });
        // Tapping the status view in its empty or network-error state retries the load.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddressList(true);
            }
        });

        itemListener = new AddressListAdapter.OnAddressActionListener() {
            @Override
            public void onItemSelected(UserAddressDetailBean addressDetailBean) {
                if (requestType == MODE_SELECT) {
                }
            }

            @Override
            public void onDefaultChanged(UserAddressDetailBean addressDetailBean, boolean isChecked) {
                // Only checking a box sends a request; unchecking does nothing here.
                if (isChecked) {
                    addressManager.setDefaultAddressById(addressDetailBean.id);
                }
            }

            @Override
            public void onEditClick(UserAddressDetailBean addressDetailBean) {
                UserAddressDetailActivity.startForEdit(UserAddressManListActivity.this, UserAddressDetailActivity.TYPE_EDIT, addressDetailBean);
            }

            @Override
            public void onDeleteClick(final UserAddressDetailBean addressDetailBean) {
                // Deletion happens only from the confirm button; the cancel button has no
                // listener.
                new CommonDialog.Builder(UserAddressManListActivity.this)
                        .setMessage((CharSequence) " 确定删除地址吗？")
                        .setLeftButton("取消", null)
                        .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                addressManager.deleteAddress(addressDetailBean.id);
                            }
                        }).show();
            }
        };
    }

    @Override
    public void onAddressesLoaded(List<UserAddressDetailBean> addressBeanList) {
        refreshLayout.finishRefresh();
        // Null and empty lists both show the empty view and keep the add button visible.
        if (addressBeanList != null && addressBeanList.size() > 0) {
            mLoadingDataStatusView.setVisibility(View.GONE);
            adapter.setData(addressBeanList);
            adapter.notifyDataSetChanged();
            // In manage mode 19 addresses keep the add button and 20 hide it; in select mode it
            // stays visible, because it is the submit button.
            if (addressBeanList.size() >= PAGE_SIZE && requestType != MODE_SELECT) {
                addButton.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.VISIBLE);
            }
        } else {
            addButton.setVisibility(View.VISIBLE);
            mLoadingDataStatusView.showEmptyView(R.mipmap.order_ic_empty_address, "您还没有可用的地址");
            mLoadingDataStatusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showSimpleMessage(getApplicationContext(), "删除用户地址成功！");
        loadAddressList(false);
    }

    @Override
    public void onSetDefaultSuccess() {
        ToastUtil.showSimpleMessage(getApplicationContext(), "设置默认地址成功！");
        loadAddressList(false);
    }

    @Override
    public void onDefaultChanged(UserAddressDetailBean addressDetailBean) {
        // A status of 1 is read as the address now being the default; any other value is read as
        // the default being removed.
        if (addressDetailBean.status == 1) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "设置默认地址成功！");
        } else {
            ToastUtil.showSimpleMessage(getApplicationContext(), "取消默认地址成功！");
        }
        loadAddressList(false);
    }

    @Override
    public void onSetDefaultError() {
        ToastUtil.showSimpleMessage(getApplicationContext(), "设置默认地址失败！");
    }

    @Override
    public void onLoadError(String msg) {
        ToastUtil.showSimpleMessage(getApplicationContext(), msg);
        // A failed load shows the message, then the empty view, which the user can tap to retry.
        mLoadingDataStatusView.showEmptyView(R.mipmap.order_ic_empty_address, "您还没有可用的地址");
        mLoadingDataStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismissLoading(boolean needShowLoading) {
        // true means the blocking dialog was used; false hides the base class's status loading
        // view.
        if (needShowLoading) {
            LoadingDialogUtils.hideLoading();
        } else {
            super.hideLoadingView();
        }
    }

    @Override
    public void onLoading(boolean needShowLoading) {
        if (needShowLoading) {
            LoadingDialogUtils.showLoading(UserAddressManListActivity.this);
        } else if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    @Override
    public void onNetError() {
        mLoadingDataStatusView.showNetErrorView();
        mLoadingDataStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, hides the status view and reloads quietly;
        // this covers both add and edit returns from UserAddressDetailActivity.
        if (resultCode == RESULT_OK) {
            //重新刷新列表
            mLoadingDataStatusView.setVisibility(View.GONE);
            loadAddressList(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_user_address_view) {
            if (requestType == MODE_SELECT) {
                // -1 means no row is selected; otherwise the chosen bean is returned under
                // EXTRA_ADDRESS_DETAIL.
                int selectedPosition = adapter.getSelectedPosition();
                if (selectedPosition == -1) {
                    ToastUtil.showSimpleMessage(UserAddressManListActivity.this, "请选择新地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ADDRESS_DETAIL, (Serializable) adapter.getDatas().get(selectedPosition));
                UserAddressManListActivity.this.setResult(RESULT_OK, intent);
                UserAddressManListActivity.this.finish();
            } else {
                UserAddressDetailActivity.start(this, UserAddressDetailActivity.TYPE_ADD);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_user_address_man_list);
        // -1 when the extra is missing, which matches neither MODE constant.
        requestType = getIntent().getIntExtra("extra_request_type", -1);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setPushEnabled(false);
        recyclerView = refreshLayout.getRecyclerView();
        // mLoadingDataStatusView must be assigned before initListener, which sets its click
        // listener.
        mLoadingDataStatusView = findViewById(R.id.user_address_list_status_view);
        addButton = findViewById(R.id.add_user_address_view);
        titleBar = findViewById(R.id.title_bar);
        // initListener also creates itemListener, which the adapter constructor below needs, so it
        // must run first.
        initListener();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressListAdapter(UserAddressManListActivity.this, itemListener);
        adapter.setMode(requestType);
        recyclerView.setAdapter(adapter);
        addressManager = new AddressPresenter(UserAddressManListActivity.this, mCompositeSubscription);
        // In select mode the title bar's right text opens the add screen, since the bottom button
        // becomes the submit button.
        if (requestType == MODE_SELECT) {
            //修改地址
            titleBar.setTitle("修改地址");
            titleBar.setRightText("新增地址");
            titleBar.setRightTextColor(ContextCompat.getColor(UserAddressManListActivity.this, R.color.order_theme_primary_color));
            titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View v, TitleBar data) {
                    UserAddressDetailActivity.start(UserAddressManListActivity.this, UserAddressDetailActivity.TYPE_ADD);
                }
            });
            addButton.setText("提交修改");
        }
        loadAddressList(true);
    }

    public static void startAddressManList(Context context) {
        // Outside an Activity the router call is also given FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when starting an activity from a non-activity context.
        if (context instanceof Activity) {
            new com.sankuai.waimai.router.common.b(context, "/addressMan").k();
        } else {
            new com.sankuai.waimai.router.common.b(context, "/addressMan").d(Intent.FLAG_ACTIVITY_NEW_TASK).k();
        }
    }

    //选择地址
    public static void startAddressManListForResult(Activity activity, int requestCode) {
        // requestCode doubles as the mode extra: REQUEST_SELECT (1) equals MODE_SELECT and opens
        // select mode.
        new com.sankuai.waimai.router.common.b(activity, "/addressMan").b("extra_request_type", requestCode).b(requestCode).k();
    }
}
