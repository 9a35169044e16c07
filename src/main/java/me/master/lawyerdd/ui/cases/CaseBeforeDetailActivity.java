/*
 * Shows the screen for a case that is still before its main process stage. It loads the case
 * detail for the id passed in the intent. It then either fills the header, file lists and
 * stage-one process list here, or hands off to CaseDetailActivity and closes when the detail no
 * longer fits this screen. Every load starts in onUpdateData, which runs on each onResume, on
 * pull-to-refresh and after most successful actions. getCaseDetail stores mCaseDetailModel and
 * only then calls onRequest, which reads its stage. Click handlers send actions (confirm, join or
 * leave, choose a lawyer, delete, comment) through the case service, then reload or patch the
 * list.
 */
package me.master.lawyerdd.ui.cases;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.shape.view.ShapeButton;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseFileModel;
import me.master.lawyerdd.http.data.CaseMultiModel;
import me.master.lawyerdd.http.data.CaseMultiTopModel;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.CasesProgressAdapter;
import me.master.lawyerdd.ui.cases.adapter.OnlineFilesAdapter;
import me.master.lawyerdd.ui.cases.popup.BottomCommentPopup;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.cases.popup.PersonPopup;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

public class CaseBeforeDetailActivity extends BaseActivity {

    private ImageView mIvAvatar;
    private ImageView mIvTag;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvPrice;
    private TextView mTvInfo;
    private TextView mTvInfoOut;
    private TextView mTvHint;

    private RecyclerView mRecyclerViewOut;
    private RecyclerView mRecyclerViewBase;
    private RecyclerView mRecyclerViewProcess;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Read once from the "case_id" extra in onCreate. It is used for the detail, process, upload
     * and delete calls and for the hand-off, and it stays null if no intent is present.
     */
    private String mCaseId;
    /**
     * Null until the first detail load succeeds, which is why the menu, person and contacts
     * handlers check it before use. It is replaced on every reload.
     */
    private CaseDetailModel mCaseDetailModel;

    /**
     * The two file adapters back separate lists. setData decides which one is visible from
     * own_type, but both get their data on every load.
     */
    private OnlineFilesAdapter mBaseFileAdapter;
    private OnlineFilesAdapter mOutFileAdapter;
    private CasesProgressAdapter mAdapter;

    private ShapeButton mBtnAdd;
    private ShapeButton mBtnJoin;
    private ShapeButton mBtnLeave;

    private LinearLayout mLayoutOutLawyer;
    private LinearLayout mLayoutHint;
    private LinearLayout mLayoutBottom;
    /**
     * Hidden with INVISIBLE rather than GONE in the own_type "6" layout, so the header keeps its
     * spacing.
     */
    private FrameLayout mLayourRight;

    /**
     * The extra key must match the one onCreate reads back, or mCaseId arrives null.
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, CaseBeforeDetailActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarWhite();
        setContentView(R.layout.act_case_before_detail);

        mTvPrice = findViewById(R.id.tv_price);
        mLayoutHint = findViewById(R.id.layout_hint);
        mLayourRight = findViewById(R.id.layout_right);
        mRecyclerViewOut = findViewById(R.id.recycler_view_out);
        mRecyclerViewBase = findViewById(R.id.recycler_view_base);
        mRecyclerViewProcess = findViewById(R.id.recycler_view_process);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBtnAdd = findViewById(R.id.btn_add);

        mLayoutOutLawyer = findViewById(R.id.layout_out_lawyer);
        mBtnJoin = findViewById(R.id.btn_can_join);
        mBtnLeave = findViewById(R.id.btn_leave);
        mLayoutBottom = findViewById(R.id.layout_bottom);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mIvTag = findViewById(R.id.iv_tag);
        mTvTime = findViewById(R.id.tv_time);

        mTvInfo = findViewById(R.id.tv_info);
        mTvInfoOut = findViewById(R.id.tv_info_out);

        mTvHint = findViewById(R.id.tv_hint);

        // Initial visibility before any data arrives. setData overrides both once the detail is
        // loaded.
        mLayoutOutLawyer.setVisibility(View.GONE);
        mBtnAdd.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            mCaseId = getIntent().getStringExtra("case_id");
        }

        // initView must run first, because initData attaches listeners to the adapters that
        // initView creates.
        initView();
        initData();
        findViewById(R.id.left_view).setOnClickListener(v -> finish());

        // The menu items depend on own_type. Dispatch compares the chosen label text, so renaming
        // a label means changing both the array and the matching comparison.
        findViewById(R.id.layout_right).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("案例信息不存在！");
                return;
            }
            String[] menu;
            // Only "1" and "2" get their own menus. Any other own_type, including "6", falls to
            // the reminder-only menu, though the "6" layout hides this button.
            if (mCaseDetailModel.own_type.equals("1")) {
                menu = new String[]{"发律师函"};
            } else if (mCaseDetailModel.own_type.equals("2")) {
                menu = new String[]{"发确认单", "发提醒"};
            } else {
                menu = new String[]{"发提醒"};
            }
            new XPopup.Builder(this)
                    .autoDismiss(true)
                    .asBottomList("请选择更多操作", menu, (position, text) -> {
                        if (text.equals("发律师函")) {
                            PaperActivity.start(CaseBeforeDetailActivity.this, mCaseId);
                        } else if (text.equals("发确认单")) {
                            ReleaseConfirmationActivity.start(CaseBeforeDetailActivity.this, mCaseDetailModel);
                        } else if (text.equals("发提醒")) {
                            PostReminderActivity.start(CaseBeforeDetailActivity.this, mCaseDetailModel);
                        }
                    })
                    .show();

        });
        // The popup reports back through two callbacks. A confirmed lawyer goes to
        // chooseOutLawyer, and an invite opens OutLawyerActivity with the current model.
        findViewById(R.id.layout_person).setOnClickListener(v -> {
            if (mCaseDetailModel == null) {
                ToastUtils.show("案例信息不存在！");
                return;
            }
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new PersonPopup(this, mCaseDetailModel, new PersonPopup.OnListener() {
                        @Override
                        public void onSureOutLawyer(String userId) {
                            chooseOutLawyer(userId);
                        }

                        @Override
                        public void invitedLawyer() {
                            OutLawyerActivity.start(CaseBeforeDetailActivity.this, mCaseDetailModel);
                        }
                    }))
                    .show();
        });
        // Uploading only needs the id, not the detail. The new file shows up because onResume
        // reloads when the upload screen closes.
        findViewById(R.id.btn_add).setOnClickListener(v -> UploadFileActivity.start(this, mCaseId));
        findViewById(R.id.layout_file).setOnClickListener(v -> {
            if (mCaseDetailModel != null) {
                MyContactsActivity.start(this, mCaseDetailModel);
            } else {
                ToastUtils.show("案件信息不存在！");
            }
        });
        // Leaving and joining share leaveCase, and the boolean picks which one. Each asks for
        // confirmation first.
        findViewById(R.id.btn_leave).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("确定离开吗？")
                .setPositiveButton("确定", (dialog, which) -> leaveCase(true))
                .setNegativeButton("取消", null)
                .create()
                .show());
        findViewById(R.id.btn_can_join).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("确定加入吗？")
                .setPositiveButton("确定", (dialog, which) -> leaveCase(false))
                .setNegativeButton("取消", null)
                .create()
                .show());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also happens here, because onCreate sets up views but never requests data
        // itself. Returning from any launched screen therefore refreshes the case.
        onUpdateData();
    }

    private void initView() {
        // Pull-to-refresh runs the same chain. The spinner is finished inside onRequest's
        // callbacks, or by getCaseDetail when the detail load fails or returns nothing.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onUpdateData());

        // Each list gets its own vertical LinearLayoutManager. A RecyclerView without a layout
        // manager shows nothing.
        mRecyclerViewBase.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewOut.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewProcess.setLayoutManager(new LinearLayoutManager(this));

        mBaseFileAdapter = new OnlineFilesAdapter();
        mRecyclerViewBase.setAdapter(mBaseFileAdapter);
        mOutFileAdapter = new OnlineFilesAdapter();
        mRecyclerViewOut.setAdapter(mOutFileAdapter);
        mAdapter = new CasesProgressAdapter(this);
        mRecyclerViewProcess.setAdapter(mAdapter);
    }

    private void initData() {
        // Both file lists open items through showItemDetail, so preview rules live in one place.
        mBaseFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseFileModel model = mBaseFileAdapter.getItem(position);
            showItemDetail(model);
        });

        mOutFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            CaseFileModel model = mOutFileAdapter.getItem(position);
            showItemDetail(model);
        });
        // Only a tap on the tv_sure child whose current text is the "确认" label leads to
        // confirmation. Other texts on that view, and other child views, are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_sure) {
                TextView textView = (TextView) view;
                if (textView.getText().equals("确认")) {
                    showSureOrder(mAdapter.getItem(position));
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter == null) {
                ToastUtils.show("请重试");
                return;
            }

            CaseMultiModel model = mAdapter.getItem(position);
            // Both stages must be non-empty, or a retry toast is shown. Only items whose stage
            // equals the case's current stage open the action menu, and taps on other items do
            // nothing.
            if (StringUtils.isEmpty(model.stage) || StringUtils.isEmpty(mCaseDetailModel.stage)) {
                ToastUtils.show("请重试");
                return;
            }
            if (model.stage.equals(mCaseDetailModel.stage)) {
                showDoDialog(model, view);
            }
        });
    }

    private void showSureOrder(CaseMultiModel item) {
        // The message warns that one confirmation from anyone moves the case to the next stage,
        // which is why the dialog asks before calling sureOrderApi.
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("任意一人确认后，案件将会自动进入下一阶段")
                .setPositiveButton("确定", (dialog, which) -> sureOrderApi(item))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Confirms the item by its id for the current user. On success it reloads the detail, and the
     * changed stage may make getCaseDetail hand off to CaseDetailActivity.
     */
    private void sureOrderApi(CaseMultiModel item) {
        showProgressView();
        RetrofitManager.caseService().sure_order(item.id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        // The progress view is hidden on both success and error, so it never stays
                        // on screen after the call ends.
                        hideProgressView();
                        if (resp.isSuccess()) {
                            onUpdateData();
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }


    /**
     * Single entry point for reloading. It always starts from the detail, because the process
     * request depends on the detail's stage.
     */
    private void onUpdateData() {
        getCaseDetail();
    }

    /**
     * The type checks run in order: image, video, audio, then everything else to the office
     * preview. A file matching more than one check opens with the first match.
     */
    private void showItemDetail(CaseFileModel model) {
        if (MyUtils.isImageFile(model.file_type, model.file_url)) {
            // The viewer takes a list of objects. With one URL it shows a single image with
            // nothing to swipe to.
            List<Object> list = new ArrayList<>();
            list.add(model.file_url);
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new ImageViewerPopupView(this)
                            .setImageUrls(list)
                            .setXPopupImageLoader(new SmartGlideImageLoader())
                    )
                    .show();
        } else if (MyUtils.isVideoFile(model.file_type, model.file_url)) {
            AdVideoActivity.start(this, model.file_url);
        } else if (MyUtils.isMp3File(model.file_type, model.file_url)) {
            new MusicDialog.Builder(this, model.file_url)
                    .show();
        } else {
            OnlineOfficePreviewActivity.start(this, model.file_url, model.file_name);
        }
    }

    /**
     * Requires mCaseDetailModel to be set, since it passes the cached stage. It is only called
     * after getCaseDetail has stored a model, or from comments on items that such a load produced.
     */
    private void onRequest() {
        RetrofitManager.caseService().get_case_process(mCaseId, Prefs.getUserId(), mCaseDetailModel.stage)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseMultiTopModel>() {
                    @Override
                    public void onNext(CaseMultiTopModel topModel) {
                        try {
                            // The refresh is finished before the list is processed, so the spinner
                            // stops even if the processing below throws.
                            mRefreshLayout.finishRefresh(true);
                            List<CaseMultiModel> casesModels = topModel.lst;
                            // An empty list leaves the adapter's current items as they are, and
                            // leaves the case on this screen.
                            if (!casesModels.isEmpty()) {

                                // Combined with getCaseDetail's check, a data-collecting case that
                                // already has process items is handed off. Example:
                                // isDataCollecting true, isOutLawyerNotJoin false and three items
                                // returned means CaseDetailActivity starts and this screen
                                // finishes.
                                if (!mCaseDetailModel.isOutLawyerNotJoin()) {
                                    CaseDetailActivity.start(CaseBeforeDetailActivity.this, mCaseId);
                                    finish();
                                } else {
                                    // keep only first-stage items
                                    Iterator<CaseMultiModel> iterator = casesModels.iterator();
                                    // Removes through the iterator so the list can be edited while
                                    // walking it. The list is changed in place. Example: stages
                                    // "1", "2", "1" leave two items.
                                    while (iterator.hasNext()) {
                                        if (!iterator.next().stage.equals("1")) {
                                            iterator.remove();
                                        }
                                    }
                                    mAdapter.setNewInstance(casesModels);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is only printed, so the
                            // screen keeps whatever it showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void getCaseDetail() {
        // AutoDispose ties each subscription to this activity's lifecycle. A call started while
        // resumed is disposed at onPause, and the next onResume asks again.
        RetrofitManager.caseService().case_detail(mCaseId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CaseDetailModel>() {
                    @Override
                    public void onNext(CaseDetailModel model) {
                        // A null model stops the refresh as failed and keeps the old screen
                        // contents.
                        if (model == null) {
                            mRefreshLayout.finishRefresh(false);
                            return;
                        }
                        // Stored before branching so that onRequest, called next, can read its
                        // stage.
                        mCaseDetailModel = model;
                        // Either flag keeps the user here. setData draws immediately, while the
                        // process list from onRequest arrives later and can still trigger a
                        // hand-off.
                        if (model.isDataCollecting() || model.isOutLawyerNotJoin()) {
                            onRequest();
                            setData(model);
                        } else {
                            // Any other state belongs to the full detail screen, so this one
                            // closes after starting it.
                            CaseDetailActivity.start(CaseBeforeDetailActivity.this, mCaseId);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh(false);
                    }
                });
    }

    private void setData(CaseDetailModel model) {
        mTvPrice.setText(model.getPrice());

        // CenterCrop runs before CircleCrop, so a non-square avatar is cut to a square before
        // being rounded.
        GlideApp.with(this).load(model.creat_photo).transform(new CenterCrop(), new CircleCrop()).into(mIvAvatar);
        mTvName.setText(model.creat_name);
        mTvTime.setText(model.creat_time);
        // Only the first person's type picks the tag. With no persons the tag keeps whatever it
        // showed before.
        if (model.person != null && model.person.size() > 0) {
            setType(model.person.get(0).type);
        }
        // Empty descriptions leave the previous text in place, including text from an earlier
        // load.
        if (!StringUtils.isEmpty(model.case_desc)) {
            mTvInfo.setText(model.case_desc);
        }

        if (!StringUtils.isEmpty(model.out_case_desc)) {
            mTvInfoOut.setText(model.out_case_desc);
        }
        mBaseFileAdapter.setNewInstance(model.base_file);
        mOutFileAdapter.setNewInstance(model.out_file);

        // The own_type "6" layout shows only the outside description and files. It hides the
        // process list, upload button, bottom bar and menu, and shows the hint with the join or
        // leave buttons.
        if (model.own_type.equals("6")) {
            mTvInfoOut.setVisibility(View.VISIBLE);
            mTvInfo.setVisibility(View.GONE);
            mRecyclerViewOut.setVisibility(View.VISIBLE);
            mRecyclerViewBase.setVisibility(View.GONE);
            mRecyclerViewProcess.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutOutLawyer.setVisibility(View.VISIBLE);
            mLayourRight.setVisibility(View.INVISIBLE);
            mLayoutHint.setVisibility(View.VISIBLE);
            // With an empty out_law list the hint text is left unchanged, but the join and leave
            // buttons stay visible.
            if (!model.out_law.isEmpty()) {
                boolean result = false;
                String uid = Prefs.getUserId();

                // A match needs both the current user's uid and state "1". Example: an entry for
                // this user with state "0" keeps result false, and the loop continues in case a
                // later entry matches.
                for (CaseDetailModel.OutLawDTO outLawDTO : model.out_law) {
                    if (outLawDTO.uid.equals(uid)) {
                        if (outLawDTO.getState().equals("1")) {
                            result = true;
                            break;
                        }
                    }
                }
                // Once confirmed, the join and leave buttons are hidden and the hint asks the user
                // to wait for the client's choice.
                if (result) {
                    mTvHint.setText("您已确认，请等待客户选择");
                    mLayoutOutLawyer.setVisibility(View.GONE);
                } else {
                    mTvHint.setText("您已被邀请加入该案件，请您确认是否有加入的意向");
                }
            }
        } else {
            // Every view toggled in the "6" branch is set back here. setData runs again on each
            // reload, and own_type may change between loads.
            mTvInfoOut.setVisibility(View.GONE);
            mTvInfo.setVisibility(View.VISIBLE);
            mRecyclerViewOut.setVisibility(View.GONE);
            mRecyclerViewBase.setVisibility(View.VISIBLE);
            mRecyclerViewProcess.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mLayoutOutLawyer.setVisibility(View.GONE);
            mLayourRight.setVisibility(View.VISIBLE);
            mLayoutHint.setVisibility(View.GONE);
        }
    }


    /**
     * Types 1 to 5 each pick a tag image. Any other type hides the tag with INVISIBLE, so the name
     * keeps its position.
     */
    private void setType(int type) {
        switch (type) {
            case 1:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_kehu);
                break;
            case 2:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_hesuan);
                break;
            case 3:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_zhuli);
                break;
            case 4:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_banan);
                break;
            case 5:
                mIvTag.setVisibility(View.VISIBLE);
                mIvTag.setImageResource(R.drawable.img_case_user_tag_shichang);
                break;
            default:
                mIvTag.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 离开或加入案件
     */
    private void leaveCase(boolean state) {
        showProgressView();
        // Leaving sends "2" and joining sends "1". The call uses the model's id, not mCaseId, so
        // the detail must already be loaded.
        String result = state ? "2" : "1";
        RetrofitManager.caseService().handle_invite(mCaseDetailModel.id, Prefs.getUserId(), result)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        hideProgressView();
                        if (resp.isSuccess()) {
                            // Leaving closes the screen. Joining reloads so setData can redraw the
                            // hint and buttons for the new state.
                            if (state) {
                                ToastUtils.show("操作成功");
                                finish();
                            } else {
                                ToastUtils.show("操作成功");
                                onUpdateData();
                            }
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Sends the chosen lawyer's id, not the current user's, with the model's case id. On success
     * it reloads so the person data is fetched again.
     */
    private void chooseOutLawyer(String userId) {
        showProgressView();
        RetrofitManager.caseService().user_check_out_lawyer(mCaseDetailModel.id, userId)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        hideProgressView();
                        if (resp.isSuccess()) {
                            ToastUtils.show("已确定办案律师");
                            onUpdateData();
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Asks for confirmation before deleting, then passes both the item and its id on.
     */
    private void deleteCaseItemInfoDialog(CaseMultiModel model, String id) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示").setMessage("确定删除吗？").setPositiveButton("确定", (dialog, which) -> {
            deleteCaseItemInfo(model, id);
        }).setNegativeButton("取消", null).create().show();
    }
    /**
     * On success the item is removed from the adapter directly, with no reload. The request uses
     * mCaseId together with the item's id.
     */
    private void deleteCaseItemInfo(CaseMultiModel model, String id) {
        showProgressView();
        RetrofitManager.caseService().delete_case_item(mCaseId, Prefs.getUserId(), id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        hideProgressView();
                        if (resp.isSuccess()) {
                            ToastUtils.show("删除成功");
                            try {
                                // remove matches the same model object the menu was opened for.
                                // Any failure there is only printed.
                                mAdapter.remove(model);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void showDoDialog(CaseMultiModel model, View view) {
        String[] arr = {"回复", "删除"};
        // Delete is offered only when the item's type is not "2" and its uid is the current user.
        // Example: type "1" written by someone else shows only the reply option.
        if (model.type.equals("2") || !model.uid.equals(Prefs.getUserId())) {
            arr = new String[]{"回复"};
        }
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .autoDismiss(true)
                .asBottomList("请选择更多操作", arr, (position, text) -> {
                    // Dispatch is by label text, so it must match the strings in arr.
                    switch (text) {
                        case "回复":
                            showCommentDialog(model.id, view);
                            break;
                        case "删除":
                            deleteCaseItemInfoDialog(model, model.id);
                            break;
                    }
                })
                .show();
    }

    /**
     * The id passed in is the process item's id. It is handed unchanged to addCaseComment when the
     * popup submits content.
     */
    private void showCommentDialog(String mTimeId, View view) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isDestroyOnDismiss(true)
                .asCustom(new BottomCommentPopup(this, content -> addCaseComment(mTimeId, content)))
                .show();
    }

    /**
     * No progress view is shown here. On success only onRequest runs, using the stage cached from
     * the last detail load, so the detail itself is not fetched again.
     */
    private void addCaseComment(String mTimeId, String content) {
        RetrofitManager.caseService().addCom(Prefs.getUserId(), mTimeId, content)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        if (resp.isSuccess()) {
                            ToastUtils.show("评论成功");
                            onRequest();
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
