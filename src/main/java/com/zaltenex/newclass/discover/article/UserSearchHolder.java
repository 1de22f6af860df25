/*
 * Binds a user search result: it loads the avatar and highlights each occurrence of the current
 * keyword in the nickname. setKeyword must be called before binding, because the keyword is read
 * only then. The user info is stored as the root view's tag and the model's click listener is
 * attached, so that listener can read the user from the clicked view.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltenex.newclass.discover.model.DiscoverSearchUserItemModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSearchHolder extends BaseRecycleViewHolder<DiscoverSearchUserItemModel> {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView introView;
    /**
     * When null or empty, the nickname is set as plain text.
     */
    private String keyword;

    public UserSearchHolder(View itemView) {
        super(itemView);
        avatarView = (CircleImageView) itemView.findViewById(R.id.user_avatar);
        nameView = (TextView) itemView.findViewById(R.id.text_name);
        introView = (TextView) itemView.findViewById(R.id.text_introduce);
    }

    @Override
    public void onBindViewHolder(Context context, DiscoverSearchUserItemModel userItemModel) {
        // The avatar loads first, with the default avatar shown only if loading fails.
        Glide.with(context).load(userItemModel.userInfo.getFaceUrl()).error(R.mipmap.default_ic_avatar).into(avatarView);
        if (!TextUtils.isEmpty(keyword)) {
            SpannableString spannableString = new SpannableString(userItemModel.userInfo.getNickName());

            String regex = keyword;
            // The keyword is quoted so it matches as literal, case-sensitive text. For "li" in
            // "Lili", only index 2 to 4 matches, because the capital L differs.
            Pattern pt = Pattern.compile(Pattern.quote(regex));
            Matcher mc = pt.matcher(userItemModel.userInfo.getNickName());
            while (mc.find()) {
                // Each match gets its own span object, because reusing one span would move it
                // rather than add another highlight.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        this.context.getResources().getColor(R.color.primary_blue));
                spannableString.setSpan(colorSpan, mc.start(), mc.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            nameView.setText(spannableString);
        }else {
            nameView.setText(userItemModel.userInfo.getNickName());
        }
        introView.setText(userItemModel.userInfo.getInstruction());

        // The tag and click listener are reset on each bind, so a reused row reports the user
        // bound last.
        rootView.setTag(userItemModel.userInfo);
        rootView.setOnClickListener(userItemModel.itemClickListener);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
}
