/*
 * Runs the screen for forwarding a discover article, reusing the publish screen it extends.
 * readIntentExtras takes the article from the "article_info" extra. loadInitialContent then
 * previews the root of the article's forward chain and fills the editor, either from a saved draft
 * matching both the article and its root or with the quoted chain text, mentions and topics. On
 * publish, createSubmitBean records the parent and root ids. onSubmitSuccess posts a forward event
 * and reports share credit through a presenter it creates on first use. onCloseRequested picks
 * save-draft, discard-draft or a plain finish from the editor text and the article's place in the
 * chain.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.discover.entity.ArticleATUser;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.velrono.data.server.discover.entity.DiscoverDynamicRecordBean;
import com.velrono.data.server.discover.entity.DiscoverDynamicSubmitBean;
import com.velrono.data.server.discover.entity.DiscoverForwardDynamicSubmitBean;
import com.velrono.data.server.discover.entity.DiscoverSimpleTopic;
import com.velrono.data.server.discover.entity.DiscoverUser;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.discover.util.DiscoverPreferences;
import com.zaltenex.newclass.discover.util.PublishForwardPermissionRouteHandler;
import com.zaltenex.newclass.discover.util.SpanHighlighter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;

@RouterUri(interceptors = {LoginInterceptor.class, PublishForwardPermissionRouteHandler.class},
        path = "/forwardDynamic")
public class DiscoverForwardDynamicActivity extends DiscoverPublishDynamicActivity
        implements NotifyShareCreditContract.INotifyShareCreditMvpView {
    // Created and attached on the first successful submit and reused for later ones; its callbacks
    // land in onNotifyShareCreditSuccess and onNotifyShareCreditFailed.
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;

    /**
     * 被转发的目标文章
     */
    private ArticleInfo article;
    /**
     * 预览图
     */
    protected ImageView forwardImage;

    /**
     * 预览标题
     */

    protected TextView forwardTitleView;

    // Builds the quoted text a forward of a forward starts with: author "Ann" and content "hi"
    // give "//@Ann:hi", and a missing author and empty content give "//@:". onCloseRequested
    // compares the editor against this same string to tell whether the user changed anything.
    private String buildForwardChainText() {
        ArticleAuthor author = article.author;
        String name = author == null ? "" : author.name;
        String chainText = "//@" + name + ":";
        chainText += !TextUtils.isEmpty(article.content) ? article.content : "";
        return chainText;
    }

    // Prefills the editor for non-root forwards. It loads the quoted chain text, every at-user of
    // the article plus its author as mentions, and its topics. Root articles leave the editor
    // untouched.
    private void prefillForwardContent() {
        if (!isRootArticle()) {  //不是根文章
            final String chainText = buildForwardChainText();
            List<DiscoverUser> userList = new ArrayList<>();
            if (article.getArticleATUsers() != null && article.getArticleATUsers().size() > 0) {
                for (ArticleATUser articleATUser : article.getArticleATUsers()) {
                    DiscoverUser discoverUser = new DiscoverUser();
                    discoverUser.setUid(articleATUser.getUid());
                    discoverUser.setNickName(articleATUser.getNickName());
                    userList.add(discoverUser);
                }
            }
            if (article.author != null) {
                DiscoverUser discoverUser = new DiscoverUser();
                discoverUser.setUid(article.author.id);
                discoverUser.setNickName(article.author.name);
                userList.add(discoverUser);
            }
            List<DiscoverSimpleTopic> topicList = new ArrayList<>();
            if (article.getArticleTopics() != null && article.getArticleTopics().size() > 0) {
                for (ArticleTopic articleTopic : article.getArticleTopics()) {
                    DiscoverSimpleTopic discoverSimpleTopic = new DiscoverSimpleTopic();
                    discoverSimpleTopic.setId(articleTopic.getId());
                    discoverSimpleTopic.setTopicName(articleTopic.getTopicName());
                    topicList.add(discoverSimpleTopic);
                }
            }
            editText.setContentWithTags(chainText, topicList, userList);
            // Moves the cursor to position 0, in front of the quoted chain, so the user's own
            // words go before it; posting runs this after the work already queued on the view.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(0);
                }
            });
        }
    }

    // Refills the editor from the stored draft only when the draft's forwardedArticleId equals
    // this article's id, and returns whether it did. Unlike loadInitialContent it does not check
    // the root id. onCloseRequested uses the return value to choose the discard prompt.
    private boolean restoreDraftIfSame() {
        String dynamic = DiscoverPreferences.getDynamic(this);

        if (!TextUtils.isEmpty(dynamic)) {
            Gson gsonHelper = new Gson();
            DiscoverDynamicRecordBean discoverDynamicRecordBean = gsonHelper.fromJson(dynamic, DiscoverDynamicRecordBean.class);
            if (discoverDynamicRecordBean.getForwardedArticleId() == article.id) {
                editText.setContentWithTags(discoverDynamicRecordBean.getContent(), discoverDynamicRecordBean.getTopicList(), discoverDynamicRecordBean.getUserList());
                return true;
            }
        }
        return false;
    }

    // A missing article counts as root, so the chain-text paths are skipped when there is nothing
    // to forward.
    private boolean isRootArticle() {
        if (article == null) {
            return true;
        }
        return article.getRootParentArticle() == null;
    }

    private void bindForwardPreview() {
        if (this.article != null) {
            // The preview always shows the start of the chain: forwarding B, which itself forwards
            // A, previews A.
            ArticleInfo rootArticle = isRootArticle() ? article : article.getRootParentArticle();
            //预览图
            loadPreviewImage(rootArticle);
            //预览标题
            formatPreviewText(rootArticle);
        }
    }

    // The path matches the @RouterUri path on this class, so the routed start passes through
    // LoginInterceptor and PublishForwardPermissionRouteHandler.
    public static void start(Context context, ArticleInfo articleInfo) {
        new b(context, "/forwardDynamic")
                .a("article_info", (android.os.Parcelable) articleInfo)
                .k();
    }

    /**
     * 加载预览图片。
     */
    private void loadPreviewImage(ArticleInfo articleInfo) {
        String imgUrl = null;
        // Type 0 uses the first attached picture or else the author's avatar, types 1 and 2 use
        // the video cover, and other types start with no URL.
        switch (articleInfo.contentType) {
            case 0:
                List<ArticleImage> shortArticlePictures = articleInfo.shortArticlePictures;
                if (shortArticlePictures != null && shortArticlePictures.size() > 0) {
                    imgUrl = articleInfo.shortArticlePictures.get(0).getUrl();
                } else {
                    imgUrl = articleInfo.author != null ? articleInfo.author.pic : "";
                }
                break;
            case 1:
            case 2:
                imgUrl = articleInfo.getVideoCover();
                break;
            default:
                break;
        }

        // Any type whose choice came out empty falls back to the author's avatar when there is an
        // author.
        if (TextUtils.isEmpty(imgUrl) && articleInfo.author != null) {
            imgUrl = articleInfo.author.pic;
        }
        int round = DensityUtils.dp2px(this, 4.0F);

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the two left corners are rounded by 4dp.
        RequestOptions options = RequestOptions.noTransformation()
                .transform(new CenterCrop(), new GranularRoundedCorners(round, 0, 0, round));

        // The bundled shortcut drawable, with the same crop and corners, is passed as the
        // thumbnail request, so it shows until the remote image arrives.
        RequestBuilder<Drawable> placeholderRequest = Glide.with(this)
                .load(Integer.valueOf(R.mipmap.discover_ic_forward_dynamic_shortcut))
                .apply(options);

        Glide.with(this)
                .load(imgUrl)
                .apply(options)
                .thumbnail(placeholderRequest)
                .into(forwardImage);

    }

    /**
     * 加载预览文本。
     */
    private void formatPreviewText(ArticleInfo articleInfo) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ArticleAuthor author = articleInfo.author;
        // The header line is "@" plus the author name and a newline, for example "@Ann\n", or
        // "@\n" with no author.
        String userName = "@" + (author == null ? "" : author.name) + "\n";
        spannableStringBuilder.append(userName);
        switch (articleInfo.contentType) {
            case 0:
                String shortArticleContent = articleInfo.content;
                // Content over 50 characters is cut to its first 50 plus "...": a 60-character
                // text becomes 53 characters.
                if (shortArticleContent != null && shortArticleContent.length() > 50) {
                    shortArticleContent = shortArticleContent.substring(0, 50) + "...";
                    spannableStringBuilder.append(shortArticleContent);
                } else if (shortArticleContent != null) {
                    spannableStringBuilder.append(shortArticleContent);
                }
                break;
            case 1:
            case 2:
                // Types 1 and 2 show the title instead of the body text.
                spannableStringBuilder.append(articleInfo.title);
                break;
            default:
                break;
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4E4E4F"));
        // The span covers the header from index 0 to its length, so only "@name" and its newline
        // get the grey colour.
        spannableStringBuilder.setSpan(colorSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The topic and at-user highlights run over the whole builder after the header colour is
        // set.
        SpanHighlighter.highlightTopics(spannableStringBuilder, articleInfo.getArticleTopics());
        SpanHighlighter.highlightAtUsers(spannableStringBuilder, articleInfo.getArticleATUsers());

        forwardTitleView.setText(spannableStringBuilder);
    }

    @Override
    public void onNotifyShareCreditSuccess(int awardScore, long id) {
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable throwable, long id) {
        Log.e("TAG", "DiscoverForwardDynamicActivity onNotifyShareCreditFailed:" );
    }

    @Override
    protected String getInputContent() {
        // An empty editor still publishes, with "转发" as the text; updateCount keeps the publish
        // button enabled for this reason.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return "转发";
        }
        return editText.getText().toString();
    }

    @Override
    protected DiscoverDynamicSubmitBean createSubmitBean() {
        DiscoverForwardDynamicSubmitBean discoverForwardDynamicSubmitBean = new DiscoverForwardDynamicSubmitBean();
        fillSubmitBean(discoverForwardDynamicSubmitBean);
        // The parent is the article being forwarded and the root is the start of its chain.
        // Forwarding B, which forwards A, sends parent B and root A; forwarding A itself sends A
        // for both.
        discoverForwardDynamicSubmitBean.setParentId(article.id);
        ArticleInfo rootArticle = article.getRootParentArticle() != null ? article.getRootParentArticle() : article;
        discoverForwardDynamicSubmitBean.setRootId(rootArticle.id);
        return discoverForwardDynamicSubmitBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_activity_forward_dynamic;
    }

    @Override
    protected DiscoverDynamicRecordBean buildRecordBean() {
        // Stores the forwarded article id and its root article so loadInitialContent can later
        // match a saved draft against both.
        DiscoverDynamicRecordBean discoverDynamicRecordBean = super.buildRecordBean();
        discoverDynamicRecordBean.setForwardedArticleId(article.id);
        discoverDynamicRecordBean.setForwardedRootArticleInfo(article.getRootParentArticle() != null ? article.getRootParentArticle() : article);
        return discoverDynamicRecordBean;
    }

    @Override
    protected ArticleInfo getRootArticle() {
        return article;
    }

    @Override
    protected void loadInitialContent() {
        // With recordEnabled false, the draft-restore block below is skipped and
        // prefillForwardContent prefills the editor.
        recordEnabled = false;
        uploading = true;
        boolean restored = false;
        // Without an article, no preview is bound and the editor is not filled.
        if (article == null) {
            return;
        }
        bindForwardPreview();
        if (recordEnabled) {
            String dynamic = DiscoverPreferences.getDynamic(this);
            if (!TextUtils.isEmpty(dynamic)) {
                Gson gsonHelper = new Gson();
                DiscoverDynamicRecordBean discoverDynamicRecordBean = gsonHelper.fromJson(dynamic, DiscoverDynamicRecordBean.class);
                // The draft matches only when both the forwarded id and the root id agree. Records
                // that lack root info fall back to their forwarded id as the root, so for them the
                // comparison succeeds only when this article is its own root.
                ArticleInfo rootArticle = article.getRootParentArticle() != null ? article.getRootParentArticle() : article;
                long forwardedRootArticleId = 0;

                if (discoverDynamicRecordBean.getForwardedRootArticleInfo() != null) {
                    forwardedRootArticleId = discoverDynamicRecordBean.getForwardedRootArticleInfo().id;
                } else {
                    forwardedRootArticleId = discoverDynamicRecordBean.getForwardedArticleId();
                }

                if (discoverDynamicRecordBean.getForwardedArticleId() == article.id &&
                        forwardedRootArticleId == rootArticle.id) {
                    editText.setContentWithTags(discoverDynamicRecordBean.getContent(), discoverDynamicRecordBean.getTopicList(), discoverDynamicRecordBean.getUserList());
                    restored = true;
                }
            }
        }
        // When no draft was restored, forwards of forwards get the quoted chain prefilled; root
        // articles leave the editor empty.
        if (!restored) {
            prefillForwardContent();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        toolbarLayout.setVisibility(View.GONE);
        forwardImage = (ImageView) findViewById(R.id.forward_dynamic_image);
        forwardTitleView = (TextView) findViewById(R.id.forward_dynamic_title);
        // Sets the counter once for whatever the editor holds at this point, before the user
        // types.
        updateCount(editText.getText());
        titleView.setText("转发动态");
    }

    @Override
    protected void onCloseRequested() {
        // With recording off, closing always finishes without a prompt.
        if (recordEnabled) {
            if (isRootArticle()) {
                // For a root article, any typed text asks to save. With empty text,
                // restoreDraftIfSame refills the editor from a matching draft before the discard
                // prompt; otherwise the screen just finishes.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    //有文字编辑
                    confirmSaveDraft();
                } else {
                    if (restoreDraftIfSame()) {
                        confirmDiscardDraft();
                    } else {
                        finish();
                    }
                }
            } else {  //不是根文章
                // For a forward of a forward, text still equal to the untouched chain text
                // finishes at once. Edited text asks to save, and so does a cleared editor.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (!editText.getText().toString().equals(buildForwardChainText())) {
                        confirmSaveDraft();
                    } else {
                        finish();
                    }
                } else {
                    confirmSaveDraft();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent != null) {
            // If the intent is null or has no "article_info", article stays null; isRootArticle
            // and loadInitialContent handle that case.
            article = intent.getParcelableExtra("article_info");
        }
    }

    protected void updateCount(Editable s) {
        // Publishing stays enabled even with no text, because getInputContent supplies a default.
        publishView.setEnabled(true);
        if (s == null || s.toString() == null) {
            wordCountView.setText("0/800");
        } else {
            // Shows the current length over a fixed 800, for example "12/800".
            wordCountView.setText(s.toString().length() + "/" + 800);
        }
    }

    @Override
    protected void onSubmitSuccess(DiscoverDynamicSubmitBean discoverDynamicOpBean, AtomicLong currentId) {
        super.onSubmitSuccess(discoverDynamicOpBean, currentId);
        // Uses 0 as the id when there is no article, for both the event and the credit report.
        long forwardArticleId = article != null ? article.id : 0;
        // The event carries the key "discover_on_transmit_article" with the forwarded article id
        // for EventBus subscribers.
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_transmit_article", forwardArticleId));
        // The presenter is created and attached to this view only once and then reused.
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        //转发
        shareCreditPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(), ShareCrediteRes.TYPE_FOWARD, ShareCrediteRes.CONTENT_TYPE_DISCOVER, ShareCrediteRes.TASK_FORWARD, forwardArticleId);
    }

    @Override
    public String getTitleText() {
        return "转发";
    }
}
