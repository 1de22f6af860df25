/*
 * Binds a topic search result and highlights each occurrence of the current keyword in the topic
 * name. The keyword is set separately through setKeyword and read at bind time, so it must be set
 * before binding for the highlight to appear. The topic info is stored as the root view's tag and
 * the model's click listener is attached, so that listener can read the topic from the clicked
 * view.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.discover.model.DiscoverSearchTopicItemModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicSearchHolder extends BaseRecycleViewHolder<DiscoverSearchTopicItemModel> {
    private ImageView iconView;
    private TextView nameView;
    private TextView introView;
    private TextView talkNumView;
    /**
     * A null or empty keyword means the name is shown without highlighting.
     */
    private String keyword;

    public TopicSearchHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.icon_topic);
        nameView = (TextView) itemView.findViewById(R.id.text_name);
        introView = (TextView) itemView.findViewById(R.id.text_introduce);
        talkNumView = (TextView) itemView.findViewById(R.id.text_talk_number);
    }

    @Override
    public void onBindViewHolder(Context context, DiscoverSearchTopicItemModel topicItemModel) {
        if (!TextUtils.isEmpty(keyword)) {
            SpannableString spannableString = new SpannableString(topicItemModel.topicInfo.getTopicName());

            String regex = keyword;
            // Pattern.quote makes the keyword match literally, so characters such as "." or "+"
            // are not regex syntax. Matching is case-sensitive: the keyword "a" in "Java" marks
            // index 1 to 2 and 3 to 4.
            Pattern pt = Pattern.compile(Pattern.quote(regex));
            Matcher mc = pt.matcher(topicItemModel.topicInfo.getTopicName());
            while (mc.find()) {
                // A new span is created for each match, because setting one span object again
                // would move it instead of adding a second highlight.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        this.context.getResources().getColor(R.color.primary_blue));
                spannableString.setSpan(colorSpan, mc.start(), mc.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            nameView.setText(spannableString);
        }else {
            nameView.setText(topicItemModel.topicInfo.getTopicName());
        }
        introView.setText(topicItemModel.topicInfo.getInstruction());
        // The discussion count is followed directly by its suffix, so 8 shows "8讨论".
        talkNumView.setText(topicItemModel.topicInfo.getTalkNum() + "讨论");

        rootView.setTag(topicItemModel.topicInfo);
        // The tag and listener are replaced on every bind, so a recycled row always reports the
        // topic bound last.
        rootView.setOnClickListener(topicItemModel.itemClickListener);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
}
