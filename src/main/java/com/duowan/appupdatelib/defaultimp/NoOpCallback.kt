/*
 * Task callback that ignores both outcomes; onSuccess and onFailure are both empty.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.callback.TaskCallback

class NoOpCallback : TaskCallback {
    override fun onSuccess() {
        // No operation
    }

    override fun onFailure() {
        // No operation
    }
}
