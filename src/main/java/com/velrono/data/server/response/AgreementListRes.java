/*
 * Response carrying a list of agreements in its public data field, plus a status code that can be
 * read only through its getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.Agreement;
import java.util.List;

public class AgreementListRes extends BaseRes {
    public List<Agreement> data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
