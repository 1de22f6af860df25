/*
 * Base for a request that can be resent. The subclass builds the request once, in the constructor;
 * send() passes it to the service's q(), and retry() resends it until maxRetries is used up.
 */
package com.lorlanex.android.dlna;

import com.yy.android.educommon.log.Logger;

import org.fourthline.cling.android.c;

import v.c.a.i.a_2;

public abstract class RetryCommand<T extends a_2> implements Retryable {

    private c service;

    private T request;

    private int retryCount = 0;

    private int maxRetries = 2;

    public RetryCommand(c service) {
        this.service = service;
        this.request = createRequest(this);
    }

    public abstract T createRequest(Retryable retryable);

    public RetryCommand(c service, int maxRetries) {
        this(service);
        this.maxRetries = maxRetries;
    }

    @Override
    public boolean retry() {
        // With the default of 2, retry() returns true twice and then false, and the count never
        // resets.
        if (retryCount < maxRetries) {
            retryCount++;
            Logger.log("DLNAPLAY", "DLNA Commend Retry :" + request);
            send();
            return true;
        }
        return false;
    }

    public void send() {
        service.q().a(request);
    }
}
