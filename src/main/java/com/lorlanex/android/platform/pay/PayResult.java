/*
 * Splits Alipay's raw answer on semicolons and keeps the braced value of each of three known keys;
 * other parts are skipped and a missing key leaves its field null.
 */
package com.lorlanex.android.platform.pay;

import android.text.TextUtils;

/**
 * Alipay's pay answer, a string of the form "resultStatus={9000};result={...};memo={...}":
 * resultStatus 9000 paid, 8000 being confirmed, 6001 cancelled, anything else failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because "resultStatus={9000}" also starts with
            // "result"; in the result branch its check against the prefix "result={" would fail
            // and give null.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // For "memo={ok}" the prefix "memo={" is 6 chars, so the value is "ok"; a part without
        // both the prefix and the closing brace gives null.
        String prefix = key + "={";
        return part.startsWith(prefix) && part.endsWith("}")
                ? part.substring(prefix.length(), part.length() - 1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
