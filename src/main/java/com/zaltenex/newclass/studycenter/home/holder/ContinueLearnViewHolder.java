/*
 * Binds a "continue learning" card from the item's last video-log record. It picks a title, builds
 * one line from the teacher name and the watched progress, loads the teacher avatar and attaches
 * two click listeners that the item supplies. The close icon carries the item itself as its tag,
 * and the whole card carries the log bean plus its adapter position, so those listeners find what
 * was tapped by reading the tags.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.zaltenex.newclass.studycenter.home.errorholder.LastVideoLogItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class ContinueLearnViewHolder extends BaseRecycleViewHolder<LastVideoLogItem> {

    private TextView lessonNameView;
    private TextView continueLearnView;
    private TextView goodsNameView;
    private ImageView closeView;
    private ImageView avatarView;

    public ContinueLearnViewHolder(View itemView) {
        super(itemView);

        closeView = itemView.findViewById(R.id.close_view);
        goodsNameView = itemView.findViewById(R.id.goods_name_view);
        lessonNameView = itemView.findViewById(R.id.lesson_name_view);
        continueLearnView = itemView.findViewById(R.id.continue_learn_view);
        avatarView = itemView.findViewById(R.id.avatar_view);
    }

    @Override
    public void bind(Context context, LastVideoLogItem item, int position) {
        ShowLastUserGoodsVideoLogBean showLastUserGoodsVideoLogBean = item.getLog();
        // 关闭按钮监听
        closeView.setOnClickListener(item.getDetailListener());
        // The item itself is the tag so the close listener can look it up by identity in the
        // adapter's data.
        closeView.setTag(item);
        // 商品名称
        if (!TextUtils.isEmpty(showLastUserGoodsVideoLogBean.lessonName)) {
            goodsNameView.setText(showLastUserGoodsVideoLogBean.lessonName);
        } else if (!TextUtils.isEmpty(showLastUserGoodsVideoLogBean.goodsName)) {
            goodsNameView.setText(showLastUserGoodsVideoLogBean.goodsName);
        } else {
            goodsNameView.setText("");
        }
        // 课程播放进度
        String lessonProgress = showLastUserGoodsVideoLogBean.progress;
        // A missing progress value is shown as "0%", giving "已观看0%".
        if (TextUtils.isEmpty(lessonProgress)) {
            lessonProgress = "0%";
        }
        if (!TextUtils.isEmpty(showLastUserGoodsVideoLogBean.teacherName)) {
            String aliasName = showLastUserGoodsVideoLogBean.teacherName;
            // Only names longer than four characters are cut: a six-character name shows its first
            // four characters followed by "...", while a four-character name stays whole.
            if (aliasName.length() > 4) {
                aliasName = showLastUserGoodsVideoLogBean.teacherName.substring(0, 4) + "...";
            }
            lessonNameView.setText("主讲：" + aliasName + " | 已观看" + lessonProgress);
        } else {
            lessonNameView.setText("已观看" + lessonProgress);
        }
        // 继续学习监听
        itemView.setOnClickListener(item.getClickListener());
        // The untyped tag holds the log bean for the card click listener, and the keyed tag holds
        // the position; the two tags do not overwrite each other.
        itemView.setTag(showLastUserGoodsVideoLogBean);
        itemView.setTag(R.id.tag_position, position);

        // 讲师头像
        Glide.with(context).load(showLastUserGoodsVideoLogBean.teacherImg)
                .placeholder(R.mipmap.default_ic_avatar)
                .dontAnimate()
                .centerCrop()
                .into(avatarView);
    }
}
