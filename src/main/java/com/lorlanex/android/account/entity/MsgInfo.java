package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * A message the server attaches to a login answer (a notice, a kick-out, or the demand to change
 * the password), shown to the user in a dialog.
 */
public class MsgInfo implements Serializable {

    public static final int TYPE_MODIFY_PASSWORD = 2;

    public int type;
    public String title;
    public String msg;
    /** The push account to bind when the user confirms; empty for plain notices. */
    public String cid;
    /** A page that a kick-out message links to, opened when the user confirms; may be empty. */
    public String url;

    public boolean isModifyPasswordMsg() {
        return type == TYPE_MODIFY_PASSWORD;
    }
}
