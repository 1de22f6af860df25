/*
 * Data for one tip row: content is the text GoodsTipsAdapter shows.
 */
package com.zaltenex.newclass.studycenter.categorylist.model;

public class TipsItem {
    public String content;
}
