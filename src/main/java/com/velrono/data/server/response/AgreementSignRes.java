/*
 * Response whose data is a single int, held in a public field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class AgreementSignRes extends BaseRes {
    public int data;
}
