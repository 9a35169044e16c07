/* Stand-in for the NetEase IM SDK (com.netease.nimlib): status bar notification options (none are read). */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
