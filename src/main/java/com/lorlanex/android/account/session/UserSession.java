/*
 * A process-wide singleton that holds the signed-in user in memory and as Gson JSON in private
 * preferences. saveUser writes both stores and keeps UidHolder in step. After a restart, getUser
 * reloads the user lazily from the preferences. logout clears all of it by calling saveUser with
 * null.
 */
package com.lorlanex.android.account.session;

import android.content.Context;

import com.google.gson.Gson;
import com.lorlanex.android.account.UidHolder;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.base.module.AbsApp;

/**
 * Holds the signed-in user, kept in the app's preferences so that it outlives the process.
 */
public class UserSession {

    private static final String PREFS = "preference.session";
    private static final String KEY_USER = "user";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static UserSession instance;

    private User user;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void saveUser(Context context, User user) {
        this.user = user;
        if (user != null) {
            UidHolder.INSTANCE.setUid(user.getId());
        } else {
            UidHolder.INSTANCE.clearUid();
        }
        // The write is asynchronous through apply. Putting a null string removes the key, so after
        // logout getUser finds nothing to reload.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    public User getUser() {
        // Before the application instance exists, this returns null. While the in-memory user is
        // null, each call reads the stored JSON again until a user is found.
        if (user == null && AbsApp.getAppInstance() != null) {
            String json = AbsApp.getAppInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_USER, null);
            if (json != null) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public void logout(Context context) {
        saveUser(context, null);
    }
}
