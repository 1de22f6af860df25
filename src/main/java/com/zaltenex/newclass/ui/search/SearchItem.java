package com.zaltenex.newclass.ui.search;

/**
 * One row of the search page: its data and the kind of row (1 exam channel, 2 course group,
 * 3 suggestions, 4 history or topic).
 */
public class SearchItem<T> {

    public final T data;
    public final int type;

    public SearchItem(T data, int type) {
        this.data = data;
        this.type = type;
    }
}
