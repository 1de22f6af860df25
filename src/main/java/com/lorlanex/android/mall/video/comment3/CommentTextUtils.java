/*
 * Splits a leading "@name " reply prefix off comment text and builds new comment objects filled in
 * from the logged-in account. Both prefix methods first test the text with hasReplyPrefix, then
 * run the same pattern again to find where the prefix ends. The two factory methods fill the same
 * fields, one into an ArticleComment and one into a CommentBean.
 */
package com.lorlanex.android.mall.video.comment3;

import android.text.TextUtils;

import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.CommentBean;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentTextUtils {

    public static final String AT_SIGN = "@";
    public static final String REPLY_SEPARATOR = " 回复 ";
    public static final String FULLWIDTH_COLON = "：";
    private static String REPLY_PATTERN = "^(@)(.*?)( )";

    public static String stripReplyPrefix(String text) {
        if (!TextUtils.isEmpty(text) && hasReplyPrefix(text)) {
            Pattern replyPattern = Pattern.compile(REPLY_PATTERN);
            Matcher replyPatternMatcher = replyPattern.matcher(text);
            if (replyPatternMatcher.lookingAt()) {
                // For "@Tom hello" this returns "hello"; null, empty or unprefixed text falls
                // through and is returned unchanged, so null comes back as null.
                return text.substring(replyPatternMatcher.end());
            }
        }
        return text;
    }

    //获取回复前缀，如 "@用户昵称 "
    public static String extractReplyPrefix(String text) {
        if (!TextUtils.isEmpty(text) && hasReplyPrefix(text)) {
            Pattern replyPattern = Pattern.compile(REPLY_PATTERN);
            Matcher replyPatternMatcher = replyPattern.matcher(text);
            if (replyPatternMatcher.lookingAt()) {
                return text.substring(0, replyPatternMatcher.end());
            }
        }
        // Returns an empty string, never null, when there is no prefix.
        return "";
    }

    private static boolean hasReplyPrefix(String text) {
        // Uses the same expression as REPLY_PATTERN, compiled anew on each call.
        Pattern p = Pattern.compile("^(@)(.*?)( )");
        Matcher matcher = p.matcher(text);
        if (matcher.lookingAt()) {
            return true;
        }
        return false;
    }


    /**
     * 新建一个评论
     */
    public static ArticleComment createArticleComment(String commentContent, long id) {
        // Author fields stay at their defaults when no account service is available; the display
        // name falls back to the account name when the nickname is empty. createDate is the
        // current wall-clock time in milliseconds.
        ArticleComment articleComment = new ArticleComment();

        LoginProvider loginProvider = ServiceLocator.getAccountService();
        if (loginProvider != null) {
            articleComment.uid = loginProvider.getUid();
            articleComment.userName = TextUtils.isEmpty(loginProvider.getNickname()) ? loginProvider.getName() : loginProvider.getNickname();
            articleComment.avatar = loginProvider.getAvatar();
        }

        articleComment.content = commentContent;
        articleComment.id = id;
        articleComment.createDate = System.currentTimeMillis();

        return articleComment;
    }

    /**
     * 新建一个评论
     */
    public static CommentBean createCommentBean(String commentContent, long id) {
        // Same filling rules as createArticleComment, applied through the CommentBean setters,
        // with the time stored as createTime.
        CommentBean comment = new CommentBean();

        comment.setContent(commentContent);
        LoginProvider loginProvider = ServiceLocator.getAccountService();
        if (loginProvider != null) {
            comment.setAvatar(loginProvider.getAvatar());
            comment.setUserName(TextUtils.isEmpty(loginProvider.getNickname()) ? loginProvider.getName() : loginProvider.getNickname());
            comment.setUid(loginProvider.getUid());
        }
        comment.setId(id);
        comment.setCreateTime(System.currentTimeMillis());
        return comment;
    }


}
