/*
 * Parses the map an Alipay authorisation returns into its status, result code and auth code. A
 * null map leaves all three null, and an empty result string leaves both codes null. The result
 * string is split on "&", and each pair yields the text after its first "=". Quotes around that
 * value are removed on request, so result_code="200" gives 200.
 */
package com.zaltenex.newclass.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's answer to an authorisation: resultStatus ("9000" done), and a result string of
 * key=value pairs joined by "&amp;" that holds result_code ("200" granted) and auth_code.
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int at = pair.indexOf('=');
            // Pieces with no "=" are skipped rather than failing the whole parse.
            if (at < 0) {
                continue;
            }
            String value = pair.substring(at + 1);
            // The length check keeps a lone quote from reaching substring(1, 0), which would
            // throw; a value of just " stays as it is.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys are matched as prefixes of the whole pair. When a key repeats, the last
            // occurrence wins, and a value containing "=" is kept whole after the first one.
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
