/*
 * Shows one account in a fans list and forwards follow toggles and row taps to an
 * AttentionListener. bind stores the wrapper model on the row and the bean on the follow box. The
 * click handlers read those tags back, so a recycled holder acts on its current item. Row taps
 * also pass the position kept by setPosition.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseAttentionAdapter;
import com.zaltenex.newclass.discover.model.DiscoverFansModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.widgets.CircleImageView;

public class FansViewHolder extends BaseRecycleViewHolder<DiscoverFansModel> {
    CircleImageView avatarView;
    TextView nameView;
    TextView introView;
    ImageView lineView;
    TextView followerView;
    CheckBox attentionBox;
    ImageView arrowView;

    /**
     * The last position given to setPosition, read by the row click handler.
     */
    private int position;

    public FansViewHolder(View itemView, final DiscoverBaseAttentionAdapter.AttentionListener listener) {
        super(itemView);

        avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        introView = (TextView) itemView.findViewById(R.id.tv_intro);
        lineView = (ImageView) itemView.findViewById(R.id.iv_line);
        followerView = (TextView) itemView.findViewById(R.id.tv_follower);
        attentionBox = (CheckBox) itemView.findViewById(R.id.cb_attention);
        arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);

        // With a null listener no clicks are wired at all, so the row and the follow box do
        // nothing when tapped.
        if (null != listener) {
            attentionBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.canClick()) {
                        // 屏蔽重复点击
                        return;
                    }

                    // The bean comes from the box's tag set in bind. The third argument is the
                    // selected state, which setAttentionState sets to true for mutual follows.
                    DiscoverFansBean item = (DiscoverFansBean) v.getTag();
                    if (null != item && null != listener)
                        listener.onAttentionChanged(attentionBox, item, attentionBox.isSelected());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tag holds the DiscoverFansModel wrapper set in bind, not the bean.
                    DiscoverFansModel item = (DiscoverFansModel) v.getTag();
                    listener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public void bind(Context context, DiscoverFansModel wrap) {
        // A null model, or a model without data, returns before touching any view, so the row
        // keeps whatever it showed last.
        if (null == wrap || null == wrap.getData())
            return;

        DiscoverFansBean item = wrap.getData();
        itemView.setTag(wrap);
        attentionBox.setTag(item);
        nameView.setText(item.getNickName());
        // The intro text and the divider line are shown or hidden together. Both are hidden when
        // the instruction is null or empty.
        if (!TextUtils.isEmpty(item.getInstruction())) {
            introView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            introView.setText(item.getInstruction());
        } else {
            introView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Exactly one of the follow box and the arrow is visible at a time.
        if (item.isShowAttention()) {
            arrowView.setVisibility(View.GONE);
            attentionBox.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            attentionBox.setVisibility(View.GONE);
        }

        setFollowerCount(item.getFansNum());

        // Any exception from starting the Glide load is printed and swallowed, so the follow state
        // below is still applied.
        try {
            Glide.with(context)
                    .load(item.getFaceUrl())
                    .placeholder(R.mipmap.default_ic_avatar)
                    .circleCrop()
                    .dontAnimate()
                    .into(avatarView);
        }catch (Exception e){
            e.printStackTrace();
        }

        setAttentionState(item.isAttendMutual());
    }

    public void setFollowerCount(String count) {
        // Example: "12" shows "12 粉丝". A null count shows "null 粉丝" through string concatenation.
        followerView.setText(count + " 粉丝");
    }

    @Override
    public void setPosition(int pos) {
        // Keeps its own copy of the position before passing the value to the base class.
        this.position = pos;
        super.setPosition(pos);
    }

    public void setAttentionState(boolean attending) {
        if (attending) {
            attentionBox.setText("互相关注");
            attentionBox.setSelected(true);
        } else {
            attentionBox.setText("+ 关注");
            attentionBox.setSelected(false);
        }
    }
}
