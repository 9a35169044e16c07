/*
 * Extends the IM SDK's one-to-one chat screen with a counsel session tied to a server record id.
 * When the screen opens, a lawyer never sees the session controls. A client with no record id asks
 * the server for an existing order, and if there is none is offered to start one, which creates
 * the record. Stopping runs a fixed chain: confirm, fetch the record's start time, query the chat
 * history since then, count text characters per side, report the counts, then either close as free
 * or open the record detail. mRecordId is the state each step shares.
 */
package me.master.lawyerdd.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.data.PhoneChatOrderModel;
import me.master.lawyerdd.data.PublicData;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.counsel.MyChatDetailActivity;
import me.master.lawyerdd.module.counsel.MyChatDetailModel;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

/**
 * 聊天界面
 */
public class ImChatActivity extends P2PMessageActivity {

    protected String mContactName;

    /**
     * Server id of the current counsel record; empty or null means there is no record yet. It
     * comes from the launch extra, from the first open order, or from a newly created record, and
     * every stop request depends on it.
     */
    protected String mRecordId;

    /**
     * Opens the chat for an existing record. CLEAR_TOP with SINGLE_TOP brings an instance already
     * in the task forward, clearing the activities above it, instead of creating a second copy.
     * is_lawyer is captured at launch time.
     */
    public static void start(Context context, String account, String recordId) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("record_id", recordId);
        intent.putExtra("is_lawyer", DDs.isLawyer());
        intent.putExtra("customization", new DefaultP2PSessionCustomization());
        intent.setClass(context, ImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same launch without a record; the empty record_id makes onCreate look up an existing order
     * when the user is a client.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", new DefaultP2PSessionCustomization());
        intent.putExtra("record_id", "");
        intent.putExtra("is_lawyer", DDs.isLawyer());
        intent.setClass(context, ImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mContactName = getIntent().getStringExtra("contact_name");
            mRecordId = getIntent().getStringExtra("record_id");
        }
        // The lawyer check comes first and wins even when a record id is present, so the lawyer
        // side never gets the session controls or the order lookup.
        if (DDs.isLawyer()) {
            hideRightView();
        } else if (TextUtils.isEmpty(mRecordId)) {
            hideRightView();
            onOrderRequest();
        } else {
            showRightView();
        }
    }

    /**
     * Looks up orders between the current user and the chat partner, the inherited sessionId.
     * baseMapper and then listMapper unwrap the response, so the observer receives the bare order
     * list.
     */
    private void onOrderRequest() {
        Retrofits.apiService().hasOrder(Prefs.getUserId(), sessionId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> orders) {
                        try {
                            // Only the first order is used. For example, orders [A, B] set
                            // mRecordId to A's order id and swap the start button for the session
                            // controls. An empty list falls back to offering a new counsel.
                            if (orders.size() != 0) {
                                mRecordId = orders.get(0).getOrderid();
                                showRightView();
                                hideStartCounselView();
                            } else {
                                showStartCounselView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        showStartCounselView();
                    }
                });
    }

    @Override
    protected void onStartCounselViewClicked() {
        super.onStartCounselViewClicked();
        addChatRecordRequest();
    }

    /**
     * Creates a counsel record between the user and sessionId. The returned id becomes mRecordId
     * and the controls switch from start to stop. If the request fails, onNext never runs and
     * mRecordId stays as it was.
     */
    private void addChatRecordRequest() {
        Retrofits.counselService()
                .addChatRecord(Prefs.getUserId(), sessionId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData data) {
                        try {
                            mRecordId = data.getId();
                            showRightView();
                            hideStartCounselView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onStopCounselClicked() {
        attemptStop();
    }

    /**
     * Only the positive button goes on to onDetailRequest; cancelling leaves the session running.
     */
    protected void attemptStop() {
        new AlertDialog.Builder(this)
                .setTitle("确认退出临时回话吗？")
                .setMessage("退出的话，将结束此次咨询服务")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDetailRequest();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Fetches the record to learn when the session began, and DDs.longTime turns its startTime
     * into the long bound for the history query. An exception here is only printed, and the stop
     * chain ends at that point.
     */
    private void onDetailRequest() {
        Retrofits.counselService()
                .myChatRecordDetail(mRecordId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<MyChatDetailModel>() {
                    @Override
                    public void onNext(MyChatDetailModel detailModel) {
                        try {
                            String startTime = detailModel.getStartTime();
                            onNumberOfWords(DDs.longTime(startTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void onNumberOfWords(long startTime) {
        // An empty message stamped with the current time serves as the anchor, so QUERY_OLD walks
        // back from now to startTime. At most 10000 messages come back, and any beyond that are
        // not counted.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListExTime(anchor, startTime, QueryDirectionEnum.QUERY_OLD, 10000)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        onMessageListResult(param);
                    }

                    @Override
                    public void onFailed(int code) {
                        Toasts.show("结束咨询失败，请重试");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toasts.show("结束咨询失败，请重试");
                    }
                });
    }

    /**
     * Counts characters, not words. Only text messages are included: a message's content length
     * goes to the client when its sender is the current user, and to the lawyer otherwise. For
     * example, the user sends "hi" and "ok" and the lawyer sends one 25-character reply, giving
     * clientWords 4 and lawyerWords 25. Images, files and other types add nothing.
     */
    private void onMessageListResult(List<IMMessage> messages) {
        int clientWords = 0, lawyerWords = 0;
        for (IMMessage model : messages) {
            MsgTypeEnum type = model.getMsgType();
            if (type == MsgTypeEnum.text) {
                if (TextUtils.equals(model.getFromAccount(), Prefs.getUserId())) {
                    clientWords += model.getContent().length();
                } else {
                    lawyerWords += model.getContent().length();
                }
            }
        }
        stopChatRecordRequest(String.valueOf(clientWords), String.valueOf(lawyerWords));
    }

    /**
     * lawyerWords is final because the anonymous observer reads it once the stop request succeeds.
     */
    private void stopChatRecordRequest(String clientWords, final String lawyerWords) {
        Retrofits.counselService()
                .stopChatRecord(mRecordId, clientWords, lawyerWords)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData data) {
                        try {
                            onRequestResult(lawyerWords);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Parses back the count that was sent to the server. With 19 or fewer characters the user sees
     * the free-order notice, and the screen closes on confirm. With 20 or more the record detail
     * opens straight away.
     */
    private void onRequestResult(String lawyerWords) {
        int words = Integer.valueOf(lawyerWords);
        if (words < 20) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("律师回复少于20字，该笔订单免费")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create()
                    .show();
        } else {
            gotoChatDetailView();
        }
    }

    /**
     * Calling finish after starting the detail screen removes the chat from the back stack, so
     * Back skips it.
     */
    private void gotoChatDetailView() {
        MyChatDetailActivity.start(this, mRecordId);
        finish();
    }
}
