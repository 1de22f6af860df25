/*
 * Describes an article with its author, counters, type flags, media URLs and sizes, topics, goods
 * lists, an optional root parent article and share data. Most fields are public or read through
 * plain getters. Three helpers derive answers from them: isLikeArticle from the int isLike,
 * isCurrentLoginUserEqualAuthor from author or authorId, and getCoverImageByScene from longPic and
 * videoCover. It is Parcelable by writing itself as one Serializable, so a parcel round trip needs
 * every object it holds, nested beans included, to be Serializable too.
 */
package com.velrono.data.server.discover.entity;

import com.velrono.data.server.study.entity.NewBannerBean;
import java.io.Serializable;
import java.util.List;

public class ArticleInfo implements Serializable, android.os.Parcelable {
    public long id;
    public String title;
    public String content;
    public ArticleAuthor author;
    public long publishTime;
    public int contentType;
    /**
     * An int flag; isLikeArticle treats only the value 1 as liked, so 0, 2 or -1 all read as not
     * liked.
     */
    public int isLike;
    /**
     * Public counters with no accessors here; callers read and change them directly.
     */
    public int pointsCount;
    public int replyCount;
    public int shareCount;
    public int transmitCount;
    public int postion;
    private long secondCategoryId;
    private String shareStatContent;
    /**
     * Independent boolean type flags, each reported by its own getter; nothing in this class keeps
     * them mutually exclusive.
     */
    private boolean shortArticle;
    private boolean messageArticle;
    private boolean longArticle;
    private boolean videoArticle;
    private boolean FAQArticle;
    private boolean commentArticle;
    /**
     * Three URL strings with getters; hdUrl alone has a setter, so it is the only one of the three
     * that callers can replace.
     */
    private String hdUrl;
    private String sdUrl;
    private String mdUrl;
    public String shareUrl;
    public List<ArticleImage> shortArticlePictures;
    private List<ArticleTopic> articleTopics;
    private int rootId;
    /**
     * Of the same type as this class, so an article can hold another article; serializing or
     * parcelling this one carries the nested one along with it.
     */
    private com.velrono.data.server.discover.entity.ArticleInfo rootParentArticle;
    public int sourceType;
    private NewBannerBean bannerBean;
    private String contentTypeDesc;
    private int videoWidth;
    private int videoHeight;
    /**
     * A boolean follow state of its own; setAttendAuthor changes only this field, not
     * author.isAttend.
     */
    private boolean attendAuthor;
    /**
     * Used in place of author.id by isCurrentLoginUserEqualAuthor, but only when author is null.
     */
    public long authorId;
    public List<com.velrono.data.server.entity.GoodsGroupListBean> goodsList;
    private List<ArticleATUser> articleATUsers;
    /**
     * Chosen by getCoverImageByScene for every scene except 2, and used as the fallback for scene
     * 2.
     */
    private String videoCover;
    private boolean videoVerticalRatio;
    private boolean coverVerticalRatio;
    private long videoDuration;
    private String videoTitle;
    private ArticleFAQ articleFAQ;
    public List<com.velrono.data.server.entity.GoodsGroupListBean> commentGoods;
    private ArticleCourseComment articleCourseComment;
    /**
     * The first choice of getCoverImageByScene for scene 2, and its fallback for other scenes.
     */
    public String longPic;
    public String summary;
    public int viewCount;
    public String contentHtml;
    private boolean stick;
    private String generateQrcodeUrl;
    /**
     * These three have setters but no getters in this class.
     */
    private String userVideoPic;
    private int userVideoPicHeight;
    private int userVideoPicWidth;
    private boolean articleReported;
    private String server;
    private String callback;
    private ArticleImage customPic;
    private String gifUrl;
    private int gifWidth;
    private int gifHeight;

    public boolean isLikeArticle() {
        return isLike == 1;
    }

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public String getShareStatContent() {
        return shareStatContent;
    }

    public boolean isShortArticle() {
        return shortArticle;
    }

    public boolean isMessageArticle() {
        return messageArticle;
    }

    public boolean isLongArticle() {
        return longArticle;
    }

    public boolean isVideoArticle() {
        return videoArticle;
    }

    public boolean isFAQArticle() {
        return FAQArticle;
    }

    public boolean isCommentArticle() {
        return commentArticle;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public List<ArticleTopic> getArticleTopics() {
        return articleTopics;
    }

    public void setArticleTopics(List<ArticleTopic> articleTopics) {
        this.articleTopics = articleTopics;
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public com.velrono.data.server.discover.entity.ArticleInfo getRootParentArticle() {
        return rootParentArticle;
    }

    public void setRootParentArticle(com.velrono.data.server.discover.entity.ArticleInfo rootParentArticle) {
        this.rootParentArticle = rootParentArticle;
    }

    public NewBannerBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(NewBannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public String getContentTypeDesc() {
        return contentTypeDesc;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean isAttendAuthor() {
        return attendAuthor;
    }

    public void setAttendAuthor(boolean attendAuthor) {
        this.attendAuthor = attendAuthor;
    }

    public List<ArticleATUser> getArticleATUsers() {
        return articleATUsers;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public boolean isVideoVerticalRatio() {
        return videoVerticalRatio;
    }

    public boolean isCoverVerticalRatio() {
        return coverVerticalRatio;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public ArticleFAQ getArticleFAQ() {
        return articleFAQ;
    }

    public ArticleCourseComment getArticleCourseComment() {
        return articleCourseComment;
    }

    public boolean isStick() {
        return stick;
    }

    public String getGenerateQrcodeUrl() {
        return generateQrcodeUrl;
    }

    public void setUserVideoPic(String userVideoPic) {
        this.userVideoPic = userVideoPic;
    }

    public void setUserVideoPicHeight(int userVideoPicHeight) {
        this.userVideoPicHeight = userVideoPicHeight;
    }

    public void setUserVideoPicWidth(int userVideoPicWidth) {
        this.userVideoPicWidth = userVideoPicWidth;
    }

    public boolean isArticleReported() {
        return articleReported;
    }

    public String getServer() {
        return server;
    }

    public String getCallback() {
        return callback;
    }

    public ArticleImage getCustomPic() {
        return customPic;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifWidth() {
        return gifWidth;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    /** Whether the signed-in user (by id) wrote the article. */
    public boolean isCurrentLoginUserEqualAuthor(long userId) {
        // Ids of 0 or below never match, even when the author's id is 0 too. When author is
        // present, its id is used and authorId is ignored: author.id 7 with authorId 42 gives
        // false for 42, while author null with authorId 42 gives true for 42.
        return userId > 0 && (author != null ? author.id : authorId) == userId;
    }

    /** The cover a scene shows: a list's cards (scene 2) the long picture, others the video cover; each falls back to the other. */
    public String getCoverImageByScene(int scene) {
        String cover = scene == 2 ? longPic : videoCover;
        // Empty and null count alike as missing. With scene 2, longPic "" and videoCover "v.jpg",
        // the first pick is empty, so "v.jpg" is returned. With scene 1 and both null, null is
        // returned, because the fallback itself is not checked.
        return cover != null && !cover.isEmpty() ? cover : (scene == 2 ? videoCover : longPic);
    }

    public static class ArticleCourseComment implements Serializable {
        /**
         * A float rating, 0.0 when unset; no range is enforced here.
         */
        private float star;

        public float getStar() {
            return star;
        }
    }

    public static class ArticleFAQ implements Serializable {
        private String contentText;

        public String getContentText() {
            return contentText;
        }
    }

    public static class Author implements Serializable {
        public String name;
        public String pic;
        public long id;
        /**
         * Holds this int alongside the boolean attendAuthor; isAttendAuthor reads only the
         * boolean, so the two are not kept in step.
         */
        public int isAttend;
        private boolean attendAuthor;
        private boolean v;
        public String description;

        public boolean isAttendAuthor() {
            return attendAuthor;
        }

        public boolean isV() {
            return v;
        }
    }

    /** Parcelled whole, as its serialized form, so routes and share screens can carry it. */
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Java serialization writes the whole object graph and the flags are not used; any held
        // object that is not Serializable makes the write throw.
        dest.writeSerializable(this);
    }

    /**
     * Android finds this public static final field by its name to rebuild ArticleInfo objects from
     * a parcel.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(android.os.Parcel source) {
            // Mirrors writeToParcel by reading the serialized graph back and casting it; a parcel
            // not written by writeToParcel would fail here.
            return (ArticleInfo) source.readSerializable();
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            // Allocates only; every slot starts null.
            return new ArticleInfo[size];
        }
    };
}
