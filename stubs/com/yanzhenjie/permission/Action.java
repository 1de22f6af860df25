// Stand-in for AndPermission (com.yanzhenjie:permission; the served 2.0.0-rc12 names support-library
// types that no served package has, and its API differs from the one the classroom calls):
// what runs with the permissions granted or denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
