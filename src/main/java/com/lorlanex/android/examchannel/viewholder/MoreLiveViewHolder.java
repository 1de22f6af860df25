/*
 * Row holding a single "more" button that binds no data. A tap opens the live auditorium group
 * page and then records the Home_clickMoreLive event, passing the button's own context to both
 * calls.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.examchannel.homemall.MoreLiveBinding;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.service.RouterNavigator;

public class MoreLiveViewHolder extends BaseViewHolder2 {

    public MoreLiveViewHolder(@NonNull MoreLiveBinding binding) {
        super(binding.getRoot());
        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterNavigator.openLiveAuditoriumGroup(view.getContext(), "");
                StatAgent2.onEvent(view.getContext(), "Home_clickMoreLive");
            }
        });
    }
}
