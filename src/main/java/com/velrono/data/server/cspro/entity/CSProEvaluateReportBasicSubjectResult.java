/*
 * Holds a named result with a suggestion text and a list of ScoresBean, each pairing a category
 * name with an int score. The nested class must also be Serializable for the list to serialize
 * along with its parent.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProEvaluateReportBasicSubjectResult implements Serializable {
    private String suggestion;
    private String name;
    private List<ScoresBean> scores;

    public String getSuggestion() {
        return suggestion;
    }

    public String getName() {
        return name;
    }

    public List<ScoresBean> getScores() {
        return scores;
    }

    public static class ScoresBean implements Serializable {
        private String categoryName;
        private int score;

        public String getCategoryName() {
            return categoryName;
        }

        public int getScore() {
            return score;
        }
    }
}
