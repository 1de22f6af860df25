/*
 * Opens the cached body for a URL by reading the HTTP client's cache directory directly. The file
 * names derive from the MD5 hex of the URL, with suffix .0 for the header file and .1 for the
 * body. The header file is scanned to decide whether the body must be decompressed.
 */
package com.lorlanex.android.webView.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

/**
 * 通过HttpClient Cache目录中生成的key去找到缓存流
 */
public class DiskCacheReader {

    private static final int HEADER_INDEX = 0;
    private static final int BODY_INDEX = 1;

    public static InputStream openCachedStream(File dir, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A URL hashes to a 32-character lowercase hex key k, which gives the files k.0 and k.1.
        String key = ByteString.encodeUtf8(url.toString()).md5().hex();
        File fdata = new File(dir.getAbsolutePath(), key + "." + BODY_INDEX);
        File fhead = new File(dir.getAbsolutePath(), key + "." + HEADER_INDEX);
        InputStream is;
        boolean gzipFlag = false;
        // Both files must exist; otherwise, or on any read error, the method returns null.
        if (fhead.exists() && fdata.exists()) {
            try {
                // check gzip and read content stream
                BufferedReader reader = new BufferedReader(new FileReader(fhead), 1024);
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Any header line containing both Content-Encoding and gzip marks the body as
                    // compressed, and scanning stops at the first such line.
                    if (line.contains("Content-Encoding") && line.contains("gzip")) {
                        gzipFlag = true;
                        break;
                    }
                }
                reader.close();
                is = new FileInputStream(fdata);
                // A gzip body is returned through a gzip stream wrapping the plain
                // FileInputStream.
                return gzipFlag ? Okio.buffer(new GzipSource(Okio.source(is))).inputStream() : is;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
