/*
 * Server reply whose data is a plain list of Integer values, exposed as a public field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class UserIntentionRes extends BaseRes {
    public List<Integer> data;
}
