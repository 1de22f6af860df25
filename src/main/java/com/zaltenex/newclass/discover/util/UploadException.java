/*
 * Carries an upload failure message, optionally with a numeric code, as an ApiException subtype.
 */
package com.zaltenex.newclass.discover.util;

import com.lorlanex.android.platform.exception.ApiException;

public class UploadException extends ApiException {

    public UploadException(String message) {
        super(message);
    }

    public UploadException(int code, String message) {
        super(code, message);
    }
}
