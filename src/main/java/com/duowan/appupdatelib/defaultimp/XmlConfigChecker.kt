/*
 * Fetches an XML update config over HTTP and fills the update entity from it. onResult builds the
 * config URL for the current retry index and requests it asynchronously with OkHttp. A failed
 * request or a non-200 status moves to the next index through retryWithNextServer, while a 200
 * body goes to parseXml. parseXml copies the root version, the first apk node's URL and part of
 * its hash attribute into the entity, then calls the listener. retryCount is instance state shared
 * by all these calls.
 */
package com.duowan.appupdatelib.defaultimp

import android.text.TextUtils
import com.duowan.appupdatelib.callback.UpdateCallback
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.log.DelegatingLogger
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.w3c.dom.Element
import org.xml.sax.InputSource

class XmlConfigChecker : UpdateCallback {

    private var retryCount = 0

    /**
     * Ends in onError for a null entity, an empty URL, exhausted retries or a parse problem; it
     * ends in onSuccess once an apk node is read.
     */
    override fun onResult(updateEntity: UpdateEntity?, listener: UpdateCallback.ResultListener) {
        if (updateEntity == null) {
            DelegatingLogger.i(TAG, "updateEntity is null, return")
            listener.onError()
            return
        }
        val configPath = updateEntity.buildConfigUrl(retryCount)
        if (!TextUtils.isEmpty(configPath)) {
            val client = HttpClient.client
            val request = Request.Builder().url(configPath!!).build()
            DelegatingLogger.i(TAG, "request:$request")
            // OkHttp runs these callbacks on its own background thread, so the listener is called
            // off the caller's thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    DelegatingLogger.e(TAG, "checkConfigPathXml error: ${e.message}")
                    retryWithNextServer(updateEntity, listener)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.code() == 200) {
                        val body = response.body()
                        val xmlStr = body?.string()
                        parseXml(xmlStr, updateEntity, listener)
                    } else {
                        // Closes the unread response before retrying.
                        response.close()
                        retryWithNextServer(updateEntity, listener)
                    }
                }
            })
        } else {
            DelegatingLogger.w(TAG, "configPath is empty!")
            listener.onError()
        }
    }

    private fun retryWithNextServer(updateEntity: UpdateEntity, listener: UpdateCallback.ResultListener) {
        val retryTimes = updateEntity.getCdnList()?.size
        DelegatingLogger.w(TAG, "retry witchServer:$retryCount retryTimes:$retryTimes")
        // Starting from a retryCount of 0, a CDN list of 3 entries lets indices 0 to 3 be tried.
        // That makes four requests in all before onError.
        if (retryCount < retryTimes!!) {
            retryCount++
            onResult(updateEntity, listener)
        } else {
            listener.onError()
        }
    }

    private fun parseXml(xmlStr: String?, updateEntity: UpdateEntity, listener: UpdateCallback.ResultListener) {
        if (TextUtils.isEmpty(xmlStr)) {
            listener.onError()
            return
        }
        val factory = DocumentBuilderFactory.newInstance()
        try {
            try {
                // Rejects documents that contain a DOCTYPE declaration when the parser supports
                // this feature. Otherwise the exception is ignored and parsing goes on with the
                // defaults.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // The platform parser may not support this feature
            }
            val builder = factory.newDocumentBuilder()
            val xmlSource = InputSource(StringReader(xmlStr))
            val doc = builder.parse(xmlSource)
            val root = doc.documentElement
            val targetVer = root.getAttribute("version")
            DelegatingLogger.i(TAG, "xml parse ver = $targetVer")
            updateEntity.setTargetVer(targetVer)
            val apkEles = root.getElementsByTagName("apk")
            if (apkEles.length > 0) {
                // Only the first apk element is used; any later ones are ignored.
                val apkNode = apkEles.item(0) as Element
                val apkUrl = apkNode.getAttribute("url").toString()
                val hash = apkNode.getAttribute("hash").toString()
                updateEntity.setMd5(extractHash(hash))
                updateEntity.setApkUrl(apkUrl)
                DelegatingLogger.i(TAG, "xml parse apk_url = $apkUrl, apk_hash =$hash")
                listener.onSuccess(updateEntity)
            } else {
                DelegatingLogger.w(TAG, "xml parse apk node is null")
                listener.onError()
            }
        } catch (e: Exception) {
            DelegatingLogger.e(TAG, "", e)
            listener.onError()
        }
    }

    /**
     * Splits on '}', drops trailing empty pieces and returns the second remaining piece, or an
     * empty string when fewer than two remain. For example, "x}y}" splits into x, y and an empty
     * piece; the empty piece is dropped, so the result is y.
     */
    private fun extractHash(hash: String): String {
        val splits = hash.split("\\}".toRegex())
        var lastValidIndex = splits.size - 1
        while (lastValidIndex >= 0 && splits[lastValidIndex].isEmpty()) {
            lastValidIndex--
        }
        val validArrayObj = if (lastValidIndex >= 0) splits.subList(0, lastValidIndex + 1) else listOf()
        return if (validArrayObj.size > 1) validArrayObj[1] else ""
    }

    companion object {
        const val TAG = "DefaultConfigXmlChecker"
    }
}
