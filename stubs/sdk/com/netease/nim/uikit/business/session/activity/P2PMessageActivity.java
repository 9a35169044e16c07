/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the one-to-one chat screen, built in
 * code. It reads the contact account from the intent extra "account" (into sessionId) and the
 * SessionCustomization from the extra "customization" (else the common one set on NimUIKit). It shows
 * a title bar (title, "开始咨询" start-counsel button, "更多" right button), the session's messages, one
 * button per customization action (after a "位置" button when NimUIKit has a location provider: the
 * place it answers goes out as a location message), and a text field with a send button; text is
 * sent through MsgService. Results come back to the customization and, by the request code's index,
 * to the action.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends AppCompatActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    /**
     * Only the newest 100 messages of the session are ever shown, and older ones cannot be loaded.
     * The kit's message list fetches older history in pages as the user scrolls up.
     */
    private static final int MESSAGE_LIMIT = 100;

    protected String sessionId;

    private SessionCustomization customization;
    private final List<BaseAction> actions = new ArrayList<>();
    private TextView titleView;
    private Button startCounselView;
    private Button rightView;
    private ListView messageList;
    private ArrayAdapter<IMMessage> messageAdapter;
    private LinearLayout actionBar;
    private EditText input;

    private final Observer<IMMessage> statusObserver = message -> {
        if (TextUtils.equals(sessionId, message.getSessionId())) {
            loadMessages();
        }
    };
    private final Observer<List<IMMessage>> receiveObserver = messages -> loadMessages();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildViews());
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeMsgStatus(statusObserver, true);
        observe.observeReceiveMessage(receiveObserver, true);
        readIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    /** The conversation is in front: what the contact sent has been read. */
    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onDestroy() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeMsgStatus(statusObserver, false);
        observe.observeReceiveMessage(receiveObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
        int index = (requestCode >> 8) & 0xff;
        if (index > 0 && index <= actions.size() && resultCode == RESULT_OK) {
            actions.get(index - 1).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    protected void showRightView() {
        rightView.setVisibility(View.VISIBLE);
    }

    protected void hideRightView() {
        rightView.setVisibility(View.GONE);
    }

    protected void showStartCounselView() {
        startCounselView.setVisibility(View.VISIBLE);
    }

    protected void hideStartCounselView() {
        startCounselView.setVisibility(View.GONE);
    }

    protected void showServiceTitle() {
        titleView.setText("在线客服");
    }

    /** The start-counsel button was pressed. */
    protected void onStartCounselViewClicked() {
    }

    /** The right button of the title bar was pressed. */
    protected void onStopCounselClicked() {
    }

    private View buildViews() {
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(pad, pad, pad, pad);
        titleView = new TextView(this);
        titleView.setId(android.R.id.title);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        startCounselView = new Button(this);
        startCounselView.setId(android.R.id.button3);
        startCounselView.setText("开始咨询");
        startCounselView.setVisibility(View.GONE);
        startCounselView.setOnClickListener(v -> onStartCounselViewClicked());
        titleBar.addView(startCounselView);
        rightView = new Button(this);
        rightView.setId(android.R.id.button2);
        rightView.setText("更多");
        rightView.setOnClickListener(v -> onStopCounselClicked());
        titleBar.addView(rightView);
        root.addView(titleBar);

        messageList = new ListView(this);
        messageList.setId(android.R.id.list);
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageAdapter = new ArrayAdapter<IMMessage>(this, android.R.layout.simple_list_item_1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(describe(getItem(position)));
                return row;
            }
        };
        messageList.setAdapter(messageAdapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        HorizontalScrollView actionScroll = new HorizontalScrollView(this);
        actionBar = new LinearLayout(this);
        actionScroll.addView(actionBar);
        root.addView(actionScroll);

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    private void readIntent(Intent intent) {
        sessionId = intent.getStringExtra(EXTRA_ACCOUNT);
        Serializable extra = intent.getSerializableExtra(EXTRA_CUSTOMIZATION);
        customization = extra instanceof SessionCustomization
                ? (SessionCustomization) extra : NimUIKit.getCommonP2PSessionCustomization();
        // The title is the raw account id, whereas the kit shows the contact's display name.
        titleView.setText(sessionId);
        bindActions();
        loadMessages();
    }

    private void bindActions() {
        actions.clear();
        actionBar.removeAllViews();
        LocationProvider locationProvider = NimUIKit.getLocationProvider();
        if (locationProvider != null) {
            Button button = new Button(this);
            button.setText("位置");
            button.setOnClickListener(v -> locationProvider.requestLocation(this, (longitude, latitude, address) -> {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createLocationMessage(sessionId,
                        SessionTypeEnum.P2P, latitude, longitude, address), false);
            }));
            actionBar.addView(button);
        }
        if (customization == null || customization.actions == null) {
            return;
        }
        for (BaseAction action : customization.actions) {
            action.setContainer(this, sessionId, SessionTypeEnum.P2P);
            action.setIndex(actions.size());
            actions.add(action);
            Button button = new Button(this);
            button.setText(actionTitle(action));
            button.setOnClickListener(v -> action.onClick());
            actionBar.addView(button);
        }
    }

    private String actionTitle(BaseAction action) {
        try {
            return getString(action.getTitleId());
        } catch (Resources.NotFoundException e) {
            return action.getClass().getSimpleName();
        }
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || sessionId == null) {
            return;
        }
        input.setText("");
        IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != 200 && !isFinishing()) {
                            Toast.makeText(P2PMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadMessages() {
        if (sessionId == null) {
            return;
        }
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class)
                .queryMessageListExTime(anchor, 0, QueryDirectionEnum.QUERY_OLD, MESSAGE_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (isDestroyed()) {
                            return;
                        }
                        messageAdapter.clear();
                        if (result != null) {
                            messageAdapter.addAll(result);
                        }
                        messageList.setSelection(messageAdapter.getCount() - 1);
                    }
                });
    }

    private String describe(IMMessage message) {
        String from = message.getFromAccount();
        // Each row is plain text, the sender then the content. The kit instead draws a message
        // bubble with an avatar, laid out by message type.
        String who = from != null && from.equals(NimUIKit.getAccount()) ? "我" : String.valueOf(from);
        if (message.getMsgType() == MsgTypeEnum.file && message.getAttachment() instanceof FileAttachment) {
            return who + ": [文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        if (message.getMsgType() == MsgTypeEnum.location && message.getAttachment() instanceof LocationAttachment) {
            LocationAttachment place = (LocationAttachment) message.getAttachment();
            return who + ": [位置] " + (!TextUtils.isEmpty(place.getAddress()) ? place.getAddress()
                    : place.getLatitude() + ", " + place.getLongitude());
        }
        return who + ": " + message.getContent();
    }
}
