/*
 * Binds a followed user into a row with a circular avatar, the nickname, an optional introduction
 * with its separator line, and the fan count. Row clicks go to an optional listener. The bound
 * model is kept as the item view's tag for the click handler, and the position from setPosition is
 * sent with it.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.zaltenex.newclass.discover.model.DiscoverAttentionUserModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CircleImageView;

public class AttentionUserHolder extends BaseRecycleViewHolder<DiscoverAttentionUserModel> {
    CircleImageView avatarView;
    TextView nameView;
    TextView introView;
    TextView followerView;
    ImageView lineView;
    /**
     * Position given by setPosition and reported on click.
     */
    private int position;

    public AttentionUserHolder(View itemView, AbstractBaseRecycleViewAdapter.OnItemClickListener listener) {
        super(itemView);
        avatarView = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        introView = (TextView) itemView.findViewById(R.id.tv_intro);
        followerView = (TextView) itemView.findViewById(R.id.tv_follower);
        lineView = (ImageView) itemView.findViewById(R.id.iv_line);
        // Without a listener, no click handler is attached.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the model from the most recent bind.
                    DiscoverAttentionUserModel itemModel = (DiscoverAttentionUserModel) itemView.getTag();
                    listener.onItemClick(itemModel, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(Context context, DiscoverAttentionUserModel discoverAttentionTopicModel) {
        // Nothing is updated when the model or its user data is null.
        if (discoverAttentionTopicModel != null && discoverAttentionTopicModel.getData() != null) {
            DiscoverAttentionUserBean user = discoverAttentionTopicModel.getData();

            itemView.setTag(discoverAttentionTopicModel);
            nameView.setText(user.getNickName());
            // The introduction and its separator line are shown or hidden together. A null or
            // empty introduction removes both rather than leaving a line beside blank text.
            if (!TextUtils.isEmpty(user.getInstruction())) {
                introView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                introView.setText(user.getInstruction());
            } else {
                introView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // The fan count is followed by a space and the suffix, so 12 shows as "12 粉丝".
            followerView.setText(user.getFansNum() + " 粉丝");
            // Any exception raised while starting the image load is printed and swallowed. The
            // text fields are already set, so the row stays bound even when Glide rejects the
            // context, for example a destroyed Activity.
            try {
                // circleCrop crops the loaded bitmap to a circle. dontAnimate shows it without
                // Glide's transition.
                Glide.with(context).load(user.getFaceUrl())
                        .placeholder(R.mipmap.default_ic_avatar)
                        .circleCrop()
                        .dontAnimate()
                        .into(avatarView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setPosition(int position) {
        // The position is stored for the click callback and forwarded to the base holder.
        this.position = position;
        super.setPosition(position);
    }
}
