/*
 * Adds no members to BaseRes; markMessagesRead and updateMsgReadState use it as their reply type.
 */
package com.velrono.data.server.msgcenter;

import com.lorlanex.android.platform.server.BaseRes;

public class BaseResponse extends BaseRes {
}
