/*
 * Adds query parameters to web URLs and reads numeric query values back. appendAppParams adds
 * fixed app values, a source type and an optional exam id. appendUserParams adds platform values
 * and a timestamp, and adds the session token and user id from SessionHelper only when a token
 * exists.
 */
package com.zaltenex.newclass.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zaltenex.newclass.storage.PrefStore;

public class UrlHelper {

	public static int getIntQueryParam(Uri url, String key) {
		try {
			// A missing key yields null, which Integer.valueOf rejects, so a missing value and a
			// non-numeric value both return 0; the long variant works the same way.
			return Integer.valueOf(url.getQueryParameter(key));
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static long getLongQueryParam(Uri url, String key) {
		try {
			return Long.valueOf(url.getQueryParameter(key));
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static String appendAppParams(String url, String sourceType) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		
		if (url.contains("?")) {
			url += "&appid=app_oneglobal";
		} else {
			url += "?appid=app_oneglobal";
		}
		
		url += "&source_type=" + sourceType;
		url += "&_v=1.2.1";

		String strv = PrefStore.getInstance().getFirstIntentExamId();
		// The exam id is added only when it is non-null and not "0".
		if (strv != null && !"0".equals(strv)) {
			url += "&examid=" + strv;
		}

		return url;
	}
	
	public static String appendUserParams(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		
		// The millisecond timestamp sent as _t makes each call build a different URL.
		long tt = System.currentTimeMillis();
        String appParams;
        String version = getAppVersion();
        if (url.contains("?")) {
            appParams = "&_appid=app_oneglobal&_os=" + 1 + "&version=" + version + "&_t=" + tt + "&platform=and";
        } else {
            appParams = "?_appid=app_oneglobal&_os=" + 1 + "&version=" + version + "&_t=" + tt + "&platform=and";
        }
		url += appParams;

		String token = SessionHelper.getToken();
		if (!TextUtils.isEmpty(token)) {
			url += "&zaltenex_token=" + token;
			url += "&token=" + token;
			url += "&uid=" + SessionHelper.getUserId();
		}
		return url;
	}

	public static String getAppVersion() {
		// Removes the dots from the fixed version string, giving "121" for the version parameter.
		return "1.2.1".replace(".", "").replace("-SNAPSHOT", "");
	}
}
