// Stand-in for the live class engine's chat API (com.zaltenex.im): how much of a message's upload
// is done.
package com.zaltenex.im.progress;

public class MessageProgress {
    private long current;
    private long total;

    public void setCurrent(long current) { this.current = current; }
    public void setTotal(long total) { this.total = total; }
    public long getCurrent() { return current; }
    public long getTotal() { return total; }
}
