/*
 * Builds, encodes and parses a view's skin attributes, which map a property name to a theme attr
 * id. A caller takes an instance from obtain, chains put or its named setters, and reads the
 * encoded text from getValue to store on the view. It then hands the instance back through
 * release, which clears it first. parse turns that text back into a fresh map. The pool is locked
 * for threads that share it, but an instance's own map is not, so one instance belongs to one
 * caller between obtain and release.
 */
package com.lorlanex.android.skin;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayDeque;

/**
 * The skin attributes of one view: each names a view property (background, textColor, ...) and
 * the theme attr that gives its value in every skin. Kept on the view as a text value
 * ("background:attrId|textColor:attrId"), which the skin manager reads back. Instances are pooled.
 */
public class SkinAttributes {

    /**
     * These names are the keys both in the map and in the encoded text, so none of them may
     * contain ':' or '|', the encoding's separators.
     */
    public static final String BACKGROUND = "background";
    public static final String ALPHA = "alpha";
    public static final String BORDER = "border";
    public static final String TEXT_COLOR = "textColor";
    public static final String SECOND_TEXT_COLOR = "secondTextColor";
    public static final String SRC = "src";
    public static final String TINT_COLOR = "tintColor";
    public static final String SEPARATOR_TOP = "topSeparator";
    public static final String SEPARATOR_RIGHT = "rightSeparator";
    public static final String SEPARATOR_BOTTOM = "bottomSeparator";
    public static final String SEPARATOR_LEFT = "leftSeparator";
    public static final String BG_TINT_COLOR = "bgTintColor";
    public static final String PROGRESS_COLOR = "progressColor";
    public static final String UNDERLINE = "underline";
    public static final String MORE_BG_COLOR = "moreBgColor";
    public static final String MORE_TEXT_COLOR = "moreTextColor";
    public static final String HINT_COLOR = "hintColor";
    public static final String TEXT_COMPOUND_TINT_COLOR = "tcTintColor";
    public static final String TEXT_COMPOUND_SRC_LEFT = "tclSrc";
    public static final String TEXT_COMPOUND_SRC_TOP = "tctSrc";
    public static final String TEXT_COMPOUND_SRC_RIGHT = "tcrSrc";
    public static final String TEXT_COMPOUND_SRC_BOTTOM = "tcbSrc";

    /**
     * Released instances wait here for reuse; obtain takes one if there is one, or else makes a
     * new one.
     */
    private static final ArrayDeque<SkinAttributes> POOL = new ArrayDeque<>();

    /**
     * Property name to theme attr id; putting a name again replaces its attr.
     */
    private final SimpleArrayMap<String, Integer> attrs = new SimpleArrayMap<>();

    public static SkinAttributes obtain() {
        synchronized (POOL) {
            SkinAttributes attributes = POOL.poll();
            return attributes != null ? attributes : new SkinAttributes();
        }
    }

    public static void release(SkinAttributes attributes) {
        // Cleared before pooling so the next obtain starts empty; the caller must not touch the
        // instance after release.
        attributes.reset();
        synchronized (POOL) {
            POOL.offer(attributes);
        }
    }

    /** The names and attrs of a value that {@link #getValue()} made; unknown parts are skipped. */
    public static SimpleArrayMap<String, Integer> parse(String value) {
        SimpleArrayMap<String, Integer> result = new SimpleArrayMap<>();
        if (value == null) {
            return result;
        }
        // split takes a regex, hence the escaped bar. Example: "background:5|textColor:7" gives
        // background 5 and textColor 7, while "x" (no colon), ":5" (colon at 0) and "a:b" (number
        // fails) are all skipped.
        for (String item : value.split("\\|")) {
            int colon = item.indexOf(':');
            if (colon > 0) {
                try {
                    // A name that appears twice keeps its last attr, since put replaces.
                    result.put(item.substring(0, colon), Integer.parseInt(item.substring(colon + 1)));
                } catch (NumberFormatException e) {
                    // not an attr id: skipped
                }
            }
        }
        return result;
    }

    /**
     * Returns this so calls chain, e.g. obtain().setBackground(a).setTextColor(b).
     */
    public SkinAttributes put(String name, int attr) {
        attrs.put(name, attr);
        return this;
    }

    public SkinAttributes setBackground(int attr) {
        return put(BACKGROUND, attr);
    }

    public SkinAttributes setAlpha(int attr) {
        return put(ALPHA, attr);
    }

    public SkinAttributes setBorder(int attr) {
        return put(BORDER, attr);
    }

    public SkinAttributes setTextColor(int attr) {
        return put(TEXT_COLOR, attr);
    }

    public SkinAttributes setSecondTextColor(int attr) {
        return put(SECOND_TEXT_COLOR, attr);
    }

    public SkinAttributes setSrc(int attr) {
        return put(SRC, attr);
    }

    public SkinAttributes setTintColor(int attr) {
        return put(TINT_COLOR, attr);
    }

    public SkinAttributes setSeparatorTop(int attr) {
        return put(SEPARATOR_TOP, attr);
    }

    public SkinAttributes setSeparatorRight(int attr) {
        return put(SEPARATOR_RIGHT, attr);
    }

    public SkinAttributes setSeparatorBottom(int attr) {
        return put(SEPARATOR_BOTTOM, attr);
    }

    public SkinAttributes setSeparatorLeft(int attr) {
        return put(SEPARATOR_LEFT, attr);
    }

    public SkinAttributes setBgTintColor(int attr) {
        return put(BG_TINT_COLOR, attr);
    }

    public SkinAttributes setProgressColor(int attr) {
        return put(PROGRESS_COLOR, attr);
    }

    public SkinAttributes setUnderline(int attr) {
        return put(UNDERLINE, attr);
    }

    public SkinAttributes setMoreBgColor(int attr) {
        return put(MORE_BG_COLOR, attr);
    }

    public SkinAttributes setMoreTextColor(int attr) {
        return put(MORE_TEXT_COLOR, attr);
    }

    public SkinAttributes setHintColor(int attr) {
        return put(HINT_COLOR, attr);
    }

    public SkinAttributes setTextCompoundTintColor(int attr) {
        return put(TEXT_COMPOUND_TINT_COLOR, attr);
    }

    public SkinAttributes setTextCompoundSrcLeft(int attr) {
        return put(TEXT_COMPOUND_SRC_LEFT, attr);
    }

    public SkinAttributes setTextCompoundSrcTop(int attr) {
        return put(TEXT_COMPOUND_SRC_TOP, attr);
    }

    public SkinAttributes setTextCompoundSrcRight(int attr) {
        return put(TEXT_COMPOUND_SRC_RIGHT, attr);
    }

    public SkinAttributes setTextCompoundSrcBottom(int attr) {
        return put(TEXT_COMPOUND_SRC_BOTTOM, attr);
    }

    /**
     * True after obtain, because pooled instances are reset before reuse.
     */
    public boolean isEmpty() {
        return attrs.isEmpty();
    }

    public void reset() {
        attrs.clear();
    }

    /**
     * Joins name:attr pairs with '|' in the map's index order. Example: background 5 and alpha 9
     * give the two pairs joined by one bar, and parse reads them back into the same map.
     */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < attrs.size(); i++) {
            if (i > 0) {
                value.append('|');
            }
            value.append(attrs.keyAt(i)).append(':').append(attrs.valueAt(i));
        }
        return value.toString();
    }
}
