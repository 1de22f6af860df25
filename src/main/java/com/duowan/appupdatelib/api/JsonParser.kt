/*
 * Turns an update-check response body into an UpdateEntity, or returns null when the body cannot
 * be used. The top-level code must be 0 and a data object must exist. Fields are then copied from
 * data, plus the channel and source version, which come from UpdateManager rather than from the
 * response. Any parsing exception is logged and ends in null.
 */
package com.duowan.appupdatelib.api

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.log.DelegatingLogger
import org.json.JSONObject

object JsonParser {

    private const val TAG = "JsonParse"

    fun parse(response: String): UpdateEntity? {
        try {
            val jsonBean = UpdateEntity()
            val root = JSONObject(response)
            val root_code = root.optInt("code")
            val root_message = root.optString("message")
            // A non-zero code, e.g. code=1, is logged with its message and yields null without
            // reading data.
            if (root_code != 0) {
                DelegatingLogger.info(TAG, "code = $root_code , message = $root_message ")
                return null
            }
            val data = root.getJSONObject("data")
            jsonBean.ruleId = data.optInt("ruleId")
            jsonBean.force = data.optInt("force") == 1 //强制1为强制升级0为非强制升级
            jsonBean.setTargetVer(data.optString("targetVersion"))
            jsonBean.setApkUrl(data.optString("apkUri"))
            jsonBean.setMd5(data.optString("hash"))


            jsonBean.savePath = data.optString("diffPkgUri")
            jsonBean.patchUrl = data.optString("diffPkgMd5")


            jsonBean.iconPath = data.optString("sourceVerMd5")
            jsonBean.thumbPath = data.optString("sourcePkgUri")
            // True only when the value is a JSON number equal to 1; a string "1" or true gives
            // false.
            jsonBean.silentDownload = data.opt("isSilentDownload") == 1

            jsonBean.description = data.optString("discription")


            jsonBean.setConfigPath(data.optString("configPath"))


            jsonBean.hintText = UpdateManager.getChannel()
            jsonBean.positiveText = UpdateManager.getSourceVersion()


            val strCdnList = data.optString("cdn")
            if (strCdnList != null) {
                val cdnList = ArrayList<String>()
                // Splits on "|" and drops trailing empty pieces: "a|b|" gives [a, b], and an empty
                // or missing cdn gives an empty list.
                for (cdn in strCdnList.split("|").dropLastWhile { it.isEmpty() }) {
                    cdnList.add(cdn)
                }
                jsonBean.setCdnList(cdnList)
            }

            return jsonBean

        } catch (e: Exception) {
            DelegatingLogger.errorWithThrowable(TAG, "json parse error:", e)
        }

        return null
    }
}
