package com.lorlanex.android.platform.utils

import rx.Observable

/**
 * Turns a rich-text body from the server into a page a WebView can show.
 */
object HtmlConverter {

    /**
     * Emits the body with its line breaks kept as <br/>, for the caller to read as HTML.
     */
    @JvmStatic
    fun parseContent(content: String): Observable<String> {
        return Observable.fromCallable { content.trim().replace("\n", "<br/>") }
    }

    /**
     * The body as a whole page at once: line breaks kept as <br/>, wrapped to the view's width.
     */
    @JvmStatic
    fun toHtml(content: String): String {
        return wrapHtml(content.trim().replace("\n", "<br/>"))
    }

    /**
     * Wraps a body in a page whose images and text fit the view's width.
     */
    @JvmStatic
    fun wrapHtml(body: String): String {
        return "<html><head><meta charset=\"utf-8\"/>" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>" +
            "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>" +
            "</head><body>" + body + "</body></html>"
    }
}
