package com.duowan.appupdatelib.api

import com.duowan.appupdatelib.UpdateManager

object ApiUrls {
    fun getReportUrl(appId: String) = getBaseUrl() + "/api/result/" + appId + "/report"
    fun getCheckUrl(appId: String) = getBaseUrl() + "/api/check/" + appId + "/check4update"

    private fun getBaseUrl(): String {
        val protocol = "https://"
        // isDebug selects the test host. Both builds use HTTPS.
        val host = if (UpdateManager.isDebug) "test-upgrade.update-server.example" else "upgrade.update-server.example"
        return protocol + host
    }
}
