/* Stand-in for the NetEase IM SDK (com.netease.nimlib): the file of a file message. */
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {

    private String path;
    private String displayName;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
