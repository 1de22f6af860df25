/*
 * Declares no data field; the nested SignServicesEntranceInfo is a read-only record of two
 * booleans, a tip message and an int sign state. Reading it needs its own field or cast elsewhere,
 * since this class holds no instance of it.
 */
package com.velrono.data.server.order.entity;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SignServicesEntranceInfoRes extends BaseRes {
    public static class SignServicesEntranceInfo implements Serializable {
        private boolean canEntrance;
        private boolean formType;
        private String tipMessage;
        private int signState;

        public boolean isCanEntrance() {
            return canEntrance;
        }

        public boolean isFormType() {
            return formType;
        }

        public String getTipMessage() {
            return tipMessage;
        }

        public int getSignState() {
            return signState;
        }
    }
}
