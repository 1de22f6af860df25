/*
 * One segment of an interactive video, bounded by startPoint and endPoint, with an int type and
 * fields for an InteractiveGameInfo and for a ChoiceGameExtraInfo. ChoiceGameExtraInfo lists Extra
 * items, each a url and a long id, plus a long answer.
 */
package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;
import java.util.List;

public class VideoParagraphItem implements Serializable {
    private int type;
    /**
     * Nothing here checks that startPoint does not exceed endPoint.
     */
    private int startPoint;
    private InteractiveGameInfo interactiveGameInfo;
    private ChoiceGameExtraInfo choiceGameExtraInfo;
    private int endPoint;

    public int getType() {
        return type;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public InteractiveGameInfo getInteractiveGameInfo() {
        return interactiveGameInfo;
    }

    public ChoiceGameExtraInfo getChoiceGameExtraInfo() {
        return choiceGameExtraInfo;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public static class ChoiceGameExtraInfo implements Serializable {
        private List<ChoiceGameExtraInfo.Extra> extraList;
        /**
         * A long, like Extra.id; this class does not check it against extraList.
         */
        private long answer;

        public List<ChoiceGameExtraInfo.Extra> getExtraList() {
            return extraList;
        }

        public long getAnswer() {
            return answer;
        }

        public static class Extra implements Serializable {
            private String url;
            private long id;

            public String getUrl() {
                return url;
            }

            public long getId() {
                return id;
            }
        }
    }
}
