/* Stand-in for the NetEase IM SDK (com.netease.nimlib): a session in the recent list, with its last message. */
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
    String getContactId();

    int getUnreadCount();

    String getContent();

    long getTime();
}
