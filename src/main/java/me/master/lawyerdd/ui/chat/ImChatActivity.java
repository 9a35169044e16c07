/*
 * Extends the peer-to-peer chat screen with a paid consultation flow built around mRecordId. On
 * creation a lawyer always gets the hang-up view. A user who arrives without a record id asks the
 * server for an existing order with this peer and either adopts its id or is shown the
 * start-consultation button, which creates a record when tapped. Ending a consultation chains
 * several asynchronous steps: a confirm dialog, a fetch of the record's start time, a local query
 * of messages since then, a per-side count of text characters, and a stop request with those
 * counts. After that the screen either closes with a free-order notice or opens the record's
 * detail screen.
 */
package me.master.lawyerdd.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.PublicData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailModel;
import me.master.lawyerdd.ui.feedback.ReportActivity;
import me.master.lawyerdd.utils.Prefs;

public class ImChatActivity extends P2PMessageActivity {

    protected String mContactName;
    /**
     * Id of the current consultation record, where null or empty means none is active. It is
     * filled from the intent, from an existing order, or from a newly created record, and every
     * end-of-consultation request sends it.
     */
    protected String mRecordId;

    /**
     * 打开聊天
     *
     * @param context
     * @param id      联系人账号
     */
    public static void start(Context context, String id, String recordId) {
        // onCreate reads the record id back under "record_id". With SINGLE_TOP and CLEAR_TOP
        // together, an existing chat instance in the task is brought to the front and the
        // activities above it are cleared, rather than a second chat being stacked.
        Intent intent = new Intent();
        intent.putExtra("account", id);
        intent.putExtra("record_id", recordId);
        intent.putExtra("is_lawyer", AppConfig.isLawyer());
        intent.putExtra("customization", new ImSessionCustomization());
        intent.setClass(context, ImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开聊天
     *
     * @param context
     * @param id      联系人账号
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("account", id);
        intent.putExtra("customization", new ImSessionCustomization());
        // An empty record id makes onCreate treat a non-lawyer caller as having no order yet, so
        // the server is asked whether one exists.
        intent.putExtra("record_id", "");
        intent.putExtra("is_lawyer", AppConfig.isLawyer());
        intent.setClass(context, ImChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mContactName = getIntent().getStringExtra("contact_name");
            mRecordId = getIntent().getStringExtra("record_id");
        }

        // Every branch shows the right-hand view. For a user without a record id, the order lookup
        // may then hide it behind the start-consultation button.
        if(AppConfig.isLawyer()){
            /**
             * 如果是律师进入该界面的话就显示挂断按钮
             */
            showRightView();
        }else{
            /**
             * 如果是用户进入该界面，查询是否有订单，
             * 如果有订单，就显示挂断按钮，没有就显示`开始咨询`按钮
             */
            if(TextUtils.isEmpty(mRecordId)) {
                // The lookup is asynchronous, so showRightView below runs first, and the server
                // reply may later switch to the start button.
                onOrderRequest();
                showRightView();
            }else{
                showRightView();
            }
        }

        // Permissions are requested on every creation. If any is denied, only a toast is shown and
        // the chat stays open.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .request((permissions, all) -> {
                    if(!all){
                        ToastUtils.show("应用运行需要相关权限！");
                    }
                });
    }

    private void onOrderRequest() {
        // Asks whether the current user has an order with this chat's peer. AutoDispose ties the
        // subscription to this activity's lifecycle, so a reply that arrives after the screen is
        // gone is not delivered.
        RetrofitManager.apiService().hasOrder(Prefs.getUserId(),sessionId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> dataModels) {
                        try {
                            if(dataModels.size() == 0){
                                showStartCounselView();
                            }else {
                                // Only the first returned order is used. Its id becomes the record
                                // id, so the later stop request targets that order.
                                mRecordId = dataModels.get(0).getOrderid();
                                showRightView();
                                hideStartCounselView();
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
        // Creates a server record for this user and peer. On success, the returned id becomes
        // mRecordId and the view switches to hang-up mode.
        addChatRecordRequest();
    }

    private void addChatRecordRequest() {
        RetrofitManager.counselService().addChatRecord(Prefs.getUserId(),sessionId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData dataModel) {
                        try {
                            mRecordId = dataModel.getId();
                            /**
                             * 订单创建成功之后，隐藏开始咨询按钮，显示挂断按钮
                             */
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
        /**
         * 律师只显示举报；
         * 用户有记录id时显示结束咨询和举报，否则只显示举报
         */
        if(AppConfig.isLawyer()){
            showPopup(false);
        }else{
            showPopup(!TextUtils.isEmpty(mRecordId));
        }
    }

    protected void attemptStop() {
        new AlertDialog.Builder(this)
                .setTitle("确认退出临时回话吗？")
                .setMessage("退出的话，将结束此次咨询服务")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Confirming starts the end chain: detail request, message query, character
                    // count, stop request, and then the outcome dialog or the detail screen.
                    onDetailRequest();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    private void onDetailRequest() {
        // The record detail is fetched only for its start time, which bounds the message query so
        // that only this consultation's messages are counted.
        RetrofitManager.counselService().myChatRecordDetail(mRecordId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<MyChatDetailModel>() {
                    @Override
                    public void onNext(MyChatDetailModel dataModel) {
                        try {
                            String startTime = dataModel.getStartTime();
                            // AppConfig.longTime turns the start time string into the long used as
                            // the query's time bound. A parse failure lands in the catch, and then
                            // nothing is sent.
                            onNumberOfWords(AppConfig.longTime(startTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void onNumberOfWords(long time) {
        // An empty message stamped with the current time anchors the query. QUERY_OLD walks back
        // from it to the start time and returns at most 10000 messages, so any messages beyond
        // that are not counted.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListExTime(anchor, time, QueryDirectionEnum.QUERY_OLD, 10000)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // 查询成功，处理回调
                        onMessageListResult(param);
                    }

                    @Override
                    public void onFailed(int code) {
                        // If the query fails, no stop request is sent, so the user can confirm the
                        // end again.
                        ToastUtils.show("结束咨询失败，请重试");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.show("结束咨询失败，请重试");
                    }
                });
    }

    /**
     * Sums String lengths (UTF-16 units) of text messages only; images, files and audio add
     * nothing. Text from the current user counts as user words, and all other text counts as
     * lawyer words. Example: the user sends "你好" (2) and the lawyer replies "您好，请讲" (5), giving
     * "2" and "5".
     */
    private void onMessageListResult(List<IMMessage> message) {
        int userWords = 0;
        int lawyerWords = 0;
        for(IMMessage temp:message){
            if(temp.getMsgType() == MsgTypeEnum.text){
                if(TextUtils.equals(temp.getFromAccount(), Prefs.getUserId())){
                    userWords += temp.getContent().length();
                }else{
                    lawyerWords += temp.getContent().length();
                }
            }
        }
        // Both counts go to the server as decimal strings, and lawyerWords is parsed back later to
        // choose the outcome.
        stopChatRecordRequest(String.valueOf(userWords),String.valueOf(lawyerWords));
    }

    private void stopChatRecordRequest(String userWords, String lawyerWords) {
        RetrofitManager.counselService().stopChatRecord(mRecordId,userWords,lawyerWords)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PublicData>() {
                    @Override
                    public void onNext(PublicData dataModel) {
                        try {
                            // Only the lawyer's count decides what happens after the server
                            // accepts the stop.
                            onRequestResult(lawyerWords);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void onRequestResult(String lawyerWords) {
        // Under 20 lawyer characters the order is free, and the dialog finishes the chat. For
        // example, 19 shows the notice while 20 opens the detail screen.
        if(Integer.parseInt(lawyerWords)<20){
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
        }else{
            gotoChatDetailView();
        }
    }

    private void gotoChatDetailView() {
        // The chat is finished after the detail screen starts, so going back does not return to
        // the ended consultation.
        MyChatDetailActivity.start(this,mRecordId);
        finish();
    }

    /**
     * Despite its name, isPaid only means a record id exists. The click handler matches item
     * labels by text, so renaming a label here requires changing the matching case.
     */
    private void showPopup(boolean isPaid) {
        String[] popupItems;
        if(isPaid) {
            popupItems = new String[]{"结束咨询", "举报"};
        }else{
            popupItems = new String[]{"举报"};
        }
        new XPopup.Builder(this)
                .autoDismiss(true)
                .asBottomList("请选择更多操作", popupItems,
                        (position, text) -> {
                            switch (text) {
                                case "结束咨询":
                                    attemptStop();
                                    break;
                                case "举报":
                                    ReportActivity.start(this);
                                    break;
                            }
                        })
                .show();
    }
}
