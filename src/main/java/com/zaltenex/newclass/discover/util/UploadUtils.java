/*
 * Uploads a video file in byte-range parts and reports the final URL through an RxJava Observable.
 * uploadVideo derives a fileKey and returns a cached URL if there is one; otherwise initUpload
 * gets an upload id and URL, splitUploadParts builds one cold Observable per part, and uploadParts
 * zips them and sends the results to completeUpload. Three static caches outlive single calls:
 * init results and final URLs keyed by fileKey, and finished parts keyed by their
 * UploadPartParams. Parts upload in parallel on io threads, and the init reply arrives on the main
 * thread.
 */
package com.zaltenex.newclass.discover.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.upload.UploadPartRes;
import com.velrono.data.server.upload.entity.UploadPartBean;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Source;

/**
 * 视频分块上传工具
 */
public class UploadUtils {

    /**
     * 分块最大线程数
     */
    public static final int MAX_THREADS = 10;

    /**
     * 开始时间，一次上传周期
     */
    public static final long START_TIME_MILLIS = System.currentTimeMillis();

    /**
     * 分块大小 5MB
     */
    public static final long CHUNK_SIZE = 5 * 1024 * 1024L;

    /**
     * 生成fileKey
     */
    public static String buildFileKey(String path) {
        // The key is the upper-case MD5 of the path plus START_TIME_MILLIS, followed by the path's
        // extension. START_TIME_MILLIS is fixed when the class loads, so a path keeps the same
        // key, and finds its cache entries, for the rest of the process. After a restart the key
        // changes.
        String suffix = getFileExtension(path);
        String name = path + START_TIME_MILLIS;
        return Md5Util.md5(name) + suffix;
    }

    /**
     * 获取文件后缀
     */
    public static String getFileExtension(String path) {
        String ext = null;
        if (!TextUtils.isEmpty(path) && !path.isEmpty()) {
            // Takes everything from the last dot on, so "/sd/a.mp4" gives ".mp4". A null path, an
            // empty path or a path with no dot gives "".
            int i = path.lastIndexOf('.');
            if (i >= 0) {
                ext = path.substring(i);
            }
        }
        if (ext == null) {
            ext = "";
        }
        return ext;
    }

    /**
     * 上传分块时存储uploadId和url
     */
    private static HashMap<String, Pair<String, String>> uploadInfoCache = new HashMap<>();

    /**
     * 分块上传存储过程，分块参数对应的分块信息
     */
    private static Map<UploadPartParams, UploadPartBean> partCache = new ConcurrentHashMap<>();

    /**
     * 上传完成后存储fileKey和url
     */
    private static HashMap<String, String> urlCache = new HashMap<>();

    /**
     * 上传视频，不论是否大文件都走分片逻辑
     * 判断是否已上传
     * 初始化信息
     * 切片并上传
     */
    public static void uploadVideo(String passport, String filePath, DataLoader.LoadCallback callback) {
        String fileKey = buildFileKey(filePath);
        Logger.info("this", "keepon handleUploadVideo " + fileKey);
        String cachedUrl = urlCache.get(fileKey);
        // An empty or missing URL means this key has not finished uploading in this process.
        if (TextUtils.isEmpty(cachedUrl)) {
            initUpload(passport, fileKey, new InitListener() {
                @Override
                public void onSuccess(String uploadId, String url) {
                    // The Observable is cold: parts upload only when the callback's receiver
                    // subscribes to it.
                    Observable<String> observable = uploadParts(url, passport, filePath, fileKey, uploadId);
                    callback.onSuccess(observable);
                }

                @Override
                public void onSubscribed(Subscription subscription) {
                    // Passes the init request's Subscription out so that the caller can cancel it.
                    // This is not called when the init info comes from the cache.
                    callback.onSubscribed(subscription);
                }

                @Override
                public void onError(Throwable error) {
                    Logger.error(this, "keepon onInitFailed ", error);
                    callback.onError(error);
                }
            });
        } else {
            // The key is already uploaded, so this emits the cached URL once and completes, with
            // no network call.
            callback.onSuccess(Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Logger.info(this, "keepon call 文件已经上传过");
                    subscriber.onNext(cachedUrl);
                    subscriber.onCompleted();
                }
            }));
        }
    }

    /**
     * 初始化上传信息，获取uploadId和设置分块上传地址
     */
    public static void initUpload(String passport, String fileKey, InitListener listener) {
        Pair<String, String> cached = uploadInfoCache.get(fileKey);
        // A cached pair counts only if both the id and the URL are non-null. Then
        // listener.onSuccess runs synchronously on the calling thread.
        if (cached != null
                && cached.first != null
                && cached.second != null) {
            listener.onSuccess(cached.first, cached.second);
            Logger.info("this", "keepon upLoadVideoInit 已经初始化过 " + fileKey);
            return;
        }
        // Otherwise the init request runs on an io thread, and its result, success or failure, is
        // delivered on the main thread.
        listener.onSubscribed(DataApiFactory.getInstance().getLiveTokenApi().initUpload(passport, fileKey, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Success needs a successful response, data and a non-empty upload id. The URL
                    // is not checked, and a null URL is cached but then fails the cache check
                    // above on the next call.
                    if (res.isSuccessful()
                            && res.getData() != null
                            && !TextUtils.isEmpty(res.getData().getUploadId())) {
                        String uploadId = res.getData().getUploadId();
                        String url = res.getData().getUrl();
                        uploadInfoCache.put(fileKey, new Pair<>(uploadId, url));
                        listener.onSuccess(uploadId, url);
                    } else {
                        listener.onError(res.getHqException());
                    }
                }, listener::onError));
    }

    /**
     * 存储上传完成后的地址
     */
    public static void saveVideoUrl(String fileKey, String url) {
        // Runs after completeUpload succeeds. It drops the init info for this key, clears the
        // whole part cache (the parts of every file, not only this one), and records the final URL
        // so that uploadVideo returns it directly next time.
        uploadInfoCache.remove(fileKey);
        partCache.clear();
        urlCache.put(fileKey, url);
    }


    /**
     * 处理上传线程
     */
    private static Observable<String> uploadParts(String url, String passport, String path, String fileKey, String uploadId) {
        List<Observable<UploadPartBean>> list = splitUploadParts(passport, path, fileKey, uploadId);
        // 等待所有上传完毕完成，收集所有分块信息上传完成
        return Observable.zip(list, new FuncN<String>() {

            @Override
            public String call(Object... args) {
                // zip passes the results in list order, which is part-number order, so the JSON
                // array is ordered by index.
                List<UploadPartBean> list = new ArrayList<>();
                if (args != null && args.length > 0) {
                    for (Object object : args) {
                        if (object instanceof UploadPartBean) {
                            list.add((UploadPartBean) object);
                        }
                    }
                }

                String param = new com.google.gson.Gson().toJson(list);
                String resultUrl = null;
                try {
                    // completeUpload runs synchronously on the thread that delivered the last
                    // part.
                    BaseRes baseRes = DataApiFactory.getInstance().getLiveTokenApi().completeUpload(passport, uploadId, fileKey, param).execute().body();
                    if (baseRes != null) {
                        if (baseRes.isSuccessful()) {
                            resultUrl = url;
                            saveVideoUrl(fileKey, resultUrl);
                        } else {
                            Logger.error(this, "keepon call uploadVideo failed", baseRes.getHqException());
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                // Returns null when completion fails, returns no body or throws, so subscribers
                // may receive null instead of an error. A non-null value is the URL from
                // initUpload.
                return resultUrl;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 分片上传API
     */
    public static UploadPartBean uploadPart(String passport, UploadPartParams params) throws Exception {
        String imagePath = params.getPath();
        // A blocking call that must run off the main thread. It builds a multipart body with a
        // passport field and a file part, named with the params' uploadId, that holds only this
        // part's bytes.
        MultipartBody.Builder builder = new MultipartBody.Builder().addFormDataPart("passport", passport);

        // An empty path or a missing file throws RuntimeException before any request is made.
        if (TextUtils.isEmpty(imagePath)) {
            throw new RuntimeException("imagePath can not empty or null!");
        }
        File file = new File(imagePath);
        if (!file.exists()) {
            throw new RuntimeException("file not exist!");
        }
        builder.addFormDataPart("file", params.getUploadId(), createRequestBody(MediaType.parse("application/octet-stream"), file, params));
        UploadPartRes uploadRes = DataApiFactory.getInstance().getLiveTokenApi().uploadPart(
                builder.build(),
                params.getUploadId(),
                passport,
                params.getIndex(),
                params.getLength(),
                params.getBizId()
        ).execute().body();

        // A null body throws RuntimeException, and an unsuccessful reply or one without data
        // throws the response's own exception.
        if (uploadRes == null) {
            throw new RuntimeException("upload failed");
        } else if (!uploadRes.isSuccessful() || uploadRes.getData() == null) {
            throw uploadRes.getHqException();
        } else {
            return uploadRes.getData();
        }
    }

    /**
     * Callback for initUpload. onSuccess may fire synchronously from the cache, and otherwise
     * fires on the main thread.
     */
    interface InitListener {
        void onSuccess(String uploadId, String url);

        void onError(Throwable error);

        void onSubscribed(Subscription subscription);
    }

    /**
     * 切块上传
     * 根据文件大小设置最大线程为10
     */
    public static List<Observable<UploadPartBean>> splitUploadParts(String passport, String path, String fileKey, String uploadId) {
        File file = new File(path);
        // File.length() returns 0 for a missing file, so a missing or empty file yields no parts.
        long len = file.length();

        long threadCLen = len / CHUNK_SIZE;
        boolean isOver = false;

        long size = CHUNK_SIZE;
        // 根据最大线程数重新计算分块大小
        if (threadCLen > UploadUtils.MAX_THREADS) {
            size = len / UploadUtils.MAX_THREADS;
            threadCLen = UploadUtils.MAX_THREADS;
            isOver = true;
            Logger.info("this", "keepon uploadMulti 超过8个线程了 ");
        }

        // 判断是否需要再加1个作为余数上传
        long mod = len % size;
        // Worked cases: 12 MiB gives 2 whole chunks and a 2 MiB remainder, so 3 parts of 5, 5 and
        // 2 MiB, and 10 MiB gives 2 parts with no remainder. 63 MiB (66060288 bytes) is 12 chunks,
        // more than 10, so the size becomes 6606028 and 8 bytes remain, giving 11 parts with the
        // last one 8 bytes long. There can be up to MAX_THREADS + 1 parts.
        if (mod != 0) {
            threadCLen += 1;
            isOver = true;
        }

        List<Observable<UploadPartBean>> list = new ArrayList<>();
        for (int i = 0; i < threadCLen; i++) {
            // 开始位置
            long startIndex = i * size;
            // 截取长度，对最后多出的部分进行处理
            long chunkLen;
            // Only the last part takes len - startIndex. When isOver is false, the parts divide
            // len exactly and all are size long.
            if (isOver && i == threadCLen - 1) {
                chunkLen = len - startIndex;
            } else {
                chunkLen = size;
            }
            // The fileKey fills the params' uploadId slot and the init upload id fills its bizId
            // slot, and uploadPart sends them in those roles. Part numbers start at 1.
            UploadPartParams params = new UploadPartParams(path, fileKey, startIndex, chunkLen,
                    i + 1, uploadId);
            list.add(uploadPartAsync(passport, params));
        }
        return list;
    }

    /**
     * 分片逻辑，子线程调用
     */
    public static Observable<UploadPartBean> uploadPartAsync(String passport, UploadPartParams params) {
        return Observable.create(new Observable.OnSubscribe<UploadPartBean>() {
            @Override
            public void call(Subscriber<? super UploadPartBean> subscriber) {
                try {
                    // A cached result for equal params is reused, so a retry after a partial
                    // failure uploads only the missing parts. The map is concurrent because parts
                    // finish on parallel io threads.
                    UploadPartBean uploadPartBean = partCache.get(params);
                    if(uploadPartBean == null) {
                        uploadPartBean = uploadPart(passport, params);
                        partCache.put(params, uploadPartBean);
                        Logger.info(this, "keepon call 分片上传成功 " + params.getIndex());
                    } else {
                        Logger.info(this, "keepon call 从缓存获取 " + params.getIndex());
                    }
                    subscriber.onNext(uploadPartBean);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any failure, including the server's own exception, is re-wrapped as an
                    // ApiException that carries only the message.
                    subscriber.onError(new ApiException("call upload api error:" + e.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 实现文件分块上传，定义我们自定义的RequestBody，实现writeTo，传递offset和size
     */
    public static RequestBody createRequestBody(
            final MediaType contentType, final File file, UploadPartParams params) {
        if (file == null) throw new NullPointerException("file == null");

        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Reports the part length, so OkHttp sends a fixed Content-Length that matches
                // exactly the bytes writeTo writes.
                return params.getLength();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // A new source is opened on each call, so writeTo can run again (OkHttp may
                    // retry) and always skips from the start of the file.
                    source = okio.Okio.source(file);
                    okio.BufferedSource bufferedSource = okio.Okio.buffer(source);
                    long offset = params.getOffset();
                    if (offset > 0) {
                        // skip throws EOFException if the file is shorter than the offset.
                        bufferedSource.skip(offset);
                    }
                    // 传送指定字节
                    long len = params.getLength();
                    Logger.info(this, "keepon 开始读取 writeTo " + params.getIndex());
                    // Writes exactly len bytes, and throws EOFException if fewer bytes remain in
                    // the file.
                    sink.write(bufferedSource, len);
                    Logger.error(this, "keepon 读取完毕  " + params.getIndex());
                } finally {
                    // Closing the underlying source releases the file that bufferedSource reads
                    // through.
                    okhttp3.internal.Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * 是否大文件
     */
    public static boolean isLargeFile(long fileLen) {
        // 文件大于5MB为大文件
        return fileLen > 5 * 1024 * 1024;
    }
}
