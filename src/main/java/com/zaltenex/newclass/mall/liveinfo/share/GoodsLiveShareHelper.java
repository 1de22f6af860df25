/*
 * Produces a share poster for a live session and opens a share panel for it. fetchQrBitmap loads
 * the mini program QR code and the user's avatar and nickname on an io thread, then
 * renderCircleBitmap draws an inflated layout into a bitmap on the main thread. If the QR load
 * fails, prepareCircleBitmap renders with user info only. The first poster is cached in
 * cachedBitmap for later requests, and the panel is built once with it. The WeChat friend option
 * shares a mini program card, every other option shares the poster image, and each share is
 * reported to StatAgent2.
 */
package com.zaltenex.newclass.mall.liveinfo.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.ShareLiveCircleModelBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.UUID;

import thirdparty.json.parser.GsonHelper;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 直播详情页面的分享：生成分享图并弹出分享框
 */
public class GoodsLiveShareHelper {
    /**
     * Created on the first showSharePopup and then kept, together with the poster and share id it
     * captured at that time.
     */
    private SharePopWindowV2 sharePopWindow;
    private Activity activity;
    private Context context;
    private View anchorView;
    private CompositeSubscription subscriptions;
    private GoodsLiveShareBean shareBean;
    /**
     * First poster delivered through requestShareBitmap; once set, fetchQrBitmap returns it
     * immediately instead of loading again.
     */
    private Bitmap cachedBitmap;

    public GoodsLiveShareHelper(Activity activity, Context context, View anchorView, CompositeSubscription subscriptions, GoodsLiveShareBean shareBean) {
        this.activity = activity;
        this.context = context;
        this.anchorView = anchorView;
        this.subscriptions = subscriptions;
        this.shareBean = shareBean;
    }

    private String getShareTitle() {
        return shareBean != null ? shareBean.getShareLiveTitle() : null;
    }

    private void shareMiniProgram(String appShareId) {
        // Card background for the mini program share, decoded from a resource on each share and
        // recycled once the share call returns.
        Bitmap miniProgramCardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mall_goods_live_detail_share_miniogram_card_bg);
        sharePopWindow.shareWeChatMiniProgramType(activity, ServiceLocator.getAppService().getMiniProgramWebpageUrl(), buildShareText(), buildMiniProgramUrl(appShareId), ServiceLocator.getAppService().getMiniProgramUserName(context), miniProgramCardBitmap);
        miniProgramCardBitmap.recycle();

        // Records the share with the mini program type, the WeChat friend channel label, and the
        // same appShareId that is embedded in the mini program path.
        StatAgent2.onShareWithShareId(context, shareBean.getBelongPage(),
                "微信好友",
                shareBean.getShareLiveId(),
                shareBean.getShareLiveTitle(),
                "小程序", appShareId,
                "右上角分享");
    }

    /**
     * Replaces only the bean: cachedBitmap and an existing sharePopWindow are left as they are, so
     * texts built later use the new bean while the poster stays the earlier one.
     */
    public void setShareBean(GoodsLiveShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Does nothing without a bean. The QR scene string joins fixed parts with commas: for live id
     * 42 and web id w1 it is ldt,id=42,web_id=w1, requested at size 150.
     */
    public void requestShareBitmap() {
        if (shareBean != null) {
            fetchQrBitmap(ServiceLocator.getAppService().getMiniProgramUserName(context), ServiceLocator.getAppService().getLiveMiniProgramPath(), 150,
                    "ldt,id=" + shareBean.getShareLiveId() + ",web_id=" + ServiceLocator.getAppService().getWebId(), new ShareBitmapCallback() {
                @Override
                public void onGetBitmapSuccess(Bitmap bitmap) {
                    // Only the first poster is kept; a later success still opens the panel with
                    // the bitmap it received.
                    if (cachedBitmap == null) {
                        cachedBitmap = bitmap;
                    }
                    showSharePopup(bitmap);
                }

                @Override
                public void onGetBitmapFailed() {
                }
            });
        }
    }

    private void showSharePopup(Bitmap bitmap) {
        if (sharePopWindow == null) {
            // One share id per panel, so every mini program share from this panel reuses it in
            // both the path and the statistics.
            final String shareId = UUID.randomUUID().toString();
            sharePopWindow = new SharePopWindowV2(activity) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    return getPictureTypeDatas();
                }
            };
            sharePopWindow.setShareBitmap(bitmap);

            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onPublishToCommunityClick(String path) {
                    RouterNavigator.openStudyModule(activity, path);
                }

                @Override
                public void onShareClick(ShareItem item) {
                    //分享小程序那项特殊处理
                    if (item == ShareItem.SHARE_WECHAT) {
                        shareMiniProgram(shareId);
                    } else {
                        // Other items share the poster captured when the panel was built, through
                        // each item's own share media.
                        sharePopWindow.shareWeChatImg(activity, bitmap, item.getShareMedia());
                        StatAgent2.onShare(context, shareBean.getBelongPage(),
                                item.getShareChannel(),
                                shareBean.getShareLiveId(),
                                shareBean.getShareLiveTitle(),
                                "图片");
                    }
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA platform) {
                    // Share credit is reported back only when the hosting activity is the live
                    // detail screen.
                    if (activity != null && activity instanceof GoodsLiveDetailActivity){
                        ((GoodsLiveDetailActivity)activity).notifyShareCredit();
                    }
                }
            });
        }

        // 显示分享框
        sharePopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private String buildShareText() {
        // Null without a bean; otherwise a fixed prefix followed by the live title inside 【】
        // brackets.
        return shareBean != null ? "我已预约【" + shareBean.getShareLiveTitle() + "】" : null;
    }

    private String buildMiniProgramUrl(String appShareId) {
        // Builds path?id=<live id>&web_id=<web id>&appShareId=<share id>; for example, live id 42
        // yields ...?id=42&web_id=...&appShareId=<uuid>. Null without a bean.
        return (shareBean != null ?
                ServiceLocator.getAppService().getLiveMiniProgramPath() + "?"
                        + "id=" + shareBean.getShareLiveId() + "&"
                        + "web_id=" + ServiceLocator.getAppService().getWebId() + "&"
                        + "appShareId=" + appShareId : null);
    }

    /**
     * Fallback used when the QR code cannot be loaded. It gathers user info on an io thread, then
     * renders on the main thread with whatever the bean holds, so the QR slot keeps the layout's
     * default.
     */
    private void prepareCircleBitmap(ShareLiveCircleModelBean bean, ShareBitmapCallback callback) {
        subscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // attachUserInfo makes blocking Glide get calls, which Glide rejects on the main
                // thread, so this runs on the io scheduler.
                attachUserInfo(bean);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);

                        if (callback != null) {
                            callback.onGetBitmapFailed();
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        renderCircleBitmap(bean, callback);
                    }
                }));
    }

    public void fetchQrBitmap(final String directId, final String miniProPath,
                              final int miniProSize, final String scene,
                              final ShareBitmapCallback callback) {
        // A cached poster short-circuits the load only when there is a callback to receive it;
        // with a null callback the load runs and its result is dropped.
        Bitmap localCache = cachedBitmap;
        if (localCache != null && callback != null) {
            callback.onGetBitmapSuccess(localCache);
            return;
        }
        // The same bean goes to prepareCircleBitmap on failure. The QR step fails before
        // attachUserInfo runs, so the fallback is what fills the user fields.
        final ShareLiveCircleModelBean bean = new ShareLiveCircleModelBean();
        subscriptions.add(Observable.create(new Observable.OnSubscribe<ShareLiveCircleModelBean>() {
            @Override
            public void call(Subscriber<? super ShareLiveCircleModelBean> subscriber) {
                try {
                    // The QR image URL is built from the QR API base, the mini program id, the
                    // path, the size and the scene, then loaded synchronously at original size.
                    String clazzQRCodePath = MiniProgramLauncher.buildMiniProgramCodeUrl(ServiceLocator.getAppService().getQrCodeApiUrl(),
                            directId,
                            miniProPath,
                            miniProSize,
                            scene);
                    bean.mWeChatMiniProBitmap = Glide.with(context)
                            .asBitmap()
                            .load(clazzQRCodePath)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    attachUserInfo(bean);
                    subscriber.onNext(bean);
                } catch (Exception e) {
                    // The stream terminates at onError, so the onCompleted that follows is not
                    // delivered and the dialog is dismissed in onError instead.
                    subscriber.onError(e);
                }

                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shown on the main thread, chosen by the subscribeOn after this operator,
                        // and dismissed in onCompleted or onError.
                        LoadingDialogUtils.showLoadingDialog(activity);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareLiveCircleModelBean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();

                        // A failed QR load falls back to a poster without the QR code rather than
                        // reporting failure to the callback.
                        prepareCircleBitmap(bean, callback);
                    }

                    @Override
                    public void onNext(ShareLiveCircleModelBean bean) {
                        if (bean != null) {
                            renderCircleBitmap(bean, callback);
                        }
                    }
                }));
    }

    /**
     * 组装微信个人信息资料
     */
    private void attachUserInfo(ShareLiveCircleModelBean bean) {
        // Performs blocking image loads, and both callers run it on io threads. Stored WeChat info
        // takes precedence over the account avatar and nickname.
        String weChatInfo = ServiceLocator.getAppService().getWeChatUserInfo();
        if (!TextUtils.isEmpty(weChatInfo)) {
            GsonHelper gsonHelper = new GsonHelper();
            try {
                // Any failure while parsing or loading is printed and swallowed. The name is
                // assigned after the avatar, so a failed avatar load leaves both fields null.
                ThirdAddInfoBean thirdAddInfoBean = gsonHelper.fromJson(weChatInfo, ThirdAddInfoBean.class);
                bean.mUserWeChatHeaderBitmap = Glide.with(context)
                        .asBitmap()
                        .load(thirdAddInfoBean.avatarUrl)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                bean.mUserName = thirdAddInfoBean.nickName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no WeChat info and no account avatar, both fields stay null: the avatar view
            // keeps its layout default and the name is set to null.
            if (!TextUtils.isEmpty(ServiceLocator.getAccountService().getAvatar())) {
                try {
                    bean.mUserWeChatHeaderBitmap = Glide.with(context)
                            .asBitmap()
                            .load(ServiceLocator.getAccountService().getAvatar())
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    bean.mUserName = ServiceLocator.getAccountService().getNickname();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from main-thread subscribers in this class. It inflates the poster layout, fills it
     * from the bean and the share title, and draws it into a new ARGB_8888 bitmap handed to the
     * callback.
     */
    public void renderCircleBitmap(ShareLiveCircleModelBean bean, ShareBitmapCallback callback) {
        // 动态生成分享图
        // 获取弹层视图
        View shareBitmapView = LayoutInflater.from(context).inflate(R.layout.share_live_detail_circle_layout, null);
        // 获取页面展示宽高
        int viewWidth = DensityUtils.getScreenWidth(context);//屏幕宽度
        // Keeps a 750 by 1344 aspect ratio at screen width: a 1080 pixel screen gives 1344 * 1080
        // / 750 = 1935.36, truncated to 1935.
        int viewHeight = (int) (1344.0f * viewWidth / 750.0f);
        // 组装微信个人信息资料
        ImageView wxCodeImgView = (ImageView) shareBitmapView.findViewById(R.id.share_live_detail_wxcode_img_view);
        ImageView bgView =(ImageView) shareBitmapView.findViewById(R.id.iv_bg);
        if (bean != null && bean.mWeChatMiniProBitmap != null) {
            wxCodeImgView.setImageBitmap(bean.mWeChatMiniProBitmap);
        }
        if (bean != null && bean.mUserWeChatHeaderBitmap != null) {
            ImageView userWeChatHeaderImgView = (ImageView) shareBitmapView.findViewById(R.id.share_live_detail_circle_img_view);
            userWeChatHeaderImgView.setImageBitmap(bean.mUserWeChatHeaderBitmap);
        }

        TextView nickNameView = (TextView) shareBitmapView.findViewById(R.id.share_live_detail_circle_nick_name_view);
        if (bean != null) {
            nickNameView.setText(bean.mUserName);
        }
        TextView liveNameView = (TextView) shareBitmapView.findViewById(R.id.share_live_detail_circle_goods_live_name);
        // The title comes from shareBean, not the bean argument, and is null when no share bean is
        // set.
        liveNameView.setText(getShareTitle());

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(viewWidth, viewHeight);
        shareBitmapView.setLayoutParams(layoutParams);
        // Both measure specs are 0, meaning UNSPECIFIED, so the view reports its content height,
        // which can differ from viewHeight.
        shareBitmapView.measure(0, 0);
        Log.e("TAG", "OnLiveShareWindowImpl getWxShareBitmapSuccess:" + shareBitmapView.getMeasuredHeight());
        shareBitmapView.layout(0, 0, viewWidth, viewHeight);
        int measuredHeight = shareBitmapView.getMeasuredHeight();//获得视图真实高度

        // The bitmap uses the measured content height rather than the computed aspect height, and
        // the view is laid out again at that height before drawing so the drawn area matches the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareBitmapView.layout(0, 0, viewWidth, measuredHeight);
        shareBitmapView.draw(canvas);
        if (callback != null) {
            callback.onGetBitmapSuccess(bitmap);
        }
    }

    /**
     * Result of poster generation; onGetBitmapFailed is raised only when the fallback path errors.
     */
    public interface ShareBitmapCallback {

        void onGetBitmapSuccess(Bitmap bitmap);

        void onGetBitmapFailed();
    }

}
