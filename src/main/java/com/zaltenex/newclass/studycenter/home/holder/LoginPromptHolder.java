/*
 * Shows a login prompt row whose login view opens the phone login screen through RouterNavigator;
 * the LoadingItem carries nothing to bind.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.LoadingItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;

public class LoginPromptHolder extends BaseRecycleViewHolder<LoadingItem> {

    private TextView loginView;

    public LoginPromptHolder(Context context, View itemView) {
        super(itemView);
        loginView = itemView.findViewById(R.id.home_course_login_view);
        // The listener captures the context passed to the constructor, not the one given to bind,
        // and is installed only once per holder.
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openPhoneLoginClear(context);
            }
        });
    }


    @Override
    public void bind(Context context, LoadingItem item, int position) {

    }
}
