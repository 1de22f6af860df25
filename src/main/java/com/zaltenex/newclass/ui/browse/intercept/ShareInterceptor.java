package com.zaltenex.newclass.ui.browse.intercept;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.ServiceLocator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("app://share")) {
            // Sharing needs an Activity. With any other context the method only logs a warning,
            // and it still returns true so no later interceptor loads the URL.
            final Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) {
                Logger.warn(this, "AppShareInterceptor: context must be a Activity Instance");
                return true;
            }
            Uri uri = Uri.parse(url);
            final String title = uri.getQueryParameter("title");
            final String desc = uri.getQueryParameter("desc");
            final String shareUrl = uri.getQueryParameter("url");
            Logger.info(this, "shareUrl: " + shareUrl);
            String from = uri.getQueryParameter("from");
            final int icon;
            // URLs from pintuan get their own icon and all others use the launcher share icon. The
            // icon is used only by the web-page shares, not by the mini-program share or the
            // popup.
            if (TextUtils.equals("pintuan", from)) {
                icon = R.drawable.ic_share_pintuan;
            } else {
                icon = R.drawable.share_ic_launcher;
            }

            String media = uri.getQueryParameter("media");
            if (TextUtils.equals("wx", media)) {
                if (TextUtils.equals("pintuan", from)) {
                    Uri shareUriObj = Uri.parse(shareUrl);
                    String roomId = shareUriObj.getQueryParameter("roomId");
                    String pintuanId = shareUriObj.getQueryParameter("pintuan_id");
                    if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(pintuanId)) {
                        // Example: roomId=7 and pintuan_id=9 give the path
                        // packageGroup/pages/groupDetail/groupDetail?share=1&roomId=7&groupId=9.
                        // The values are inserted as getQueryParameter decoded them, without
                        // re-encoding.
                        String path = "packageGroup/pages/groupDetail/groupDetail?share=1&roomId="
                                + roomId + "&groupId=" + pintuanId;
                        Logger.info(this, "pintuan share path: " + path);
                        String webpageUrl = ServiceLocator.getAppService().getMiniProgramWebpageUrl();

                        // The mini-program card uses a fixed cover image, decoded from resources
                        // on the calling thread.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.pintuan_minipro_share_cover);
                        MiniProgramLauncher.shareMiniProgram(activity, webpageUrl, title, path, "YOUR_MINI_PROGRAM_ID", bitmap,
                                true);
                    } else {
                        MiniProgramLauncher.shareWebPage(activity, 0, title, desc, shareUrl, icon);
                    }
                } else {
                    MiniProgramLauncher.shareWebPage(activity, 0, title, desc, shareUrl, icon);
                }
            } else if (TextUtils.equals("wxc", media)) {
                // The same web-page share as the plain wx case, but with scene 1.
                MiniProgramLauncher.shareWebPage(activity, 1, title, desc, shareUrl, icon);
            } else {
                SharePopWindowV2 popWindow = new SharePopWindowV2(activity, shareUrl);
                popWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {

                    @Override
                    public void onShareClick(@NotNull ShareItem shareItem) {
                        // Shares with the media the user picked, casting context to Activity,
                        // which the check above already ensured. It then records the share with a
                        // zero numeric argument and a link type label.
                        popWindow.shareWeChatWebType((Activity) context,
                                shareItem.getShareMedia(), title, shareUrl, desc);

                        StatAgent2.trackShare(context, "内部浏览器页", shareItem.getShareChannel(), 0L,
                                title, "链接");
                    }

                    @Override
                    public void onPublishToCommunityClick(@androidx.annotation.Nullable String imageUrl) {
                        // do nothing
                    }

                    @Override
                    public void onShareSuccess(@Nullable SHARE_MEDIA shareMedia) {
                        // notifyShareCredit is called only when the host Activity is a
                        // BrowseActivity; other hosts ignore a successful share.
                        if (activity instanceof BrowseActivity) {
                            ((BrowseActivity) activity).notifyShareCredit();
                        }
                    }
                });
                // Anchors the popup to the WebView's window at the bottom edge, with no offset.
                popWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
            }
            return true;
        }
        return false;
    }
}
