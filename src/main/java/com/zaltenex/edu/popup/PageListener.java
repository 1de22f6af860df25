/*
 * Callbacks a page uses to ask its host to advance or to finish.
 */
package com.zaltenex.edu.popup;

public interface PageListener {
    void nextPage();

    void onComplete();
}
