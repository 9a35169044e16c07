/* Stand-in for the NetEase IM SDK (com.netease.nimlib): makes messages to send or to anchor a query. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalImServer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalImServer.Message(sessionId, sessionType, MsgTypeEnum.text, text, null, 0);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                              String displayName) {
        FileAttachment attachment = new FileAttachment();
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName);
        attachment.setSize(file.length());
        return new LocalImServer.Message(sessionId, sessionType, MsgTypeEnum.file, "", attachment, 0);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        return new LocalImServer.Message(sessionId, sessionType, MsgTypeEnum.location, "",
                new LocationAttachment(latitude, longitude, address), 0);
    }

    /** A message that is never sent: it only marks a session and a time for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new LocalImServer.Message(sessionId, sessionType, MsgTypeEnum.undef, "", null, time);
    }
}
