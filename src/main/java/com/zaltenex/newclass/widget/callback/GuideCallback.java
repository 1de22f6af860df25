package com.zaltenex.newclass.widget.callback;

/**
 * Handed to a guide by the page that shows it.
 */
public interface GuideCallback {
}
