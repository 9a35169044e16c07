/*
 * Bottom popup listing the people on a case and any invited outside lawyers, with actions to call,
 * chat, remove a lawyer or invite one. onCreate wires two adapters and their click handlers and
 * sets the hint and invite views from the case's own_type and stage. It then calls getPersons,
 * which fills both lists from the case service and decides whether the invite layout shows. When
 * people are returned, getRecentContactsList copies NIM unread counts onto the matching items.
 * Actions that change the case go back through OnListener and close the popup. A chat tap first
 * asks the server whether a case exists, which picks the chat screen.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CasePersonModel;
import me.master.lawyerdd.http.data.CasePersonTopModel;
import me.master.lawyerdd.http.data.IsHaseCaseData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.PersonLawyerAdapter;
import me.master.lawyerdd.ui.cases.adapter.PersonOtherAdapter;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.chat.OtherChatActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

public class PersonPopup extends BottomPopupView {

    private CaseDetailModel mModel;

    /**
     * May be null; each call site checks it before use.
     */
    private OnListener mOnListener;

    /**
     * onSureOutLawyer receives the uid of the tapped lawyer row; invitedLawyer fires from the
     * invite button.
     */
    public interface OnListener {
        void onSureOutLawyer(String uid);

        void invitedLawyer();
    }

    private PersonLawyerAdapter mLawyerAdapter;
    private PersonOtherAdapter mOtherAdapter;
    private LinearLayout mLayoutInvite;
    private TextView mTvNoLawyer;
    private TextView mTvInvite;
    private TextView mTvHint;
    private RecyclerView mRecyclerViewOther;
    private RecyclerView mRecyclerViewLawyer;

    public PersonPopup(BaseActivity activity, CaseDetailModel detailModel, OnListener mOnListener) {
        super(activity);
        this.mModel = detailModel;
        this.mOnListener = mOnListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.person_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLayoutInvite = findViewById(R.id.layout_invite);
        mTvNoLawyer = findViewById(R.id.tv_no_lawyer);
        mTvInvite = findViewById(R.id.btn_invite);
        mTvHint = findViewById(R.id.tv_hint);
        mRecyclerViewOther = findViewById(R.id.recycler_view_other);
        mRecyclerViewLawyer = findViewById(R.id.recycler_view_laywer);
        mLawyerAdapter = new PersonLawyerAdapter(mModel);
        mOtherAdapter = new PersonOtherAdapter();
        mOtherAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CasePersonModel item = mOtherAdapter.getItem(position);
                // The dialog shows the number through showHidePhoneNumber, while confirming dials
                // the full item.phone.
                if (view.getId() == R.id.tv_phone_call) {
                    new AlertDialog.Builder(getContext()).setTitle("拨打电话")
                            .setMessage(MyUtils.showHidePhoneNumber(item.phone))
                            .setPositiveButton("确定", (dialog, which) -> {
                                onSystemPhoneView(item.phone);
                            }).create().show();
                }
                // item.uid is passed as the lawyer id to the server check that chooses the chat
                // screen.
                if (view.getId() == R.id.tv_chat) {
                    checkHaseCase(item.uid);
                }
            }
        });
        mRecyclerViewOther.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewLawyer.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewOther.setAdapter(mOtherAdapter);
        mRecyclerViewLawyer.setAdapter(mLawyerAdapter);

        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });

        // A click on any child view of a lawyer row reports that row's uid and then closes the
        // popup.
        mLawyerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mOnListener != null) {
                mOnListener.onSureOutLawyer(mLawyerAdapter.getItem(position).uid);
            }
            dismiss();
        });

        findViewById(R.id.btn_invite).setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.invitedLawyer();
            }
            dismiss();
        });

        // Only own_type "5" outside stage "1" gets the invite hint and button, and the no-lawyer
        // text shows only when out_law is null or empty. For every other case both are hidden, and
        // the hint stays visible only for own_type "1".
        if (mModel.own_type.equals("5") && !mModel.stage.equals("1")) {
            mTvHint.setText("邀请外部律师加入该案件");
            if (mModel.out_law != null && !mModel.out_law.isEmpty()) {
                mTvNoLawyer.setVisibility(View.GONE);
            } else {
                mTvNoLawyer.setVisibility(View.VISIBLE);
            }
            mTvInvite.setVisibility(View.VISIBLE);
        } else {
            mTvNoLawyer.setVisibility(View.GONE);
            mTvInvite.setVisibility(View.GONE);
            if (mModel.own_type.equals("1")) mTvHint.setText("您需要选择一个外部律师加入到案件中");
            else mTvHint.setVisibility(View.GONE);
        }
        // Runs after the views are set up, because its response sets mLayoutInvite and fills the
        // adapters created above.
        getPersons();
    }

    private void onSystemPhoneView(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    private void getPersons() {
        RetrofitManager.caseService().get_join_person(mModel.id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CasePersonTopModel>() {
                    @Override
                    public void onNext(CasePersonTopModel data) {
                        mOtherAdapter.setNewInstance(data.person);
                        mLawyerAdapter.setNewInstance(data.invite);
                        // Unread counts are matched against the person list just set, so the
                        // lookup is skipped when it is empty.
                        if (data.person != null && !data.person.isEmpty()) {
                            getRecentContactsList();
                        }
                        // The invite layout hides at 5 or more people, or at stage "1", or when
                        // any person has type "4". Example: 3 people at stage "2" with none of
                        // type "4" leaves it visible.
                        if (data.person != null && data.person.size() >= 5) {
                            mLayoutInvite.setVisibility(GONE);
                        } else {
                            if (!mModel.stage.equals("1")) {
                                if (data.person != null && !data.person.isEmpty()) {
                                    boolean hase = false;
                                    for (CasePersonModel person : data.person) {
                                        if (person.type.equals("4")) {
                                            hase = true;
                                            break;
                                        }
                                    }
                                    if (hase) {
                                        mLayoutInvite.setVisibility(GONE);
                                    } else {
                                        mLayoutInvite.setVisibility(VISIBLE);
                                    }
                                } else {
                                    mLayoutInvite.setVisibility(VISIBLE);
                                }
                            } else {
                                mLayoutInvite.setVisibility(GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 查询最近联系人列表数据
     */
    private void getRecentContactsList() {
        // 查询最近联系人列表数据
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        if (!recents.isEmpty()) {
                            // Each recent contact is compared by id with every listed person's
                            // uid. Every match takes that contact's unread count, and one
                            // notifyDataSetChanged then redraws all rows.
                            for (RecentContact recentContact : recents) {
                                for (int i = 0; i < mOtherAdapter.getData().size(); i++) {
                                    if (mOtherAdapter.getItem(i).uid.equals(recentContact.getContactId())) {
                                        mOtherAdapter.getItem(i).un_read_count = recentContact.getUnreadCount();
                                    }
                                }
                            }
                            mOtherAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * lid is the tapped person's uid and is sent along with the signed-in user's id.
     */
    private void checkHaseCase(String lid) {
        RetrofitManager.caseService().checkHasCase(lid, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<IsHaseCaseData>() {
                    @Override
                    public void onNext(IsHaseCaseData data) {
                        // have_case equal to 1 opens OtherChatActivity; any other value opens
                        // ImChatActivity.
                        if (data.have_case == 1) {
                            OtherChatActivity.start(getContext(), lid);
                        } else {
                            ImChatActivity.start(getContext(), lid);
                        }
                    }
                });
    }
}
