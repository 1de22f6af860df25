/*
 * Builds the invite-friends screen. onCreate wires the buttons, attaches two presenters and asks
 * both to load; they call back into showInviteInfo and showInvitedAndBought with their results.
 * showInviteInfo stores the invite data, derives the mini-program code URL and pushes it into
 * every poster. That stored data gates the face-to-face, poster and share taps, which do nothing
 * until it arrives. showInvitedAndBought stores the invited and bought lists, rebuilds the two-tab
 * pager from them and renders the reward total, and both presenters are detached in onDestroy.
 */
package com.zaltenex.newclass.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.invite.entity.InviteInfo;
import com.velrono.data.server.invite.entity.InviteMiniProgramModel;
import com.velrono.data.server.invite.entity.InvitedBean;
import com.velrono.data.server.invite.entity.PosterBean;
import com.velrono.data.server.invite.entity.RankingBean;
import com.velrono.data.server.invite.reponse.InvitedRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.binding.InviteV2Binding;
import com.zaltenex.newclass.coupon.CouponTypeListActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.invite.presenter.InviteContract;
import com.zaltenex.newclass.ui.invite.presenter.InvitedContract;
import com.zaltenex.newclass.ui.invite.presenter.InvitePresenter;
import com.zaltenex.newclass.ui.invite.presenter.InvitedPresenter;
import com.zaltenex.newclass.ui.invite.ranking.InviteRankingListActivity;
import com.zaltenex.newclass.ui.invite.rule.InviteRuleDialogActivity;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.image.ShareBitmapCallback;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ShareHelper;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 邀请有礼页面 ver2
 */
@RouterUri(
        path = "/invite",
        interceptors = {LoginInterceptor.class}
)
public class InviteActivityV2 extends ModuleBaseActivity implements InviteContract.View2, InvitedContract.View2 {

    // Created and attached in onCreate before the first load, since loadInviteData silently skips
    // either presenter that is still null.
    InvitePresenter inviteInfoPresenter;
    InvitedPresenter invitedListPresenter;

    private InviteV2Binding mViewBinding;

    // Replaced by a new adapter on every setupViewPager call.
    private FragmentPageAdapter pagerAdapter;

    // Null until showInviteInfo receives data, and set back to null if a later response is null;
    // the face-to-face and poster handlers return early and shareMiniProgram does nothing while it
    // is null.
    private InviteInfo inviteInfo;
    // Latest invited response; createTabItems falls back to counts of 0 while it is null.
    private InvitedRes.InvitedAndBoughtBean invitedAndBought;
    // Taken from the invited response; when null the reward line shows 0.00, and it is passed
    // unchanged to the poster and ranking screens.
    private RankingBean userIntroduce;

    // 直接传递小程序码图片，分享的海报使用
    private String miniProgramCodeUrl;
    // Both lists are set in showInvitedAndBought just before setupViewPager hands them to the two
    // tab fragments.
    private ArrayList<InvitedBean> registerList;
    private ArrayList<InvitedBean> boughtList;
    // 是否走原生页的海报流程
    public static boolean useNativePosterFlow = false;

    // Order matters here: the binding is inflated before the inherited status view field is taken
    // from it and before any listener is attached, and the presenters are attached before
    // loadInviteData so its null checks do not skip the first load.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = InviteV2Binding.inflate(getLayoutInflater());
        // The inherited status-view field is what showInviteInfo and showInviteInfoError use for
        // the empty and error states.
        mLoadingDataStatusView = mViewBinding.loadingStatusView;
        setContentView(mViewBinding.getRoot());
        mViewBinding.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                InviteRuleDialogActivity.start(InviteActivityV2.this);
            }
        });
        mViewBinding.btnFaceToFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 以防万一，防止数据没有加载好的时候用户点击邀请面对面
                if (inviteInfo == null) {
                    return;
                }
                // With the static flag set the dialog opens at once; otherwise the code image is
                // downloaded first as a check, and the dialog opens only if that load succeeds,
                // else a toast points the user to the other invite button.
                if (useNativePosterFlow) {
                    // 显示面对面邀请页
                    new InviteFaceToFaceDialog(InviteActivityV2.this, miniProgramCodeUrl).show();
                    return;
                }
                loadPosterImage(miniProgramCodeUrl, new ShareBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // 显示面对面邀请页
                        new InviteFaceToFaceDialog(InviteActivityV2.this, miniProgramCodeUrl).show();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showSimpleMessage(InviteActivityV2.this, "暂不支持该方式，可选择“立即邀请好友”完成邀请~");
                    }
                });

            }
        });
        // Grows the poster button's touch area by 8dp on every side, converted to pixels for the
        // screen density.
        int margin = DensityUtils.dip2px(this, 8f);
        StatusBarUtils.expandTouchArea(mViewBinding.btnPoster, margin, margin, margin, margin);
        mViewBinding.btnPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 以防万一，防止数据没有加载好的时候用户点击生成海报
                if (inviteInfo == null) {
                    return;
                }

                // Same gating as face-to-face: the poster screen starts directly with the flag
                // set, otherwise only after the code image has loaded.
                if (useNativePosterFlow) {
                    PosterInviteActivity.start(InviteActivityV2.this, inviteInfo.getPoster(), userIntroduce, inviteInfo.getRewardTips());
                    return;
                }
                loadPosterImage(miniProgramCodeUrl, new ShareBitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // 显示海报邀请页
                        PosterInviteActivity.start(InviteActivityV2.this, inviteInfo.getPoster(), userIntroduce, inviteInfo.getRewardTips());
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showSimpleMessage(InviteActivityV2.this, "暂不支持该方式，可选择“立即邀请好友”完成邀请~");
                    }
                });
            }
        });

        // 立即查看优惠券
        mViewBinding.btnViewCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponTypeListActivity.start(InviteActivityV2.this);
            }
        });
        // Both invite images share through shareMiniProgram, so a tap before the invite info
        // arrives is ignored there.
        mViewBinding.ivInviteBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMiniProgram(inviteInfo);
            }
        });
        mViewBinding.ivInviteTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMiniProgram(inviteInfo);
            }
        });

        mViewBinding.layoutRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteRankingListActivity.start(InviteActivityV2.this, userIntroduce);
            }
        });
        // Tapping the status view, for example after an error, reruns both requests.
        mViewBinding.loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInviteData();
            }
        });
        inviteInfoPresenter = new InvitePresenter();
        inviteInfoPresenter.onAttach(this);
        invitedListPresenter = new InvitedPresenter();
        invitedListPresenter.onAttach(this);
        loadInviteData();
        // Only the top invite image is loaded here; the bottom one starts INVISIBLE, keeping its
        // space in the layout without being drawn.
        Glide.with(this)
                .asDrawable()
                .load(Integer.valueOf(R.drawable.invite_btn_top))
                .into(mViewBinding.ivInviteTop);
        mViewBinding.ivInviteBottom.setVisibility(View.INVISIBLE);
        // The tab strips are bound to the pager before any adapter exists; setupViewPager sets the
        // adapter once the invited data arrives.
        setupTabLayouts();

    }

    /**
     * 加载邀请信息
     */
    private void loadInviteData() {
        // Both requests use the current session token and complete independently, so either show
        // method may run first.
        if (invitedListPresenter != null) {
            invitedListPresenter.loadInvitedAndBought(SessionHelper.getToken());
        }
        if (inviteInfoPresenter != null) {
            inviteInfoPresenter.loadInviteInfo(SessionHelper.getToken(), 2, SessionHelper.getUserId());
        }
    }

    // Detaches the two presenters that onCreate attached.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inviteInfoPresenter != null) {
            inviteInfoPresenter.onDetach();
        }
        if (invitedListPresenter != null) {
            invitedListPresenter.onDetach();
        }
    }

    /**
     * InvitedContract.View2
     */
    @Override
    public void showInvitedAndBought(InvitedRes.InvitedAndBoughtBean bean) {

        boughtList = bean.getBoughtList();
        registerList = bean.getRegisterList();
        invitedAndBought = bean;
        userIntroduce = invitedAndBought.getUserIntroduce();
        // The pager is rebuilt on every response, and the lists must already be stored above
        // because createTabItems reads them.
        setupViewPager();
        // The pattern always prints two decimals and at least one integer digit: 12.5 becomes
        // 12.50 and 0 becomes 0.00.
        DecimalFormat df = new DecimalFormat("##0.00");
        double rewards = userIntroduce != null ? userIntroduce.getRewards() : 0;
        // Text is 已获奖励, two spaces, ¥, a space and the amount; start is 6, so the ¥ alone gets
        // 14dp, from the space after it to the end gets 26dp, and the whole run from the ¥ on is
        // coloured #FE5745. For 12.5 that gives 已获奖励  ¥ 12.50.
        SpannableStringBuilder stringS = new SpannableStringBuilder("已获奖励  ");
        int start = stringS.length();
        stringS.append("¥ ");
        stringS.setSpan(new AbsoluteSizeSpan(14, true), start, start + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringS.append(df.format(rewards));
        stringS.setSpan(new ForegroundColorSpan(Color.parseColor("#FE5745")), start, stringS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringS.setSpan(new AbsoluteSizeSpan(26, true), start + 1, stringS.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mViewBinding.tvRewards.setText(stringS);

    }

    /**
     * InviteContract.View2
     */
    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {
        // The field is assigned before the null check, so a null response also clears earlier
        // data, which disables the buttons again, and the empty view is shown.
        this.inviteInfo = inviteInfo;
        if (this.inviteInfo == null) {
            mLoadingDataStatusView.showEmptyView("暂无内容");
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(inviteInfo.getHeadPic())
                .into(mViewBinding.ivHeadPic);

        // The step image is requested only for a non-empty URL, while the head image is always
        // requested.
        if (!TextUtils.isEmpty(inviteInfo.getStepPic())) {
            Glide.with(this)
                    .asBitmap()
                    .load(inviteInfo.getStepPic())
                    .into(mViewBinding.ivStepPic);
        }

        // 动态代码码图片尺寸
        int codeSize = getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
        // 小程序码url动态替换
        miniProgramCodeUrl = buildMiniProgramUrl(inviteInfo.getInviteMiniProgramModel(), codeSize);
        // Every poster gets the same code URL, so the posters later handed to PosterInviteActivity
        // already carry it.
        if (this.inviteInfo != null && this.inviteInfo.getPoster() != null) {
            for (PosterBean posterBean : this.inviteInfo.getPoster()) {
                posterBean.setMiniProgramCodeUrl(miniProgramCodeUrl);
            }
        }

        // Only a non-empty rule is saved; an empty one leaves the rule stored earlier in PrefStore
        // in place.
        if (!TextUtils.isEmpty(this.inviteInfo.getRule())) {
            PrefStore.getInstance().setInviteActivityRule(this.inviteInfo.getRule());
        }
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showInviteInfoError(Throwable e) {
        // Failures of the info request reach the status view, whose click handler retries both
        // loads.
        mLoadingDataStatusView.showErrorViewByThrowable(e);
    }

    // Returns the invited tab then the bought tab, in that order; each fragment gets its stored
    // list and a label from buildCountText with the count, or 0 when no response is stored.
    protected List<FragmentTab> createTabItems() {
        List<FragmentTab> tabs = new ArrayList<>();
        FragmentTab invitedTab = new FragmentTab(
                InvitedOrBoughtFragment.newInstance(InvitedOrBoughtFragment.TYPE_INVITED, registerList),
                buildCountText(true, invitedAndBought != null ? invitedAndBought.getRegNum() : 0));
        FragmentTab boughtTab = new FragmentTab(
                InvitedOrBoughtFragment.newInstance(InvitedOrBoughtFragment.TYPE_BOUGHT, boughtList),
                buildCountText(false, invitedAndBought != null ? invitedAndBought.getBuyNum() : 0));
        tabs.add(invitedTab);
        tabs.add(boughtTab);
        return tabs;
    }

    private void setupTabLayouts() {
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        // Both listeners assume the strip's first child is a LinearLayout of tab views whose
        // second child is the title TextView; another tab layout structure would make these casts
        // or lookups fail.
        mViewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabItem = (LinearLayout) mViewBinding.tabLayout.getChildAt(0);
                LinearLayout view = (LinearLayout) tabItem.getChildAt(tab.getPosition());
                TextView textView = (TextView) view.getChildAt(1);
                textView.setTextAppearance(getApplicationContext(), Typeface.NORMAL);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabItem = (LinearLayout) mViewBinding.tabLayout.getChildAt(0);
                LinearLayout view = (LinearLayout) tabItem.getChildAt(tab.getPosition());
                TextView textView = (TextView) view.getChildAt(1);
                textView.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The floating strip follows the same pager and gets the same bolding handlers as the
        // inline strip.
        mViewBinding.floatTabLayout.setupWithViewPager(mViewBinding.viewPager);
        mViewBinding.floatTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabItem = (LinearLayout) mViewBinding.floatTabLayout.getChildAt(0);
                LinearLayout view = (LinearLayout) tabItem.getChildAt(tab.getPosition());
                TextView textView = (TextView) view.getChildAt(1);
                textView.setTextAppearance(getApplicationContext(), Typeface.NORMAL);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabItem = (LinearLayout) mViewBinding.floatTabLayout.getChildAt(0);
                LinearLayout view = (LinearLayout) tabItem.getChildAt(tab.getPosition());
                TextView textView = (TextView) view.getChildAt(1);
                textView.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    // Each call builds a new adapter, so every invited response replaces both fragments.
    protected void setupViewPager() {
        List tabItems = createTabItems();
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabItems);
        mViewBinding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 is more than the single other page, so neither of the two pages is
        // destroyed while off screen.
        mViewBinding.viewPager.setOffscreenPageLimit(2);
    }

    // For (true, 5) this returns 已邀请 5 人 and for (false, 5) 已购买 5 人, with only the number coloured
    // 0xFFFE5745, the same red as the reward amount, and sized 20dp.
    private CharSequence buildCountText(boolean isInviter, int count) {
        SpannableStringBuilder stringS = new SpannableStringBuilder();
        stringS.append(isInviter ? "已邀请 " : "已购买 ");
        SpannableString span = new SpannableString(count + "");
        span.setSpan(new ForegroundColorSpan(0xFFFE5745), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringS.append(span).append(" 人");
        return stringS;
    }

    /**
     * 分享小程序
     */
    public void shareMiniProgram(final InviteInfo inviteInfo) {
        // Nothing is shared until the share picture has downloaded; the default failure handler of
        // SimpleTarget is not overridden, so a failed load simply ends the share.
        if (inviteInfo == null) {
            return;
        }
        final String filePath = inviteInfo.getPllUpMiniPramaPath();

        Glide.with(this).asBitmap().load(inviteInfo.getMiniProgramSharePicUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The web page URL from the app service, the share title, the page path read above
                // and the downloaded bitmap go to the share helper, and a toast reports a
                // successful result.
                String shareUrl = ServiceLocator.getAppService().getMiniProgramWebpageUrl();
                ShareHelper.shareMiniProgram(InviteActivityV2.this, shareUrl, inviteInfo.getMiniProgramShareTitle(), filePath, "YOUR_MINI_PROGRAM_ID", resource, false, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showSuccess(InviteActivityV2.this, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                // The statistics event is logged as soon as the share is handed off, whatever its
                // later outcome.
                StatAgent2.onEvent(InviteActivityV2.this.getApplicationContext(), "邀请好友", "微信好友", 0L, null, "小程序");
            }
        });
    }

    // The path must stay equal to the one in the @RouterUri annotation on this class.
    public static void start(Context context) {
        new com.sankuai.waimai.router.common.b(context, "/invite")
                .d(Intent.FLAG_ACTIVITY_NEW_TASK).k();
    }

    /**
     * 动态拼接小程序码分享参数
     */
    public String buildMiniProgramUrl(InviteMiniProgramModel inviteMiniProgramModel, int width) {
        // The launcher builds the code-image URL from two fixed strings, the model's share page,
        // the pixel width passed by showInviteInfo and the model's scene parameter; web_id is then
        // appended with an ampersand, so the built URL must already carry a query string, and the
        // model must be non-null.
        return MiniProgramLauncher.buildMiniProgramCodeUrl("https://api.example", "example_wxapp",
                inviteMiniProgramModel.getSharePage(), width, inviteMiniProgramModel.getSceneParam())
                + "&web_id=9212";
    }

    // Downloads the image only to learn whether it loads: on success the callback receives null
    // instead of the bitmap, so callers must not use that argument, and on failure it logs and
    // calls onFailed; a null callback is allowed.
    private void loadPosterImage(String posterImgUrl, final ShareBitmapCallback callback) {
        Glide.with(this)
                .asBitmap()
                .load(posterImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.e("TAG", "InviteActivityV2 onLoadFailed:");
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }
}
