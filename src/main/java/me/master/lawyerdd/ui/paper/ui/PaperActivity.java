/*
 * Runs one screen where the user submits a paper-service order of type 1, 2 or 3 and pays for it;
 * when a case id is passed, the screen is locked to type 3. onCreate binds the views, picks the
 * starting type through onPaperTypeChanged and asks the server for the user's package status,
 * which decides mPayWay and whether a price is shown. The confirm button leads to
 * onUnCompleteOrderRequest, then attemptPublish, then either createOrderRequest directly or
 * showPayDialog first; createOrderRequest hands the server reply to openZFB, openWX or
 * onPaySuccess according to mPayWay. Uploaded files collect in mFileAdapter, recorded audio
 * arrives by EventBus, and each type's detail text is kept in a temp field and written to Prefs on
 * back.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.base.MenuDialog;
import me.master.lawyerdd.event.AudioEvent;
import me.master.lawyerdd.event.WxPayEvent;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.FileData;
import me.master.lawyerdd.http.data.FileModel;
import me.master.lawyerdd.http.data.PhoneChatOrderModel;
import me.master.lawyerdd.http.data.RechargeResp;
import me.master.lawyerdd.http.data.WxObject;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.chat.ImChatActivity;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.counsel.MyChatDetailActivity;
import me.master.lawyerdd.ui.counsel.MyPhoneDetailActivity;
import me.master.lawyerdd.ui.coupon.ChooseCouponActivity;
import me.master.lawyerdd.ui.events.PayDialog;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.offices.LocalOfficePreviewActivity;
import me.master.lawyerdd.ui.paper.adapter.LocalFileAdapter;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.ui.user.SetMealBuyModel;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.MediaFileUtil;
import me.master.lawyerdd.utils.Path10Utils;
import me.master.lawyerdd.utils.PayUtils;
import me.master.lawyerdd.utils.Prefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新-文书处理
 */
public class PaperActivity extends BaseActivity {
    /*申请模式*/
    @BindView(R.id.tv_paper_hint)
    TextView mTvPaperHint;
    /**
     * Tab for type 1. Its selected state, set in onPaperTypeChanged, is what attemptPublish,
     * createOrderRequest and the coupon branch of onActivityResult read to tell which type is
     * current.
     */
    @BindView(R.id.paper_edit_view)
    AppCompatTextView mPaperEditView;/*修改文书*/
    /**
     * Tab for type 2. It is read the same way as mPaperEditView; when neither of these two is
     * selected, the code treats the order as type 3.
     */
    @BindView(R.id.paper_draft_view)
    AppCompatTextView mPaperDraftView;/*起草文书*/
    /**
     * Tab for type 3. Its selection also decides whether phone, address and name are checked in
     * attemptPublish and sent in createOrderRequest.
     */
    @BindView(R.id.lawyer_letter_view)
    AppCompatTextView mLawyerLetterView;/*律师函*/
    /**
     * Lists the files uploaded so far, using mFileAdapter as its adapter and a vertical
     * LinearLayoutManager.
     */
    @BindView(R.id.recycler_view_file)
    RecyclerView mRecyclerViewFile;
    /*申请信息*/
    @BindView(R.id.layout_tab)
    LinearLayout mLayoutTab;
    /**
     * Holds the price. onMySetMealResult hides it whenever the order will be free, and shows it
     * when the user must pay.
     */
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    /**
     * Shows the member or package message that onMySetMealResult picks; it is hidden when the user
     * has neither.
     */
    @BindView(R.id.vip_view)
    AppCompatTextView mVipView;
    /**
     * Tapping it opens SetMealActivity; it is hidden for annual members and new-user package
     * holders.
     */
    @BindView(R.id.discount_group)
    FrameLayout mDiscountGroup;
    @BindView(R.id.name_group)
    LinearLayout mLayoutName;
    /**
     * Holds the two party radio buttons. onPaperTypeChanged makes it visible only for type 1, the
     * only type for which createOrderRequest sends dlf.
     */
    @BindView(R.id.layout_daili)
    LinearLayout mLayoutDaili;
    /**
     * Works as a pair with mProxyBView: onViewClicked keeps just one of them checked, and
     * createOrderRequest sends "甲方" when this one is checked and "乙方" otherwise.
     */
    @BindView(R.id.proxy_a_view)
    RadioButton mProxyAView;
    @BindView(R.id.proxy_b_view)
    RadioButton mProxyBView;
    /**
     * Name of the other side; attemptPublish requires it for type 3 and createOrderRequest sends
     * it as other_name.
     */
    @BindView(R.id.paper_name_view)
    AppCompatEditText mEtNameView;
    @BindView(R.id.money_group)
    LinearLayout mLayoutMoney;
    /**
     * Amount field, shown only for type 3 and sent as recovery_amount without any check, so it may
     * go out empty.
     */
    @BindView(R.id.paper_money_view)
    AppCompatEditText mEtMoney;
    @BindView(R.id.receive_name_group)
    LinearLayout mLayoutReceiveNameGroup;
    /**
     * Receiver name for type 3, sent as receive_name without validation.
     */
    @BindView(R.id.paper_receive_name_view)
    AppCompatEditText mEtReceiveNameGroup;
    @BindView(R.id.our_name_group)
    LinearLayout mLayoutOurNameGroup;
    /**
     * Our own party's name for type 3, sent as our_name without validation.
     */
    @BindView(R.id.paper_our_name_view)
    AppCompatEditText mEtOurNameGroup;
    @BindView(R.id.paper_title_view)
    AppCompatEditText mPaperTitleView;
    /**
     * Label above the detail field; onPaperTypeChanged rewrites it for each type.
     */
    @BindView(R.id.paper_detail_label)
    AppCompatTextView mPaperDetailLabel;
    /**
     * One edit field shared by all three types. onPaperTypeChanged swaps its text to the matching
     * temp draft, and onTextChanged copies typed text back into that draft.
     */
    @BindView(R.id.paper_detail_view)
    AppCompatEditText mPaperDetailView;
    /**
     * Phone number, required by attemptPublish only for type 3.
     */
    @BindView(R.id.paper_phone_view)
    AppCompatEditText mPaperPhoneView;
    @BindView(R.id.phone_group)
    LinearLayout mPhoneGroup;
    /**
     * Delivery address, required by attemptPublish only for type 3.
     */
    @BindView(R.id.paper_address_view)
    AppCompatEditText mPaperAddressView;
    @BindView(R.id.address_group)
    LinearLayout mAddressGroup;
    /**
     * Opens AudioActivity. The recording comes back as an AudioEvent, not as an activity result.
     */
    @BindView(R.id.audio_action)
    AppCompatTextView mAudioAction;
    /**
     * Routed to onAudioClear, which drops the recording so no chat parameters are sent.
     */
    @BindView(R.id.audio_delete_view)
    AppCompatTextView mAudioDeleteView;
    /**
     * Shows the recording's name after an AudioEvent arrives.
     */
    @BindView(R.id.audio_time_view)
    AppCompatTextView mAudioTimeView;
    @BindView(R.id.audio_group)
    LinearLayout mAudioGroup;
    /**
     * Its text switches between "上传文书" and "上传证据" by type. Tapping it opens the source menu built
     * in showDialog.
     */
    @BindView(R.id.file_action)
    AppCompatTextView mFileAction;
    @BindView(R.id.file_delete_view)
    AppCompatTextView mFileDeleteView;
    @BindView(R.id.file_name_view)
    AppCompatTextView mFileNameView;
    @BindView(R.id.file_group)
    LinearLayout mFileGroup;
    /**
     * Starts the submit flow, but only for a logged-in user; anyone else is sent to LoginActivity.
     */
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.title_bar)
    TextView mTitleBar;
    @BindView(R.id.price_view)
    AppCompatTextView mPriceView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Holds the FileModel of each finished upload. Their order here sets the order of the
     * comma-joined lists in createOrderRequest, and tapping an item's child view removes it.
     */
    private LocalFileAdapter mFileAdapter;
    /**
     * tempShenHe, tempCaoNi and tempLvShi hold the draft detail text for types 1, 2 and 3.
     * onTextChanged and the Prefs restore in onPaperTypeChanged fill them, and onBackPressed
     * writes them to Prefs.
     */
    private String tempShenHe = "";
    private String tempCaoNi = "";
    private String tempLvShi = "";
    /**
     * These three flags gate the draft restore for their type in onPaperTypeChanged. They start
     * true, and nothing in this class sets them to false.
     */
    private boolean isShenhe = true;
    private boolean isCaoNi = true;
    private boolean isLvShi = true;
    /**
     * onMySetMealResult fills isNewSet, isVip and isSetMeal. If any of them is true,
     * attemptPublish skips payment and creates the order at once.
     */
    private boolean isNewSet = false;/*是否新手套餐*/
    private boolean isVip = false;/*是否是会员*/
    /**
     * True when the count model's cnt_doc is anything other than the string "0".
     */
    private boolean isSetMeal = false;/*是否购买了套餐*/


    /**
     * Opens the screen without a case id, so the tabs stay visible and it starts on type 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaperActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes caseId as the "case_id" extra. A non-empty value turns on isCasePub, which hides the
     * tabs, fixes the type to 3 and adds case_id to the order parameters.
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, PaperActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_paper);
        initStatusBarWhite();
        // Must run before any view field is used below, because ButterKnife fills every @BindView
        // field here.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is missing, and StringUtils.isEmpty treats
            // that the same as an empty id.
            mCaseId = getIntent().getStringExtra("case_id");
            if (!StringUtils.isEmpty(mCaseId)) {
                isCasePub = true;
            }
        }

        // In case mode the tab bar is hidden, so the user cannot move away from type 3.
        if (isCasePub) {
            mLayoutTab.setVisibility(View.GONE);
        } else {
            mLayoutTab.setVisibility(View.VISIBLE);
        }

        mFileAdapter = new LocalFileAdapter();
        // A tap on an item's child view removes that item. The bounds check skips a position that
        // is no longer inside the current data list.
        mFileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < mFileAdapter.getData().size()) {
                mFileAdapter.removeAt(position);
            }
        });
        // Picks a viewer by the file type that MediaFileUtil detects from file_path: images,
        // audio, video, and anything else as a document.
        mFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileModel fileOfficeModel = mFileAdapter.getItem(position);
            if (MediaFileUtil.isImageFileType(fileOfficeModel.file_path)) {
                //大图预览
                List<Object> urls = new ArrayList<>();
                // The image viewer takes a list of URLs; a one-item list shows just this file.
                urls.add(fileOfficeModel.file_path);
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ImageViewerPopupView(this)
                                .setImageUrls(urls)
                                .setXPopupImageLoader(new SmartGlideImageLoader()))
                        .show();
            } else if (MediaFileUtil.isAudioFileType(fileOfficeModel.file_path)) {
                new MusicDialog.Builder(this, fileOfficeModel.file_path).show();
            } else if (MediaFileUtil.isVideoFileType(fileOfficeModel.file_path)) {
                AdVideoActivity.start(this, fileOfficeModel.file_path);
            } else {
                // Documents are previewed from local_path, while the other three branches pass
                // file_path.
                LocalOfficePreviewActivity.show(this, fileOfficeModel.local_path);
            }
        });

        /*播放文件*/
        mAudioGroup.setOnClickListener(v -> {
            // Does nothing until an AudioEvent has set mAudioUrl; onAudioClear resets it to null.
            if (!StringUtils.isEmpty(mAudioUrl)) {
                new MusicDialog.Builder(this, mAudioUrl).show();
            }
        });

        mRecyclerViewFile.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFile.setAdapter(mFileAdapter);
        // Shows the type-1 price from Prefs, formatted by AppConfig.formatMoney and placed after a
        // ￥ sign.
        String priceText = String.format("￥%s", AppConfig.formatMoney(Prefs.getPaperModifyPrice()));
        mPriceView.setText(priceText);

        // Case mode opens on type 3 with its own title; otherwise the screen opens on type 1.
        if (isCasePub) {
            onPaperTypeChanged(3);
            mTitleBar.setText("发律师函");
        } else {
            onPaperTypeChanged(1);
            mTitleBar.setText("文书处理");
        }
        // The audio row stays hidden until onAudioEvent shows it.
        mAudioGroup.setVisibility(View.GONE);
        // Until this reply arrives, the three package flags stay false and the price layout keeps
        // its layout state.
        onMySetMealRequest();
        // Registered only after the views are bound, because both subscribers touch views; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioEvent(AudioEvent audioEvent) {
        if (audioEvent != null) {
            mAudioGroup.setVisibility(View.VISIBLE);
            mAudioUrl = audioEvent.getAudioUrl();
            mAudioName = audioEvent.getAudioName();
            mAudioTimeView.setText(String.format("语音：%s", mAudioName));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent wxPayEvent) {
        if (wxPayEvent != null) {
            if (wxPayEvent.isSuccess()) {
                onPaySuccess();
            }
        }
    }

    @OnTextChanged(R.id.paper_detail_view)
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        if (mCurPage == 1) {
            if (text.length() > 0) {
                tempShenHe = text.toString();
            }
        } else if (mCurPage == 2) {
            if (text.length() > 0) {
                tempCaoNi = text.toString();
            }
        } else if (mCurPage == 3) {
            if (text.length() > 0) {
                tempLvShi = text.toString();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(tempCaoNi)) {
            Prefs.setChaoNi(tempCaoNi);
        }
        if (!TextUtils.isEmpty(tempShenHe)) {
            Prefs.setShenHe(tempShenHe);
        }
        if (!TextUtils.isEmpty(tempLvShi)) {
            Prefs.setLvShi(tempLvShi);
        }

        // The timestamp is renewed only when at least one draft is non-empty. The 30-minute
        // restore window in onPaperTypeChanged is measured from it.
        if (!TextUtils.isEmpty(tempCaoNi) || !TextUtils.isEmpty(tempShenHe) || !TextUtils.isEmpty(tempLvShi)) {
            Prefs.setPaperTime();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.paper_edit_view, R.id.lawyer_letter_view, R.id.paper_draft_view, R.id.audio_action,
            R.id.confirm_view, R.id.proxy_a_view, R.id.proxy_b_view, R.id.file_action, R.id.file_delete_view,
            R.id.audio_delete_view, R.id.left_view, R.id.discount_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discount_group:
                // Opens SetMealActivity; this screen does not refresh its package status
                // afterwards.
                SetMealActivity.start(view.getContext());
                break;
            case R.id.paper_edit_view:
                // Each tab calls onPaperTypeChanged with its type, which redraws the form and
                // restores that type's draft.
                onPaperTypeChanged(1);
                break;
            case R.id.paper_draft_view:
                onPaperTypeChanged(2);
                break;
            case R.id.lawyer_letter_view:
                onPaperTypeChanged(3);
                break;
            /*录音*/
            case R.id.audio_action:
                // The recording returns through onAudioEvent.
                AudioActivity.start(view.getContext());
                break;
            /*返回*/
            case R.id.left_view:
                // Goes through onBackPressed so the drafts are saved, just as with the system back
                // key.
                onBackPressed();
                break;
            case R.id.proxy_a_view:
                // Each radio handler changes state only when the other button was the checked one.
                // Tapping the button that is already checked leaves the pair as it is.
                if (mProxyBView.isChecked()) {
                    mProxyAView.setChecked(true);
                    mProxyBView.setChecked(false);
                }
                break;
            case R.id.proxy_b_view:
                if (mProxyAView.isChecked()) {
                    mProxyAView.setChecked(false);
                    mProxyBView.setChecked(true);
                }
                break;
            case R.id.file_action:
                // Offers two file sources, whose results come back under request codes 255 and
                // 729.
                showDialog();
                break;
            case R.id.audio_delete_view:
                onAudioClear();
                break;
            case R.id.file_delete_view:
                onFileClear();
                break;
            case R.id.confirm_view:
                if (!Prefs.isUserLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // Checks for an unfinished order first. attemptPublish runs only when the server
                // returns an empty list.
                onUnCompleteOrderRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Current type: 1, 2 or 3. It starts at 1, is set at the top of onPaperTypeChanged, and is
     * read by onTextChanged and by the dlf step of createOrderRequest.
     */
    private int mCurPage = 1;

    /**
     * 切换
     */
    private void onPaperTypeChanged(int type) {
        /*1修改文书 2起草文书 3律师函*/
        mCurPage = type;
        // mCurPage is set just before this point and before any setText below. The onTextChanged
        // calls those setText calls fire therefore write into the new type's draft, not the old
        // one's.
        if (type == 1 || type == 2) {
            mPhoneGroup.setVisibility(View.GONE);
            mAddressGroup.setVisibility(View.GONE);
            mLayoutMoney.setVisibility(View.GONE);
            mLayoutName.setVisibility(View.GONE);
            mLayoutOurNameGroup.setVisibility(View.GONE);
            mLayoutReceiveNameGroup.setVisibility(View.GONE);
            // Types 1 and 2 hide the six groups that only type 3 sends, and label the upload
            // action for documents.
            mFileAction.setText("上传文书");
        } else {
            mPhoneGroup.setVisibility(View.VISIBLE);
            mAddressGroup.setVisibility(View.VISIBLE);
            mLayoutMoney.setVisibility(View.VISIBLE);
            mLayoutName.setVisibility(View.VISIBLE);
            mLayoutOurNameGroup.setVisibility(View.VISIBLE);
            mLayoutReceiveNameGroup.setVisibility(View.VISIBLE);
            // Type 3 shows the phone, address, amount and name groups, and labels the upload
            // action for evidence.
            mFileAction.setText("上传证据");
        }

        if (type == 1) {
            mPaperDetailLabel.setText("审核需求");
            mPaperDetailView.setHint("请描述您的审查需求，比如审查重点、合同目的、特别要求等等，也可以通过“语音留言”描述。");
            mTvPaperHint.setText("修改审查时间为1个工作日");
            // The party choice is shown only for type 1.
            mLayoutDaili.setVisibility(View.VISIBLE);
            if (isShenhe) {
                long currentTime = System.currentTimeMillis();
                // Saved text is restored only if this session has no text for the type and it was
                // stored less than 30 * 60 * 1000 = 1,800,000 ms (30 minutes) ago. Otherwise the
                // text from this session, if any, is shown; with none the field is cleared.
                if (TextUtils.isEmpty(tempShenHe) && (currentTime - Prefs.getPaperTime()) < 30 * 60 * 1000) {
                    tempShenHe = Prefs.getShenhe();
                }
                // With no session draft and no recent saved text, the field is cleared, so the
                // previous type's text does not stay under the new label.
                if (!TextUtils.isEmpty(tempShenHe)) {
                    mPaperDetailView.setText(tempShenHe);
                } else {
                    mPaperDetailView.setText("");
                }
            }
        } else if (type == 2) {
            mPaperDetailLabel.setText("情况描述");
            mPaperDetailView.setHint("请描述您的草拟需求，比如合同类型、交易模式、合同目的、特别要求等等，也可以通过语音留言描述。");
            mTvPaperHint.setText("草拟文书时间为1个工作日");
            mLayoutDaili.setVisibility(View.GONE);
            if (isCaoNi) {
                long currentTime = System.currentTimeMillis();
                // Same rule as type 1. If the drafts were saved 10 minutes ago, 600,000 ms is
                // below 1,800,000, so they are restored; at 40 minutes, 2,400,000 ms is not below
                // it, so they are not.
                if (TextUtils.isEmpty(tempCaoNi) && (currentTime - Prefs.getPaperTime()) < 30 * 60 * 1000) {
                    tempCaoNi = Prefs.getChaoNi();
                }
                if (!TextUtils.isEmpty(tempCaoNi)) {
                    mPaperDetailView.setText(tempCaoNi);
                } else {
                    mPaperDetailView.setText("");
                }
            }
        } else if (type == 3) {
            mPaperDetailLabel.setText("律师函需求");
            mPaperDetailView.setHint("请描述您的律师函需求，比如事情简单经过、合同类型、交易模式、合同目的、特别要求等等，也可以通过语音留言描述。");
            mTvPaperHint.setText("处理律师函时间为7个工作日");
            mLayoutDaili.setVisibility(View.GONE);
            // Same restore rule, using the type-3 draft and its Prefs key.
            if (isLvShi) {
                long currentTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(tempLvShi) && (currentTime - Prefs.getPaperTime()) < 30 * 60 * 1000) {
                    tempLvShi = Prefs.getLvShi();
                }
                if (!TextUtils.isEmpty(tempLvShi)) {
                    mPaperDetailView.setText(tempLvShi);
                } else {
                    mPaperDetailView.setText("");
                }
            }
        }
        // Exactly one tab ends up selected. Later code reads these selected states to decide the
        // type and the price.
        mPaperEditView.setSelected(type == 1);
        mPaperDraftView.setSelected(type == 2);
        mLawyerLetterView.setSelected(type == 3);
        // The shown price comes from Prefs for each type, formatted the same way as in onCreate.
        if (type == 1) {
            String priceText = String.format("￥%s", AppConfig.formatMoney(Prefs.getPaperModifyPrice()));
            mPriceView.setText(priceText);
        }
        if (type == 2) {
            String priceText = String.format("￥%s", AppConfig.formatMoney(Prefs.getPaperDraftPrice()));
            mPriceView.setText(priceText);
        }
        if (type == 3) {
            String priceText = String.format("￥%s", AppConfig.formatMoney(Prefs.getPaperLetterPrice()));
            mPriceView.setText(priceText);
        }
    }

    /**
     * 文件选择
     */
    private void onFileSelector() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 255);
    }

    private void onFileClear() {

    }

    /**
     * 清除语音
     */
    private void onAudioClear() {
        // Clearing both mAudioName and mAudioUrl makes the null check in createOrderRequest leave
        // out chat and chat_time.
        mAudioGroup.setVisibility(View.GONE);
        mAudioName = null;
        mAudioPath = null;
        mAudioUrl = null;
    }

    /*语音文件**/
    private String mAudioName;
    private String mAudioPath;
    /**
     * Set from AudioEvent; the audio row plays it, and createOrderRequest sends it as chat.
     */
    private String mAudioUrl;

    /**
     * 结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed result is dropped for every request code, including the coupon
        // code 110.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 255 is the file picker from onFileSelector.
        if (requestCode == 255) {
            onFileResult(data);
        } else if (requestCode == 729) {
            // 729 is the contract library from showDialog. It returns a path in "contract_path",
            // which is uploaded the same way as a picked file.
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("contract_path"))) {
                onFileUploadRequest(data.getStringExtra("contract_path"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // 110 is ChooseCouponActivity, started from the pay dialog. Its result reopens the pay
            // dialog with or without the coupon.
            if (requestCode == 110) {
                if (data == null) {
                    return;
                }
                /*使用优惠券**/
                String couponId = data.getStringExtra("coupon_id");
                String couponPrice = data.getStringExtra("coupon_price");
                String limitPrice = data.getStringExtra("coupon_limit");
                String orderPrice;
                // The order price is chosen by the selected tab: "299" for type 1, "399" for type
                // 2 and "699" otherwise.
                if (mPaperEditView.isSelected()) {
                    orderPrice = "299";
                } else if (mPaperDraftView.isSelected()) {
                    orderPrice = "399";
                } else {
                    orderPrice = "699";
                }
                double priceValue = Double.valueOf(orderPrice);
                // If any of the three coupon extras is missing, the user sees an error toast and
                // no pay dialog is shown again.
                if (TextUtils.isEmpty(limitPrice) || TextUtils.isEmpty(couponId) || TextUtils.isEmpty(couponPrice)) {
                    ToastUtils.show("系统异常");
                    return;
                }

                double limitValue = Double.valueOf(limitPrice);
                // The coupon applies only when the price is strictly above its limit. With limit
                // "299", type 1 gives 299 > 299, which is false, so the dialog reopens without a
                // coupon; type 2 gives 399 > 299, so the coupon id and price are passed on.
                if (priceValue > limitValue) {
                    showPayDialog(orderPrice, couponId, couponPrice);
                } else {
                    showPayDialog(orderPrice, "", "");
                }
            }
        }
    }

    /**
     * Turns the content URI into a file path through Path10Utils. A null or empty path means
     * nothing is uploaded, and no message is shown.
     */
    private void onFileResult(Intent data) {
        if (data != null) {
            if (data.getData() != null) {
                String realPath = Path10Utils.getPath(this, data.getData());
                if (!StringUtils.isEmpty(realPath)) {
                    onFileUploadRequest(realPath);
                }
            }
        }
    }

    /**
     * 上传文件
     *
     * @param realPath 路径
     */
    private void onFileUploadRequest(String realPath) {
        // Sends the file as a multipart part named "fle" that keeps the file's own name, under
        // category "wscl". The file is added to the list only after the server returns its URL.
        final File file = new File(realPath);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("fle", file.getName(), requestBody);
        RetrofitManager.paperService()
                .upload(Prefs.getUserId(), "wscl", body)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<FileData>() {
                    @Override
                    public void onNext(FileData data) {
                        /*生成文件数据**/
                        FileModel fileModel = new FileModel(data.getUrl(), file.getName(), file.getPath());
                        // An empty adapter gets a new list through setNewInstance; otherwise the
                        // file is appended. Items therefore follow the order in which upload
                        // replies arrive.
                        if (mFileAdapter.getData().isEmpty()) {
                            List<FileModel> changeUrls = new ArrayList<>();
                            changeUrls.add(fileModel);
                            mFileAdapter.setNewInstance(changeUrls);
                        } else {
                            mFileAdapter.addData(fileModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The try block keeps an exception from the error handling or from
                        // hideProgressView from leaving the observer.
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    /*是否是会员**/
    private void onMySetMealRequest() {
        // The progress view stays up until this request succeeds or fails.
        showProgressView();
        RetrofitManager.apiService()
                .buySetMeal(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SetMealBuyModel>() {
                    @Override
                    public void onNext(SetMealBuyModel data) {
                        // An exception while applying the result is printed and not passed on, so
                        // the observer chain keeps running.
                        try {
                            hideProgressView();
                            onMySetMealResult(data);
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onMySetMealResult(SetMealBuyModel data) {
        // The statuses are checked in a fixed order: annual member first, then new-user package,
        // then the document count. The first match sets mPayWay to "4", "6" or "5" and hides the
        // price.
        isVip = data.isVip();
        isNewSet = data.isNewSet();
        if (isVip) {
            /*年费会员*/
            mDiscountGroup.setVisibility(View.GONE);
            mPayWay = "4";
            mVipView.setVisibility(View.VISIBLE);
            mVipView.setText("您是年费会员，会员期间可享受免费服务");
            mPriceLayout.setVisibility(View.GONE);
        } else {
            if (isNewSet) {
                mDiscountGroup.setVisibility(View.GONE);
                mPayWay = "6";
                mVipView.setVisibility(View.VISIBLE);
                mVipView.setText("已购买新人套餐，套餐期间可享受免费服务");
                mPriceLayout.setVisibility(View.GONE);
            } else {
                SetMealBuyModel.CountModel countModel = data.getCount();
                if (countModel != null) {
                    // TextUtils.equals("0", null) is false, so a null cnt_doc also counts as a
                    // bought package.
                    isSetMeal = !TextUtils.equals("0", countModel.getCnt_doc());
                    if (isSetMeal) {
                        mPayWay = "5";
                        mVipView.setVisibility(View.VISIBLE);
                        mVipView.setText("您已购买套餐，本次服务免费");
                        mPriceLayout.setVisibility(View.GONE);
                    } else {
                        // A paying user keeps mPayWay unset here; it gets its value from the
                        // PayDialog choice.
                        mVipView.setVisibility(View.GONE);
                        mPriceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no count model the user is treated as paying, the same as a count of
                    // "0".
                    mVipView.setVisibility(View.GONE);
                    mPriceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*未完成的订单**/
    private void onUnCompleteOrderRequest() {
        // The reply goes to onUnCompleteOrderResult, which either shows the pending order or goes
        // on to attemptPublish.
        showProgressView();
        RetrofitManager.apiService()
                .unCompleteOrder(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<PhoneChatOrderModel>>() {
                    @Override
                    public void onNext(List<PhoneChatOrderModel> data) {
                        try {
                            hideProgressView();
                            onUnCompleteOrderResult(data);
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    // Hides the progress view and does nothing else.
                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    private void onUnCompleteOrderResult(List<PhoneChatOrderModel> lst) {
        // Only the first unfinished order is offered. The dialog has only a detail button, so this
        // path never goes on to publish.
        if (lst.size() != 0) {
            PhoneChatOrderModel data = lst.get(0);
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还有订单未完成")
                    .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderDetailView(data);
                        }
                    })
                    .create()
                    .show();
        } else {
            attemptPublish();
        }
    }

    /*跳转订单详情*/
    private void gotoOrderDetailView(PhoneChatOrderModel orderModel) {
        // Type "1" opens the phone-order detail. For other types, ste "0" opens the live chat with
        // the order's lawyer id, and any other ste opens the chat-order detail.
        if (TextUtils.equals("1", orderModel.getType())) {
            MyPhoneDetailActivity.start(this, orderModel.getOrderid());
        } else {
            if (TextUtils.equals("0", orderModel.getSte())) {
                ImChatActivity.start(this, orderModel.getLs_id(), orderModel.getOrderid());
            } else {
                MyChatDetailActivity.start(this, orderModel.getOrderid());
            }
        }
    }

    /*发送发文申请订单*/
    private void attemptPublish() {
        // Fields are checked in order: details first, then for type 3 phone, address and name. The
        // first empty field gets a toast and focus, and the method stops.
        String detailMessage = mPaperDetailView.getText().toString();
        if (TextUtils.isEmpty(detailMessage)) {
            LawyerToast.show("请输入您的要求");
            mPaperDetailView.requestFocus();
            return;
        }
        /*律师函**/
        if (mLawyerLetterView.isSelected()) {
            /*电话**/
            String phoneNumber = mPaperPhoneView.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                LawyerToast.show("请输入您的号码");
                mPaperPhoneView.requestFocus();
                return;
            }
            /*地址**/
            String paperAddress = mPaperAddressView.getText().toString();
            if (TextUtils.isEmpty(paperAddress)) {
                LawyerToast.show("请输入收件地址");
                mPaperAddressView.requestFocus();
                return;
            }

            /*名称*/
            String fileNameValue = mEtNameView.getText().toString();
            if (TextUtils.isEmpty(fileNameValue)) {
                LawyerToast.show("请输入对方名称");
                mEtNameView.requestFocus();
                return;
            }
        }

        // Any package flag makes the order free, with no coupon. mPayWay then still holds the
        // value onMySetMealResult gave it.
        if (isVip || isSetMeal || isNewSet) {
            /*直接发送免费*/
            createOrderRequest(null);
        } else {
            // Paying users get the pay dialog with their type's price, and no coupon yet.
            if (mPaperEditView.isSelected()) {
                showPayDialog("299", "", "");
            } else if (mPaperDraftView.isSelected()) {
                showPayDialog("399", "", "");
            } else {
                showPayDialog("699", "", "");
            }
        }
    }

    /**
     * An empty id means no coupon. onChoosed stores the chosen index as mPayWay before creating
     * the order, and onYouHuiChooes opens the coupon list, whose result comes back under request
     * code 110.
     */
    private void showPayDialog(String price, String id, String realPrice) {
        new PayDialog.Builder(this, price, id, realPrice)
                .setListener(new PayDialog.OnClickListener() {
                    @Override
                    public void onChoosed(int index, String price) {
                        mPayWay = String.valueOf(index);
                        if (TextUtils.isEmpty(id)) {
                            createOrderRequest(null);
                        } else {
                            createOrderRequest(id);
                        }
                    }

                    @Override
                    public void onYouHuiChooes() {
                        Intent intent = new Intent(PaperActivity.this, ChooseCouponActivity.class);
                        intent.putExtra("price", price);
                        startActivityForResult(intent, 110);
                    }
                }).show();
    }

    /**
     * createOrderRequest checks this value after the server reply: "1" goes to openZFB, "2" to
     * openWX, and any other value goes straight to onPaySuccess.
     */
    private String mPayWay;
    private String[] mPayWays = {"支付宝", "微信", "余额"};
    /**
     * Set in onCreate when a non-empty case_id extra is present. It fixes the screen to type 3 and
     * adds case_id to the order.
     */
    private boolean isCasePub;
    private String mCaseId;

    /*发送请求*/
    private void createOrderRequest(String couponId) {
        // Each request builds a new map, made from the current form state and the fields above.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("mem_id", Prefs.getUserId());
        mParams.put("pay_type", mPayWay);

        /*类型*/
        if (mPaperEditView.isSelected()) {
            // tye repeats the tab test used in attemptPublish, so the type sent here matches the
            // type that was validated.
            mParams.put("tye", "1");
        } else if (mPaperDraftView.isSelected()) {
            mParams.put("tye", "2");
        } else {
            mParams.put("tye", "3");
        }
        /*代理方**/
        if (mCurPage == 1) {
            // dlf is sent only when mCurPage is 1.
            if (mProxyAView.isChecked()) {
                mParams.put("dlf", "甲方");
            } else {
                mParams.put("dlf", "乙方");
            }
        }

        /*要求**/
        String detailText = mPaperDetailView.getText().toString();
        mParams.put("mod_req", detailText);

        /*律师函**/
        if (mLawyerLetterView.isSelected()) {

            /*电话*/
            String phoneName = mPaperPhoneView.getText().toString();
            /*地址*/
            String paperAddress = mPaperAddressView.getText().toString();
            /*名称*/
            String nameValue = mEtNameView.getText().toString();
            /*金额*/
            String moneyValue = mEtMoney.getText().toString();
            /*接收方*/
            String receiveValue = mEtReceiveNameGroup.getText().toString();
            /*我方*/
            String ourNameValue = mEtOurNameGroup.getText().toString();

            // The six type-3 values are sent as typed. Amount, receiver name and our name may be
            // empty strings.
            mParams.put("phe", phoneName);
            mParams.put("adr", paperAddress);
            mParams.put("other_name", nameValue);
            mParams.put("recovery_amount", moneyValue);
            mParams.put("receive_name", receiveValue);
            mParams.put("our_name", ourNameValue);
        }

        // fle gets each item's file_path and fle_nme gets each item's file_name, joined by commas
        // in adapter order. Two items give "p1,p2" and "n1,n2"; with no files, both keys are left
        // out.
        if (!mFileAdapter.getData().isEmpty()) {
            StringBuilder fileNames = new StringBuilder();
            StringBuilder filePaths = new StringBuilder();
            for (int i = 0; i < mFileAdapter.getData().size(); i++) {
                if (i == 0) {
                    fileNames.append(mFileAdapter.getItem(i).file_path);
                    filePaths.append(mFileAdapter.getItem(i).file_name);
                } else {
                    fileNames.append(",");
                    fileNames.append(mFileAdapter.getItem(i).file_path);
                    filePaths.append(",");
                    filePaths.append(mFileAdapter.getItem(i).file_name);
                }
            }
            mParams.put("fle", fileNames.toString());
            mParams.put("fle_nme", filePaths.toString());
        }

        // Both values must be non-null, and only onAudioEvent sets them.
        if (mAudioName != null && mAudioUrl != null) {
            mParams.put("chat", mAudioUrl);
            mParams.put("chat_time", mAudioName);
        }

        // The coupon id is added only when it is non-empty, so the no-coupon pay path sends no
        // coupon_id.
        if (!TextUtils.isEmpty(couponId))
            mParams.put("coupon_id", couponId);

        // The case id links the order to the case that opened this screen.
        if (isCasePub) {
            if (!StringUtils.isEmpty(mCaseId)) {
                mParams.put("case_id", mCaseId);
            }
        }

        // The progress view stays up during payment on the openZFB and openWX paths; their
        // observers hide it.
        showProgressView();
        RetrofitManager.paperService()
                .commitPaper(mParams)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<RechargeResp>() {
                    @Override
                    public void onNext(RechargeResp data) {
                        try {
                            // Which pay path runs depends on the mPayWay value set before this
                            // request.
                            if (TextUtils.equals("1", mPayWay)) {
                                /*支付宝*/
                                openZFB(data.getOrder().getDat().getResponse());
                            } else if (TextUtils.equals("2", mPayWay)) {
                                /*微信*/
                                openWX(data.getOrder().getDat());
                            } else {
                                // The other pay ways, including the free package values, count as
                                // paid as soon as the order is created.
                                hideProgressView();
                                onPaySuccess();
                            }
                        } catch (Exception throwable) {
                            // Any exception here, for example a missing order object in the reply,
                            // is shown to the user as a payment failure.
                            throwable.printStackTrace();
                            hideProgressView();
                            LawyerToast.show("支付失败");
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
     * 支付宝支付
     */
    private void openZFB(String payCodeStr) {
        // PayUtils.alipay emits true for a paid order. Only true leads to onPaySuccess; false and
        // errors only show a failure toast.
        PayUtils.alipay(this, payCodeStr)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        try {
                            hideProgressView();
                            if (data) {
                                LawyerToast.show("支付成功");
                                onPaySuccess();
                            } else {
                                LawyerToast.show("支付失败");
                            }
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                        LawyerToast.show("支付失败");
                    }
                });
    }

    /**
     * 微信支付
     */
    private void openWX(WxObject wxObject) {
        // onNext here only hides the progress view. A successful payment reaches the screen
        // through onWxPayEvent.
        PayUtils.wechatPay(this, wxObject)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        try {
                            hideProgressView();
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void onPaySuccess() {
        // OK opens MyPaperActivity and finishes this screen; Cancel closes the dialog and leaves
        // the form as it is.
        new AlertDialog.Builder(PaperActivity.this)
                .setMessage("支付成功")
                .setPositiveButton("确定", (dialog, which) -> {
                    MyPaperActivity.start(this);
                    finish();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Position 0 opens the system file picker (code 255). Position 1 opens
     * ContractAssistantActivity with open_from_paper set (code 729).
     */
    private void showDialog() {
        List<String> orderWays = new ArrayList<>();
        orderWays.add("文件管理器");
        orderWays.add("合同下载库");
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(orderWays)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        if (position == 0) {
                            onFileSelector();
                        } else if (position == 1) {
                            Intent intent = new Intent(PaperActivity.this, ContractAssistantActivity.class);
                            intent.putExtra("open_from_paper", true);
                            startActivityForResult(intent, 729);
                        }
                    }

                    // Cancelling the menu does nothing.
                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .show();
    }
}
