/*
 * Shows the agreements of an order. Their titles are joined into one line, their texts are joined
 * into one HTML page in a WebView, and a checkbox records consent. Changes to the checkbox reach a
 * ProtocolCallback through onAgreeChanged, and isAgreed and setAgreed read and write the same box.
 */
package com.zaltenex.newclass.protocol.funsupervision;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.protocol.binding.ProtocolDetailBinding;
import com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol;

import java.util.List;

/**
 * The agreements of an order: their titles and texts, and the box the user ticks to agree.
 */
public class ProtocolDetailView extends LinearLayout {
    private final ProtocolDetailBinding binding;

    public ProtocolDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = ProtocolDetailBinding.inflate(LayoutInflater.from(context), this);
        binding.checkBox.setText(R.string.protocol_agree_text);
    }

    public void setProtocols(List<FundSuperVisionProtocol> protocols) {
        StringBuilder titles = new StringBuilder();
        StringBuilder contents = new StringBuilder();
        for (FundSuperVisionProtocol protocol : protocols) {
            // Two agreements titled A and B give the line 《A》《B》. An empty list gives an empty
            // title and an empty page.
            titles.append("《").append(protocol.getTitle()).append("》");
            // Each text is appended as raw HTML after its title in an h3 heading, in list order.
            contents.append("<h3>").append(protocol.getTitle()).append("</h3>").append(protocol.getContent());
        }
        binding.tvProtocolTitle.setText(titles);
        binding.webView.loadDataWithBaseURL(null, contents.toString(), "text/html", "utf-8", null);
    }

    public void setOnAgreeChangedListener(ProtocolContract.ProtocolCallback callback) {
        // Replaces any earlier listener. The callback is invoked on every change, so it must not
        // be null.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> callback.onAgreeChanged(isChecked));
    }

    public boolean isAgreed() {
        return binding.checkBox.isChecked();
    }

    public void setAgreed(boolean agreed) {
        // Like any CompoundButton, this fires the agree listener when the state actually changes,
        // so restoring a state also notifies the callback.
        binding.checkBox.setChecked(agreed);
    }
}
