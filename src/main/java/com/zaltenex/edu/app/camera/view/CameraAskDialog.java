package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.ImageLoader;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.zaltenex.edu.component.mic.model.MicState;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.widget.dialog.DialogExt;

/**
 * Incoming call prompt with two states. The ask layout offers refuse and accept; the accepted
 * layout offers hang up, mic, camera switch and hide. Placement and size depend on the orientation
 * last passed to setScreenOrientation.
 */
public class CameraAskDialog extends DialogExt implements View.OnClickListener {
    public interface Listener {
        void onRefuse();
        void onHangup();
        void onAccept();
        void onMicToggle(boolean open);
        void onSwitchCamera();
    }

    private Context context;

    private View rootView;

    /**
     * Shown until showAcceptLayout runs, and shown again by showAskLayout.
     */
    private View askLayout; // 通话邀请布局
    private LinearLayout acceptLayout; // 通话中布局

    private CircleImageView avatarView; // 用户头像
    private TextView nameView; // 用户名

    private TextView descView; // 通话描述

    // 通话邀请按钮
    private ImageView refuseView; // 拒绝
    private ImageView acceptView; // 接受

    // 通话中按钮
    private ImageView hangupView; // 挂断通话
    private ImageView micView; // 上麦按钮

    /**
     * Visible only after a video call is accepted. See showAcceptLayout.
     */
    private ImageView switchCameraView;
    private ImageView hideView; // 隐藏通话界面
    private ImageView showView;// 显示通话界面

    private Listener listener;

    private boolean videoCall;
    /**
     * Chooses between the two landscape placements in applyAcceptedLayout and the 50dp or 40dp
     * offset in setScreenOrientation.
     */
    private boolean accepted = false;
    /**
     * Set only by setScreenOrientation; showAcceptLayout reads it.
     */
    private lib.live.base.model.Orientation orientation;

    public CameraAskDialog(Context context, boolean videoCall, String name, String iconUrl) {
        super(context);
        this.context = context;
        initView(videoCall, name, iconUrl);
    }

    private void initView(boolean videoCall, String name, String iconUrl) {
        setDimEnabled(false);
        setCancelOnTouchOutside(false);
        setCancelOnBack(false);
        applyNoTitle();
        applyTransparentWindow();
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.lc_dlg_camera_ask);

        rootView = findViewById(R.id.rootView);

        askLayout = findViewById(R.id.lc_p_ask_layout);
        acceptLayout = findViewById(R.id.lc_p_accept_layout);

        avatarView = findViewById(R.id.lc_avatar_iv);
        nameView = findViewById(R.id.lc_p_name_tv);
        descView = findViewById(R.id.lc_p_desc_tv);

        refuseView = findViewById(R.id.lc_p_refuse_iv);
        hangupView = findViewById(R.id.lc_p_hangup_iv);
        acceptView = findViewById(R.id.lc_p_accept_iv);

        micView = findViewById(R.id.lc_p_mic_iv);
        switchCameraView = findViewById(R.id.lc_p_switch_camera_iv);
        hideView = findViewById(R.id.lc_p_hide_iv);
        showView = findViewById(R.id.lc_p_show_iv);


        refuseView.setOnClickListener(this);
        hangupView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        micView.setOnClickListener(this);
        switchCameraView.setOnClickListener(this);
        hideView.setOnClickListener(this);
        showView.setOnClickListener(this);

        // Runs after all views are found and before bindAskInfo, because it sets images, colours
        // and visibility on those views.
        setScreenOrientation(EduGlobals.getScreenOrientation(context));
        bindAskInfo(videoCall, name, iconUrl);
    }

    /**
     * Can be called again to reuse the dialog for a new call. It always goes back to the ask
     * layout.
     */
    public void bindAskInfo(boolean videoCall, String name, String iconUrl) {
        this.videoCall = videoCall;
        // This null check covers askLayout only. acceptLayout and the other views are used
        // unchecked.
        if (askLayout != null) {
            askLayout.setVisibility(View.VISIBLE);
            acceptLayout.setVisibility(View.GONE);

            nameView.setText(name);
            // With an empty URL no load starts, so the avatar keeps whatever image it already
            // shows.
            if (! StringUtils2.isEmpty(iconUrl)) {
                ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
                options.errorResId = options.placeholderResId = R.drawable.default_avatar;
                ImageLoader.getInstance().displayImage(context, iconUrl, avatarView, options);
            }
            // videoCall also decides later whether the camera switch button appears after
            // accepting.
            if (videoCall) {
                acceptView.setImageResource(R.drawable.lc_camera_ask_icon);
                descView.setText("\u9080\u8bf7\u60a8\u8fdb\u884c\u89c6\u9891\u901a\u8bdd");
            } else {
                acceptView.setImageResource(R.drawable.lc_mic_ask_icon);
                descView.setText(" \u9080\u8bf7\u60a8\u8fdb\u884c\u8bed\u97f3\u901a\u8bdd");
            }
        }
    }

    /**
     * Used only for landscape. Accepted calls sit at the bottom 50dp up with no background;
     * pending asks sit at the top with the landscape background.
     */
    private void applyAcceptedLayout() {
        if (accepted) {
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            acceptLayout.setVisibility(View.VISIBLE);
            acceptLayout.setGravity(Gravity.BOTTOM);
            rootView.setBackground(null);
            // setScreenOrientation sets this offset again right after calling here, so that later
            // value wins.
            setOffsetY(DensityUtils.dpToPx(context, 50.0F));
        } else {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            rootView.setBackgroundResource(R.drawable.lc_l_bg_camera_ask_dialog);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lc_p_refuse_iv) {
            // 拒绝
            if (listener != null) {
                listener.onRefuse();
            }

        } else if (id == R.id.lc_p_hangup_iv) {
            // 挂断
            if (listener != null) {
                listener.onHangup();
            }

        } else if (id == R.id.lc_p_accept_iv) {
            // 接受
            if (listener != null) {
                listener.onAccept();
            }
        } else if (id == R.id.lc_p_mic_iv) {
            // 开启麦克风
            boolean open = !micView.isSelected();
            micView.setSelected(open);
            if (listener != null) {
                listener.onMicToggle(open);
            }

        } else if (id == R.id.lc_p_switch_camera_iv) {
            // 切换摄像头
            if (listener != null) {
                listener.onSwitchCamera();
            }

        } else if (id == R.id.lc_p_hide_iv) {
            // 隐藏通话界面
            acceptLayout.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
            setGravity(Gravity.TOP | Gravity.RIGHT);
            rootView.setBackgroundColor(Color.TRANSPARENT);
        } else if (id == R.id.lc_p_show_iv) {
            // 显示通话界面
            showView.setVisibility(View.GONE);
            acceptLayout.setVisibility(View.VISIBLE);

            // Uses the portrait background, not the lc_l_ landscape one.
            rootView.setBackgroundResource(R.drawable.lc_bg_camera_ask_dialog);
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Marks the call accepted even when the view is missing, so a later setScreenOrientation still
     * lays out the accepted state.
     */
    public void showAcceptLayout() {
        accepted = true;

        if (acceptLayout != null) {
            askLayout.setVisibility(View.GONE);
            acceptLayout.setVisibility(View.VISIBLE);
            switchCameraView.setVisibility(videoCall ? View.VISIBLE : View.GONE);
            if (orientation == lib.live.base.model.Orientation.Landscape) {
                applyAcceptedLayout();
            } else {
                // In portrait the user can hide the call panel once it is accepted. Landscape
                // keeps both hide and show buttons gone.
                hideView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets to the ask state and applies the orientation again, so placement and background fit a
     * pending call.
     */
    public void showAskLayout() {
        accepted = false;
        // 初始时隐藏
        showView.setVisibility(View.GONE);
        askLayout.setVisibility(View.VISIBLE);
        acceptLayout.setVisibility(View.GONE);
        setScreenOrientation(EduGlobals.getScreenOrientation(context));
    }

    public void setScreenOrientation(lib.live.base.model.Orientation orientation) {
        this.orientation = orientation;
        if (orientation == lib.live.base.model.Orientation.Landscape) {
            applyAcceptedLayout();
            // Both orientations use 88dp height. Landscape uses a fixed 359dp width.
            setSize(DensityUtils.dpToPx(context, 359.0F), DensityUtils.dpToPx(context, 88.0F));
            setOffsetY(DensityUtils.dpToPx(context, accepted ? 50.0F : 40.0F));

            switchCameraView.setImageResource(R.drawable.lc_l_switch_camera_icon);
            micView.setImageResource(R.drawable.lc_l_icon_mic);

            nameView.setTextColor(getContext().getResources().getColor(R.color.lc_black1));
            descView.setTextColor(0xff82849d);
            hideView.setVisibility(View.GONE);
            showView.setVisibility(View.GONE);
        } else {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 8dp margin on each side. For example, a 360dp short side gives 344dp width.
            setSize(LayoutMetrics.shortSide - DensityUtils.dpToPx(context, 16.0F), DensityUtils.dpToPx(context, 88.0F));
            // Places the dialog 8dp below LayoutMetrics.portraitTop.
            setOffsetY(LayoutMetrics.portraitTop + DensityUtils.dpToPx(context, 8.0F));
            rootView.setBackgroundResource(R.drawable.lc_bg_camera_ask_dialog);

            switchCameraView.setImageResource(R.drawable.lc_switch_camera_icon);
            micView.setImageResource(R.drawable.lc_icon_mic);

            nameView.setTextColor(Color.WHITE);
            descView.setTextColor(Color.WHITE);
            acceptLayout.setGravity(Gravity.CENTER_VERTICAL);

            // If the call is not accepted, the hide button keeps its current visibility.
            if (accepted) {
                hideView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Open deselects the icon and Close selects it. Any other state leaves it unchanged.
     */
    public void onMicStateChanged(MicState micState) {
        if (micState == MicState.Open) {
            micView.setSelected(false);
        } else if (micState == MicState.Close) {
            micView.setSelected(true);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
