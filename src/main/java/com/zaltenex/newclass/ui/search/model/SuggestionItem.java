/*
 * Mutable holder for one suggestion's id and text, with no logic beyond getters and setters.
 */
package com.zaltenex.newclass.ui.search.model;

public class SuggestionItem {
    private long suggestionId;
    private String text;

    public long getSuggestionId() {
        return suggestionId;
    }

    public String getText() {
        return text;
    }

    public void setSuggestionId(long suggestionId) {
        this.suggestionId = suggestionId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
