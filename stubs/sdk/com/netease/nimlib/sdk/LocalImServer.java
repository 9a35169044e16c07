/*
 * Part of the NetEase IM SDK stand-in (com.netease.nimlib); not an SDK class. The IM server can't be
 * had, so this keeps it in memory: the logged-in account, and per account the messages of each
 * of its sessions, the ones it sent and the ones sent to it (a message is kept in the sender's
 * session with the recipient and in the recipient's session with the sender). Recent contacts are
 * built from those messages. Answers and events reach callbacks and observers on the main thread.
 * Each account counts, per contact, the messages it received and has not read; opening the
 * conversation clears them (clearUnreadCount).
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalImServer implements MsgService, MsgServiceObserve, AuthService, AuthServiceObserver {

    static final LocalImServer INSTANCE = new LocalImServer();

    /** Answer code of a request made while no account is logged in. */
    private static final int CODE_NOT_LOGGED_IN = 1000;
    /** Answer code of a login without account or token. */
    private static final int CODE_BAD_LOGIN = 302;

    private final Map<String, Map<String, List<Message>>> store = new LinkedHashMap<>();
    /** account → contact → messages received from that contact and not read yet */
    private final Map<String, Map<String, Integer>> unread = new LinkedHashMap<>();
    /**
     * Receive observers are only stored, and nothing in this stub ever calls them. The SDK calls
     * them with each batch of messages that arrives for the logged-in account, so here a screen
     * sees incoming messages only when it queries again.
     */
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    /**
     * No other client ever logs in here, so these observers are never called. The SDK reports the
     * account's other logged-in clients to them.
     */
    private final List<Observer<List<OnlineClient>>> clientObservers = new CopyOnWriteArrayList<>();
    private volatile String account;

    private LocalImServer() {
    }

    /** A message made by MessageBuilder; the server sets its sender and time when it is sent. */
    public static final class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final String content;
        private final MsgAttachment attachment;
        private String fromAccount;
        private long time;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                       MsgAttachment attachment, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    private static final class Contact implements RecentContact {
        private final String contactId;
        private final String content;
        private final long time;
        private final int unreadCount;

        Contact(String contactId, String content, long time, int unreadCount) {
            this.contactId = contactId;
            this.content = content;
            this.time = time;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    // ---- AuthService / AuthServiceObserver

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty token is accepted for any account. The SDK's server checks the token
        // against the account and fails with 302 when they do not match.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return failed(CODE_BAD_LOGIN);
        }
        account = info.getAccount();
        Log.i("LocalImServer", "login " + account);
        // Login completes at once and reports only LOGINED. The SDK first passes through states
        // such as connecting and logging in.
        notifyAll(onlineObservers, StatusCode.LOGINED);
        return succeeded(info);
    }

    @Override
    public void logout() {
        if (account != null) {
            Log.i("LocalImServer", "logout " + account);
            account = null;
            notifyAll(onlineObservers, StatusCode.UNLOGIN);
        }
    }

    @Override
    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        // The client argument is ignored and the request always succeeds, whereas the SDK asks the
        // server to log that client out.
        return succeeded(null);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(onlineObservers, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        register(clientObservers, observer, register);
    }

    /** The logged-in account, or null. */
    public String getAccount() {
        return account;
    }

    // ---- MsgService / MsgServiceObserve

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = account;
        if (from == null) {
            return failed(CODE_NOT_LOGGED_IN);
        }
        Message sent = (Message) message;
        synchronized (store) {
            sent.fromAccount = from;
            if (sent.time == 0) {
                sent.time = System.currentTimeMillis();
            }
            List<Message> session = store.computeIfAbsent(from, a -> new LinkedHashMap<>())
                    .computeIfAbsent(sent.sessionId, s -> new ArrayList<>());
            if (!session.contains(sent)) {
                session.add(sent);
                if (!from.equals(sent.sessionId)) {
                    // the recipient's copy: in its session with the sender
                    Message received = new Message(from, sent.sessionType, sent.msgType, sent.content,
                            sent.attachment, sent.time);
                    received.fromAccount = from;
                    store.computeIfAbsent(sent.sessionId, a -> new LinkedHashMap<>())
                            .computeIfAbsent(from, s -> new ArrayList<>()).add(received);
                    unread.computeIfAbsent(sent.sessionId, a -> new LinkedHashMap<>()).merge(from, 1, Integer::sum);
                }
            }
        }
        notifyAll(statusObservers, sent);
        return succeeded(null);
    }

    /** The session's messages from toTime up to the anchor's time, oldest first, at most limit of them. */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime,
                                                                    QueryDirectionEnum direction, int limit) {
        // The direction argument is ignored, so the range always runs from toTime up to the
        // anchor's time and only the newest limit of those messages are kept. In the SDK,
        // QUERY_NEW instead reads from the anchor toward newer messages.
        List<IMMessage> result = new ArrayList<>();
        synchronized (store) {
            for (Message m : sessionOf(anchor.getSessionId())) {
                if (m.time >= toTime && m.time <= anchor.getTime()) {
                    result.add(m);
                }
            }
        }
        result.sort(Comparator.comparingLong(IMMessage::getTime));
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(result.size() - limit, result.size()));
        }
        return succeeded(result);
    }

    /** The logged-in account's unread messages, all contacts together. */
    @Override
    public int getTotalUnreadCount() {
        synchronized (store) {
            Map<String, Integer> counts = account == null ? null : unread.get(account);
            return counts == null ? 0 : counts.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    /** The logged-in account has read what the contact sent it. */
    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        synchronized (store) {
            Map<String, Integer> counts = account == null ? null : unread.get(account);
            if (counts != null) {
                counts.remove(contactId);
            }
        }
    }

    /** One contact per session of the logged-in account, the latest first. */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        synchronized (store) {
            Map<String, List<Message>> sessions = account == null ? null : store.get(account);
            if (sessions != null) {
                for (Map.Entry<String, List<Message>> entry : sessions.entrySet()) {
                    List<Message> messages = entry.getValue();
                    if (!messages.isEmpty()) {
                        Message last = messages.get(messages.size() - 1);
                        String content = last.msgType == MsgTypeEnum.file ? "[文件]"
                                : last.msgType == MsgTypeEnum.location ? "[位置]" : last.content;
                        Integer count = unread.getOrDefault(account, new LinkedHashMap<>()).get(entry.getKey());
                        result.add(new Contact(entry.getKey(), content, last.time, count == null ? 0 : count));
                    }
                }
            }
        }
        result.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return succeeded(result);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // ---- helpers

    private List<Message> sessionOf(String sessionId) {
        Map<String, List<Message>> sessions = account == null ? null : store.get(account);
        List<Message> messages = sessions == null ? null : sessions.get(sessionId);
        return messages == null ? new ArrayList<>() : messages;
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private static <T> void notifyAll(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            onMain(() -> observer.onEvent(event));
        }
    }

    private static <T> InvocationFuture<T> succeeded(T result) {
        return callback -> {
            if (callback != null) {
                onMain(() -> callback.onSuccess(result));
            }
        };
    }

    private static <T> InvocationFuture<T> failed(int code) {
        return callback -> {
            if (callback != null) {
                onMain(() -> callback.onFailed(code));
            }
        };
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
