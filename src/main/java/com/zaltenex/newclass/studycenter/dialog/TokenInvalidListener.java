package com.zaltenex.newclass.studycenter.dialog;

/**
 * Told when the schedule goods page finds the user's token no longer valid.
 */
public interface TokenInvalidListener {
    void onTokenInvalid();
}
