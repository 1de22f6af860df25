/*
 * Carries the real-name application status in data. RealApplyStatusInfo holds the audit state, the
 * reason text and the submitted RealApply. The is-methods compare the state with the three
 * constants, so a state of 0 or any unknown value makes all three return false. Both nested types
 * implement Serializable, so they can be written with Java serialization when their fields allow
 * it.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

/**
 * getRealApplyStateByUid: the state of the user's real-name application.
 */
public class DistributionRealApplyStatusRes extends BaseRes {

    private DistributionRealApplyStatusRes.RealApplyStatusInfo data;

    public DistributionRealApplyStatusRes.RealApplyStatusInfo getData() {
        return data;
    }

    public void setData(DistributionRealApplyStatusRes.RealApplyStatusInfo data) {
        this.data = data;
    }

    /**
     * The state of the user's real-name application: 0 none sent, 1 under review, 2 passed, 3 refused
     * (auditResultDesc tells why); realApply is what was sent.
     */
    public static class RealApplyStatusInfo implements Serializable {
        /**
         * Only states 1 to 3 are named; 0 has no constant and matches none of the checks below.
         */
        public static final int STATE_VERIFYING = 1;
        public static final int STATE_SUCCESS = 2;
        public static final int STATE_FAILED = 3;

        private int auditState;
        private String auditResultDesc;
        private RealApply realApply;

        public boolean isVerifying() {
            return auditState == STATE_VERIFYING;
        }

        public boolean isVerifySuccess() {
            return auditState == STATE_SUCCESS;
        }

        public boolean isVerifyFailed() {
            return auditState == STATE_FAILED;
        }

        public String getAuditResultDesc() {
            return auditResultDesc;
        }

        public RealApply getRealApply() {
            return realApply;
        }
    }

    /** The real-name application as sent. */
    public static class RealApply implements Serializable {
        private String name;
        private String phone;
        private String cardId;
        private String address;
        private String bankCardId;
        private int sex;
        private String cardFront;
        private String cardBack;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCardId() {
            return cardId;
        }

        public String getAddress() {
            return address;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        /** The bank card number with all but its last four digits starred. */
        public String getStarBankCardId() {
            // Null, and numbers of four characters or fewer, come back unchanged because nothing
            // is left to hide.
            if (bankCardId == null || bankCardId.length() <= 4) {
                return bankCardId;
            }
            StringBuilder stars = new StringBuilder();
            // The loop writes one star per hidden character, so the result keeps the input's
            // length. For example, "1234567890" gives six stars followed by "7890".
            for (int i = 0; i < bankCardId.length() - 4; i++) {
                stars.append('*');
            }
            // Concatenating the StringBuilder with a String turns it into text before the last
            // four characters are appended.
            return stars + bankCardId.substring(bankCardId.length() - 4);
        }

        public int getSex() {
            return sex;
        }

        public String getCardFront() {
            return cardFront;
        }

        public String getCardBack() {
            return cardBack;
        }
    }
}
