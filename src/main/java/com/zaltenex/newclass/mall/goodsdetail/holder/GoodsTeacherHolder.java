/*
 * Binds a teacher card with an avatar loaded through Glide, a name, and a description that is
 * folded to a short form with an expand button when it is too long. The expanded state is kept as
 * a tag on the expand button holding the expanded teacher object. That state survives rebinding
 * the same teacher but not binding a different one.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsTeacherModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.CircleImageView;

public class GoodsTeacherHolder extends BaseRecycleViewHolder<GoodsTeacherModel> {

    public CircleImageView avatarView;
    public TextView nameView;
    public TextView descView;
    public TextView expandView;

    public GoodsTeacherHolder(View itemView) {
        super(itemView);

        avatarView = (CircleImageView) itemView.findViewById(R.id.tab_course_detail_teacher_img);
        nameView = (TextView) itemView.findViewById(R.id.tab_course_detail_teacher_name);
        descView = (TextView) itemView.findViewById(R.id.tab_course_detail_teacher_desc);
        expandView = (TextView) itemView.findViewById(R.id.text_expand);
    }

    @Override
    public void onBindViewHolder(Context context, GoodsTeacherModel data, int position) {

        final GoodsGroupDetailBean.GoodsGroupTeacher teacher = data.teacher;
        // The default avatar covers both the loading period and a failed or missing picture.
        Glide.with(context).load(teacher.pic)
                .apply(RequestOptions.placeholderOf(R.mipmap.mall_ic_avatar_default)
                        .error(R.mipmap.mall_ic_avatar_default).centerCrop())
                .into(avatarView);
        nameView.setText(teacher.name);
        // The description arrives as HTML. toString keeps only its text, so the fold is measured
        // on the text the user actually reads.
        final String teacherText = Html.fromHtml(teacher.list).toString();
        // Width left for the description is the screen width minus 85dp. For example, on a 1080px
        // screen where 85dp is 255px, 825px remains.
        int hasReservedWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 85.0f);
        // A null result means the text fits without folding, which the branch below relies on.
        // Otherwise the result is the shortened text to show next to the expand button.
        final String textShort = MoneyUtil.getShortText(descView, hasReservedWidth, 2, teacherText, 3);

        // The expanded teacher is remembered on the view; it applies only while this holder
        // binds that same teacher.
        boolean isExpand = expandView.getTag(R.id.text_expand) == teacher;
        if (isExpand) {
            // 展开
            expandView.setVisibility(View.GONE);
            descView.setText(teacherText);
        } else {
            if (textShort != null) {
                //过长折叠
                expandView.setVisibility(View.VISIBLE);
                descView.setText(textShort);
            } else {
                //无需折叠，完整展示
                expandView.setVisibility(View.GONE);
                descView.setText(teacherText);
            }
        }

        // The listener is replaced on every bind so it captures this bind's teacher and full text.
        // Storing the teacher in the tag keeps later binds of that teacher expanded.
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 展开
                expandView.setTag(R.id.text_expand, teacher);
                expandView.setVisibility(View.GONE);
                descView.setText(teacherText);
            }
        });
    }
}
