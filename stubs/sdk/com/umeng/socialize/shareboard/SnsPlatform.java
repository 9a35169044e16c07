/* Stand-in for the Umeng share SDK (com.umeng.socialize): a share board entry (the stand-in board passes null). */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
