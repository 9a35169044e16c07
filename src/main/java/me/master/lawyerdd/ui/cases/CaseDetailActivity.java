/*
 * Shows the detail of one case, found by the id passed in the launch intent, and lets the user act
 * on it. Every resume or pull-to-refresh calls getCaseDetail. Its result is stored in
 * mCaseDetailModel and then drives two paths: setData sets the stage icons and the external-lawyer
 * header, and onRequest loads the progress entries. onRequest must run after the model is stored
 * because it reads the model's stage. The progress entries are split into one list per stage.
 * Those lists, with mCurrentStage and mCheckStage, decide which stage tabs are visible, which list
 * the adapter shows, and whether the stage-5 hearing header is loaded. Requests that change data
 * (confirm, choose a lawyer, comment, delete) either reload the whole screen, reload only the
 * progress list, or, for deletion, remove the entry from the adapter.
 */
package me.master.lawyerdd.ui.cases;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.base.BaseDialog;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseMultiModel;
import me.master.lawyerdd.http.data.CaseMultiTopModel;
import me.master.lawyerdd.http.data.CaseSetKaiModel;
import me.master.lawyerdd.http.data.IsHaseCaseData;
import me.master.lawyerdd.http.data.IsSetResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.CasesProgressAdapter;
import me.master.lawyerdd.ui.cases.adapter.PersonLawyerInfoAdapter;
import me.master.lawyerdd.ui.cases.popup.BaseInfoPopup;
import me.master.lawyerdd.ui.cases.popup.BottomCommentPopup;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.cases.popup.PersonPopup;
import me.master.lawyerdd.ui.cases.popup.QQMsgPopup;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

/**
 * Activity that holds every view reference and per-case state for the detail screen; network
 * callbacks and click handlers all read and write these fields on the main thread.
 */
public class CaseDetailActivity extends BaseActivity {
    /**
     * Stage indicator icons for stages 1 to 6; setStage picks an image for each one from its
     * position relative to the case's stage.
     */
    private ImageView mIvStage1;
    private ImageView mIvStage2;
    private ImageView mIvStage3;
    private ImageView mIvStage4;
    private ImageView mIvStage5;
    private ImageView mIvStage6;
    /**
     * Tappable containers for stages 1 to 6. setNewTabIsShow shows or hides each one from the
     * comma-joined stage string built in setStageTab.
     */
    private LinearLayout mLayoutStage1;
    private LinearLayout mLayoutStage2;
    private LinearLayout mLayoutStage3;
    private LinearLayout mLayoutStage4;
    private LinearLayout mLayoutStage5;
    private LinearLayout mLayoutStage6;
    /**
     * Connector segments between stage containers. setNewTabIsShow ties mViewLineEnd2 to stage 1,
     * mViewLineEnd3 to stage 2, mViewLineEnd4 to stage 3, mViewLineEnd5 to stage 4 (and stage 5),
     * and mViewLineEnd to stage 6.
     */
    private View mViewLineEnd1;
    private View mViewLineEnd2;
    private View mViewLineEnd3;
    private View mViewLineEnd4;
    private View mViewLineEnd5;
    private View mViewLineEnd;

    /**
     * Selection markers under the stage containers; setTag keeps exactly one of them visible for
     * stages 1 to 6.
     */
    private ImageView mIvTag1;
    private ImageView mIvTag2;
    private ImageView mIvTag3;
    private ImageView mIvTag4;
    private ImageView mIvTag5;
    private ImageView mIvTag6;

    /**
     * setTag shows mLayoutContent for stages 1 to 5 and swaps it for mLayoutFinish in stage 6.
     */
    private LinearLayout mLayoutContent;
    private LinearLayout mLayoutFinish;
    private Button mBtnAdd;

    /**
     * Pull-to-refresh container. Its indicator is ended by onRequest, or by a failed or empty
     * detail load.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CasesProgressAdapter mAdapter;
    /**
     * Header listing external lawyers. It is visible only when setData finds own_type "1", fewer
     * than five people, invite_can "1" or "3", and a non-empty out_law list.
     */
    private LinearLayout mViewLawyer;
    private RecyclerView mRecyclerViewOutLawyer;
    private PersonLawyerInfoAdapter mLawyerAdapter;

    private ImageView mIvOutTag;

    /**
     * Hearing header filled by getKaiTingInfo. It starts hidden and is only requested while the
     * case is in stage "5".
     */
    private LinearLayout mViewKaiTing;
    private TextView mTvInfo;
    private TextView mTvDate;
    private TextView mTvPhone;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvHint;

    /**
     * Case id read from the "case_id" extra. It stays null if the activity was launched without
     * it, and getUnReadCount returns early in that case.
     */
    private String mCaseId;
    /**
     * Copy of the case stage taken in setData; it decides whether the upload button is shown.
     */
    private String mStageType;
    /**
     * Null until the first successful detail load. Most click handlers check it before use, and
     * each reload replaces it with a new object.
     */
    private CaseDetailModel mCaseDetailModel;

    private int mPage = 0;
    private int mCount = 10;

    private TextView mTvShowAllKaiTing;


    private LinearLayout mLayoutTips;

    /**
     * Set to true the first time showPopupInfo shows the title popup and never cleared here, so
     * the popup appears at most once per activity instance even though every resume calls setData
     * again.
     */
    private boolean isRecentMessagePopuShow = false;

    /**
     * Start as immutable empty lists so that tapping a stage before the first load hands the
     * adapter an empty list. setStageTab replaces all six with new ArrayLists on every progress
     * load.
     */
    private List<CaseMultiModel> mCaseMultiModels1 = Collections.emptyList();
    private List<CaseMultiModel> mCaseMultiModels2 = Collections.emptyList();
    private List<CaseMultiModel> mCaseMultiModels3 = Collections.emptyList();
    private List<CaseMultiModel> mCaseMultiModels4 = Collections.emptyList();
    private List<CaseMultiModel> mCaseMultiModels5 = Collections.emptyList();
    private List<CaseMultiModel> mCaseMultiModels6 = Collections.emptyList();

    /**
     * mCurrentStage is the stage reported by the last progress response, and stage taps above it
     * are ignored. mCheckStage is the stage whose list is shown. Both start at "1", must parse as
     * integers, and are reset to the response stage on every load.
     */
    private String mCurrentStage = "1";
    private String mCheckStage = "1";

    private BaseDialog mKaiDialog;


    /**
     * 启动
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, CaseDetailActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status and navigation bar colours are set before the layout is inflated.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.appPrimary).navigationBarColor(R.color.white).init();
        setContentView(R.layout.act_case_detail);
        mLayoutTips = findViewById(R.id.layout_tip);
        mIvOutTag = findViewById(R.id.iv_out_tag);
        mLayoutContent = findViewById(R.id.layout_content);
        mLayoutFinish = findViewById(R.id.layout_finish);
        mBtnAdd = findViewById(R.id.btn_add);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);

        mIvStage1 = findViewById(R.id.iv_stage_1);
        mIvTag1 = findViewById(R.id.view_tag_1);

        mIvStage2 = findViewById(R.id.iv_stage_2);
        mIvTag2 = findViewById(R.id.view_tag_2);
        mIvStage3 = findViewById(R.id.iv_stage_3);
        mIvTag3 = findViewById(R.id.view_tag_3);
        mIvStage4 = findViewById(R.id.iv_stage_4);
        mIvTag4 = findViewById(R.id.view_tag_4);
        mIvStage5 = findViewById(R.id.iv_stage_5);
        mIvTag5 = findViewById(R.id.view_tag_5);

        mViewLineEnd1 = findViewById(R.id.view_line_end_1);
        mViewLineEnd2 = findViewById(R.id.view_line_end_2);
        mViewLineEnd3 = findViewById(R.id.view_line_end_3);
        // The field is declared next to getUnReadCount but bound here together with the other
        // views.
        mTvUnReadNumber = findViewById(R.id.counsel_count_text);
        mViewLineEnd4 = findViewById(R.id.view_line_end_4);
        mViewLineEnd5 = findViewById(R.id.view_line_end_5);
        mViewLineEnd = findViewById(R.id.view_line_end);

        mIvStage6 = findViewById(R.id.iv_stage_6);
        mIvTag6 = findViewById(R.id.view_tag_6);

        mLayoutStage1 = findViewById(R.id.layout_stage_1);
        mLayoutStage2 = findViewById(R.id.layout_stage_2);
        mLayoutStage3 = findViewById(R.id.layout_stage_3);
        mLayoutStage4 = findViewById(R.id.layout_stage_4);
        mLayoutStage5 = findViewById(R.id.layout_stage_5);
        mLayoutStage6 = findViewById(R.id.layout_stage_6);

        mTvShowAllKaiTing = findViewById(R.id.tv_show_all_kaiting);

        if (getIntent() != null) {
            mCaseId = getIntent().getStringExtra("case_id");
        }

        TextView tvTip = findViewById(R.id.tv_tip);
        // A TextView must be selected for a marquee ellipsize to scroll, if the layout sets one.
        tvTip.setSelected(true);

        findViewById(R.id.left_view).setOnClickListener(v -> finish());
        // Builds the more-actions menu from own_type and stage. For example, own_type "4" with
        // stage "5" gives three labels: confirmation, reminder and hearing info. own_type "1" gets
        // only the letter label, and only in stage "1". Any own_type other than "1" to "4" gets
        // the reminder label alone.
        findViewById(R.id.layout_right).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("获取案件信息失败，请重新获取案件信息");
                return;
            }
            // Starts empty. For own_type "1" with a stage other than "1" nothing is assigned, so
            // the bottom list opens with no items.
            String[] strings = new String[]{};
            if (mCaseDetailModel.own_type.equals("3")) {
                if (mCaseDetailModel.stage.equals("2") || mCaseDetailModel.stage.equals("3")) {
                    strings = new String[]{"发确认单", "发提醒"};
                } else if (mCaseDetailModel.stage.equals("5")) {
                    strings = new String[]{"发提醒", "添加开庭信息"};
                } else {
                    strings = new String[]{"发提醒"};
                }

            } else if (mCaseDetailModel.own_type.equals("1")) {
                if (mCaseDetailModel.stage.equals("1")) {
                    strings = new String[]{"发律师函"};
                }
            } else {
                if (mCaseDetailModel.own_type.equals("2")) {
                    if (mCaseDetailModel.stage.equals("1")) {
                        strings = new String[]{"发确认单", "发提醒"};
                    } else {
                        strings = new String[]{"发提醒"};
                    }
                } else if (mCaseDetailModel.own_type.equals("4")) {
                    if (mCaseDetailModel.stage.equals("4")) {
                        strings = new String[]{"发确认单", "发提醒"};
                    } else if (mCaseDetailModel.stage.equals("5")) {
                        strings = new String[]{"发确认单", "发提醒", "添加开庭信息"};
                    } else {
                        strings = new String[]{"发提醒"};
                    }
                } else {
                    strings = new String[]{"发提醒"};
                }
            }

            new XPopup.Builder(this)
                    .autoDismiss(true)
                    .asBottomList("请选择更多操作", strings, (i, s) -> {
                        // Checked again when a label is tapped, because a reload may have replaced
                        // the model after the list opened. Actions need a non-empty case id.
                        if (mCaseDetailModel == null || StringUtils.isEmpty(mCaseDetailModel.id)) {
                            ToastUtils.show("获取案件信息失败，请重新获取案件信息");
                            return;
                        }
                        // Each label maps to one activity. The letter and hearing-info actions
                        // pass mCaseId; the others pass the model or its id.
                        switch (s) {
                            case "发提醒":
                                PostReminderActivity.start(this, mCaseDetailModel);
                                break;
                            case "查看发票":
                                InvoiceOutLawActivity.start(this, mCaseDetailModel.id);
                                break;
                            case "申请发票":
                                InvoicesActivity.start(this, mCaseDetailModel.id);
                                break;
                            case "发律师函":
                                PaperActivity.start(this, mCaseId);
                                break;
                            case "添加开庭信息":
                                UploadKaiTingActivity.start(this, mCaseId, mCaseDetailModel, true);
                                break;
                            case "发确认单":
                                ReleaseConfirmationActivity.start(this, mCaseDetailModel);
                                break;
                        }
                    })
                    .show();
        });

        // Notices need the loaded model; before the first load a toast is shown instead.
        findViewById(R.id.layout_notice).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("案件信息不存在！");
                return;
            }
            MyNoticesActivity.start(this, mCaseDetailModel);
        });

        // Shows the case's basic information in a popup built from the current model; the popup is
        // destroyed on dismiss, so each tap builds a fresh one.
        findViewById(R.id.layout_info).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("基本信息不存在！");
                return;
            }
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new BaseInfoPopup(this, mCaseDetailModel))
                    .show();
        });
        // Opens the participants popup, which can also choose or invite external lawyers (see
        // showPersonDialog).
        findViewById(R.id.layout_person).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("案例信息不存在！");
                return;
            }
            showPersonDialog();
        });

        // Upload is keyed only by the case id, so it works before the detail has loaded. setData
        // hides this button in stage "6".
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            UploadFileActivity.start(this, mCaseId);
        });

        findViewById(R.id.layout_file).setOnClickListener(v -> {
            if (mCaseDetailModel != null) {
                MyContactsActivity.start(this, mCaseDetailModel);
            } else {
                ToastUtils.show("案件信息不存在！");
            }
        });

        // mCheckStage is written before the guard, so it keeps the tapped value even when the tap
        // is ignored; the next progress load overwrites it. Example: with mCurrentStage "3",
        // tapping stage 5 does nothing, while tapping stage 2 moves the marker and shows
        // mCaseMultiModels2.
        findViewById(R.id.layout_stage_1).setOnClickListener(v -> {
            mCheckStage = "1";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
            mAdapter.setNewInstance(mCaseMultiModels1);
        });

        findViewById(R.id.layout_stage_2).setOnClickListener(v -> {
            mCheckStage = "2";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
            mAdapter.setNewInstance(mCaseMultiModels2);
        });

        findViewById(R.id.layout_stage_3).setOnClickListener(v -> {
            mCheckStage = "3";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
            mAdapter.setNewInstance(mCaseMultiModels3);
        });
        findViewById(R.id.layout_stage_4).setOnClickListener(v -> {
            mCheckStage = "4";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
            mAdapter.setNewInstance(mCaseMultiModels4);
        });
        findViewById(R.id.layout_stage_5).setOnClickListener(v -> {
            mCheckStage = "5";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
            mAdapter.setNewInstance(mCaseMultiModels5);
        });
        // Stage 6 only moves the marker; setTag swaps the content layout for the finish layout,
        // and the adapter keeps whatever list it had.
        findViewById(R.id.layout_stage_6).setOnClickListener(v -> {
            mCheckStage = "6";
            if (Integer.parseInt(mCheckStage) > Integer.parseInt(mCurrentStage)) {
                return;
            }
            setTag(mCheckStage);
        });

        // Requires the loaded model; taps before the first load are ignored silently.
        mTvShowAllKaiTing.setOnClickListener(v -> {
            if (mCaseDetailModel != null) {
                KaiTingsActivity.start(this, mCaseId, mCaseDetailModel);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CasesProgressAdapter(this);

        // The adapter shows this view whenever its list is empty, for example for a stage with no
        // entries.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_case, mRecyclerView, false);
        mAdapter.setEmptyView(emptyView);
        // Pull to refresh does the same full reload as onResume. onRequest, or a failed or empty
        // detail load, ends the refresh indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onUpdateData();
        });

        mRecyclerView.setAdapter(mAdapter);
        // Only entries of the case's current stage open the reply/delete menu; entries of earlier
        // stages do nothing. mCaseDetailModel is non-null here because entries only reach the
        // adapter through onRequest, which runs after the model is stored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter == null) {
                ToastUtils.show("请重试");
                return;
            }
            CaseMultiModel item = mAdapter.getItem(position);
            if (StringUtils.isEmpty(item.stage) || StringUtils.isEmpty(mCaseDetailModel.stage)) {
                ToastUtils.show("请重试");
                return;
            }

            if (item.stage.equals(mCaseDetailModel.stage)) {
                showDoDialog(item, view);
            }
        });

        // Confirmation is only offered when the button shows the confirm label; any other text on
        // the same view is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_sure:
                    TextView button = (TextView) view;
                    if (button.getText().equals("确认")) {
                        showSureOrder(mAdapter.getItem(position));
                    }
                    break;
            }
        });

        // Both header sections start hidden; setData and getKaiTingInfo decide later whether to
        // show them.
        mViewLawyer = findViewById(R.id.header_lawyer);
        mViewLawyer.setVisibility(View.GONE);
        mRecyclerViewOutLawyer = findViewById(R.id.recycler_view_xxx);

        mViewKaiTing = findViewById(R.id.header_kaiting);
        mViewKaiTing.setVisibility(View.GONE);
        mTvInfo = findViewById(R.id.tv_info);
        mTvDate = findViewById(R.id.tv_date);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvName = findViewById(R.id.tv_name);
        mTvAddress = findViewById(R.id.tv_address);
        mTvHint = findViewById(R.id.tv_hint);

        mLawyerAdapter = new PersonLawyerInfoAdapter();
        // Tapping a child view of a lawyer card chooses that lawyer for the case by uid.
        mLawyerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CaseDetailModel.OutLawDTO item = mLawyerAdapter.getItem(position);
            chooseOutLawyer(item.uid);
        });
        mRecyclerViewOutLawyer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewOutLawyer.setAdapter(mLawyerAdapter);
    }

    /**
     * Warns that one confirmation from anyone moves the case to the next stage, and sends the
     * request only on the positive button.
     */
    private void showSureOrder(CaseMultiModel item) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("任意一人确认后，案件将会自动进入下一阶段")
                .setPositiveButton("确定", (dialog, which) -> {
                    sureOrderApi(item);
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Sends the entry id and the current user id. On success the whole screen reloads so the new
     * stage, tabs and icons appear. On a server error its message is shown. The progress view is
     * hidden on success, on a server error and on a network error.
     */
    private void sureOrderApi(CaseMultiModel caseMultiModel) {
        showProgressView();
        RetrofitManager.caseService().sure_order(caseMultiModel.id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        hideProgressView();
                        if (response.isSuccess()) {
                            onUpdateData();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    /**
     * Reloading on every resume picks up changes made in the activities this screen launches, such
     * as uploads, reminders or hearing info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onUpdateData();
    }

    /**
     * The detail load and the unread-count load run independently. Only the detail load chains
     * into the progress load.
     */
    private void onUpdateData() {
        getCaseDetail();
        getUnReadCount();
    }

    /**
     * Requires mCaseDetailModel, since its stage is sent with the request. On success both the
     * current and the selected stage are reset to the response stage, so every reload returns the
     * view to the current stage. Any exception while splitting or rendering entries is caught and
     * printed, and the earlier UI stays.
     */
    public void onRequest() {
        RetrofitManager.caseService().get_case_process(mCaseId, Prefs.getUserId(), mCaseDetailModel.stage)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseMultiTopModel>() {
                    @Override
                    public void onNext(CaseMultiTopModel model) {
                        try {
                            // The refresh indicator is ended before processing, so it stops even
                            // if the processing below throws.
                            mRefreshLayout.finishRefresh(true);
                            mCurrentStage = model.stage;
                            mCheckStage = model.stage;
                            setStageTab(model.lst);
                            checkIsHasCheck();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mRefreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Shows the progress view and requests the case detail for this user; the mapped stream
     * delivers a CaseDetailModel.
     */
    private void getCaseDetail() {
        showProgressView();
        RetrofitManager.caseService().case_detail(mCaseId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseDetailModel>() {
                    @Override
                    public void onNext(CaseDetailModel model) {
                        // The model is stored before onRequest because onRequest reads its stage.
                        // onRequest is asynchronous, so setData renders the icons and header
                        // before the progress entries arrive. A null model keeps the previous
                        // model and ends the refresh as failed.
                        hideProgressView();
                        if (model != null) {
                            mCaseDetailModel = model;
                            onRequest();
                            setData(model);

                        } else {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                        mRefreshLayout.finishRefresh(false);

                    }
                });
    }

    /**
     * Gives the adapter the list for mCheckStage. It shows the tips bar if any entry of type "3"
     * has a state other than "1" or "2". Example: [type "3", state "0"] shows it; [type "3", state
     * "2"] and [type "1", state "0"] hide it. A stage outside "1" to "6" leaves the adapter
     * unchanged and hides the bar.
     */
    private void setMultiModelData() {
        boolean isShowTips = false;
        if (mCheckStage.equals("1")) {
            mAdapter.setNewInstance(mCaseMultiModels1);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels1) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }

        } else if (mCheckStage.equals("2")) {
            mAdapter.setNewInstance(mCaseMultiModels2);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels2) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }
        } else if (mCheckStage.equals("3")) {
            mAdapter.setNewInstance(mCaseMultiModels3);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels3) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }
        } else if (mCheckStage.equals("4")) {
            mAdapter.setNewInstance(mCaseMultiModels4);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels4) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }
        } else if (mCheckStage.equals("5")) {
            mAdapter.setNewInstance(mCaseMultiModels5);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels5) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }
        } else if (mCheckStage.equals("6")) {
            // Stage "6" uses the stage-5 list for both the adapter and the tips check.
            mAdapter.setNewInstance(mCaseMultiModels5);
            for (CaseMultiModel caseMultiModel : mCaseMultiModels5) {
                if (caseMultiModel.type.equals("3")) {
                    if (!caseMultiModel.state.equals("1") && !caseMultiModel.state.equals("2")) {
                        isShowTips = true;
                        break;
                    }
                }
            }
        }
        if (isShowTips) {
            mLayoutTips.setVisibility(View.VISIBLE);
        } else {
            mLayoutTips.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the upload button in stage "6". setStage then sets the icons and marker to the case
     * stage, and the rest chooses between the external-lawyer header and the title popup. Example:
     * own_type "1", three people, invite_can "3", two out_law entries shows the header with two
     * cards and pulses the tag. With five or more people it shows the popup instead.
     */
    private void setData(CaseDetailModel model) {
        mStageType = model.stage;
        if (mStageType.equals("6")) {
            mBtnAdd.setVisibility(View.GONE);
        } else {
            mBtnAdd.setVisibility(View.VISIBLE);
        }

        setStage(mStageType);

        // Reads mCaseDetailModel rather than the parameter; getCaseDetail stores the same object
        // just before calling this method.
        if (mCaseDetailModel.own_type.equals("1")) {
            if (!mCaseDetailModel.person.isEmpty() && mCaseDetailModel.person.size() >= 5) {
                mViewLawyer.setVisibility(View.GONE);
                mIvOutTag.setVisibility(View.INVISIBLE);
                showPopupInfo();
            } else {
                if ((mCaseDetailModel.invite_can.equals("1") || mCaseDetailModel.invite_can.equals("3")) && !mCaseDetailModel.out_law.isEmpty()) {
                    mLawyerAdapter.setNewInstance(mCaseDetailModel.out_law);
                    mViewLawyer.setVisibility(View.VISIBLE);
                    mIvOutTag.setVisibility(View.VISIBLE);
                    // Pulses the tag so the newly shown lawyer header is noticed.
                    scaleTo(mIvOutTag);
                } else {
                    mViewLawyer.setVisibility(View.GONE);
                    mIvOutTag.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            mViewLawyer.setVisibility(View.GONE);
            mIvOutTag.setVisibility(View.INVISIBLE);
            showPopupInfo();
        }
    }

    /**
     * Builds new per-stage lists on every call, so entries do not pile up across reloads. Entries
     * whose stage is not "1" to "6" are dropped, and a null stage would make the switch throw. It
     * records each stage that has entries, fills the selected list into the adapter, then extends
     * the stage set forward to decide which tabs are shown.
     */
    private void setStageTab(List<CaseMultiModel> lst) {

        mCaseMultiModels1 = new ArrayList<>();
        mCaseMultiModels2 = new ArrayList<>();
        mCaseMultiModels3 = new ArrayList<>();
        mCaseMultiModels4 = new ArrayList<>();
        mCaseMultiModels5 = new ArrayList<>();
        mCaseMultiModels6 = new ArrayList<>();
        List<Integer> integers = new ArrayList<>();
        for (CaseMultiModel caseMultiModel : lst) {

            switch (caseMultiModel.stage) {
                case "1":
                    mCaseMultiModels1.add(caseMultiModel);
                    if (!integers.contains(1)) {
                        integers.add(1);
                    }
                    break;
                case "2":
                    mCaseMultiModels2.add(caseMultiModel);
                    if (!integers.contains(2)) {
                        integers.add(2);
                    }
                    break;
                case "3":
                    mCaseMultiModels3.add(caseMultiModel);
                    if (!integers.contains(3)) {
                        integers.add(3);
                    }
                    break;
                case "4":
                    mCaseMultiModels4.add(caseMultiModel);
                    if (!integers.contains(4)) {
                        integers.add(4);
                    }
                    break;
                case "5":
                    mCaseMultiModels5.add(caseMultiModel);
                    if (!integers.contains(5)) {
                        integers.add(5);
                    }
                    break;
                case "6":
                    mCaseMultiModels6.add(caseMultiModel);
                    if (!integers.contains(6)) {
                        integers.add(6);
                    }
                    break;
            }
        }
        setMultiModelData();

        // Sorting makes the last element the highest stage with entries, which the branches below
        // extend from.
        Collections.sort(integers);
        // The case stage must be a decimal string; parseInt throws otherwise, and onRequest's
        // catch stops the tab update.
        int mStage = Integer.parseInt(mCaseDetailModel.stage);

        // With no entries the case stage alone seeds the set. Example: stage 4 and an empty list
        // gives [4], then 5 is added, giving "4,5".
        if (integers.isEmpty()) {
            integers.add(mStage);
        }
        // A case in stage 6 always ends with 6. Example: entries in 1, 2 and 3 give "1,2,3,6".
        if (mStage == 6) {
            if (integers.get(integers.size() - 1) != 6) {
                integers.add(6);
            }
        } else if (mStage == 5
                && integers.get(integers.size() - 1) == 3) {

            integers.add(5);
            integers.add(6);
        } else {
            // Otherwise later stages are appended up to 5, or up to 6 when the highest is 5.
            // Example: [1,2] becomes "1,2,3,4,5", so the stage-6 tab stays hidden. If the highest
            // is already 6, nothing is added.
            if (integers.get(integers.size() - 1) == 1) {
                integers.add(2);
                integers.add(3);
                integers.add(4);
                integers.add(5);
            } else if (integers.get(integers.size() - 1) == 2) {
                integers.add(3);
                integers.add(4);
                integers.add(5);
            } else if (integers.get(integers.size() - 1) == 3) {
                integers.add(4);
                integers.add(5);
            } else if (integers.get(integers.size() - 1) == 4) {
                integers.add(5);
            } else if (integers.get(integers.size() - 1) == 5) {
                integers.add(6);
            }
        }


        // Joins the set as "1,2,3,4,5" for setNewTabIsShow's substring checks.
        StringBuilder strings = new StringBuilder();
        for (int i = 0; i < integers.size(); i++) {
            if (i != 0) {
                strings.append(",");
            }
            strings.append(integers.get(i));
        }


        setNewTabIsShow(strings.toString());

    }

    /**
     * Shows the marker for one stage and hides the other five. Stages "1" to "5" show the content
     * layout; "6" shows the finish layout instead. An unrecognised stage changes nothing.
     */
    private void setTag(String stage) {
        switch (stage) {
            case "1":

                mIvTag1.setVisibility(View.VISIBLE);
                mIvTag2.setVisibility(View.INVISIBLE);
                mIvTag3.setVisibility(View.INVISIBLE);
                mIvTag4.setVisibility(View.INVISIBLE);
                mIvTag5.setVisibility(View.INVISIBLE);
                mIvTag6.setVisibility(View.INVISIBLE);

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutFinish.setVisibility(View.GONE);
                break;
            case "2":
                mIvTag1.setVisibility(View.INVISIBLE);
                mIvTag2.setVisibility(View.VISIBLE);
                mIvTag3.setVisibility(View.INVISIBLE);
                mIvTag4.setVisibility(View.INVISIBLE);
                mIvTag5.setVisibility(View.INVISIBLE);
                mIvTag6.setVisibility(View.INVISIBLE);

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutFinish.setVisibility(View.GONE);
                break;
            case "3":
                mIvTag1.setVisibility(View.INVISIBLE);
                mIvTag2.setVisibility(View.INVISIBLE);
                mIvTag3.setVisibility(View.VISIBLE);
                mIvTag4.setVisibility(View.INVISIBLE);
                mIvTag5.setVisibility(View.INVISIBLE);
                mIvTag6.setVisibility(View.INVISIBLE);

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutFinish.setVisibility(View.GONE);
                break;
            case "4":
                mIvTag1.setVisibility(View.INVISIBLE);
                mIvTag2.setVisibility(View.INVISIBLE);
                mIvTag3.setVisibility(View.INVISIBLE);
                mIvTag4.setVisibility(View.VISIBLE);
                mIvTag5.setVisibility(View.INVISIBLE);
                mIvTag6.setVisibility(View.INVISIBLE);

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutFinish.setVisibility(View.GONE);
                break;
            case "5":
                mIvTag1.setVisibility(View.INVISIBLE);
                mIvTag2.setVisibility(View.INVISIBLE);
                mIvTag3.setVisibility(View.INVISIBLE);
                mIvTag4.setVisibility(View.INVISIBLE);
                mIvTag5.setVisibility(View.VISIBLE);
                mIvTag6.setVisibility(View.INVISIBLE);

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutFinish.setVisibility(View.GONE);
                break;
            case "6":
                mIvTag1.setVisibility(View.INVISIBLE);
                mIvTag2.setVisibility(View.INVISIBLE);
                mIvTag3.setVisibility(View.INVISIBLE);
                mIvTag4.setVisibility(View.INVISIBLE);
                mIvTag5.setVisibility(View.INVISIBLE);
                mIvTag6.setVisibility(View.VISIBLE);

                mLayoutContent.setVisibility(View.GONE);
                mLayoutFinish.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Sends the case id and the chosen lawyer's uid; on success it shows a toast and reloads
     * everything so the header and participants update. mCaseDetailModel is set for both callers:
     * the lawyer cards are only filled from it, and the participants popup only opens after a null
     * check.
     */
    private void chooseOutLawyer(String uid) {
        showProgressView();
        RetrofitManager.caseService().user_check_out_lawyer(mCaseDetailModel.id, uid)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        hideProgressView();
                        if (response.isSuccess()) {
                            ToastUtils.show("已确定办案律师");
                            onUpdateData();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    /**
     * Uses substring checks on the comma-joined list. These are exact because every stage is a
     * single digit. Each present stage shows its container and the segment tied to it; absent ones
     * are gone or invisible.
     */
    private void setNewTabIsShow(String stage) {
        if (stage.contains("1")) {
            mLayoutStage1.setVisibility(View.VISIBLE);
            mViewLineEnd2.setVisibility(View.VISIBLE);
        } else {
            mLayoutStage1.setVisibility(View.GONE);
            mViewLineEnd2.setVisibility(View.INVISIBLE);
        }
        if (stage.contains("2")) {
            mLayoutStage2.setVisibility(View.VISIBLE);
            mViewLineEnd3.setVisibility(View.VISIBLE);
        } else {
            mLayoutStage2.setVisibility(View.GONE);
            mViewLineEnd3.setVisibility(View.INVISIBLE);
        }
        if (stage.contains("3")) {
            mLayoutStage3.setVisibility(View.VISIBLE);
            mViewLineEnd4.setVisibility(View.VISIBLE);
        } else {
            mLayoutStage3.setVisibility(View.GONE);
            mViewLineEnd4.setVisibility(View.INVISIBLE);
        }
        if (stage.contains("4")) {
            mLayoutStage4.setVisibility(View.VISIBLE);
            mViewLineEnd5.setVisibility(View.VISIBLE);
        } else {
            mLayoutStage4.setVisibility(View.GONE);
            mViewLineEnd5.setVisibility(View.INVISIBLE);
        }
        if (stage.contains("5")) {
            mLayoutStage5.setVisibility(View.VISIBLE);
            // Keeps the line before stage 5 when stage 4 is absent but an earlier stage is
            // present. Example: for "2,3,5,6" the stage-4 check hides mViewLineEnd5, and this
            // check shows it again because "3" is present.
            if (mViewLineEnd5.getVisibility() == View.INVISIBLE && (stage.contains("4") || stage.contains("3") || stage.contains("2") || stage.contains("1"))) {
                mViewLineEnd5.setVisibility(View.VISIBLE);
            }
        } else {
            mLayoutStage5.setVisibility(View.GONE);
        }
        if (stage.contains("6")) {
            mLayoutStage6.setVisibility(View.VISIBLE);
            mViewLineEnd.setVisibility(View.VISIBLE);
        } else {
            mLayoutStage6.setVisibility(View.GONE);
            mViewLineEnd.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Matches whole strings only, so any combination not listed leaves every view as it is. "1,2"
     * and "1,6" both show only stages 1 and 6. "2,3,5,6" shows stage 1 as well.
     */
    private void setTabIsShow(String stage) {
        switch (stage) {
            case "1,2":
            case "1,6":
                mLayoutStage1.setVisibility(View.VISIBLE);
                mLayoutStage6.setVisibility(View.VISIBLE);

                mLayoutStage2.setVisibility(View.GONE);
                mLayoutStage3.setVisibility(View.GONE);
                mLayoutStage4.setVisibility(View.GONE);
                mLayoutStage5.setVisibility(View.GONE);
                mViewLineEnd.setVisibility(View.INVISIBLE);
                break;
            case "1,2,3,4,5":
                mLayoutStage1.setVisibility(View.VISIBLE);
                mLayoutStage2.setVisibility(View.VISIBLE);
                mLayoutStage3.setVisibility(View.VISIBLE);
                mLayoutStage4.setVisibility(View.VISIBLE);
                mLayoutStage5.setVisibility(View.VISIBLE);
                mLayoutStage6.setVisibility(View.GONE);
                mViewLineEnd.setVisibility(View.INVISIBLE);
                break;
            case "1,2,3,4,6":
                mLayoutStage1.setVisibility(View.VISIBLE);
                mLayoutStage2.setVisibility(View.VISIBLE);
                mLayoutStage3.setVisibility(View.VISIBLE);
                mLayoutStage4.setVisibility(View.VISIBLE);
                mLayoutStage5.setVisibility(View.GONE);
                mLayoutStage6.setVisibility(View.VISIBLE);
                mViewLineEnd.setVisibility(View.INVISIBLE);
                break;
            case "2,3,5,6":
            case "1,2,3,5,6":
                mLayoutStage1.setVisibility(View.VISIBLE);
                mLayoutStage2.setVisibility(View.VISIBLE);
                mLayoutStage3.setVisibility(View.VISIBLE);
                mLayoutStage4.setVisibility(View.GONE);
                mLayoutStage5.setVisibility(View.VISIBLE);
                mLayoutStage6.setVisibility(View.VISIBLE);

                mViewLineEnd.setVisibility(View.VISIBLE);
                break;
            case "1,2,3,4,5,6":
                mLayoutStage1.setVisibility(View.VISIBLE);
                mLayoutStage2.setVisibility(View.VISIBLE);
                mLayoutStage3.setVisibility(View.VISIBLE);
                mLayoutStage4.setVisibility(View.VISIBLE);
                mLayoutStage5.setVisibility(View.VISIBLE);
                mLayoutStage6.setVisibility(View.VISIBLE);

                mViewLineEnd.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stages before the given one get the finished image, the given stage gets the current image,
     * and later ones get the end image. Example: "3" marks 1 and 2 finished, 3 current, and 4 to 6
     * end. The marker then moves to the same stage. An unknown stage changes neither the icons nor
     * the marker.
     */
    private void setStage(String stage) {
        switch (stage) {
            case "1":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_current);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_end);
                break;
            case "2":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_current);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_end);
                break;
            case "3":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_current);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_end);
                break;
            case "4":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_current);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_end);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_end);
                break;
            case "5":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_current);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_end);
                break;
            case "6":
                mIvStage1.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage2.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage3.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage4.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage5.setImageResource(R.drawable.img_case_detail_status_finish);
                mIvStage6.setImageResource(R.drawable.img_case_detail_status_current);
                break;
        }
        //设置tag
        setTag(stage);
    }

    /**
     * 判断是否设置了开庭信息
     */
    public void checkIsHasCheck() {
        if (mCaseDetailModel == null) {
            mViewKaiTing.setVisibility(View.GONE);
            return;
        }

        if (!mCaseDetailModel.stage.equals("5")) {
            return;
        }

        RetrofitManager.caseService().is_set_kai_ting(mCaseDetailModel.id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<IsSetResp>>() {
                    @Override
                    public void onNext(BaseResp<IsSetResp> resp) {
                        if (resp.isSuccess() && resp.data != null) {
                            if (resp.data.is_set == 0) {
                                mViewKaiTing.setVisibility(View.GONE);
                                setKaiTingDialog();
                            } else {
                                getKaiTingInfo();
                            }
                        } else {
                            getKaiTingInfo();
                        }
                    }
                });
    }

    /**
     * Fills the hearing header and shows it. The hint combines the uploader's name and the upload
     * time. The file button's listener is reinstalled on every load, so it always opens the latest
     * file. A failed request hides the header.
     */
    private void getKaiTingInfo() {
        RetrofitManager.caseService().get_kai_ting(mCaseDetailModel.id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseSetKaiModel>() {
                    @Override
                    public void onNext(CaseSetKaiModel caseSetKaiModel) {

                        mTvInfo.setText(caseSetKaiModel.court_name);
                        mTvAddress.setText(caseSetKaiModel.adress);
                        mTvDate.setText(caseSetKaiModel.time);
                        mTvName.setText(caseSetKaiModel.judge_name);
                        mTvPhone.setText(caseSetKaiModel.judge_phone);
                        mTvHint.setText("该信息由" + caseSetKaiModel.uid_name + "上传于" + caseSetKaiModel.creat_time);

                        mViewKaiTing.setVisibility(View.VISIBLE);

                        // The file's path decides the viewer, checked in this order: image popup,
                        // audio dialog, video activity, and otherwise online document preview. An
                        // empty path shows a toast.
                        findViewById(R.id.tv_show_kaiting_file).setOnClickListener(view -> {
                            if (!StringUtils.isEmpty(caseSetKaiModel.file)) {
                                if (MyUtils.isImageFile("", caseSetKaiModel.file)) {
                                    ArrayList<Object> objects = new ArrayList<>();
                                    objects.add(caseSetKaiModel.file);
                                    new XPopup.Builder(CaseDetailActivity.this)
                                            .isDestroyOnDismiss(true)
                                            .asCustom(new ImageViewerPopupView(CaseDetailActivity.this)
                                                    .setImageUrls(objects)
                                                    .setXPopupImageLoader(new SmartGlideImageLoader()))
                                            .show();
                                } else if (MyUtils.isMp3File("", caseSetKaiModel.file)) {
                                    new MusicDialog.Builder(CaseDetailActivity.this, caseSetKaiModel.file)
                                            .show();
                                } else if (MyUtils.isVideoFile("", caseSetKaiModel.file)) {
                                    AdVideoActivity.start(CaseDetailActivity.this, caseSetKaiModel.file);
                                } else {
                                    OnlineOfficePreviewActivity.start(CaseDetailActivity.this, caseSetKaiModel.file);
                                }
                            } else {
                                ToastUtils.show("传票文件不存在");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mViewKaiTing.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shown only if the model allows publishing hearing info. Every resume reloads and reaches
     * this point again, so the prompt repeats while the case is in stage "5" with no hearing info
     * set.
     */
    private void setKaiTingDialog() {
        if (mCaseDetailModel.canPubKaiTingXinXi()) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否前往设置开庭信息？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        UploadKaiTingActivity.start(this, mCaseId, mCaseDetailModel, true);
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        }
    }

    /**
     * Everyone can reply. Delete is added only when the entry's type is not "2" and its uid is the
     * current user's.
     */
    private void showDoDialog(CaseMultiModel caseMultiModel, View view) {
        String[] replyAndDelete = {"回复", "删除"};
        String[] options = {"回复"};
        if (!caseMultiModel.type.equals("2") && caseMultiModel.uid.equals(Prefs.getUserId())) {
            options = replyAndDelete;
        }

        new XPopup.Builder(this)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .isDestroyOnDismiss(true)
                .autoDismiss(true)
                .asBottomList("请选择更多操作", options, (position, text) -> {
                    switch (text) {
                        case "回复":
                            showCommentDialog(caseMultiModel.id, view);
                            break;
                        case "删除":
                            deleteCaseItemInfoDialog(caseMultiModel, caseMultiModel.id);
                            break;
                    }
                }).show();
    }

    /**
     * The popup opens with the keyboard up and the text field focused; the text the popup returns
     * is posted as a comment on the given entry id.
     */
    private void showCommentDialog(String id, View view) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true) //是否自动弹出软键盘
                .autoFocusEditText(true) //是否让自定义弹窗内的EditText自动获取焦点
                .isDestroyOnDismiss(true) //是否在弹窗消失的时候销毁
                .asCustom(new BottomCommentPopup(this, s -> {
                    addCaseComment(id, s);
                })).show();
    }

    /**
     * Asks for confirmation before deleting; cancelling does nothing.
     */
    private void deleteCaseItemInfoDialog(CaseMultiModel caseMultiModel, String id) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    deleteCaseItemInfo(caseMultiModel, id);
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * 删除案件进展条目
     */
    private void deleteCaseItemInfo(CaseMultiModel caseMultiModel, String id) {
        // Sends the case id, the user id and the entry id. On success the entry is removed from
        // the adapter instead of reloading. A failure of that local removal is only printed, and
        // the next reload rebuilds the list from the server.
        showProgressView();
        RetrofitManager.caseService().delete_case_item(mCaseId, Prefs.getUserId(), id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        hideProgressView();
                        if (response.isSuccess()) {
                            ToastUtils.show("删除成功");
                            try {
                                mAdapter.remove(caseMultiModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();

                    }
                });
    }


    /**
     * Skips when the title is empty. Otherwise it shows the title in a popup that slides down from
     * the top, offset vertically and centred horizontally, at most once per activity instance.
     */
    private void showPopupInfo() {
        if (StringUtils.isEmpty(mCaseDetailModel.title)) {
            return;
        }

        if (isRecentMessagePopuShow) {
            return;
        }
        isRecentMessagePopuShow = true;
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .offsetY(200)
                .asCustom(new QQMsgPopup(this, mCaseDetailModel.title))
                .show();
    }

    /**
     * Confirm dialog that cannot be closed by tapping outside it; the confirm button opens the
     * participants popup, where an external lawyer can be chosen.
     */
    private void showShowChooseLawyer() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asConfirm("请选择办案律师", "已有外部律师有意向加入本案，您可以在【参与人员】中选择合适的外部律师加入本案", "取消", "确定", () -> {
                    showPersonDialog();

                }, null, false)
                .show();
    }

    /**
     * Shrinks the view to 0.6 of its size and back in 400 ms passes. Four reversed repeats give
     * five passes, about 2 s, and since fill-after is not set the view is drawn at full size once
     * the animation ends.
     */
    public static void scaleTo(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, 0.5f, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatCount(4);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        view.startAnimation(scaleAnimation);
    }

    /**
     * Confirming a lawyer in the popup calls chooseOutLawyer, which reloads on success. Inviting
     * opens OutLawyerActivity with the current model. Callers must ensure mCaseDetailModel is
     * loaded.
     */
    private void showPersonDialog() {

        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new PersonPopup(this, mCaseDetailModel, new PersonPopup.OnListener() {
                    @Override
                    public void onSureOutLawyer(String uid) {
                        chooseOutLawyer(uid);
                    }

                    @Override
                    public void invitedLawyer() {
                        OutLawyerActivity.start(CaseDetailActivity.this, mCaseDetailModel);
                    }
                }))
                .show();
    }


    /**
     * A new comment only changes the progress entries, so on success only onRequest runs, not the
     * detail load. Errors are left to the observer's default handling.
     */
    private void addCaseComment(String messageId, String content) {
        RetrofitManager.caseService().addCom(Prefs.getUserId(), messageId, content)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        if (response.isSuccess()) {
                            ToastUtils.show("评论成功");
                            onRequest();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                    }
                });
    }

    /**
     * Deletes a comment by id and, like adding one, reloads only the progress entries on success.
     */
    private void delCaseComment(String id) {
        RetrofitManager.caseService().delCom(id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> response) {
                        if (response.isSuccess()) {
                            ToastUtils.show("删除成功");
                            onRequest();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                    }
                });
    }

    /**
     * Badge for unread contact messages, bound in onCreate and updated by getUnReadCount.
     */
    private TextView mTvUnReadNumber;

    /**
     * no_read must be a decimal integer string, since parseInt throws otherwise. Values up to 0
     * hide the badge, 1 to 98 are shown as they are, and 99 or more show "99+". Example: "5" shows
     * 5 and "120" shows "99+". A failed or empty response hides the badge.
     */
    private void getUnReadCount() {
        if (mCaseId == null) {
            return;
        }
        RetrofitManager.caseService().unReadContact(mCaseId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<IsHaseCaseData>>() {
                    @Override
                    public void onNext(BaseResp<IsHaseCaseData> resp) {
                        if (resp.isSuccess() && resp.data != null && !StringUtils.isEmpty(resp.data.no_read)) {
                            int integer = Integer.parseInt(resp.data.no_read);
                            if (integer <= 0) {
                                mTvUnReadNumber.setVisibility(View.GONE);
                            } else if (integer < 99) {
                                mTvUnReadNumber.setText(String.valueOf(integer));
                                mTvUnReadNumber.setVisibility(View.VISIBLE);
                            } else {
                                mTvUnReadNumber.setText("99+");
                                mTvUnReadNumber.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mTvUnReadNumber.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
