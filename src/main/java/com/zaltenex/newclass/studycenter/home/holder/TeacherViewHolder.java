/*
 * Shows a teacher avatar and name in a row that neither takes focus nor acts as clickable on its
 * own. Both constructors do the same setup, and the one taking a Context does not use it.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltenex.newclass.studycenter.home.errorholder.TeacherItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public class TeacherViewHolder extends BaseRecycleViewHolder<TeacherItem> {

    private TextView nameView;
    private CircleImageView avatarView;

    public TeacherViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView = itemView.findViewById(R.id.name_view);
        itemView.setFocusable(false);
        itemView.setClickable(false);
    }

    public TeacherViewHolder(Context context, View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView = itemView.findViewById(R.id.name_view);
        itemView.setFocusable(false);
        itemView.setClickable(false);
    }

    @Override
    public void bind(Context context, TeacherItem item, int position) {
        // A null item or teacher leaves whatever the views showed before.
        if (item != null && item.getTeacher() != null) {
            // The default avatar is shown both while loading and when loading fails.
            Glide.with(context).load(item.getTeacher().teacherImg).placeholder(R.mipmap.default_ic_avatar).error(R.mipmap.default_ic_avatar).dontAnimate().centerCrop().into(avatarView);
            // An empty teacher name falls back to a default-name string resource.
            if (TextUtils.isEmpty(item.getTeacher().teacherName)) {
                nameView.setText(context.getText(R.string.study_center_default_name));
            } else {
                nameView.setText(item.getTeacher().teacherName);
            }
        }
    }
}
