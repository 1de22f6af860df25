/*
 * Shows a message summary in a popup dropped below an anchor view and closes it by itself about
 * two seconds after it appears. Each show path records the show time in a static field and posts a
 * delayed check to a main-looper handler. The handler reposts itself every second until two
 * seconds have passed, then dismisses. bindMessage fills the text and makes the "more" link open
 * the message body as a URL. The host window's alpha and dim are set to 1 on show and again on
 * dismiss, which requires the context to be an Activity.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velrono.data.server.msgcenter.HQMessage;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.binding.StudyCenterTopMessageBinding;

import java.lang.ref.WeakReference;

public class TopMessageWindow extends HqPopupWindow {

    private Context context;
    private StudyCenterTopMessageBinding binding;

    private static final int MSG_AUTO_DISMISS = 103;
    /**
     * Static, so every TopMessageWindow shares it: showing one window pushes back the auto-close
     * of any other whose check is still pending.
     */
    private static long lastShowTime = 0;
    /**
     * Holds the window only weakly, so a delayed message still queued does not keep a dismissed
     * window reachable.
     */
    private Handler handler = new MessageHandler(this);
    public TopMessageWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = StudyCenterTopMessageBinding.inflate(LayoutInflater.from(this.context));
        setContentView(binding.getRoot());
        setTouchable(true);
        setOutsideTouchable(true);

        // Tapping the message container closes the popup at once, without waiting for the timer.
        binding.llGuideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        // Restores the host window on every dismiss, whether it comes from a tap, an outside touch
        // or the timer.
        setOnDismissListener(() -> changeWindowAlpha(1f));
    }

    private void cancelAutoDismiss(){
        handler.removeMessages(MSG_AUTO_DISMISS);
    }

    /**
     * Casts the constructor's context to Activity, so any other context fails here. It turns on
     * FLAG_DIM_BEHIND and sets dimAmount and alpha to the given value; every call in this class
     * passes 1f, a fully opaque host window.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = alpha;
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private void scheduleAutoDismiss(){

        // Clearing a pending check first keeps at most one check queued after repeated shows; the
        // first check runs one second later.
        cancelAutoDismiss();
        handler.sendEmptyMessageDelayed(MSG_AUTO_DISMISS, 1000);
    }

    public void show(View parentView) {
        // Placed 16 dp right of and 18 dp above the anchor's lower-left corner, overlapping the
        // anchor.
        showAsDropDown(parentView, DensityUtils.dp2px(context, 16), 0 - DensityUtils.dp2px(context, 18));
    }

    /**
     * All three show overrides do the same steps after showing: reset the host alpha, stamp the
     * show time and schedule the check.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        changeWindowAlpha(1f);
        lastShowTime = SystemClock.elapsedRealtime();
        scheduleAutoDismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeWindowAlpha(1f);
        lastShowTime = SystemClock.elapsedRealtime();
        scheduleAutoDismiss();
    }

    public void bindMessage(HQMessage message) {
        // A null message leaves the previous text and link in place.
        if (message == null) {
            return;
        }
        binding.tvMessageContent.setText(message.summary);
        // 更多
        binding.tvMessageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body field is the link target; the two label arguments are passed as null.
                ServiceLocator.getAppService().openUrl(v.getContext(), message.body, null, null, null);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        changeWindowAlpha(1f);
        lastShowTime = SystemClock.elapsedRealtime();
        scheduleAutoDismiss();
    }

    /**
     * Bound to the main looper whatever thread creates it, so the timed dismiss runs on the UI
     * thread.
     */
    static class MessageHandler extends Handler  {

        private final WeakReference<TopMessageWindow> windowRef;

        public MessageHandler(TopMessageWindow window) {
            super(Looper.getMainLooper());
            windowRef = new WeakReference<TopMessageWindow>(window);
        }

        @Override
        public void handleMessage(Message msg) {

            // Does nothing once the window has been garbage-collected.
            if (windowRef != null && windowRef.get() != null) {
                switch (msg.what) {
                    case MSG_AUTO_DISMISS: {
                        //消息展示时长大于2s时才关闭窗口
                        if(SystemClock.elapsedRealtime() - lastShowTime >= 2000){
                            windowRef.get().dismiss();
                        }
                        else {
                            removeMessages(MSG_AUTO_DISMISS);
                            sendEmptyMessageDelayed(MSG_AUTO_DISMISS,1000);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

        }
    }
}
