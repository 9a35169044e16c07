/* Stand-in for the NetEase IM SDK (com.netease.nimlib): the login state of the IM client. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED,
    KICKOUT;

    /** True for states the client will not leave by logging in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
