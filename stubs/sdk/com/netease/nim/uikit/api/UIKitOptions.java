/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): UI kit options. */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
