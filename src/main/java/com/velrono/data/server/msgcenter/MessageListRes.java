/*
 * Carries a list of HQMessage in data. The nested Data class repeats HQMessage's bodyType and
 * haveBody but is not the type of the data field.
 */
package com.velrono.data.server.msgcenter;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class MessageListRes extends BaseRes {
    public List<HQMessage> data;

    public static class Data implements Serializable {
        public int bodyType;
        public boolean haveBody;
    }
}
