package com.duowan.appupdatelib.api

import com.duowan.appupdatelib.UpdateManager

object ApiUrls {
    fun getReportUrl(appId: String) = getBaseUrl() + "/api/result/" + appId + "/report"
    fun getCheckUrl(appId: String) = getBaseUrl() + "/api/check/" + appId + "/check4update"

    /**
     * The update server's base URL, e.g. "http://localhost:8080"; null uses the release or test host.
     */
    var serverUrl: String? = null

    private fun getBaseUrl(): String {
        serverUrl?.let { return it }
        val protocol = "https://"
        // isDebug selects the test host. Both builds use HTTPS.
        val host = if (UpdateManager.getDebug()) "test-upgrade.update-server.example" else "upgrade.update-server.example"
        return protocol + host
    }
}
