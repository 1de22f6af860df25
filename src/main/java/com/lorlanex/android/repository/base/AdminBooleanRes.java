package com.lorlanex.android.repository.base;

import com.lorlanex.android.platform.server.BaseRes;

/**
 * A yes/no answer of the goods admin service, in the common status envelope.
 */
public class AdminBooleanRes extends BaseRes {

    public boolean data;
}
