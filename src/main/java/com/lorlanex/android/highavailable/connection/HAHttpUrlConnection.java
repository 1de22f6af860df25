/*
 * Wraps the URL's own HttpURLConnection behind a subclass. Configuration setters record the value
 * in this object through super and pass it on to the wrapped connection. Connecting, streams, the
 * response code and disconnect go only to the wrapped connection. The wrapped connection's
 * timeouts are fixed at construction.
 */
package com.lorlanex.android.highavailable.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * An HTTP connection to an address given as text: the plain connection of the URL, opened on
 * first use, with 15 s timeouts.
 */
public class HAHttpUrlConnection extends HttpURLConnection {
    private final HttpURLConnection delegate;

    public HAHttpUrlConnection(String url) throws IOException {
        super(new URL(url));
        // openConnection only creates the connection object; no network traffic happens until
        // connect or a stream or response call. A malformed address fails earlier, in new URL,
        // with MalformedURLException, which is an IOException.
        delegate = (HttpURLConnection) getURL().openConnection();
        delegate.setConnectTimeout(15000);
        delegate.setReadTimeout(15000);
    }

    @Override
    public void connect() throws IOException {
        delegate.connect();
        // Marks this wrapper as connected, so inherited checks apply to it too. One such check
        // makes setRequestProperty throw IllegalStateException once connected.
        connected = true;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return delegate.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return delegate.getOutputStream();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // super runs first because it throws ProtocolException for an unknown method or once
        // connected. A rejected value therefore never reaches the delegate.
        super.setRequestMethod(method);
        delegate.setRequestMethod(method);
    }

    @Override
    public void setDoOutput(boolean dooutput) {
        super.setDoOutput(dooutput);
        delegate.setDoOutput(dooutput);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        super.setRequestProperty(key, value);
        delegate.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        super.addRequestProperty(key, value);
        delegate.addRequestProperty(key, value);
    }

    @Override
    public int getResponseCode() throws IOException {
        return delegate.getResponseCode();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }
}
