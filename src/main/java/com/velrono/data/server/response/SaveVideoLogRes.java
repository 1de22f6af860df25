/*
 * Reply that adds no data field; its nested serializable MStatus type declares no members.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SaveVideoLogRes extends BaseRes {
    public static class MStatus implements Serializable {
    }
}
