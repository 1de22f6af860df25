/*
 * Frame overlay that inflates a status layout and switches it between a loading spinner, an error
 * page and an empty page, the latter two sharing one icon and one text view. Error and empty
 * displays mostly go through handleShowErrorOrEmptyView, which sets mEnableErrorClick. A click on
 * the inner rootView reaches the listener stored by the overridden setOnClickListener only when
 * isClickEnable holds, and, if enabled by attribute, only after throttling and a connectivity
 * check. Subclasses may swap the layout through getLayoutResId, as long as it contains the same
 * view ids.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widget.R;

/**
 * 加载数据的状态View
 */
public class LoadingDataStatusView extends FrameLayout {

	private TextView mTvErrorPageDesc;
	private ImageView mIvErrorPage;
	private View mProgressBarContainer;
	/**
	 * Inner view found by id. It carries the background color and the click handler.
	 */
	protected View rootView;
	protected View mLayoutContainerView;
	/**
	 * 是否启用错误页的点击事件
	 */
	private boolean mEnableErrorClick;

	/**
	 * Held here instead of on the frame, because setOnClickListener is overridden to store it.
	 */
	private OnClickListener onClickListener = null;
	/**
	 * When true, clicks are throttled by ClickUtils and blocked with a toast while offline.
	 */
	private boolean mEnableNoNetClcikTips;
	private int mBackGroundColor;
	/**
	 * Lets clicks through on empty pages, which otherwise leave mEnableErrorClick false.
	 */
	private boolean mEnableEmptyClick;

	public LoadingDataStatusView(Context context) {
		this(context, null);
	}

	public LoadingDataStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingDataStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read before init, because init applies mBackGroundColor.
		final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingDataStatusView, 0, 0);
		mEnableNoNetClcikTips = ta.getBoolean(R.styleable.LoadingDataStatusView_enable_not_net_click_tips, false);
		mBackGroundColor = ta.getColor(R.styleable.LoadingDataStatusView_background_color, getResources().getColor(R.color.platform_common_act_bg_gray_color));
		mEnableEmptyClick = ta.getBoolean(R.styleable.LoadingDataStatusView_enable_empty_click, false);
		ta.recycle();
		init();
	}

	/**
	 * Override point for subclasses. The layout must provide rl_no_data, iv_error_page,
	 * tv_error_page_desc and ll_progress_container, while the progress bar itself is optional.
	 */
	protected int getLayoutResId()
	{
		return R.layout.platfrom_widget_loading_data_status_view;
	}

	protected void init()
	{
		// Inflated without attaching so it can be configured, then added explicitly below.
		mLayoutContainerView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, false);

        final ProgressBar bar = mLayoutContainerView.findViewById(R.id.loading_progress_bar);
        if (bar != null) {
            // Tints only when the tint resource differs from the transparent color value.
            if (getResources().getColor(R.color.platform_tint_color) != getResources().getColor(android.R.color.transparent)) {
                TintHelper.tintProgress(bar, R.color.platform_tint_color);
            }
        }
        rootView = mLayoutContainerView.findViewById(R.id.rl_no_data);
		rootView.setBackgroundColor(mBackGroundColor);
		mIvErrorPage = mLayoutContainerView.findViewById(R.id.iv_error_page);
		mTvErrorPageDesc = mLayoutContainerView.findViewById(R.id.tv_error_page_desc);
		mProgressBarContainer = mLayoutContainerView.findViewById(R.id.ll_progress_container);

		addView(mLayoutContainerView);

		// Checks run in order: listener present, throttle, network, then whether the current page
		// allows clicks.
		rootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onClickListener!=null){
					if (mEnableNoNetClcikTips) {
						if (!ClickUtils.canClick()) {
							return;
						}
						// 网络判断
						if (!NetworkUtils.isNetworkAvailable(getContext())) {
							ToastUtil.showMessage(getContext(), getContext().getResources().getString(R.string.network_not_available_new));
							return;
						}
					}
					if (isClickEnable()) {
						onClickListener.onClick(v);
					}
				}
			}
		});
	}

	public void setInCenterWithNoMargin(){
		// Assumes the image sits in a RelativeLayout, so its params cast to
		// RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams rulelp = (RelativeLayout.LayoutParams) mIvErrorPage
				.getLayoutParams();
		rulelp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rulelp.topMargin = 0;
		mIvErrorPage.setLayoutParams(rulelp);
	}

    public void setImageMarginTop(int topMarginDp) {
        // Fresh params take only width and height from the current ones, so earlier rules and
        // margins are replaced by CENTER_HORIZONTAL and the dp top margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mIvErrorPage.getLayoutParams());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, DensityUtils.dp2px(getContext(), topMarginDp), 0, 0);
        mIvErrorPage.setLayoutParams(lp);
    }

	public void setErrorTipsTextColor(int color) {
		mTvErrorPageDesc.setTextColor(color);
	}

	public void setErrorViewMargin(int top_margin) {
		RelativeLayout.LayoutParams rulelp = (RelativeLayout.LayoutParams) mIvErrorPage
				.getLayoutParams();
		// The argument is in dp and is converted to pixels here.
		rulelp.topMargin = DensityUtils.dp2px(getContext(), top_margin);
		mIvErrorPage.setLayoutParams(rulelp);
	}

	public void setErrorPageWidthAndHeight(int widthPx,int heightPx){
		RelativeLayout.LayoutParams rulelp = (RelativeLayout.LayoutParams) mIvErrorPage
				.getLayoutParams();
		rulelp.width = widthPx;
		rulelp.height = heightPx;
		mIvErrorPage.setLayoutParams(rulelp);
	}

	/**
	 * The argument is applied directly as a color value, not resolved as a resource.
	 */
	public void setLoadingBackgroundColor(int colorId){
		if(rootView!=null){
			rootView.setBackgroundColor(colorId);
		}
	}

	/**
	 * 显示默认的错误提示页
	 */
	public void showNetErrorView() {
		showErrorViewByThrowable(null);
	}

	/**
	 * Online with an ApiException of nonzero code gives a message with the code, e.g. 500 gives
	 * "获取数据异常(500)，点击屏幕刷新". Other online cases, null included, get the generic message, and
	 * offline gets the network message.
	 */
	public void showErrorViewByThrowable(Throwable throwable){
		if(NetworkUtils.isNetworkAvailable(getContext())){
			if(throwable instanceof ApiException){
				ApiException apiException = (ApiException)throwable;
				if(apiException.getCode()!=0){
					showErrorView(R.mipmap.platform_icon_warn_error, "获取数据异常(" + apiException.getCode() + ")，点击屏幕刷新");
					return;
				}
			}
			showErrorView(R.mipmap.platform_icon_warn_error, "获取数据异常，点击屏幕刷新");
		}else {
			showErrorView(R.mipmap.platform_icon_warn_error, "网络不给力，点击屏幕刷新");
		}
	}

	/**
	 * 显示默认的错误提示页
	 */
	public void showErrorView(){
		showErrorViewByThrowable(null);
	}

	public void showEmptyView(){
		showEmptyView(R.mipmap.platform_empty, "暂无内容");
	}

	public void showEmptyView(String tipsText) {
		showEmptyView(R.mipmap.platform_empty, tipsText);
	}

	public void showEmptyViewWithOnlyString(String tipsText) {
		showEmptyView(R.mipmap.platform_empty, tipsText);
	}

	/**
	 * Empty pages disable error clicks, and error pages enable them.
	 */
	protected void handleShowErrorOrEmptyView(@DrawableRes int iconResourceId, String msg, boolean isEmptyView) {
		setVisibility(View.VISIBLE);
		mIvErrorPage.setImageResource(iconResourceId);
		mTvErrorPageDesc.setText(msg);
		mProgressBarContainer.setVisibility(View.GONE);
		mIvErrorPage.setVisibility(View.VISIBLE);
		mTvErrorPageDesc.setVisibility(View.VISIBLE);
		if(isEmptyView){
			mEnableErrorClick = false;
		}else{
			mEnableErrorClick = true;
		}
	}

	/**
	 * The CharSequence form always counts as an empty page and centers the text.
	 */
	protected void handleShowErrorOrEmptyView(@DrawableRes int iconResourceId, CharSequence msg) {
		setVisibility(View.VISIBLE);
		mIvErrorPage.setImageResource(iconResourceId);
		mTvErrorPageDesc.setText(msg);
		mTvErrorPageDesc.setGravity(Gravity.CENTER);
		mProgressBarContainer.setVisibility(View.GONE);
		mIvErrorPage.setVisibility(View.VISIBLE);
		mTvErrorPageDesc.setVisibility(View.VISIBLE);
		mEnableErrorClick = false;
	}

	public void showEmptyViewWithMargin(@DrawableRes int iconResourceId, String tipsText) {
		showEmptyView(iconResourceId, tipsText);
		// The 50 dp margin is applied after the empty page is shown.
		setErrorViewMargin(50);
	}

	public void showWhiteBgEmptyView(int iconResourceId, String tipsText){
		showEmptyView(iconResourceId,tipsText, R.color.platform_common_white);
	}

	public void showWhiteBgEmptyView(String tipsText){
		showEmptyView(R.mipmap.platform_empty,tipsText, R.color.platform_common_white);
	}

	public void showEmptyView(@DrawableRes int iconResourceId, String tipsText) {
		handleShowErrorOrEmptyView(iconResourceId, tipsText, true);
	}

	public void showEmptyView(@DrawableRes int iconResourceId, CharSequence tipsText) {
		handleShowErrorOrEmptyView(iconResourceId, tipsText);
	}

	public void showEmptyViewWithBgColor(String tipsText,@ColorRes int id) {
		if(rootView!=null){
			rootView.setBackgroundColor(getResources().getColor(id));
		}
		showEmptyView(tipsText);

	}

    public void showWhiteBgWithEmptyInCenter(int iconResourceId, String tipsText) {
        showBgWithEmptyInCenter(iconResourceId, tipsText, getResources().getColor(R.color.platform_common_white));
    }

	/**
	 * Leaves mEnableErrorClick as the previous display set it, so clickability carries over.
	 */
	public void showBgWithEmptyInCenter(int iconResourceId, String tipsText, @ColorInt int bgColor) {
		rootView.setBackgroundColor(bgColor);
		setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams rulelp = (RelativeLayout.LayoutParams) mIvErrorPage
				.getLayoutParams();
		rulelp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rulelp.topMargin = 0;
		mIvErrorPage.setLayoutParams(rulelp);
		mIvErrorPage.setImageResource(iconResourceId);
		mTvErrorPageDesc.setText(tipsText);
		mIvErrorPage.setVisibility(View.VISIBLE);
		mTvErrorPageDesc.setVisibility(View.VISIBLE);
		hideProgressBarView();
	}

	public void showEmptyView(@DrawableRes int iconResourceId, String tipsText, @ColorRes int colorId) {
		showEmptyView(iconResourceId, tipsText);
		if(rootView!=null){
			rootView.setBackgroundColor(getResources().getColor(colorId));
		}
	}

	public void showErrorView(@DrawableRes int iconResourceId, String msg) {
		handleShowErrorOrEmptyView(iconResourceId, msg, false);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void showLoadingProgressBarView() {
		// INVISIBLE keeps the layout space and also makes isClickEnable false while loading.
		mIvErrorPage.setVisibility(View.INVISIBLE);
		mTvErrorPageDesc.setVisibility(View.INVISIBLE);
		mProgressBarContainer.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);
	}
	
	public void hideProgressBarView(){
		mProgressBarContainer.setVisibility(View.GONE);
	}

	/**
	 * Changes only the icon, the text and this view's visibility. The progress bar and the icon
	 * and text visibility stay as they were.
	 */
	public void showLoadingView(@DrawableRes int iconResourceId, String tipsText) {
		setVisibility(View.VISIBLE);
		mIvErrorPage.setImageResource(iconResourceId);
		mTvErrorPageDesc.setText(tipsText);
	}

	/**
	 * 错误页或允许点击的空页面显示时返回true
	 */
	public boolean isClickEnable() {
		// Requires the icon to be visible, so nothing passes during loading.
		return mIvErrorPage.getVisibility() == View.VISIBLE && (mEnableErrorClick || mEnableEmptyClick);
	}

	public boolean isEmptyViewShow() {
		// True whenever the icon is visible and the last display did not enable error clicks.
		return mIvErrorPage.getVisibility() == View.VISIBLE && !mEnableErrorClick;
	}

	public ImageView getIvErrorPage(){
		return mIvErrorPage;
	}

	public TextView getTvErrorPageDesc(){
		return mTvErrorPageDesc;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Not passed to super, so the frame itself has no click listener. Only rootView's handler
		// calls it.
		onClickListener = l;
	}
}
