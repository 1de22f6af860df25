/*
 * Serves as a short-lived step that asks the presenter for official account data, then forwards to
 * the sale screen or closes with a toast. Work starts only when the teacher JSON parses to a bean
 * flagged as coming from a live appointment success. In any other case nothing is loaded and the
 * activity stays open until the user leaves it, for example by touching outside. The onResult
 * callback decides the outcome.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrono.data.api.ApiClient;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.wechatsale.presenter.OfficialAccountContract;
import com.lorlanex.android.wechatsale.presenter.OfficialAccountDiversionPresenter;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/OfficialAccountDiversionActivity")
public class OfficialAccountDiversionActivity extends Activity implements OfficialAccountContract.OfficialAccountView {
    private OfficialAccountDiversionPresenter presenter;

    protected String teacherJson;
    protected String belongPage;
    protected long orderId;
    protected ISaleBean saleBean;
    private OfficialAccountDialogBean dialogBean;


    /**
     * Together with getType and getObjId, this falls back to an empty module, type 0 and id 0 when
     * no dialog bean was parsed.
     */
    private String getModule() {
        if (dialogBean != null) {
            return dialogBean.getModule();
        } else {
            return "";
        }
    }

    private int getType() {
        if (dialogBean != null) {
            return dialogBean.getType();
        } else {
            return 0;
        }
    }

    private long getObjId() {
        if (dialogBean != null) {
            return dialogBean.getObjId();
        } else {
            return 0L;
        }
    }


    /**
     * Built from the shared API service and attached to this view before any load call.
     */
    private void initPresenter() {
        presenter = new OfficialAccountDiversionPresenter(ApiClient.getInstance().getApiService());
        presenter.onAttach(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.wechatsale_activity_official_account_diversion);
        teacherJson = getIntent().getStringExtra("extra_consult_teacher_json");
        belongPage = getIntent().getStringExtra("extra_belongPage");
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        saleBean = new com.google.gson.Gson().fromJson(teacherJson, WechatSaleBean.class);
        // The presenter is created before the dialog bean is checked. It therefore exists, and is
        // detached in onDestroy, even when no load is sent.
        if (saleBean != null && saleBean.isFromLiveAppointmentSuccess()) {
            String officialAccountBeanJson = getIntent().getStringExtra("extra_official_account_bean");
            dialogBean = new com.google.gson.Gson().fromJson(officialAccountBeanJson, OfficialAccountDialogBean.class);
            initPresenter();
            //获取公众号信息
            if (dialogBean != null) {
                presenter.loadOfficialAccount(getModule(), getObjId(), getType(), SaleHelper.getChannelSuffix(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onResult(WechatSaleBean data) {
        if (data != null) {
            data.setFromPage(3);
            // An empty second category name on the result is filled from the dialog bean before
            // forwarding.
            if (TextUtils.isEmpty(data.getSecondCategoryName())) {
                if (dialogBean != null) {
                    data.setSecondCategoryName(dialogBean.getSecondCategoryName());
                }
            }

            RouterNavigator.openWechatSaleWithAccount(this, data.getJsonString(), belongPage, dialogBean.getJsonString());
            // Passing 0 for both animations right after starting the next screen removes the
            // transition animation.
            overridePendingTransition(0, 0);
            finish();
        } else {
            ToastUtil.showSuccess(this, dialogBean != null ? dialogBean.getSuccessTips() : "");
            finish();
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void hideLoading() {

    }
}
