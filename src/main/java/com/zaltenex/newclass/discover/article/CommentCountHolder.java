/*
 * Shows the reply count for a comment list as the reply label followed directly by the number.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.discover.model.CommentCountModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

public class CommentCountHolder extends BaseRecycleViewHolder<CommentCountModel> {
    TextView commentCountView;

    public CommentCountHolder(View itemView) {
        super(itemView);
        commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
    }

    @Override
    public void onBindViewHolder(Context context, CommentCountModel commentCountModel) {
        // A null model leaves the previous text in place. A count of 5 shows "回复5", with no space.
        if (commentCountModel != null) {
            commentCountView.setText("回复" + commentCountModel.commentCount);
        }
    }
}
