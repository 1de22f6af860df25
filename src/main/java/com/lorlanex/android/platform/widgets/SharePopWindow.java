package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlanex.android.platform.widget.R;

/**
 * The bottom share panel: WeChat friend, moments, QQ and Weibo, with an optional preview of the
 * picture being shared. A tap tells the listener which channel was chosen, then closes the panel.
 */
public class SharePopWindow extends HqPopupWindow {

    public interface OnShareClickListener {
        void onShareQQ();

        void onShareWechatFriend();

        void onShareWeibo();

        void onShareMoments();
    }

    protected View contentView;
    private OnShareClickListener onShareClickListener;

    public SharePopWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.platform_window_share_pop, null);
        initView();
        configWindow(contentView);
    }

    protected void initView() {
        contentView.findViewById(R.id.common_share_pop_wechat).setOnClickListener(v -> {
            if (onShareClickListener != null) onShareClickListener.onShareWechatFriend();
            dismiss();
        });
        contentView.findViewById(R.id.common_share_pop_moments).setOnClickListener(v -> {
            if (onShareClickListener != null) onShareClickListener.onShareMoments();
            dismiss();
        });
        contentView.findViewById(R.id.common_share_pop_qq).setOnClickListener(v -> {
            if (onShareClickListener != null) onShareClickListener.onShareQQ();
            dismiss();
        });
        contentView.findViewById(R.id.common_share_pop_weibo).setOnClickListener(v -> {
            if (onShareClickListener != null) onShareClickListener.onShareWeibo();
            dismiss();
        });
        contentView.findViewById(R.id.common_share_pop_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        onShareClickListener = listener;
    }

    /** Shows the picture above the channels. */
    public void setShareBitmap(Bitmap bitmap) {
        ImageView preview = contentView.findViewById(R.id.common_share_pop_preview);
        preview.setImageBitmap(bitmap);
        preview.setVisibility(View.VISIBLE);
    }

    /** The panel covers the whole screen, the channels at its bottom. */
    public void setFullScreen() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
