/*
 * Gives the kefu row one action: a tap on the phone number view calls the listener's onEmptyAction
 * when a listener was given. This holder binds no data of its own, so the row looks the same for
 * every KefuItem.
 */
package com.zaltenex.newclass.studycenter.examservice.viewholder;

import android.view.View;

import com.zaltenex.newclass.studycenter.examservice.ExamServiceAdapter;
import com.zaltenex.newclass.studycenter.examservice.model.KefuItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class KefuViewHolder extends BaseRecycleViewHolder<KefuItem> {

    private ExamServiceAdapter.ItemActionListener listener;


    public KefuViewHolder(View itemView, ExamServiceAdapter.ItemActionListener itemActionListener) {
        super(itemView);
        this.listener = itemActionListener;
        itemView.findViewById(R.id.tv_phone_number).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener turns the tap into a no-op rather than an error.
                if (listener != null) {
                    listener.onEmptyAction();
                }
            }
        });
    }
}
