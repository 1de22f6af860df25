// Stand-in for the Qiyu customer-service SDK's unread-message listener (a customer-service chat
// service, not served): see Unicorn.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
