package com.zaltenex.edu.module.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaltenex.edu.EduLauncher;

/**
 * Keeps the class at hand while the app shows another page: a small window over other apps that
 * opens the class again when tapped. Started with action_service_type and the launcher under
 * KEY_LAUNCHER; the window goes when the service stops.
 */
public class FloatWindowService extends Service {
    private static final String ACTION_SHOW = "action_service_type";

    private View floatView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SHOW.equals(intent.getAction()) && floatView == null) {
            final EduLauncher launcher =
                    (EduLauncher) intent.getSerializableExtra(EduLauncher.KEY_LAUNCHER);
            ImageView view = new ImageView(this);
            view.setImageResource(getApplicationInfo().icon);
            view.setOnClickListener(v -> {
                if (launcher != null) {
                    launcher.setContext(getApplicationContext()).launch();
                }
                stopSelf();
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            try {
                ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
                floatView = view;
            } catch (RuntimeException e) {
                // Without the overlay permission there is no window to show.
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (floatView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
