/*
 * Describes a topic in full. On top of id and name it holds view and talk counts, category and tag
 * names, text, a picture and several flags. Its own fields are read-only except attendTopic, which
 * can only be set, not read.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverTopic extends DiscoverSimpleTopic implements Serializable {
    private int viewNum;
    private String secondCategoryName;
    private String tagName;
    private boolean topicEffective;
    private boolean attention;
    private int talkNum;
    private String instruction;
    private String pic;
    private boolean attendTopic;
    private String beginPatternSign;
    private String notEmpty;
    private int talkNumInt;
    private boolean sHot;

    public int getViewNum() {
        return viewNum;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isTopicEffective() {
        return topicEffective;
    }

    public boolean isAttention() {
        return attention;
    }

    /**
     * talkNum and talkNumInt are two separate fields, each returned as stored.
     */
    public int getTalkNum() {
        return talkNum;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getPic() {
        return pic;
    }

    public void setAttendTopic(boolean attendTopic) {
        this.attendTopic = attendTopic;
    }

    public String getBeginPatternSign() {
        return beginPatternSign;
    }

    /**
     * Returns the String field notEmpty unchanged; it does not test for emptiness.
     */
    public String isNotEmpty() {
        return notEmpty;
    }

    public int getTalkNumInt() {
        return talkNumInt;
    }

    public boolean issHot() {
        return sHot;
    }
}
