/*
 * Shows one sales contact's recommendation screen with a QR code, intro text and a consult button.
 * In MODE_GROUP the contact arrives as JSON in the intent and is rendered at once. In
 * MODE_PERSONAL the presenter fetches it by banner id or, failing that, icon id, and answers
 * through the SaleInfoView callbacks. onGetSaleInfoSuccess both fills the views and stores the
 * bean that the consult click passes to SaleHelper.openSaleChannel, so that click does nothing
 * until a success has arrived.
 */
package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.response.BindWechatSaleRes;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.wechatsale.presenter.AddChatRecommendPresenter;
import com.lorlanex.android.wechatsale.presenter.SaleInfoView;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.sankuai.waimai.router.annotation.RouterUri;

/**
 * 微信课程推荐
 */
@RouterUri(path = "/addChatRecommendAct")
public class AddChatRecommendActivity extends BaseActivity implements SaleInfoView, View.OnClickListener {

    public static int MODE_PERSONAL = 1;  // 通过bannerId或iconId请求推荐信息，展示老师姓名
    public static int MODE_GROUP = 2;     // 通过传入的咨询老师json展示，不展示老师姓名

    ImageView ivBack;
    TextView tvTitle;
    TextView tvIntro;
    ImageView ivLine;
    ImageView ivQrCode;
    TextView tvConsult;
    TextView tvWechatNumber;
    TextView tvTeacherName;
    ConstraintLayout constraintLayoutData;
    ViewGroup containerData;
    LoadingDataStatusView loadingStatusView;
    /**
     * Set only by onGetSaleInfoSuccess. While it is null, the consult click returns early.
     */
    ISaleBean saleBean;
    /**
     * Chosen in onCreate from whether consult JSON was passed. It selects the intro source and
     * whether the teacher name is shown.
     */
    public int mode = MODE_PERSONAL;
    protected String title;

    AddChatRecommendPresenter mPresenter;
    private long bannerId;
    private long iconId;
    private String belongPage;

    /**
     * The banner id wins when both ids are positive. With neither positive, or with no presenter
     * yet, nothing is requested and the current views are left unchanged.
     */
    private void requestData() {
        if (mPresenter != null) {
            if (bannerId > 0) {
                mPresenter.getSaleByBannerId(bannerId);
            } else if (iconId > 0) {
                mPresenter.getSaleByIconId(iconId);
            }
        }
    }

    /**
     * The error view and the data container are shown one at a time; showContentView reverses
     * both.
     */
    private void showErrorView() {
        loadingStatusView.showErrorView();
        containerData.setVisibility(View.GONE);
    }

    private void showContentView() {
        containerData.setVisibility(View.VISIBLE);
        loadingStatusView.hide();
    }

    /**
     * Server and local failures lead to the same error view. Tapping that view retries through
     * requestData.
     */
    @Override
    public void onGetSaleInfoFailure(boolean fromServer, Throwable err) {
        showErrorView();
    }

    @Override
    public void onBindWechatSaleSuccess(BindWechatSaleRes.BindWechatSaleBean info, int index) {

    }

    public void applyStatusBarStyle() {
        StatusBarHelper.StatusBarUtil.setColor(this, 0);
        StatusBarHelper.StatusBarUtil.setDarkMode(this, false);
    }

    /**
     * Only two ids are handled. Back finishes the screen, and consult opens the sale channel for
     * the loaded bean with belongPage as the source page.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Log.e("TAG", "AddChatRecommendActivity onClick:" + id);
        if (id == R.id.iv_go_back) {
            finish();
        } else if (id == R.id.tv_consult) {
            if (saleBean == null) {
                return;
            }
            SaleHelper.openSaleChannel(this, belongPage, saleBean);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechatsale_activity_add_chat_recommend);
        applyStatusBarStyle();

        // Missing ids default to 0, which requestData treats as absent.
        bannerId = getIntent().getLongExtra("extra_bannerId", 0);
        iconId = getIntent().getLongExtra("extra_iconId", 0);
        title = getIntent().getStringExtra("extra_title");
        String consultJson = getIntent().getStringExtra("extra_consult_teacher_json");
        belongPage = getIntent().getStringExtra("extra_belongPage");

        // belongPage is normalized away from null, so openSaleChannel never receives null from it.
        if (TextUtils.isEmpty(belongPage)) {
            belongPage = "";
            setTitle("");
        } else {
            setTitle("");
        }

        ivBack = (ImageView) findViewById(R.id.iv_go_back);
        // Enlarges the back button's tap area by 30dp on every side, converted to pixels for the
        // device density.
        int pad = DensityUtils.dp2px(30);
        StatusBarUtils.expandTouchArea(ivBack, pad, pad, pad, pad);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        ivLine = (ImageView) findViewById(R.id.iv_line);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        tvConsult = (TextView) findViewById(R.id.tv_consult);
        tvWechatNumber = (TextView) findViewById(R.id.tv_wechat_number);
        tvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
        constraintLayoutData = (ConstraintLayout) findViewById(R.id.constraint_layout_data);
        containerData = (ViewGroup) findViewById(R.id.container_data);
        loadingStatusView = (LoadingDataStatusView)findViewById(R.id.loading_status_layout);

        ivBack.setOnClickListener(this);
        tvConsult.setOnClickListener(this);

        // The presenter is attached before requestData below can use it.
        mPresenter = new AddChatRecommendPresenter();
        mPresenter.onAttach(this);

        // Tapping the status view hides it and repeats requestData. If no id is positive, no
        // request is sent and the view simply stays hidden.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingStatusView.setVisibility(View.GONE);
                requestData();
            }
        });
        // The intent title is shown first. It is replaced by the bean's own title if one arrives.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Non-empty consult JSON selects MODE_GROUP and skips the network: the parsed bean goes
        // straight into onGetSaleInfoSuccess. A null parse result shows a toast and closes the
        // screen.
        if (!TextUtils.isEmpty(consultJson)) {
            mode = MODE_GROUP;

            CrmSaleCodeBean ISaleBean = new com.google.gson.Gson().fromJson(consultJson, CrmSaleCodeBean.class);
            if (ISaleBean != null) {
                onGetSaleInfoSuccess(ISaleBean);
            } else {
                ToastUtil.showSimpleMessage(this, "");
                finish();
            }
        } else {
            mode = MODE_PERSONAL;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Starts the screen in MODE_PERSONAL by banner id. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-Activity context.
     */
    public static void start(Context context, long bannerId, String title) {
        Intent intent = new Intent(context, AddChatRecommendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_bannerId", bannerId);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    @Override
    public void onGetSaleInfoSuccess(ISaleBean sale) {
        // Content is revealed before fields are filled. A field whose source value is empty keeps
        // its previous or layout text instead of being cleared.
        showContentView();
        this.saleBean = sale;
        if (!TextUtils.isEmpty(sale.getQrCodeUrl())) {
            Glide.with(this).load(sale.getQrCodeUrl()).into(ivQrCode);
        }
        // Group mode prefers the bind-count description over the plain description, while personal
        // mode uses the remark. For example, description "A" with bind-count "B" shows "B", and an
        // empty bind-count falls back to "A".
        if (mode == MODE_GROUP) {
            CharSequence intro = sale.getDescription();
            if (!TextUtils.isEmpty(sale.getBindCountDescription())){
                intro = sale.getBindCountDescription();
            }
            if (!TextUtils.isEmpty(intro)) {
                tvIntro.setText(intro);
            }
        } else {
            if (!TextUtils.isEmpty(sale.getRemark())) {
                tvIntro.setText(sale.getRemark());
            }
        }
        // 只有个人模式展示老师姓名
        if (mode == MODE_PERSONAL && !TextUtils.isEmpty(sale.getName())) {
            tvTeacherName.setVisibility(View.VISIBLE);
            tvTeacherName.setText(sale.getName());
        } else {
            tvTeacherName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sale.getTitle())) {
            tvTitle.setText(sale.getTitle());
        }
        // The number row appears only for a personal contact with a non-empty number; in every
        // other case it is hidden.
        if (sale.isWechatPerson() && !TextUtils.isEmpty(sale.getWeChatNo())){
            tvWechatNumber.setText("" + sale.getWeChatNo());
            tvWechatNumber.setVisibility(View.VISIBLE);
        }else {
            tvWechatNumber.setVisibility(View.GONE);
        }
        if (sale.isWechatGroup()) {
            tvConsult.setText("");
        }else {
            tvConsult.setText("");
        }
    }
}
