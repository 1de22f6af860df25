/*
 * Shows a bottom share popup for an article and routes the chosen item to a community forward,
 * image generation or a channel share, logging stat events along the way. showShare builds a
 * SharePopWindowV2 on the first call or when the article id differs from the last one, and
 * otherwise reshows the existing popup. Choosing generate-images asks the discover service for a
 * transition view, after which showPopupWithDelay and showPopupWithPicture reshow the same popup
 * in picture mode with that view attached. The popup, anchor view and last article id are state
 * shared by these methods.
 */
package com.lorlanex.android.discovershare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.community.CommunityRouter;
import com.lorlanex.android.service.community.TransitionLauncher;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class ArticleShareHelper {
    /**
     * Id the current popup was built for, written after each show; starts at 0.
     */
    private long lastShareArticleId;
    private SharePopWindowV2 sharePopWindow;
    Activity activity;
    private View anchorView;

    /**
     * Hooks for the caller: onShareItemSelected runs after a channel share starts, onShareSuccess
     * when the popup reports success.
     */
    public interface ShareCallback {
        void onShareItemSelected(ShareItem item);
        void onShareSuccess(SHARE_MEDIA share_media);
    }

    public ArticleShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * False until the first showShare with an article, since the popup is created lazily.
     */
    public boolean isSharePopupShowing() {
        return sharePopWindow != null && sharePopWindow.isShowing();
    }

    /**
     * 内容分享
     *
     * @param article 内容信息
     */
    public void showShare(final ArticleInfo article, View anchorView, String statPage, ShareCallback callback) {
        // The anchor is stored before the null check, so even a call with a null article replaces
        // the anchor that picture mode uses later.
        this.anchorView = anchorView;

        if (null == article) {
            return;
        }

        StatAgent2.onEvent(activity, "Home_CourseDetail_clickCourseShare");

        // 文章变化或首次分享时重建弹窗
        if ((null == sharePopWindow) || ((lastShareArticleId != article.id))) {
            sharePopWindow = new SharePopWindowV2(activity, article.shareUrl) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    ArrayList<ShareItem> defaultDatas = new ArrayList<>();
                    defaultDatas.add(ShareItem.SHARE_FORWARD_TO_COMMUNITY);
                    defaultDatas.add(ShareItem.SHARE_WECHAT);
                    defaultDatas.add(ShareItem.SHARE_WECHAT_FRIEND);
                    defaultDatas.add(ShareItem.SHARE_GENERATE_IMAGES);
                    defaultDatas.add(ShareItem.SHARE_QQ);
                    defaultDatas.add(ShareItem.SHARE_QQ_ZONE);
                    defaultDatas.add(ShareItem.SHARE_WXWORK);
                    defaultDatas.add(ShareItem.SHARE_DING_DING);
                    defaultDatas.add(ShareItem.SHARE_WEIBO);
                    defaultDatas.add(ShareItem.SHARE_COPY_LINK);
                    return defaultDatas;
                }
            };
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.ForwardToCommunityListener() {

                @Override
                public void onForwardToCommunity() {
                    CommunityRouter.INSTANCE.forwardDynamic(activity, article);
                    StatAgent2.onShare(activity, statPage, "转发", article.id, article.getShareStatContent(), "链接");
                }

                @Override
                public void onPublishToCommunityClick(@Nullable String content) {
                    CommunityRouter.INSTANCE.publishDynamic(activity, content);
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA media) {
                    if (callback != null) {
                        callback.onShareSuccess(media);
                    }
                }

                @Override
                public void onShareClick(ShareItem shareItem) {
                    String statContent = article.getShareStatContent();
                    // Image generation runs only when a callback was supplied and the discover
                    // service is present; otherwise this tap does nothing further.
                    if (shareItem == ShareItem.SHARE_GENERATE_IMAGES) {
                        if (null != callback) {
                            final long time1 = System.currentTimeMillis();

                            TransitionLauncher launcher = ServiceLocator.getDiscoverService();
                            if (launcher != null) {
                                launcher.startTransitionWithCallback(activity, article, new TransitionLauncher.ViewCallback() {
                                    @Override
                                    public void onTransitionViewReady(View childViewAt) {
                                        final long time2 = System.currentTimeMillis();
                                        showPopupWithDelay(childViewAt, time2 - time1);
                                    }
                                });
                            }
                        }
                    } else {
                        String shareFlag = "链接";
                        // The stored bitmap is shared only when the current items include the
                        // save-to-album entry; then the stat flag switches from the link value to
                        // the picture value, otherwise the article URL is shared as a web page.
                        if (sharePopWindow.getDatas().contains(ShareItem.SHARE_SAVE_ALBUM) && sharePopWindow.getShareBitmap() != null) {
                            Bitmap shareBitmap = sharePopWindow.getShareBitmap();
                            sharePopWindow.shareWeChatImg(activity, shareBitmap, shareItem.getShareMedia());
                            shareFlag = "图片";
                        } else {
                            sharePopWindow.shareWeChatWebType(activity, shareItem.getShareMedia(), statContent, article.shareUrl);
                        }
                        StatAgent2.onShare(activity, statPage, shareItem.getShareChannel(), article.id, statContent, shareFlag);
                        if (callback != null) {
                            callback.onShareItemSelected(shareItem);
                        }
                    }
                }
            });
        }

        sharePopWindow.showAtLocation(
                anchorView, Gravity.BOTTOM, 0, 0);
        lastShareArticleId = article.id;
    }

    private void showPopupWithDelay(View shareContentView, long delta) {
        if (null != sharePopWindow) {
            long requestTime = 200;
            final long delay;
            // Pads the wait after the tap up to 200 ms: delta 50 gives a 150 ms delay, while delta
            // 250 makes the difference negative, so delay is 0 and the popup shows at once.
            if (requestTime - delta <= 0) {
                delay = 0;
            } else {
                delay = requestTime - delta;
            }
            if (delay == 0) {
                showPopupWithPicture(shareContentView);
            } else {
                // Posting to the decor view runs the runnable on the main thread after the delay.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPopupWithPicture(shareContentView);
                    }
                }, delay);
            }

        }
    }

    private void showPopupWithPicture(View shareContentView) {
        LoadingDialogUtils.dismissLoading();
        // Skipped when no anchor was stored; otherwise the bottom items are swapped for the
        // picture set and the transition view is attached before the same popup is shown again.
        if (anchorView != null) {
            sharePopWindow.setHasShow(false);
            ArrayList<ShareItem> defaultDatas = sharePopWindow.getPictureTypeDatas();
            sharePopWindow.refreshBottomLayout(defaultDatas);
            sharePopWindow.addShareContentView(shareContentView, true);
            sharePopWindow.showAtLocation(
                    anchorView, Gravity.BOTTOM, 0, 0);

        }

    }

    public void dismissShare() {
        if (sharePopWindow != null) {
            sharePopWindow.dismiss();
        }
    }

}
