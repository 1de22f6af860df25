/*
 * Frames a study report screen: a fixed layout with a title bar, a scroll container into which the
 * subclass's layout is inflated, and a loading/error view. onCreate builds that frame, creates and
 * attaches the subclass's presenter, reads ids from the intent and only then calls loadData, so
 * loading can use those ids. Scrolling past 75dp turns the title bar opaque. Picking a different
 * category reloads the data. Sharing turns a report view into a bitmap, shows a share popup, and
 * after a successful share reports it for share credit.
 */
package com.zaltenex.newclass.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.studycenter.studyreport.base.contract.ReportView;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.image.ShareBitmapCallback;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.CommonBottomListDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 云私塾学习报告页基类
 */
public abstract class BaseStudyReportActivity<T, P extends BasePresenter> extends AppBaseActivity
        implements ReportView<T>, NotifyShareCreditContract.INotifyShareCreditMvpView {

    /**
     * 可滑动的根容器
     */
    CustomScrollView scrollView;

    /**
     * 加载失败视图
     */
    private LoadingDataStatusView loadingView;
    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 背景架
     */
    private ConstraintLayout topBar;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 分享按钮
     */
    private ImageView shareButton;
    /**
     * 最近一次由 scrollView 计算的标题栏状态
     */
    private boolean titleBarLight;
    /**
     * 是否显示 title 文字
     */
    protected boolean showTitle;

    /**
     * 发起task时需要的
     */
    protected long goodsId = 0;
    /**
     * Read from the intent, null when absent, and copied into goodsNameForStat.
     */
    protected String goodsName;
    /**
     * Read from the intent, 0 when absent.
     */
    protected long productId = 0;

    /**
     * 页面首次展示时的 category
     */
    protected int categoryId;

    /**
     * 最后一次选中的 category(mainCategory）
     */
    protected int selectedCategoryId;

    protected boolean isFirstLoad = true;

    protected boolean shareCreditFetched;

    /**
     * The study length shown and shared: true for this week, false for this month.
     */
    protected boolean weekSelected = true;

    /**
     * Set once the report's categories have been added to categories.
     */
    protected boolean categoriesLoaded;


    /**
     * The category dialog is given this list when it is first built.
     */
    protected List<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();

    /**
     * 在 scrollView 里面创建自己的 content
     */
    protected abstract int getLayoutResId();

    /**
     * 创建 presenter
     */
    protected abstract P createPresenter();

    /**
     * 加载数据入口
     */
    protected abstract void loadData();

    /**
     * Created and attached in onCreate before the first loadData, and detached in onDestroy.
     */
    protected P presenter;

    private CommonBottomListDialog<CSProCategoryRes.CSProCategory> categoryDialog;

    /**
     * Built on the first share and kept, together with the bitmap it was built with, until
     * releaseShareResources clears it.
     */
    private SharePopWindowV2 sharePopWindow;

    protected abstract ShareImageContentView createShareImageView(boolean longShape);

    /**
     * When non-null, prepareShareImage takes its synchronous path; releaseShareResources clears
     * it.
     */
    protected ShareImageContentView shareImageView;

    private Bitmap shareBitmap;

    /**
     * Created lazily in prepareShareImage before the share view is built, then kept for later
     * shares.
     */
    protected ShareBitmapCallback shareCallback;
    
    /**
     * Copied from goodsName in readIntent and sent with share statistics.
     */
    String goodsNameForStat =null;

    /**
     * Returns early when the bar is already transparent, so repeated scroll events don't reapply
     * resources. titleBarLight starts false, so the bar counts as transparent until it is first
     * made opaque.
     */
    private void setTransparentTitleBar() {
        if (!titleBarLight) {
            return;
        }
        titleBarLight = false;
        backButton.setImageResource(R.mipmap.common_back_white);
        shareButton.setImageResource(R.mipmap.share_ic_white);
        // The title stays visible, in white, only when showTitle is set.
        updateTitleVisibility();

        topBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        StatusBarUtil.setStatusBarDarkText(this, false);
    }

    /**
     * The opaque style always shows the title, black on white, and switches the status bar to dark
     * text.
     */
    private void setOpaqueTitleBar() {
        if (!titleBarLight) {
            titleBarLight = true;
            backButton.setImageResource(R.mipmap.platform_ic_title_bar_back);
            shareButton.setImageResource(R.mipmap.share_ic_black);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(android.R.color.black));
            topBar.setBackgroundColor(getResources().getColor(android.R.color.white));
            StatusBarUtil.setStatusBarDarkText(this, true);
        }
    }

    private void setTitleBarStyle(boolean opaque) {
        if (opaque) {
            setOpaqueTitleBar();
        } else {
            setTransparentTitleBar();
        }
    }

    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;

    /**
     * Creates and attaches the credit presenter on first use, then reports a share of type other
     * for goodsId with the account token. The answer arrives through onNotifyShareCreditSuccess or
     * onNotifyShareCreditFailed.
     */
    private void shareReport() {
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        shareCreditPresenter.notifyShareCredit(
                ServiceLocator.getAccountService().getToken(),
                ShareCrediteRes.TYPE_SHARE,
                ShareCrediteRes.CONTENT_TYPE_OTHER,
                ShareCrediteRes.TASK_OTHER_SAHRE,
                goodsId
        );
    }

    /**
     * 生成分享图片后显示分享面板
     */
    protected void prepareShareImage(boolean canShare) {
        // There are two paths. When canShare is false or a share view already exists, the bitmap
        // is taken from the view at once and the popup is shown. Otherwise a loading indicator
        // appears, the view is built with canShare true, and the result comes back through
        // shareCallback. Any exception is printed, and no popup appears.
        try {
            if (!canShare || shareImageView != null) {
                if (shareImageView == null) {
                    shareImageView = createShareImageView(canShare);
                }
                // createShareImageView may return null, in which case nothing is shown.
                if (shareImageView == null) {
                    return;
                }
                shareBitmap = shareImageView.getShareBitmap();
                showSharePopup(shareBitmap);
            } else {
                showLoading();
                if (shareCallback == null) {
                    shareCallback = new ShareBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            hideLoading();
                            shareBitmap = bitmap;
                            showSharePopup(shareBitmap);
                        }

                        @Override
                        public void onFailed() {
                            hideLoading();
                            ToastUtil.showSimpleMessage(BaseStudyReportActivity.this, getResources().getString(R.string.share_failed_tips));
                        }
                    };
                }
                // Built after shareCallback is set, so a subclass that reads the field while
                // building the view finds it non-null.
                shareImageView = createShareImageView(canShare);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty here; subclasses override it to show their data.
     */
    @Override
    public void onGetDataSuccess(T data) {

    }

    @Override
    public void onGetDataFailed(Throwable error) {
        // 显示错误
        showErrorState();
    }

    /**
     * Runs after the subclass layout is inflated, so lookups reach both the frame and the content.
     * A subclass override must call super, or these fields stay null.
     */
    protected void initViews() {
        loadingView     = findViewById(R.id.loading_status_view);
        backButton      = findViewById(R.id.iv_back);
        shareButton     = findViewById(R.id.iv_share);
        topBar          = findViewById(R.id.top_bar);
        titleView       = findViewById(R.id.tv_title);

        // Only the back button is wired here; its clicks reach onViewClicked, which subclasses can
        // extend for other ids.
        backButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK, which needs it to deliver share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must contain every id looked up here and in initViews.
        setContentView(R.layout.activity_base_study_report);

        scrollView = findViewById(R.id.nested_scroll_view);
        // 设置透明半透明状态栏
        setStatusBar();

        // attachToRoot true places the subclass content inside the scroll container.
        LayoutInflater.from(this).inflate(getLayoutResId(), scrollView, true);
        initViews();

        // 加载失败页面点击，重新加载数据
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and retries with the same ids and category.
                loadingView.hide();
                loadData();
            }
        });
        // 滑动页面改变 字体颜色 和 背景色
        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A vertical scroll greater than 75dp turns the bar opaque, and 75dp or less turns
                // it transparent. Both style methods ignore repeats, so this can run on every
                // scroll event.
                if (y > DensityUtils.dp2px(75.0F)) {
                    setTitleBarStyle(true);
                } else {
                    setTitleBarStyle(false);
                }
            }
        });

        // The presenter is attached before readIntent and loadData, so the first load can use it.
        presenter = createPresenter();
        presenter.onAttach(this);

        readIntent();
        loadData();
    }

    /**
     * 从intent中读取信息
     */
    protected void readIntent() {
        // Missing extras leave categoryId, productId and goodsId at 0 and goodsName null.
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("intent_category_id", 0);
            productId = intent.getLongExtra("intent_product_id", 0L);
            goodsId = intent.getLongExtra("intent_goods_id", 0L);
            goodsName = intent.getStringExtra("intent_goods_name");
        }
        // Runs even when there is no intent, leaving goodsNameForStat null.
        goodsNameForStat = goodsName;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        if (shareCreditPresenter != null) {
            shareCreditPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable e, long task) {
        // The share itself already succeeded and only the credit report failed, so the same
        // message is shown without a credit count.
        ToastUtil.showMessage(this, "分享成功");
    }

    @Override
    public void onNotifyShareCreditSuccess(int shareCredite, long task) {
        ToastUtil.showMessageWithCredit(this, "分享成功", shareCredite);
    }

    protected void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Called when the category changes, so the next share rebuilds the view, bitmap and popup from
     * the new data. The bitmap is recycled only if it is still live, and once recycled it can no
     * longer be drawn.
     */
    protected void releaseShareResources() {
        this.sharePopWindow = null;
        this.shareImageView = null;
        if (this.shareBitmap != null && !this.shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    // 设置状态栏全透明
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkText(this, false);
    }

    /**
     * 显示 categoryDialog
     */
    protected void showCategoryDialog() {
        // Built on the first call with the categories list and reused on later calls.
        if (categoryDialog == null) {
            categoryDialog = new CommonBottomListDialog<>(this);
            categoryDialog.setData(categories);
            categoryDialog.setItemClickListener(new CommonBottomListDialog.ItemClickListener() {
                @Override
                public void onItemClick(SelectableItem item, int position) {
                    if (item != null && item instanceof CSProCategoryRes.CSProCategory) {
                        CSProCategoryRes.CSProCategory selected = (CSProCategoryRes.CSProCategory)item;
                        // onCategorySelected runs for every pick, even of the current category;
                        // share resources are released and data reloaded only when the id differs
                        // from selectedCategoryId.
                        onCategorySelected(selected.getName());
                        if (selected.getCategoryId() != selectedCategoryId) {
                            selectedCategoryId = selected.getCategoryId();
                            // 切换课程时释放分享资源
                            releaseShareResources();
                            loadData();
                        }
                    }
                    // The dialog closes after any click, including one on an item that is not a
                    // category.
                    categoryDialog.dismiss();
                }
            });
        }
        categoryDialog.showAtBottom();
    }

    public void showEmptyState() {
        // Empty and error states force the opaque bar and hide both the share button and the
        // scroll content.
        setOpaqueTitleBar();
        shareButton.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadingView.showEmptyView("暂无内容~");
    }

    public void showContent() {
        // Resets to the transparent bar even if the page had been scrolled past the threshold; the
        // next scroll event corrects it.
        setTransparentTitleBar();
        shareButton.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.hide();
    }

    public void showErrorState() {
        setOpaqueTitleBar();
        shareButton.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadingView.showErrorView();
    }

    /**
     * 当选择了新的类别
     */
    protected void onCategorySelected(String name) {
    }

    protected void updateTitleVisibility() {
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            // INVISIBLE keeps the title's space, so the bar layout does not shift.
            titleView.setVisibility(View.INVISIBLE);
        }
    }
    /** 显示分享面板 **/
    private void showSharePopup(Bitmap bitmap) {
        // The popup is built once with the bitmap passed now, and onShareClick captures that
        // bitmap. A new image therefore needs releaseShareResources to clear the popup first.
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindowV2(this) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    return getPictureTypeDatas();
                }
            };
            sharePopWindow.setShareBitmap(bitmap);
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onPublishToCommunityClick(String content) {
                    RouterNavigator.openStudyModule(BaseStudyReportActivity.this, content);
                }

                @Override
                public void onShareClick(ShareItem shareItem) {
                    sharePopWindow.shareWeChatImg(BaseStudyReportActivity.this, bitmap, shareItem.getShareMedia());
                    // Each share click is also recorded with the channel, goodsId and
                    // goodsNameForStat.
                    StatAgent2.trackShare(getApplicationContext(), "云私塾学习报告页",
                            shareItem.getShareChannel(), goodsId,
                            goodsNameForStat, "图片");
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA platform) {
                    shareReport();// 分享成功后发送分享积分请求
                }
            });
            sharePopWindow.setFullScreen();
        }
        // Shown over the whole window, anchored to the decor view at offset 0,0.
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
