/*
 * Builds an invite page showing credit and coupon values, the user's name and avatar, and a mini
 * program code. shareInvite requests a share key from the server and builds a code URL from it. It
 * loads that URL as a bitmap on an io thread, places the result in the page, and snapshots the
 * share_content view into a bitmap cached per channel. onCreate prefetches the friend-channel
 * bitmap. The share popup's friend and moments choices reuse a cached bitmap or fetch a new one,
 * and onDestroy recycles both cached bitmaps.
 */
package com.zaltenex.newclass.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.ShareKeyRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.SessionHelper;
import com.google.gson.Gson;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.widgets.HqDialog;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.platform.widgets.SharePopWindow;

import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InviteActivity extends ModuleBaseActivity {

    @BindView(R.id.tv_invite_points)
    TextView mInvitePoints;

    /**
     * 邀新礼包 tv
     */
    @BindView(R.id.tv_invite_coupon)
    TextView mInviteCoupon;
    /**
     * 分享用户的头像
     */
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    /**
     * 分享用户的昵称
     */
    @BindView(R.id.tv_username)
    TextView mName;
    /**
     * 优惠券信息
     */
    @BindView(R.id.tv_coupon)
    TextView mCoupon;
    /**
     * 小程序码 image
     */
    @BindView(R.id.iv_mini_program_code)
    ImageView mMiniProgramCode;
    /**
     * 小程序码的 tips
     */
    @BindView(R.id.tv_mini_program_tips)
    TextView mMiniProgramTips;

    /**
     * 转发好友时的图片
     */
    private Bitmap shareBitmapFriend;
    /**
     * 分享到朋友圈 图片
     */
    private Bitmap shareBitmapMoments;
    /**
     * 积分数
     */
    private int credit;

    /**
     * 分享渠道
     */
    private static final class FriendType {
        /**
         * These values go to the server as the share type and also select which cached bitmap and
         * which share target a share uses (0 for friend, 1 for moments).
         */
        static final String FRIEND = "weixin_friend";
        static final String MOMENTS = "wenxin_moments";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        // Both values read as 0 when the page is launched without them; credit also feeds the
        // guide dialog message.
        int couponValue = getIntent().getIntExtra(EXTRA_COUPON_VALUE, 0);
        credit = getIntent().getIntExtra(EXTRA_CREDIT, 0);

        mInvitePoints.setText(getString(R.string.invite_points_message, credit));
        mInviteCoupon.setText(getString(R.string.invite_coupon_message, couponValue));
        mMiniProgramTips.setText(getString(R.string.invite_mini_program_tips, couponValue));
        // Hidden at rest; the tips show only while a share image is captured or shared.
        mMiniProgramTips.setVisibility(View.INVISIBLE);

        // 优惠券数字会大些
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("￥" + couponValue + "礼券");
        // The span runs from index 1 to length minus 2, skipping the leading currency sign and the
        // two trailing characters; for a value of 50 the text has five characters and the span
        // enlarges "50" at indices 1 and 2.
        stringBuilder.setSpan(new AbsoluteSizeSpan(47, true), 1, stringBuilder.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCoupon.setText(stringBuilder);

        // The stored profile JSON is parsed only when non-empty; otherwise addInfoBean stays null,
        // and name and avatar fall back to the session values.
        String weChatInfoStr = PrefStore.getInstance().getWeChatDetailInfo();
        ThirdAddInfoBean addInfoBean = null;
        if (!TextUtils.isEmpty(weChatInfoStr)) {
            addInfoBean = new Gson().fromJson(weChatInfoStr, ThirdAddInfoBean.class);
        }
        mName.setText(getDisplayName(addInfoBean));
        String avatarUrl = getAvatarUrl(addInfoBean);
        Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar).centerCrop())
                .into(mAvatar);

        // 加载小程序码
        int size = getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
        // The pixel size serves both as the requested code width and as the corner transform size;
        // a successful shareInvite later replaces this image with the key-bearing code.
        String miniProgramUrl = "https://api.school.example/weixin/v1/interface/getwxacodeunlimit?mp=YOUR_MINI_PROGRAM_ID&pages=pages/index/index&width=" + size + "&scene=vfr,s=xxx,u=xxx,c=xxx";
        Glide.with(this)
                .load(miniProgramUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(getApplicationContext(), size, 0)))
                .into(mMiniProgramCode);

        // 初始化分享图片，这个时候 mMiniProgramTips 是不显示的
        shareInvite(FriendType.FRIEND, true);
    }

    @Override
    protected void onDestroy() {
        // Both cached share bitmaps are recycled and cleared before the base teardown; the null
        // and isRecycled checks keep a bitmap from being recycled twice.
        if (shareBitmapFriend != null && !shareBitmapFriend.isRecycled()) {
            shareBitmapFriend.recycle();
            shareBitmapFriend = null;
        }
        if (shareBitmapMoments != null && !shareBitmapMoments.isRecycled()) {
            shareBitmapMoments.recycle();
            shareBitmapMoments = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_invite_guide, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                StatAgent2.onEvent(this, "My_Invitation_clickInvite");

                // The popup gets the friend bitmap only if the onCreate prefetch has already
                // finished; the QQ and Weibo choices do nothing.
                SharePopWindow sharePopWindow = new SharePopWindow(this);
                if (shareBitmapFriend != null) {
                    sharePopWindow.setShareBitmap(shareBitmapFriend);
                }
                sharePopWindow.setOnShareClickListener(new SharePopWindow.OnShareClickListener() {
                    @Override
                    public void onShareQQ() {}

                    @Override
                    public void onShareWechatFriend() {
                        shareInvite(FriendType.FRIEND, false);
                        StatAgent2.onShareEvent(getApplicationContext(), "邀请好友页", "微信好友", 0L, null, "图片");
                    }

                    @Override
                    public void onShareWeibo() {}

                    @Override
                    public void onShareMoments() {
                        shareInvite(FriendType.MOMENTS, false);
                        StatAgent2.onShareEvent(getApplicationContext(), "邀请好友页", "朋友圈", 0L, null, "图片");
                    }
                });
                sharePopWindow.setFullScreen();
                sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_invite_guide:
                StatAgent2.onEvent(this, "My_Invitation_clickInvitationGuide");
                // The guide message is formatted with the same credit value shown on the page.
                new HqDialog.Builder(InviteActivity.this)
                        .setTitle(R.string.invite_guide_title)
                        .setTitleBackground(R.mipmap.bg_invite_dialog_title)
                        .setCancelable(true)
                        .setMessage(getString(R.string.invite_guide, credit))
                        .show();
                break;
        }
    }

    /**
     * Prefers the nickname from the saved WeChat profile and falls back to the session user name
     * when the profile is missing or its nickname is empty.
     */
    private String getDisplayName(ThirdAddInfoBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.nickName)) {
            return bean.nickName;
        } else {
            return SessionHelper.getUserName();
        }
    }

    private static final String EXTRA_COUPON_VALUE = "extra_coupon_value";
    private static final String EXTRA_CREDIT = "extra_credit";

    /**
     * Packs the two values that onCreate reads back into extras and starts the page at once.
     */
    public static void start(Context context, int couponValue, int credit) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(EXTRA_COUPON_VALUE, couponValue);
        intent.putExtra(EXTRA_CREDIT, credit);
        context.startActivity(intent);
    }

    /**
     * Same fallback as getDisplayName, applied to the avatar URL.
     */
    private String getAvatarUrl(ThirdAddInfoBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.avatarUrl)) {
            return bean.avatarUrl;
        } else {
            return SessionHelper.getAvatarUrl();
        }
    }

    /**
     * 进行分享，如果分享图片已生成则直接分享
     *
     * @param shareType        朋友圈还是好友
     * @param onlyGetBitmap    只获取图片，不会弹层分享面板和进行跳转，用于提前初始化图片
     */
    private void shareInvite(String shareType, boolean onlyGetBitmap) {
        // 图片已存在直接进行分享，
        if (!onlyGetBitmap) {
            // A cached, unrecycled bitmap for the requested channel is shared at once without a
            // network call, with the tips shown around the call and hidden again; given the two
            // channel constants as input, each endsWith test matches only its own channel.
            if (FriendType.FRIEND.endsWith(shareType) && (shareBitmapFriend != null && !shareBitmapFriend.isRecycled())) {
                mMiniProgramTips.setVisibility(View.VISIBLE);
                MiniProgramLauncher.shareBitmap(InviteActivity.this, shareBitmapFriend, 0);
                mMiniProgramTips.setVisibility(View.INVISIBLE);
                return;
            }
            if (FriendType.MOMENTS.endsWith(shareType) && (shareBitmapMoments != null && !shareBitmapMoments.isRecycled())) {
                mMiniProgramTips.setVisibility(View.VISIBLE);
                MiniProgramLauncher.shareBitmap(InviteActivity.this, shareBitmapMoments, 1);
                mMiniProgramTips.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // Reached when prefetching, or when no usable cached bitmap exists, so each of these paths
        // makes a fresh share-key request.
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();

        // 请求分享的 sharekey，并且下载到小程序码，然后传到 mMiniProgramCode
        mCompositeSubscription.add(
                serverApi.getShareKey(SessionHelper.getToken(), "invite_coupon", shareType, "app_oneglobal", "and", 1)
                        .flatMap(new Func1<ShareKeyRes, Observable<Bitmap>>() {
                            @Override
                            public Observable<Bitmap> call(ShareKeyRes res) {
                                Observable<Bitmap> rt;
                                // On success the key and user id go into the scene string of the
                                // code URL; a failed response becomes an error that the subscriber
                                // logs.
                                if (res.isSuccessful()) {
                                    String shareKey = res.data.shareKey;
                                    int size = getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
                                    String url = MiniProgramLauncher.buildMiniProgramCodeUrl(
                                            "https://api.school.example",
                                            "YOUR_MINI_PROGRAM_ID",
                                            "pages/index/index",
                                            size,
                                            "vfr," + shareKey + "," + SessionHelper.getUserId() + ",7825");
                                    try {
                                        // get() blocks until Glide finishes, which is acceptable
                                        // because subscribeOn puts this work on an io thread;
                                        // Integer.MIN_VALUE for both sides is Glide's
                                        // original-size value, and the corner transform matches
                                        // the one in onCreate.
                                        Bitmap bitmap = Glide.with(InviteActivity.this)
                                                .asBitmap()
                                                .load(url)
                                                .transform(new RoundedCornerTransform(getApplicationContext(), size, 0))
                                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                                .get();
                                        rt = Observable.just(bitmap);
                                    } catch (Exception e) {
                                        rt = Observable.error(e);
                                    }
                                } else {
                                    rt = Observable.error(new Exception(res.getMessage()));
                                }
                                return rt;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Because it sits downstream of subscribeOn, this runs on the
                                // subscribing thread when the request starts; onNext and onError
                                // both dismiss the dialog.
                                LoadingDialogUtils.showLoading(InviteActivity.this);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors from the key request, a failed response or the image load
                                // end here; the page keeps its earlier image and no cached bitmap
                                // is stored.
                                LoadingDialogUtils.dismissLoading();
                                Logger.error(this, "get sharkey error: ", e);
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                LoadingDialogUtils.dismissLoading();

                                // The tips are made visible before the snapshot so the captured
                                // share_content includes them.
                                mMiniProgramCode.setImageBitmap(bitmap);
                                mMiniProgramTips.setVisibility(View.VISIBLE);

                                // 保存分享的图片
                                View shareContentView = findViewById(R.id.share_content);
                                // The snapshot replaces this channel's cached bitmap, which later
                                // shares reuse without a request.
                                if (FriendType.FRIEND.endsWith(shareType)) {
                                    shareBitmapFriend = GuideImageUtils.getViewBitmap(shareContentView);
                                } else {
                                    shareBitmapMoments = GuideImageUtils.getViewBitmap(shareContentView);
                                }

                                // 不需要直接分享的话就设置后返回
                                if (onlyGetBitmap) {
                                    mMiniProgramTips.setVisibility(View.INVISIBLE);
                                    return;
                                }

                                // 直接分享
                                if (FriendType.FRIEND.equals(shareType)) {
                                    // Shares the bitmap just captured; the onCreate prefetch never
                                    // reaches this point because its onlyGetBitmap flag returned
                                    // above.
                                    MiniProgramLauncher.shareBitmap(InviteActivity.this, shareBitmapFriend, 0);
                                } else if (FriendType.MOMENTS.equals(shareType)) {
                                    MiniProgramLauncher.shareBitmap(InviteActivity.this, shareBitmapMoments, 1);
                                }
                                // Hidden again so the page returns to its resting state once the
                                // share call returns.
                                mMiniProgramTips.setVisibility(View.INVISIBLE);
                            }
                        })
        );
    }
}
