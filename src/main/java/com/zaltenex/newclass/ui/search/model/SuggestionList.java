/*
 * Holds a list of suggestion items as given; it stays null until setItems is called.
 */
package com.zaltenex.newclass.ui.search.model;

import java.util.List;

public class SuggestionList {
    private List<SuggestionItem> items;

    public List<SuggestionItem> getItems() {
        return items;
    }

    public void setItems(List<SuggestionItem> items) {
        this.items = items;
    }
}
