/*
 * Declares no members, so it holds only what BaseRes holds.
 */
package com.velrono.data.server.refund;

import com.lorlanex.android.platform.server.BaseRes;

public class RefundRestudySubmitRes extends BaseRes {
}
