// Stand-in for AndPermission (com.yanzhenjie:permission; the served 2.0.0-rc12 names support-library
// types that no served package has, and its API differs from the one the classroom calls):
// the names of permissions as shown to the user.
package com.yanzhenjie.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Permission {
    private Permission() {
    }

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            if (Manifest.permission.CAMERA.equals(permission)) {
                name = "相机";
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                name = "麦克风";
            } else {
                name = permission;
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
