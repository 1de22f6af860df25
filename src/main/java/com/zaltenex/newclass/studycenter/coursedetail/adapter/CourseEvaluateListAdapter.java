/*
 * Lists course evaluations in a RecyclerView, with the current user's own evaluation optionally
 * pinned as the first row and everyone else's evaluations from mDatas after it. The count, view
 * type and binding all check whether myEvaluate is set, and binding of other rows subtracts one
 * from the position in that case so that it indexes into mDatas. Each row shows avatar, name,
 * formatted time, star count and text, plus the reply line only when a reply exists. Only the
 * first row among the other evaluations shows the section header.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.widget.StudyCenterEvaluateStarsCountView;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 课程评价 适配器
 */
public class CourseEvaluateListAdapter extends AbstractBaseRecycleViewAdapter<EvaluateBean> {

    public static final int TYPE_MY_EVALUATE = 1; //我的评价
    public static final int TYPE_EVALUATE = 2;//其他人的评价

    /**
     * Formats evaluation times as date plus hours and minutes using the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The current user's evaluation; when set it occupies position 0 and moves every other
     * evaluation down by one.
     */
    private EvaluateBean myEvaluate;
    public CourseEvaluateListAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the evaluation; the count and view types change the next time the RecyclerView
     * queries the adapter.
     */
    public void setMyEvaluate(EvaluateBean myEvaluate) {
        this.myEvaluate = myEvaluate;
    }

    @Override
    public int getItemCount() {
        // Counts the pinned own evaluation as one row plus every evaluation in mDatas; e.g. an own
        // evaluation and three others give 4, and with no data at all the count is 0.
        int count = 0;
        if (myEvaluate != null) {
            ++count;
        }
        if (mDatas != null) {
            count += mDatas.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the own-evaluation row, and only while myEvaluate is set; every
        // other position uses the regular layout.
        if (position == 0 && myEvaluate != null) {
            return TYPE_MY_EVALUATE;
        } else {
            return TYPE_EVALUATE;
        }
    }

    public class MyEvaluateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout headerLayout;
        public ImageView avatarView;
        public TextView userNameView;
        public TextView timeView;
        public StudyCenterEvaluateStarsCountView starsView;
        public TextView contentView;
        public TextView replyView;

        public MyEvaluateViewHolder(View itemView) {
            super(itemView);

            headerLayout = itemView.findViewById(R.id.course_my_evaluate_root_view);

            avatarView = itemView.findViewById(R.id.course_my_evaluate_header_view);
            userNameView = itemView.findViewById(R.id.course_my_evaluate_user_name_view);
            timeView = itemView.findViewById(R.id.course_my_evaluate_time_view);
            starsView = itemView.findViewById(R.id.course_my_evaluate_stars_view);
            contentView = itemView.findViewById(R.id.course_my_evaluate_comment_view);

            replyView = itemView.findViewById(R.id.course_my_evaluate_reply_view);
        }
    }

    public class EvaluateViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout headerLayout;
        public ImageView avatarView;
        public TextView userNameView;
        public TextView timeView;
        public StudyCenterEvaluateStarsCountView starsView;
        public TextView contentView;

        public TextView replyView;

        public EvaluateViewHolder(View itemView) {
            super(itemView);

            headerLayout = itemView.findViewById(R.id.item_course_evaluate_header);

            avatarView = itemView.findViewById(R.id.item_course_evaluate_header_view);
            userNameView = itemView.findViewById(R.id.item_course_evaluate_user_name_view);
            timeView = itemView.findViewById(R.id.item_course_evaluate_time_view);
            starsView = itemView.findViewById(R.id.item_course_evaluate_stars_view);
            contentView = itemView.findViewById(R.id.item_course_evaluate_content_view);

            replyView = itemView.findViewById(R.id.item_course_evaluate_reply_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyEvaluateViewHolder) {
            MyEvaluateViewHolder myEvaluateViewHolder = (MyEvaluateViewHolder) holder;
            // Hides the whole own-evaluation block when myEvaluate is null, rather than binding
            // empty values.
            if (myEvaluate != null) {
                myEvaluateViewHolder.headerLayout.setVisibility(View.VISIBLE);
                myEvaluateViewHolder.userNameView.setText(myEvaluate.userName);
                myEvaluateViewHolder.timeView.setText(dateFormat.format(new Date(myEvaluate.createDate)));
                myEvaluateViewHolder.starsView.setStarsCount(myEvaluate.star);
                myEvaluateViewHolder.contentView.setText(myEvaluate.content);

                // Loads the avatar cropped to a circle, showing the default header icon until the
                // image arrives.
                Glide.with(mContext).load(myEvaluate.faceUrl)
                        .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.sc_course_evaluate_default_header_icon).circleCrop())
                        .into(myEvaluateViewHolder.avatarView);

                // The reply line is hidden when the reply is null or empty; otherwise the reply is
                // inserted into a string resource and rendered as HTML.
                if (TextUtils.isEmpty(myEvaluate.replyContent)) {
                    myEvaluateViewHolder.replyView.setVisibility(View.GONE);
                } else {
                    myEvaluateViewHolder.replyView.setText(
                            Html.fromHtml(mContext.getString(R.string.mall_evaluate_reply_text, myEvaluate.replyContent)));
                    myEvaluateViewHolder.replyView.setVisibility(View.VISIBLE);
                }

            } else {
                myEvaluateViewHolder.headerLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof EvaluateViewHolder) {
            EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;
            if (myEvaluate != null) {
                // Shifts the adapter position to an index into mDatas; e.g. with an own evaluation
                // pinned, adapter position 1 binds mDatas[0].
                position--;
            }

            // After the shift, index 0 is the first of the other evaluations, so only that row
            // shows the section header.
            if (position == 0) {
                evaluateViewHolder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                evaluateViewHolder.headerLayout.setVisibility(View.GONE);
            }

            EvaluateBean evaluate = mDatas.get(position);
            evaluateViewHolder.userNameView.setText(evaluate.userName);
            evaluateViewHolder.timeView.setText(dateFormat.format(new Date(evaluate.createDate)));
            evaluateViewHolder.starsView.setStarsCount(evaluate.star);
            evaluateViewHolder.contentView.setText(evaluate.content);

            Glide.with(mContext).load(evaluate.faceUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.sc_course_evaluate_default_header_icon).circleCrop())
                    .into(evaluateViewHolder.avatarView);

            if (TextUtils.isEmpty(evaluate.replyContent)) {
                evaluateViewHolder.replyView.setVisibility(View.GONE);
            } else {
                evaluateViewHolder.replyView.setText(
                        Html.fromHtml(mContext.getString(R.string.mall_evaluate_reply_text, evaluate.replyContent)));
                evaluateViewHolder.replyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its layout: the own-evaluation layout for TYPE_MY_EVALUATE and
        // the regular evaluation layout for TYPE_EVALUATE.
        switch (viewType) {
            case TYPE_MY_EVALUATE: {
                return new MyEvaluateViewHolder(
                        inflateItemView(parent, R.layout.sc_item_course_my_evaluate));
            }
            case TYPE_EVALUATE: {
                return new EvaluateViewHolder(
                        inflateItemView(parent, R.layout.sc_item_course_evaluate));
            }
        }
        return null;
    }

    private View inflateItemView(ViewGroup parent, int layoutResId) {
        // Inflates with the parent for layout parameters but without attaching, since the
        // RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
