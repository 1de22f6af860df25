package com.zaltenex.liveclass;

/**
 * A class of the live room as listed in the title bar's info dialog.
 */
public class ClassItem {
}
