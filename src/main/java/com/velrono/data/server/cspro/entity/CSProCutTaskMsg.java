package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProCutTaskMsg implements Serializable {
    private int type;
    private String message;
    private String tips;
    private List<CutTip> cutTipsList;
    private Long cutRemainTotalStudyLength;

    /** One cut study method: its name, the study length cut from it in seconds, and a note. */
    public static class CutTip implements Serializable {
        private String showMethodName;
        private Long cutStudyLength;
        private String subtitle;

        public String getShowMethodName() {
            return showMethodName;
        }

        public Long getCutStudyLength() {
            return cutStudyLength;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    public List<CutTip> getCutTipsList() {
        return cutTipsList;
    }

    /** Seconds of study left after the cut; null when not known yet. */
    public Long getCutRemainTotalStudyLength() {
        return cutRemainTotalStudyLength;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
