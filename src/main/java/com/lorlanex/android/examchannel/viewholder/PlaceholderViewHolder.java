/*
 * Holds the placeholder layout's root view in a BaseViewHolder2; it binds no data and handles no
 * clicks.
 */
package com.lorlanex.android.examchannel.viewholder;

import androidx.annotation.NonNull;

import com.lorlanex.android.examchannel.homemall.PlaceholderBinding;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;

public class PlaceholderViewHolder extends BaseViewHolder2 {

    public PlaceholderViewHolder(@NonNull PlaceholderBinding binding) {
        super(binding.getRoot());
    }
}
