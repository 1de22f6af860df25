package com.lorlanex.android.platform.model;

import com.lorlanex.android.platform.share.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A choice in the share sheet: a share platform, or an action such as saving the image or
 * copying the link. Each has its display name and icon.
 */
public enum ShareItem {
    SHARE_WECHAT("微信", SHARE_MEDIA.WEIXIN, R.mipmap.share_ic_wechat),
    SHARE_WECHAT_FRIEND("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, R.mipmap.share_ic_wechat_friend),
    SHARE_QQ("QQ", SHARE_MEDIA.QQ, R.mipmap.share_ic_qq),
    SHARE_QQ_ZONE("QQ空间", SHARE_MEDIA.QZONE, R.mipmap.share_ic_qq_zone),
    SHARE_WXWORK("企业微信", SHARE_MEDIA.WXWORK, R.mipmap.share_ic_wxwork),
    SHARE_DING_DING("钉钉", SHARE_MEDIA.DINGTALK, R.mipmap.share_ic_dingding),
    SHARE_WEIBO("微博", SHARE_MEDIA.SINA, R.mipmap.share_ic_weibo),
    SHARE_FORWARD_SQUARE("转发到广场", null, R.mipmap.share_ic_community),
    SHARE_FORWARD_TO_COMMUNITY("转发到社区", null, R.mipmap.share_ic_community),
    SHARE_PUBLISH_TO_COMMUNITY("发布到社区", null, R.mipmap.share_ic_community),
    SHARE_SAVE_ALBUM("保存图片", null, R.mipmap.share_ic_save),
    SHARE_COPY_LINK("复制链接", null, R.mipmap.share_ic_link),
    SHARE_GENERATE_IMAGES("生成图片", null, R.mipmap.share_ic_save);

    private final String shareChannel;
    private final SHARE_MEDIA shareMedia;
    private final int imageResId;

    ShareItem(String shareChannel, SHARE_MEDIA shareMedia, int imageResId) {
        this.shareChannel = shareChannel;
        this.shareMedia = shareMedia;
        this.imageResId = imageResId;
    }

    /** The name shown under the icon. */
    public String getShareChannel() {
        return shareChannel;
    }

    /** The share platform, or null for an action that is not a platform. */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isCopyLink() {
        return this == SHARE_COPY_LINK;
    }

    public boolean isWeChatShare() {
        return this == SHARE_WECHAT || this == SHARE_WECHAT_FRIEND;
    }
}
