// Stand-in for AndPermission (com.yanzhenjie:permission; the served 2.0.0-rc12 names support-library
// types that no served package has, and its API differs from the one the classroom calls):
// the app's settings page, opened or not.
package com.yanzhenjie.permission;

public interface SettingService {
    void execute();

    void cancel();
}
