/*
 * Builds and styles comment text for display: it detects a leading "@name " mention, splits it
 * off, and renders comments as colored SpannableStringBuilders where a mention becomes " 回复 name"
 * followed by a full-width colon. The two create methods fill an ArticleComment or CommentBean
 * from the logged-in user through UserInfoUtil and stamp it with the current time. All mention
 * handling uses the same lazy pattern, so a mention ends at the first space after the "@", and
 * text without that space is treated as plain text.
 */
package com.zaltenex.newclass.discover.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.CommentBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论文本，一系列标注处理方法
 */
public class CommentTextUtil {

    public static final String AT_SYMBOL = "@";
    public static final String REPLY_SEPARATOR = " 回复 ";
    public static final String COLON = "：";

    private static String AT_PATTERN = "^(@)(.*?)( )";

    /**
     * 判断字符串是否以@开头
     */
    private static boolean startsWithAt(String content) {
        // The pattern is compiled on every call. lookingAt anchors at the start of the input
        // without requiring the whole string to match.
        Pattern pattern = Pattern.compile(AT_PATTERN);
        Matcher matcher = pattern.matcher(content);
        if (matcher.lookingAt()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取字符串开头的@前缀
     */
    public static String extractAtPrefix(String content) {
        String result = "";
        // Null, empty or unmentioned input returns "", so callers can concatenate the result
        // directly.
        if (!TextUtils.isEmpty(content) && startsWithAt(content)) {
            Pattern pattern = Pattern.compile(AT_PATTERN);
            Matcher matcher = pattern.matcher(content);
            if (matcher.lookingAt()) {
                result = content.substring(
                        0, matcher.end());
            }
        }
        return result;
    }

    public static String stripAtPrefix(String content) {
        // Null, empty or unmentioned input comes back unchanged, so "hello" stays "hello" while
        // "@Tom hello" becomes "hello".
        String result = content;
        if (!TextUtils.isEmpty(content) && startsWithAt(content)) {
            Pattern pattern = Pattern.compile(AT_PATTERN);
            Matcher matcher = pattern.matcher(content);
            if (matcher.lookingAt()) {
                result = content.substring(
                        matcher.end());
            }
        }
        return result;
    }


    /**
     * 创建一个留言的实体
     */
    public static ArticleComment createArticleComment(String content, long id) {
        // Author fields come from the current login, the caller supplies the id, and the create
        // date is wall-clock milliseconds.
        ArticleComment articleComment = new ArticleComment();
        articleComment.uid = UserInfoUtil.getUserId();
        articleComment.userName = UserInfoUtil.getDisplayName();
        articleComment.avatar = UserInfoUtil.getAvatar();
        articleComment.content = content;
        articleComment.id = id;
        articleComment.createDate = System.currentTimeMillis();
        return articleComment;
    }

    /**
     * 创建一个评论的实体
     */
    public static CommentBean createCommentBean(String content, long id) {
        // Sets the same fields as createArticleComment, but through CommentBean setters;
        // createTime is wall-clock milliseconds.
        CommentBean commentBean = new CommentBean();
        commentBean.setContent(content);
        commentBean.setAvatar(UserInfoUtil.getAvatar());
        commentBean.setUserName(UserInfoUtil.getDisplayName());
        commentBean.setUid(UserInfoUtil.getUserId());
        commentBean.setId(id);
        commentBean.setCreateTime(System.currentTimeMillis());
        return commentBean;
    }

    /**
     * @param color 字体颜色
     */
    public static SpannableStringBuilder buildCommentSpannable(ArticleComment articleComment, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty name gives an empty prefix and a zero-length color span; otherwise the
        // name plus one space is colored.
        String userNameWithSpace = TextUtils.isEmpty(articleComment.userName) ? "" : articleComment.userName + " ";
        builder.append(userNameWithSpace);
        builder.setSpan(new ForegroundColorSpan(color),
                0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(articleComment.content)) {
            if (startsWithAt(articleComment.content)) {
                // Replacing "@" with " 回复 " keeps the name and its trailing space where the
                // pattern below expects them.
                String content = articleComment.content.replaceFirst(AT_SYMBOL, REPLY_SEPARATOR);
                //@开头的字符串匹配
                Pattern pattern = Pattern.compile("^( 回复 )(.*?)( )");
                Matcher matcher = pattern.matcher(content);
                if (matcher.lookingAt()) {
                    builder.append(content.substring(0, matcher.end()));
                    // The separator " 回复 " is 4 characters, so subtracting 4 from the match end
                    // colors only the name and its space. Example: name "Amy" and content "@Tom
                    // hi" give " 回复 Tom hi" with match end 8. The builder "Amy  回复 Tom " has
                    // length 12, the colored span runs 8–12 over "Tom ", and "：hi" follows.
                    builder.setSpan(new ForegroundColorSpan(color), builder.length() - (matcher.end() - 4),
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    appendColon(builder);
                    builder.append(content.substring(matcher.end()));
                } else {
                    appendColon(builder);
                    //@开头的文本赋值
                    builder.append(content);
                }
            } else {
                //普通文本赋值
                appendColon(builder);
                builder.append(articleComment.content);
            }
        } else {
            //content为空的处理
            builder.append(": ");
            builder.setSpan(new ForegroundColorSpan(color),
                    builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Appends the full-width colon that separates the header from the comment body.
     */
    private static void appendColon(SpannableStringBuilder builder) {
        builder.append(COLON);
    }

    /**
     * @param color 字体颜色
     */
    public static SpannableStringBuilder buildAtReplySpannable(String comment, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty comment returns an empty builder.
        if (!TextUtils.isEmpty(comment)) {
            if (startsWithAt(comment)) {
                // Same rewrite as buildCommentSpannable, but with no user name in front. Example:
                // "@Tom ok" yields " 回复 Tom ", the span covers indices 4–8 ("Tom "), and "：ok" is
                // appended.
                comment = comment.replaceFirst(AT_SYMBOL, REPLY_SEPARATOR);
                //@开头的字符串匹配
                Pattern pattern = Pattern.compile("^( 回复 )(.*?)( )");
                Matcher matcher = pattern.matcher(comment);
                if (matcher.lookingAt()) {
                    builder.append(comment.substring(
                            0, matcher.end()));
                    builder.setSpan(new ForegroundColorSpan(color),
                            builder.length() - (matcher.end() - 4),
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    appendColon(builder);
                    //@开头的文本赋值
                    builder.append(comment.substring(matcher.end()));
                } else {
                    builder.append(comment);
                }
            } else {
                //普通文本赋值
                builder.append(comment);
            }
        }
        return builder;
    }
}
