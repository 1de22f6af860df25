// Stand-in for AndPermission (com.yanzhenjie:permission; the served 2.0.0-rc12 names support-library
// types that no served package has, and its API differs from the one the classroom calls):
// a request checks the permissions the app holds: all held runs onGranted, else onDenied with the
// missing ones; a permission is "always denied" when the app may not ask for it again.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingService permissionSetting(final Context context) {
        return new SettingService() {
            @Override
            public void execute() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        };
    }

    public static class Request {
        private final Context context;
        private String[] permissions = new String[0];
        private Action granted;
        private Action denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
