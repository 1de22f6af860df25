/*
 * Turns one piece of image-and-text content into a list of HtmlElement and shows it in an
 * ImageTextView. The content is either a link to a script or the script text itself. attachView
 * sets the view and calls renderElements, which gives the view any elements already parsed.
 * Otherwise a link is looked up in the local DBJs table, or else downloaded, decoded, stored and
 * parsed; inline text goes to DataLoader, whose callback stores the list and renders again. Parsed
 * elements stay in htmlElements for later attachments, and setJsSource empties them so the next
 * attachment loads again.
 */
package com.zaltenex.newclass.cspro.model;

import android.text.TextUtils;
import android.util.Log;

import com.app.utils.htmlparser.HtmlElement;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBJs;
import com.velrono.data.db.entity.DBJsDao;
import com.velrono.data.server.api.ApiMarker;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.newclass.cache.DataLoader;
import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.zaltenex.newclass.utils.TextParser;
import com.yy.android.educommon.log.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * CSPro 图文内容代理
 */
public class CSProContentProxy implements Serializable, ApiMarker {

    /**
     * 内容类型-链接
     */
    public static final int TYPE_JS_LINK = 1;

    /**
     * 内容类型-富文本
     */
    public static final int TYPE_HTML_TEXT = 2;

    /**
     * Holds TYPE_JS_LINK or TYPE_HTML_TEXT; renderElements picks the loading path from it.
     */
    public int contentType;

    /**
     * Weak, so this proxy does not keep the view alive; transient, so it is null after
     * deserialization until attachView sets it again.
     */
    public transient WeakReference<ImageTextView> viewRef;

    /**
     * js链接
     */
    public String jsLink;

    /**
     * html元素列表
     */
    public List<HtmlElement> htmlElements;

    /**
     * js 文本
     */
    public String jsData;
    public static final String TAG = "CSProContentProxy";

    /**
     * Only sorts the content into jsLink or jsData; no loading starts until attachView.
     */
    public CSProContentProxy(String content) {
        if (TextParser.isJsLink(content)) {
            contentType = TYPE_JS_LINK;
            jsLink = content;
        } else {
            contentType = TYPE_HTML_TEXT;
            jsData = content;
        }
    }

    /**
     * 渲染元素
     */
    private void renderElements() {
        // Parsed elements win over every other branch, so once loaded, later calls only hand the
        // same list to the view.
        if (htmlElements != null && htmlElements.size() > 0) {
            // 图文数据已经获取
            ImageTextView view = viewRef.get();
            // The view may have been collected since attachView; the elements then stay cached for
            // the next attachment.
            if (view != null) {
                view.setModel(htmlElements);
            }
        } else if (contentType == TYPE_JS_LINK) {
            // A link is looked up locally first and only downloaded when nothing usable is stored.
            loadLocalContent();
        } else if (contentType == TYPE_HTML_TEXT) {
            if (!isBlankJs(jsData)) {
                // 开始获取图文内容
                fetchJs(jsData);
            } else {
                // Blank content gets one placeholder text element; the list is then non-empty, so
                // the recursive call takes the first branch and stops. Example: jsData "NULL" is
                // blank, so one element is added and the view receives a one-item list.
                HtmlElement textElement = new HtmlElement("text", null, "暂无内容", 0L, 0L);
                if (htmlElements == null) {
                    htmlElements = new ArrayList<>();
                }
                htmlElements.add(textElement);
                renderElements();
            }
        } else {
            // Reached only when contentType holds neither constant; renders the same single
            // placeholder.
            HtmlElement textElement = new HtmlElement("text", null, "暂无内容", 0L, 0L);
            if (htmlElements == null) {
                htmlElements = new ArrayList<>();
            }
            htmlElements.add(textElement);
            renderElements();
        }
    }

    /**
     * 获取图文内容js
     *
     * @param js 图文内容
     */
    private void fetchJs(String js) {
        // DataLoader delivers the parsed result through this callback rather than as a return
        // value.
        HtmlCallback callback = new HtmlCallback() {
            @Override
            public void onHtmlParsed(List<HtmlElement> model) {
                // Stored before the check, so an empty or null result replaces whatever list was
                // there.
                CSProContentProxy.this.htmlElements = model;

                // The view is left as it was; because the list is empty, the next attachView
                // starts the load again.
                if (htmlElements == null || htmlElements.size() == 0) {
                    // 解析失败，不重试
                    return;
                }

                // 拿到解析后的图文列表
                CSProContentProxy.this.renderElements();
            }
        };
        DataLoader.getInstance().load(js, callback);
    }

    /**
     * 从网络上获取JS
     */
    private void requestJsFromNet() {
        // The download runs on an io thread and the result comes back on the main thread, where it
        // is parsed and rendered.
        Logger.info(this, "request js from net js = " + jsLink);


        // The record carries the link from the start, so the stored row can later be found by
        // Link.
        final DBJs js = new DBJs();
        js.setLink(jsLink);
        Observable.just(js)
                .map(new Func1<DBJs, DBJs>() {
                    @Override
                    public DBJs call(DBJs dbJs) {
                        OkHttpClient client = OkHttpHelper.getClient();
                        Request request = new Request.Builder()
                                .url(jsLink)
                                .build();
                        try {
                            // Any network or body error is logged and swallowed, and the record is
                            // returned without data, so onNext renders nothing.
                            Response res = client.newCall(request).execute();
                            if (res.isSuccessful()) {
                                String jsContent = res.body().string();
                                jsContent = TextParser.decodeJs(jsContent);
                                // Only non-empty decoded text is stored, so a failed decode is not
                                // cached and the next load downloads again.
                                if (!TextUtils.isEmpty(jsContent)) {
                                    js.setData(jsContent);
                                    // Storing the row lets the next loadLocalContent skip the
                                    // network.
                                    DBManager.getInstance().jsDao().insert(js);
                                }
                            }
                            res.close();
                        } catch (Exception e) {
                            Logger.info(this, "request js from net fail " + e.getMessage());
                            e.printStackTrace();
                        }
                        return js;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBJs>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(DBJs dbJs) {
                        Logger.info(this, "request js from net success key = " + jsLink + "\nresult = " + dbJs);
                        // Data is null when the request or decode failed; nothing is parsed in
                        // that case.
                        if (dbJs.getData() != null) {
                            jsData = dbJs.getData();
                            parseHtml();
                        }
                    }
                });

    }

    /**
     * Keeps host, path and query and swaps only the scheme; HttpUrl.get throws
     * IllegalArgumentException for a string that is not an http or https URL.
     */
    private String toHttpsUrl(String url) {
        return HttpUrl.get(url).newBuilder().scheme("https").build().toString();
    }

    /**
     * Only replaces the source; it renders nothing until attachView runs again.
     */
    public void setJsSource(String content) {
        if (htmlElements != null && htmlElements.size() > 0) {
            htmlElements.clear();
        }

        if (TextParser.isJsLink(content)) {
            contentType = TYPE_JS_LINK;
            jsLink = content;
        } else {
            contentType = TYPE_HTML_TEXT;
            jsData = content;
        }
    }

    /**
     * 数据库中提前取出图文内容
     */
    private void loadLocalContent() {

        // The query runs on the calling thread, which is the attaching thread when reached through
        // attachView.
        List<DBJs> result = DBManager.getInstance().jsDao()
                .queryBuilder()
                .where(DBJsDao.Properties.Link.eq(jsLink))
                .list();

        if (result == null || result.size() <= 0) {
            requestJsFromNet();
            return;
        }

        Logger.info(this, "request js from local js = " + jsLink);
        // If several rows share the link, only the first is used.
        jsData = result.get(0).getData();
        // A stored row with empty data is treated like a missing one.
        if (TextUtils.isEmpty(jsData)) {
            requestJsFromNet();
            return;
        }

        Logger.info(this, "get html = " + jsData);
        parseHtml();
    }

    private void parseHtml() {
        // Parsing runs on the current thread: the attaching thread for local data, the main thread
        // after a download.
        htmlElements = TextParser.parseHtmlElements(jsData);
        // Nothing is rendered on failure; the empty list makes the next attachView repeat the
        // whole load.
        if (htmlElements == null || htmlElements.size() == 0) {
            Logger.warn((Object) this.getSimpleTag(), "mJs in contextProxy is " + jsLink + ",but mHtmlList is null or it is size is 0 ");
            return;
        }
        // 拿到解析后的图文列表
        Logger.info(this, "parse html html = " + htmlElements);
        renderElements();
    }

    /**
     * Replaces any earlier view and starts rendering at once, so the view must be ready to receive
     * a model.
     */
    public synchronized void attachView(ImageTextView imageTextView) {
        Log.i(TAG, "setView: called " + this.hashCode() + " " + imageTextView);
        this.viewRef = new WeakReference<>(imageTextView);
        renderElements();
    }

    /**
     * The list passed in may be null or empty; fetchJs treats both as a failed parse.
     */
    public interface HtmlCallback {
        void onHtmlParsed(List<HtmlElement> model);
    }

    private String getSimpleTag() {
        return CSProContentProxy.class.getSimpleName();
    }

    /**
     * Null, "" and "null" in any letter case count as blank; "Null" lowercases to "null" and
     * matches.
     */
    private boolean isBlankJs(String content) {
        return TextUtils.isEmpty(content) || content.toLowerCase().equals("null");
    }
}
