/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): login/logout through the IM SDK
 * stand-in, the common one-to-one chat customization, the location provider (the chat screen's
 * location button asks it for a place), and registrations (recorded: the stand-in chat screen shows
 * every message as a line of text).
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.MsgForwardFilter;
import com.netease.nim.uikit.api.model.session.MsgRevokeFilter;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NimUIKit {

    private static Context context;
    private static UIKitOptions options;
    private static volatile String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static final Map<Class<? extends MsgAttachment>, Class<?>> msgViewHolders = new LinkedHashMap<>();
    private static Class<?> tipMsgViewHolder;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static LocationProvider locationProvider;

    private NimUIKit() {
    }

    /**
     * Only keeps the application context and the options; the real kit's init also sets up its own
     * caches and services, which this stub never does.
     */
    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        context = appContext.getApplicationContext();
        options = uiKitOptions;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<?> viewHolder) {
        msgViewHolders.put(attachment, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<?> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void setAccount(String value) {
        account = value;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
        NIMClient.getService(AuthService.class).logout();
    }
}
