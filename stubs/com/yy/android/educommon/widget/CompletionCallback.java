// Stand-in for the educommon SDK's CompletionCallback: told when a piece of work has finished.
package com.yy.android.educommon.widget;

public interface CompletionCallback {
    void onComplete();
}
