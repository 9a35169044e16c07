/* Stand-in for the NetEase IM SDK (com.netease.nimlib): session kinds (one-to-one only). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
