package com.zaltenex.ebook;

/**
 * A book the SDK has opened for one user; close releases it.
 */
public class Ebook {
    private final long uid;
    private final long bookId;
    private boolean closed;

    public Ebook(long uid, long bookId) {
        this.uid = uid;
        this.bookId = bookId;
    }

    public void close() {
        closed = true;
    }
}
