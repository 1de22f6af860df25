/*
 * Marks topic mentions "#name#" and user mentions "@nickname" in a Spannable. It either colors
 * them blue (#FF3965BC) or attaches click spans carrying the topic id or the user's uid. Each
 * method loops over its list, builds a literal pattern per entry, and spans every occurrence in
 * the current text. Coloring and click binding are separate passes, so a caller wanting both calls
 * both methods on the same Spannable. Null or empty lists leave the text untouched.
 */
package com.zaltenex.newclass.discover.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.velrono.data.server.discover.entity.ArticleATUser;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.zaltenex.newclass.discover.span.ClickableIdSpan;
import com.zaltenex.newclass.discover.span.ListClickSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中，#xxx#topic，@xxx用户，颜色标注和单击事件处理等
 */

public class SpanHighlighter {

    private static final String TOPIC_PREFIX = "#";
    private static final String TOPIC_SUFFIX = "#";
    private static final String AT_PREFIX = "@";

    /**
     * 标注话题文本为蓝色
     */
    public static void highlightTopics(Spannable spannable, List<ArticleTopic> topics) {
        if (topics != null && topics.size() > 0) {
            for (ArticleTopic topic : topics) {
                // Pattern.quote makes names containing characters such as "." or "+" match
                // literally; for a topic named "Java", every "#Java#" in the text is matched.
                Pattern topicPattern =
                        Pattern.compile(Pattern.quote(TOPIC_PREFIX + topic.getTopicName() + TOPIC_SUFFIX));
                Matcher matcher = topicPattern.matcher(spannable.toString());
                while (matcher.find()) {
                    // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but
                    // not at its end. The color is parsed again for each match.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3965BC")),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * @ 用户标注蓝色
     */
    public static void highlightAtUsers(Spannable spannable, List<ArticleATUser> articleATUsers) {
        if (articleATUsers != null && articleATUsers.size() > 0) {
            for (ArticleATUser articleATUser : articleATUsers) {
                Pattern atPattern =
                        Pattern.compile(Pattern.quote(AT_PREFIX + articleATUser.getNickName()));
                Matcher matcher = atPattern.matcher(spannable.toString());
                while (matcher.find()) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3965BC")),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 话题点击事件绑定
     */
    public static void bindTopicClicks(Spannable spannable, List<ArticleTopic> topics) {
        if (topics != null && topics.size() > 0) {
            for (ArticleTopic topic : topics) {
                Pattern topicPattern =
                        Pattern.compile(Pattern.quote(TOPIC_PREFIX + topic.getTopicName() + TOPIC_SUFFIX));
                Matcher matcher = topicPattern.matcher(spannable.toString());
                while (matcher.find()) {
                    // Each occurrence gets its own ListClickSpan built from the topic id.
                    spannable.setSpan(new ListClickSpan(topic.getId()),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * @ 用户单击事件
     */
    public static void bindUserClicks(Spannable spannable, List<ArticleATUser> articleATUsers) {
        if (articleATUsers != null && articleATUsers.size() > 0) {
            for (ArticleATUser articleATUser : articleATUsers) {
                Pattern atPattern =
                        Pattern.compile(Pattern.quote(AT_PREFIX + articleATUser.getNickName()));
                Matcher matcher = atPattern.matcher(spannable.toString());
                while (matcher.find()) {
                    // Each occurrence gets its own ClickableIdSpan carrying the mentioned user's
                    // uid.
                    spannable.setSpan(new ClickableIdSpan(articleATUser.getUid()),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


}
