/*
 * Immutable bus message wrapping the sticker chosen in the expression panel; the sticker is set
 * once by the constructor and returned as is.
 */
package com.zaltenex.edu.feature.textinput.expression.event;

/**
 * A sticker picked in the expression panel.
 */
public class StickerSelectedEvent {
    private final com.zaltenex.edu.module.textinput.expression.sticker.StickerItem sticker;

    public StickerSelectedEvent(com.zaltenex.edu.module.textinput.expression.sticker.StickerItem sticker) {
        this.sticker = sticker;
    }

    public com.zaltenex.edu.module.textinput.expression.sticker.StickerItem getSticker() {
        return sticker;
    }
}
