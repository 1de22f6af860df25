/*
 * Wraps a native library that signs and opens protected ebooks. init loads the library, copies the
 * bundled CA certificate into app storage and creates a native context handle (mCtx). Every later
 * call checks that handle and returns an error result when it is zero or less. signBook sends a
 * JSON request through native code and, on success, writes the returned credential data to a
 * per-user, per-book .epem file. openBook and openBookNew read that file back and delete it when
 * native code reports it as corrupt, and openBook also deletes it when expired. The callback form
 * of signBook runs the native call on an AsyncTask and reports the result on the main thread.
 * uninit releases the native context.
 */
package com.zaltenex.ebook;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zaltenex.ebook.log.SLog;
import com.facebook.soloader.SoLoader;

import java.io.File;

import org.json.JSONObject;

public class EbookSDK {
    private native long nativeInit(Object context, String ca_file_path, String uid);
    private native void nativeUninit(long ctx);

    // 添加指定host的CA信息
    private native void nativeAddHostConfig(long ctx, String host, String ca_file_path, int net_type);

    private native SignBookResp nativeSignBook(long ctx, String reqeustJson);
    private native OpenBookResp nativeOpenBook(long ctx, long bookId, long uid, String pem_file, String book_file);
    private native OpenBookResp nativeOpenBookNew(long ctx, long bookId, String pem_file, String book_file, String buyDate);
    private native OpenBookResp nativeOpenBookNewByKey(long ctx, String license, String book_file, String buyDate);

    private static final String TAG = "EB:EbookSDKJava";
    private static final String CA_FILE = "cacert.pem";
    /**
     * Handle returned by nativeInit. It stays 0 until init succeeds, and each public entry point
     * requires it to be positive before calling native code.
     */
    private long mCtx;
    private Context mContext;
    /**
     * Set to <filesDir>/ebook/cacert.pem by init. checkCA restores the file at this path if it has
     * been removed.
     */
    private String mCaFilePath;
    /**
     * Same ebook directory with a trailing separator, so getPemFilePath can append the file name
     * directly. It is set only after nativeInit succeeds.
     */
    private String mPemCachePath;

    /**
     * respCode 0 means success. On failure bookUrl is null or an empty string, depending on which
     * path reports it.
     */
    public static interface SignBookCallback {
        void onSignResult(int respCode, String respMsg, long bookId, String bookUrl);
    }

    /**
     * Runs nativeSignBook off the calling thread. onPostExecute then saves the credential and
     * calls the callback on the main thread.
     */
    private static class SignBookTask extends AsyncTask<Void, Void, SignBookResp> {
        private String requestJson;
        private long uid;
        private EbookSDK sdk;
        private SignBookCallback callback;

        public SignBookTask(EbookSDK sdk, long uid, String requestJson, SignBookCallback callback) {
            this.uid = uid;
            this.requestJson = requestJson;
            this.sdk = sdk;
            this.callback = callback;
        }

        @Override
        protected SignBookResp doInBackground(Void... voids) {
            return sdk.nativeSignBook(sdk.mCtx, requestJson);
        }

        @Override
        protected void onPostExecute(SignBookResp result) {
            // The credential is written before the callback runs, so a callback that opens the
            // book right away finds the .epem file.
            if (result.respCode == 0) {
                sdk.savePemFile(uid, result.bookId, result.getPemData());
            }

            if (callback != null) {
                SLog.d(TAG, "sign book callback");
                callback.onSignResult(result.respCode, result.respMsg, result.bookId, result.bookUrl);
            }
        }
    }

    /**
     * The order of steps matters: the library must be loaded before any native method, and the CA
     * file must be copied before nativeInit receives its path. Returns false if loading fails or
     * the handle is not positive. In both cases mPemCachePath stays unset.
     */
    public boolean init(Context context) {
        try {
            SoLoader.init(context, false);
            SoLoader.loadLibrary("ebook");
        } catch (UnsatisfiedLinkError err) {
            SLog.w(TAG, "load shared library fail: " + err.getMessage());
            return false;
        } catch (Exception err) {
            SLog.w(TAG, "load shared library fail: " + err.getMessage());
            return false;
        }

        SLog.d(TAG, "init 32");
        SLog.init(context);
        mContext = context;
        mCaFilePath = context.getFilesDir().getAbsolutePath() + File.separator + "ebook" + File.separator + CA_FILE;
        // Copied on every init, overwriting any earlier copy.
        FileUtils.copyRawResource(context, R.raw.cacert, mCaFilePath);
        String uid = DeviceUtils.getUuid(context);
        // A handle of zero or less counts as failure, and the value is shown to the user in a
        // toast.
        if ((mCtx = nativeInit(context, mCaFilePath, uid)) <= 0) {
            Toast.makeText(context, String.format("初始化电子书SDK失败[%d]", mCtx), Toast.LENGTH_LONG).show();
            return false;
        }

        mPemCachePath = context.getFilesDir().getAbsolutePath() + File.separator + "ebook" + File.separator;
        SLog.d(TAG, "init done");
        return true;
    }

    public void uninit() {
        SLog.d(TAG, "uninit");
        if (mCtx > 0) {
            nativeUninit(mCtx);
        } else {
            SLog.e(TAG, "uninit fail, native context is " + mCtx);
        }
        // Logging is shut down even when no native context existed. The final "uninit done" line
        // is emitted after SLog.uninit.
        SLog.uninit();
        SLog.d(TAG, "uninit done");
    }

    private void checkCA() {
        // Relies on mCaFilePath and mContext set by init. The bundled certificate is copied again
        // only when the file is missing.
        if (!new File(mCaFilePath).exists()) {
            SLog.w(TAG, "ca file not exists, copy form apk");
            FileUtils.copyRawResource(mContext, R.raw.cacert, mCaFilePath);
        }
    }

    /**
     * For uid 42 and bookId 1001 this gives <mPemCachePath>42_1001.epem, one credential per user
     * and book.
     */
    public String getPemFilePath(long uid, long bookId) {
        StringBuilder path = new StringBuilder();
        path.append(mPemCachePath);
        path.append(uid);
        path.append("_");
        path.append(bookId);
        path.append(".epem");

        return path.toString();
    }

    private File getPemFile(long uid, long bookId) {
        String pemPath = getPemFilePath(uid, bookId);
        File pemFile = new File(pemPath);

        return pemFile;
    }

    // 添加指定host的CA信息
    public void addHostConfig(String host, String caFilePath, int netType) {
        // Without a native context the call is dropped silently.
        if (mCtx <= 0) {
            return;
        }

        nativeAddHostConfig(mCtx, host, caFilePath, netType);
    }

    /**
     * Blocks the calling thread for the whole native call. Without a native context it returns
     * code 100001 and does not call native code.
     */
    public SignBookResp signBook(long bookId, long uid, String token, String appId, String appVerName, int appVerCode) {
        SLog.i(TAG, "sign book " + bookId);
        if (mCtx <= 0) {
            SLog.e(TAG, "signBook fail, native context is " + mCtx);
            return new SignBookResp(100001, new String("native sdk is not available").getBytes(), bookId, null, null);
        }

        checkCA();

        JSONObject json = new JSONObject();
        // An exception from put is only printed, so fields after the failing one are left out of
        // the request.
        try {
            json.put("bookId", bookId);
            json.put("uid", uid);
            json.put("token", token);
            json.put("appId", appId);
            json.put("appVerName", appVerName);
            json.put("appVerCode", appVerCode);
        } catch (Exception err) {
            err.printStackTrace();
        }

        String requestJson = json.toString();
        SignBookResp resp = nativeSignBook(mCtx, requestJson);
        if (resp.respCode == 0) {
            // Saved under the caller's uid and the bookId echoed in the response, which openBook
            // later looks up with the same pair.
            savePemFile(uid, resp.bookId, resp.getPemData());
        }

        return resp;
    }

    /**
     * Without a native context the callback is invoked immediately on the caller's thread with
     * 100001. Otherwise the result arrives later through SignBookTask.
     */
    public void signBook(long bookId, long uid, String token, String appId, String appVerName, int appVerCode, SignBookCallback callback) {
        SLog.i(TAG, "sign book " + bookId);
        if (mCtx <= 0) {
            SLog.e(TAG, "signBook fail, native context is " + mCtx);
            SignBookResp resp = new SignBookResp(100001, new String("native sdk is not available").getBytes(), bookId, null, null);

            if (callback != null) {
                callback.onSignResult(100001, "native sdk is not available", bookId, null);
            }
            return;
        }

        checkCA();

        JSONObject json = new JSONObject();
        try {
            json.put("bookId", bookId);
            json.put("uid", uid);
            json.put("token", token);
            json.put("appId", appId);
            json.put("appVerName", appVerName);
            json.put("appVerCode", appVerCode);
        } catch (Exception err) {
            err.printStackTrace();
        }

        String requestJson = json.toString();
        SignBookTask task = new SignBookTask(this, uid, requestJson, callback);
        // AsyncTask expects execute to be called from the main thread.
        task.execute();
    }

    // Called from native code with the result of a sign request
    private void performSignBookCallback(Object callback, int respCode, byte[] respMsg, long uid, long bookId, byte[] bookUrl, byte[] pemData) {
        // callback is typed Object so native code can pass it back unchanged. Values that are not
        // a SignBookCallback still get the credential saved, but no callback. bookUrl is decoded
        // only on success, and failures report an empty URL.
        SLog.d(TAG, String.format("sign book %d result %d", bookId, respCode));
        if (respCode == 0) {
            savePemFile(uid, bookId, pemData);
        }
        if (callback instanceof SignBookCallback) {
            String msg = respMsg != null ? new String(respMsg) : "";
            SignBookCallback signCallback = (SignBookCallback) callback;
            if (respCode == 0) {
                signCallback.onSignResult(respCode, msg, bookId, new String(bookUrl));
            } else {
                signCallback.onSignResult(respCode, msg, bookId, "");
            }
        }
    }


    /**
     * Checks run in a fixed order: native context, book file, credential file. Each failure
     * returns its own code with ids 0, so no Ebook is attached.
     */
    public OpenBookResp openBook(long bookId, long uid, String bookFilePath) {
        SLog.i(TAG, "open book " + bookId);
        if (mCtx <= 0) {
            SLog.e(TAG, "openBook fail, native context is " + mCtx);
            return new OpenBookResp(OpenBookResp.UnknownError, 0, 0);
        }

        File bootFile = new File(bookFilePath);
        if (!bootFile.exists()) {
            SLog.e(TAG, "open book " + bookId + " fail, book file not exist");
            return new OpenBookResp(OpenBookResp.EBookFileNotExit, 0, 0);
        }

        File pemFile = getPemFile(uid, bookId);
        if (!pemFile.exists()) {
            SLog.e(TAG, "open book " + bookId + " fail, pem file not exist");
            return new OpenBookResp(OpenBookResp.PemFileNotExist, 0, 0);
        }

        OpenBookResp resp = nativeOpenBook(mCtx, bookId, uid, pemFile.getAbsolutePath(), bookFilePath);
        // pem证书错误，剔除本地证书
        if (resp.respCode == OpenBookResp.PemFileCorrupt || resp.respCode == OpenBookResp.OverExpireTime)
        {
            if (resp.respCode == OpenBookResp.PemFileCorrupt) {
                SLog.w(TAG, "open book " + bookId + " fail, pem file corrupt. del current pem file");
            } else {
                SLog.w(TAG, "open book " + bookId + " fail, pem over expire time. del current pem file");
            }
            if (pemFile.exists()) {
                pemFile.delete();
            }
        }

        return resp;
    }

    /**
     * Takes uid before bookId, the reverse of openBook. buyDate is passed to native code
     * unchanged.
     */
    public OpenBookResp openBookNew(long uid, long bookId, String bookFilePath, String buyDate)
    {
        SLog.i(TAG, "open book " + bookId);
        if (mCtx <= 0) {
            SLog.e(TAG, "openBookNew fail, native context is " + mCtx);
            return new OpenBookResp(OpenBookResp.UnknownError, 0, 0);
        }

        File bootFile = new File(bookFilePath);
        if (!bootFile.exists()) {
            SLog.e(TAG, "open book " + bookId + " fail, book file not exist");
            return new OpenBookResp(OpenBookResp.EBookFileNotExit, 0, 0);
        }

        File pemFile = getPemFile(uid, bookId);
        if (!pemFile.exists()) {
            SLog.e(TAG, "open book " + bookId + " fail, pem file not exist");
            return new OpenBookResp(OpenBookResp.PemFileNotExist, 0, 0);
        }

        OpenBookResp resp = nativeOpenBookNew(mCtx, bookId, pemFile.getAbsolutePath(), bookFilePath, buyDate);
        // pem证书错误，剔除本地证书
        if (resp.respCode == OpenBookResp.PemFileCorrupt)
        {
            SLog.w(TAG, "open book " + bookId + " fail, pem file corrupt. del current pem file");
            if (pemFile.exists()) {
                pemFile.delete();
            }
        }

        return resp;
    }

    /**
     * Uses the license string directly instead of a stored .epem file, so only the book file's
     * existence is checked.
     */
    public OpenBookResp openBookNewByKey(String license, String bookFilePath, String buyDate)
    {
        if (mCtx <= 0) {
            SLog.e(TAG, "openBookNewByKey fail, native context is " + mCtx);
            return new OpenBookResp(OpenBookResp.UnknownError, 0, 0);
        }

        File bootFile = new File(bookFilePath);
        if (!bootFile.exists()) {
            SLog.e(TAG, "open book " + bookFilePath + " fail, book file not exist");
            return new OpenBookResp(OpenBookResp.EBookFileNotExit, 0, 0);
        }

        return nativeOpenBookNewByKey(mCtx, license, bookFilePath, buyDate);
    }

    /**
     * Any old file is removed before writing. A failed write is only printed by FileUtils, so the
     * caller gets no signal and the credential may be missing.
     */
    private void savePemFile(long uid, long bookId, byte[] pemData) {
        File pemFile = getPemFile(uid, bookId);
        if (pemFile.exists())
        {
            pemFile.delete();
        }

        FileUtils.writeBytesToFile(pemData, pemFile.getAbsolutePath());
    }
}
