/*
 * Hosts a sale contact dialog inside an activity. It parses the contact JSON from the intent,
 * picks one of three WechatSaleDialogView implementations and wires their confirm and cancel
 * callbacks. Confirm opens the sale channel and finishes, cancel just finishes, and finish also
 * calls the view's onDestroy. initDialogView must run before setupDialog, which uses the dialog
 * field it sets. The static launchWechatSale works without an instance of this activity.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/wechatsale")
public class  WechatSaleDialogActivity extends Activity {

    protected String teacherJson;
    protected String belongPage;
    protected long orderId;
    protected WechatSaleDialogView dialog;
    protected ISaleBean saleBean;

    protected void setupDialog() {
        dialog.setListener(new WechatSaleDialogView.DialogListener() {
            @Override
            public void onConfirm() {
                SaleHelper.openSaleChannel(WechatSaleDialogActivity.this, belongPage, saleBean, orderId);
                WechatSaleDialogActivity.this.finish();
            }

            @Override
            public void onCancel() {
                WechatSaleDialogActivity.this.finish();
            }
        });
        dialog.bindView(saleBean, this);
    }

    /**
     * The live-appointment check comes before the distribution check. The live view also receives
     * an OfficialAccountDialogBean parsed from the intent extra.
     */
    protected void initDialogView() {
        if (saleBean.isFromLiveAppointmentSuccess()) {
            dialog = new LiveAppointmentDialogView();
            String liveDialogJson = getIntent().getStringExtra("extra_official_account_bean");
            OfficialAccountDialogBean dialogBean = new Gson().fromJson(liveDialogJson, OfficialAccountDialogBean.class);
            ((LiveAppointmentDialogView) dialog).setOfficialAccountBean(dialogBean);
        } else if (saleBean.isFromDistribution()) {
            dialog = new WechatSaleQrView();
        } else {
            dialog = new DefaultSaleDialogView();
        }
        setContentView(dialog.createView(this));
    }

    /**
     * False until initDialogView has picked the live-appointment variant.
     */
    public boolean isLiveAppointmentDialog(){
        if (dialog != null && dialog instanceof LiveAppointmentDialogView){
            return true;
        }
        return false;
    }

    /**
     * The view's onDestroy runs after super.finish on every finish path. In the parse-failure
     * branch the dialog is still null, so this step is skipped.
     */
    @Override
    public void finish() {
        super.finish();
        if (dialog != null) {
            dialog.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when there is no view or the view is not cancelable; a
        // cancelable view swallows the press. WechatSaleQrView returns false, so back closes it.
        if (dialog == null || !dialog.isCancelable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window finish the activity unless a view turns this off, as
        // WechatSaleQrView can.
        setFinishOnTouchOutside(true);
        teacherJson = getIntent().getStringExtra("extra_consult_teacher_json");
        belongPage = getIntent().getStringExtra("extra_belongPage");
        orderId = getIntent().getLongExtra("extra_order_id", 0);

        saleBean = new Gson().fromJson(teacherJson, CrmSaleCodeBean.class);
        // 解析失败、直播预约成功或二维码为空时改用WechatSaleBean解析
        if (saleBean == null || saleBean.isFromLiveAppointmentSuccess() || TextUtils.isEmpty(saleBean.getQrCodeUrl())) {
            saleBean = new Gson().fromJson(teacherJson, WechatSaleBean.class);
        }
        // The dialog is built only for a bean with a QR URL or the live-appointment flag. For
        // example, a bean with an empty QR URL that is not from a live appointment leads to the
        // toast and finish.
        if (saleBean != null && (!TextUtils.isEmpty(saleBean.getQrCodeUrl()) || saleBean.isFromLiveAppointmentSuccess())) {
            initDialogView();
            setupDialog();
        } else {
            ToastUtil.showSimpleMessage(this, "");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When isQQCodeType holds, the number is opened through the app service, and a toast is shown
     * if that throws. Any other type records a click and launches a mini program with a path from
     * getPllUpMiniPramaPath.
     */
    public static void launchWechatSale(Activity activity, WechatSaleBean b, long orderId, String belongPage){
        // QQ类型
        if (b.isQQCodeType()) {
            try {
                ServiceLocator.getAppService().openQQ(activity, b.getWeChatNo());
            } catch (Exception e) {
                ToastUtil.showSimpleMessage(activity.getApplication(), "");
            }
        } else {
            WechatSaleLauncher.trackClick(activity, belongPage, b.getName(), b.getId(), b.getQRCodeType(), b.getAddTeacherPathString(), b.getSecondCategoryName(),
                    b.getCourseID(), b.getCourseCategory(), b.getCourseName(), b.getGoodsID(), b.getGoodsCategory(), b.getGoodsTitle());
            String path;
            // wechatFromBeikao beans use the longer overload, which adds 3 and the order id to the
            // path arguments.
            if (b.wechatFromBeikao()){
                path = b.getPllUpMiniPramaPath(0, b.isOfficialAccount(), ServiceLocator.getAccountService().getUid(), 3, orderId);
            }
            else {
                path = b.getPllUpMiniPramaPath(0, b.isOfficialAccount(), ServiceLocator.getAccountService().getUid());
            }
            MiniProgramLauncher.launch(activity, ServiceLocator.getAppService().getMiniProgramAppId(activity), ServiceLocator.getAppService().getMiniProgramUserName(activity), path);
        }
    }
}
