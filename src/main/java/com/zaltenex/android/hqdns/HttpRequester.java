/*
 * Declares a blocking HTTP client that sends POST and GET requests. Each request is built from a
 * URL, optional header and parameter tables, and optional content-type and Accept values. The
 * answer comes back either as a String or as an object of a given Class or reflected Type. Every
 * method may throw any Exception, so callers must handle failures themselves.
 */
package com.zaltenex.android.hqdns;

import java.lang.reflect.Type;
import java.util.Hashtable;

public interface HttpRequester {
    /**
     * The String forms return text with no conversion. The generic forms leave conversion to the
     * implementation: a Class token for plain types, or a Type for generic ones.
     */
    public  String post(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception;
    public  <T> T post(String url, Hashtable<String, String> headers, Hashtable<String, String> params,Type type) throws Exception;
    public  <T> T post(String url, Hashtable<String, String> params, Type type) throws Exception;

    public  <T> T post(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception;
    public  <T> T post(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> clazz) throws Exception;
    public  String get(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception;
    public  <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params,Type type) throws Exception;
    public  <T> T get(String url, Hashtable<String, String> params, Type type) throws Exception;

    public  <T> T get(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception;
    public  <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> clazz) throws Exception;
    /**
     * These overloads take the content type and Accept values as separate strings instead of
     * through the header table.
     */
    public  <T> T get(String url, String contentType, String Accept, Class<T> clazz)  throws Exception;
    public  <T> T get(String url, String contentType, String Accept, Type type)  throws Exception;
    public  <T> T get(String url, Hashtable<String, String> params, String contentType, String Accept, Class<T> clazz)  throws Exception;
    public  <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, String contentType, String Accept, Class<T> clazz)  throws Exception;
    public  <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, String contentType, String Accept, Type type)  throws Exception;
    public  <T> T get(String url, Hashtable<String, String> params, String contentType, String Accept, Type type)  throws Exception;

}
