/*
 * Holds one process-wide ItemInfo in a static field: null until setCurrentUser runs, replaced by
 * each later call, and cleared by passing null.
 */
package com.lorlanex.android.repository;

import com.lorlanex.android.repository.model.ItemInfo;

public class UserHolder {
    private static ItemInfo currentUser;


    public static ItemInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(ItemInfo user) {
        UserHolder.currentUser = user;
    }
}
