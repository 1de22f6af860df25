package com.zaltenex.newclass.widget;

/**
 * The entries of the filter menus: each item shows its name.
 */
public class FilterMenuOption {

    public static class FilterMenuItem {
        public String name;
    }
}
