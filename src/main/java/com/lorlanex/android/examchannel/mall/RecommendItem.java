/*
 * Read-only contract for a recommend entry: type, texts, tag, url, quantity, position and enabled
 * state.
 */
package com.lorlanex.android.examchannel.mall;

public interface RecommendItem {
    boolean isEnabled();

    int getPosition();

    int getQuantity();

    String getTag();

    String getTitle();

    int getType();

    String getUrl();

    String getSubtitle();
}
