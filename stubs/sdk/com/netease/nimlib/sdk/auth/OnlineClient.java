/* Stand-in for the NetEase IM SDK (com.netease.nimlib): another client logged in to the same account. */
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();
}
