/*
 * Shows the detail of one paper order, named by the "record_id" extra, and reloads both the order
 * and its edit records each time the screen resumes. updateData fills the views from
 * MyPaperDetailModel. It picks the status image, texts and bottom button from the chk string and
 * from whether the current user is a lawyer, and the button is then routed by onConfirmClicked.
 * Tapped files are either previewed in place or go through a storage permission request, a
 * download saved by Files.savePaperFile, and a dialog that offers to open the saved file. Audio
 * plays through one shared RxAudioPlayer, with a playing indicator that the record model flags
 * drive until the stream completes. Every network and playback subscription is bound to the
 * activity lifecycle through AutoDispose.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.http.observer.SubObserver;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.counsel.BookRatingActivity;
import me.master.lawyerdd.ui.offices.LocalOfficePreviewActivity;
import me.master.lawyerdd.ui.offices.PictureActivity;
import me.master.lawyerdd.ui.paper.adapter.MyPaperEditAdapter;
import me.master.lawyerdd.ui.paper.adapter.OnlineFileAdapter;
import me.master.lawyerdd.ui.paper.model.MyPaperDetailModel;
import me.master.lawyerdd.ui.paper.model.MyPaperEditModel;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.MediaFileUtil;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.avloading.AVLoadingIndicatorView;

/**
 * 我的文书详情
 * */
public class MyPaperDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    @BindView(R.id.name_view) // 欠款主体
    AppCompatTextView mTvName;
    @BindView(R.id.name_group) // 欠款主体
    LinearLayout mNameGroup;
    @BindView(R.id.our_name_view) // 我方
    AppCompatTextView mTvOurName;
    @BindView(R.id.our_name_group)
    LinearLayout mLayoutOurGroup;
    @BindView(R.id.receive_name_view) // 对方
    AppCompatTextView mTvReceiveName;
    @BindView(R.id.receive_name_group)
    LinearLayout mLayoutReceiveGroup;

    /**
     * 状态
     */
    @BindView(R.id.pro_image_view)
    AppCompatImageView mProImageView;
    @BindView(R.id.pro_name_view)
    AppCompatTextView mProNameView;
    @BindView(R.id.pro_tips_view)
    AppCompatTextView mProTipsView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;

    /**
     * 文书详情
     */
    @BindView(R.id.counsel_title_view)
    AppCompatTextView mCounselTitleView;
    @BindView(R.id.counsel_date_view)
    AppCompatTextView mCounselDateView;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.proxy_view)
    AppCompatTextView mProxyView;
    @BindView(R.id.cost_view)
    AppCompatTextView mCostView;
    @BindView(R.id.file_group)
    LinearLayout mFileGroup;
    @BindView(R.id.demand_view)
    AppCompatTextView mDemandView;
    @BindView(R.id.demand_title_view)
    AppCompatTextView mDemandTitleView;
    /**
     * 律师信
     **/
    // 委托人地址
    @BindView(R.id.address_group)
    LinearLayout mAddressGroup;
    @BindView(R.id.address_view)
    AppCompatTextView mAddressView;
    // 委托人联系方式
    @BindView(R.id.phone_group)
    LinearLayout mPhoneGroup;
    @BindView(R.id.phone_view)
    AppCompatTextView mPhoneView;
    // 欠款金额
    @BindView(R.id.money_group)
    LinearLayout mMoneyGroup;
    @BindView(R.id.money_view)
    AppCompatTextView mTvMoney;
    /**
     * 文件列表
     */
    @BindView(R.id.recycler_view_file)
    RecyclerView mRecyclerViewFile;

    @BindView(R.id.audio_group)
    LinearLayout mAudioGroup;
    @BindView(R.id.iv_audio_left)
    AppCompatImageView mIvAudioLeft;
    @BindView(R.id.av_audio_left)
    AVLoadingIndicatorView mAvAudioLeft;
    @BindView(R.id.file_list_group)
    LinearLayout mFileListGroup;
    @BindView(R.id.record_label_view)
    AppCompatTextView mRecordLabelView;
    /**
     * updateData makes this visible only for letter papers, and tapping it opens
     * LawyerUploadVoucherActivity with the model's id, ls_con, voucher and lawyer_letter.
     */
    @BindView(R.id.right_view)
    AppCompatTextView mRightView; // 右侧存在是律师信的时候

    /**
     * 文书书回复详情
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 回声
     */
    @BindView(R.id.echo_group)
    LinearLayout mEchoGroup;

    /**
     * 评分
     */
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    @BindView(R.id.rating_content_view)
    AppCompatEditText mRatingContentView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;

    @BindView(R.id.cost_group)
    LinearLayout mCostGroup;

    @BindView(R.id.book_image_view)
    AppCompatImageView mBookImageView;
    @BindView(R.id.book_lawyer_group)
    LinearLayout mBookLawyerGroup;

    @BindView(R.id.download_file_view)
    AppCompatTextView mDownloadFileView;
    @BindView(R.id.book_state_group)
    LinearLayout mBookStateGroup;
    @BindView(R.id.cancel_view) // 取消文书
    TextView mTvCancel;

    /**
     * Last detail delivered by onDetailRequest, and null until the first response. The right_view
     * and cancel_view handlers and updateData's letter branch all read it, so it must be assigned
     * before updateData runs.
     */
    private MyPaperDetailModel mModel;
    /**
     * Replaced by each onRecordRequest response and handed to the adapter with setNewInstance, so
     * the positions the click handlers get index into this same list.
     */
    private List<MyPaperEditModel> mEditModels = new ArrayList<>();
    private MyPaperEditAdapter mEditAdapter;

    /**
     * Read from the launching intent. It keys the detail, records and completion requests and is
     * passed on to LawyerEchoActivity and BookRatingActivity.
     */
    private String mRecordId;
    /**
     * Both are copied from the model in updateData. mState (the chk value) decides what
     * onConfirmClicked does, and mLawyerId is forwarded to the echo and rating screens.
     */
    private String mLawyerId;
    private String mState;

    private String mFileUrl;
    private String mFileName;

    /**
     * Set by onRecordRequest for customers only, to the id of the record that unlocks the echo
     * entry, and passed to UserEchoActivity.
     */
    private String mEditRecordId;
    /**
     * Taken from getChat in updateData and played as type 1 when audio_group is tapped.
     */
    private String mAudioUrl;

    private OnlineFileAdapter mOnlineFileAdapter;

    /**
     * The id goes into the "record_id" extra that onCreate reads back into mRecordId.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MyPaperDetailActivity.class);
        starter.putExtra("record_id", id);
        context.startActivity(starter);
    }

    /**
     * Filled in onCreate from getInstance, and stopped in onDestroy and before each handler that
     * leaves for another screen.
     */
    private RxAudioPlayer mRxAudioPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_paper_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // Without an intent mRecordId stays null, and the requests are still sent with it.
        if (getIntent() != null) {
            this.mRecordId = getIntent().getStringExtra("record_id");
        }

        mOnlineFileAdapter = new OnlineFileAdapter();
        // Taps on the detail's file list choose a viewer by file type. Images open in a popup
        // viewer, audio opens in MusicDialog, and video opens in AdVideoActivity, all streamed
        // from the URL. Anything else is downloaded through checkPermission.
        mOnlineFileAdapter.setOnItemClickListener((adapter, view2, position) -> {
            String filePath = mOnlineFileAdapter.getItem(position);
            if (MediaFileUtil.isImageFileType(filePath)) {
                ArrayList<Object> mList = new ArrayList<>();
                mList.add(filePath);

                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ImageViewerPopupView(this)
                                .setImageUrls(mList)
                                .setXPopupImageLoader(new SmartGlideImageLoader())).show();
            } else if (MediaFileUtil.isAudioFileType(filePath)) {
                MusicDialog.Builder dialog = new MusicDialog.Builder(this, filePath);
                dialog.show();
            } else if (MediaFileUtil.isVideoFileType(filePath)) {
                AdVideoActivity.start(this, filePath);
            } else {
                // The name is the text after the last '/', cut at the last '.' only when that dot
                // comes after the slash. For "docs/report.pdf" this gives "report". For
                // "files/v1.2/data" the last dot (index 8) sits before the last slash (index 10),
                // so the whole tail "data" is kept. A null, empty or slash-free path falls back to
                // "文件".
                checkPermission(filePath, !StringUtils.isEmpty(filePath) && filePath.contains("/") ? filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".") > filePath.lastIndexOf("/") ? filePath.lastIndexOf(".") : filePath.length()) : "文件");
            }
        });

        mRecyclerViewFile.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFile.setAdapter(mOnlineFileAdapter);

        // The records adapter is built here, before onResume sends its first request, so the
        // response always has an adapter to fill.
        initRecords();

        mRxAudioPlayer = RxAudioPlayer.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the echo, rating or voucher screens
        // started here shows the updated order and records.
        onDetailRequest();
        onRecordRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback still running when the activity goes away.
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
    }

    private void onDetailRequest() {
        // Hidden again in either onNext or onError.
        showProgressView();
        RetrofitManager.paperService().myPaperDetail(mRecordId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<MyPaperDetailModel>() {
                    @Override
                    public void onNext(MyPaperDetailModel model) {
                        // hideProgressView comes first, so an exception thrown while updating the
                        // views still clears the progress. The rest of the screen is then left
                        // partly filled, and the exception is only printed.
                        try {
                            hideProgressView();
                            mModel = model;
                            updateData(model);
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * The status views are made visible and the confirm group hidden at the start, and individual
     * state branches show the button again. The file list, audio group and letter groups are only
     * ever made visible here, so they keep that state across reloads.
     */
    private void updateData(MyPaperDetailModel model) {
        mProImageView.setVisibility(View.VISIBLE);
        mProNameView.setVisibility(View.VISIBLE);
        mProTipsView.setVisibility(View.VISIBLE);
        mConfirmGroup.setVisibility(View.GONE);
        mCounselTitleView.setText(AppConfig.getPaperType(model.getTye()));
        mCounselDateView.setText(model.getDte());
        mLawyerView.setText(model.getLs_nme());

        final String myUserId = Prefs.getUserId();
        // The cost row is shown only when the signed-in user id equals either the lawyer id or the
        // member id on the order.
        if (myUserId.equals(model.getLs_id()) || myUserId.equals(model.getMem_id())) {
            mCostGroup.setVisibility(View.VISIBLE);
        } else {
            mCostGroup.setVisibility(View.GONE);
        }

        //存在我们，对方的时候显示
        if (StringUtils.isEmpty(model.our_name)) {
            mLayoutOurGroup.setVisibility(View.GONE);
        } else {
            mTvOurName.setText(model.our_name);
            mLayoutOurGroup.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(model.receive_name)) {
            mLayoutReceiveGroup.setVisibility(View.GONE);
        } else {
            mTvReceiveName.setText(model.receive_name);
            mLayoutReceiveGroup.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.getNme())) {
            mDemandTitleView.setVisibility(View.GONE);
        } else {
            mDemandTitleView.setVisibility(View.VISIBLE);
            mDemandTitleView.setText(model.getNme());
        }

        if (TextUtils.isEmpty(model.getMod_req())) {
            mDemandView.setVisibility(View.GONE);
        } else {
            mDemandView.setVisibility(View.VISIBLE);
            mDemandView.setText(model.getMod_req());
        }

        mProxyView.setText(model.getDlf());
        mCostView.setText(model.getPrice());
        // The strike-through flag is OR-ed into the existing paint flags and is not removed here,
        // so once set it stays for the life of this view.
        if (AppConfig.isFreeOrder(model.getPay_type())) {
            mCostView.setTextColor(Color.RED);
            mCostView.getPaint().setFlags(mCostView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 律师信
        if (AppConfig.isPaperLetter(model.getTye())) {
            // Letter papers show right_view to everyone once both ls_con and voucher are
            // non-empty. While either is empty, only lawyer users see it.
            if (StringUtils.isEmpty(mModel.ls_con) || StringUtils.isEmpty(mModel.voucher)) {
                if (AppConfig.isLawyer(Prefs.getUserType())) {
                    mRightView.setVisibility(View.VISIBLE);
                } else {
                    mRightView.setVisibility(View.GONE);
                }
            } else {
                mRightView.setVisibility(View.VISIBLE);
            }
            mAddressGroup.setVisibility(View.VISIBLE);
            mAddressView.setText(model.getAdr());
            mPhoneGroup.setVisibility(View.VISIBLE);
            mPhoneView.setText(model.getPhe());
            mNameGroup.setVisibility(View.VISIBLE);// 欠款主体
            mTvName.setText(model.other_name);
            mMoneyGroup.setVisibility(View.VISIBLE);// 欠款金额
            // When recovery_amount is empty the money row is still shown and keeps whatever text
            // it already had.
            if (!TextUtils.isEmpty(model.recovery_amount)) {
                mTvMoney.setText(model.recovery_amount);
            }
        } else {
            mRightView.setVisibility(View.GONE);
        }

        // The file list and its group appear only when fle_arr has at least one entry.
        if (model.fle_arr != null && !model.fle_arr.isEmpty()) {
            mFileListGroup.setVisibility(View.VISIBLE);
            mFileGroup.setVisibility(View.VISIBLE);
            mOnlineFileAdapter.setNewInstance(model.fle_arr);
        }

        // A non-empty chat URL reveals the audio row and is stored for playback.
        if (!TextUtils.isEmpty(model.getChat())) {
            mAudioUrl = model.getChat();
            mFileListGroup.setVisibility(View.VISIBLE);
            mAudioGroup.setVisibility(View.VISIBLE);
        }

        mState = model.getChk();
        mLawyerId = model.getLs_id();

        // Lawyer view. Cancel is always hidden, and states "0"/"88" and "1" show the button, which
        // onConfirmClicked sends to LawyerEchoActivity.
        if (AppConfig.isLawyer(Prefs.getUserType())) {

            mTvCancel.setVisibility(View.GONE);
            if (TextUtils.equals("0", mState) || TextUtils.equals("88", mState)) {
                // 等待中

                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("客户的文书已成功提交");
                mProTipsView.setText("请您在1个工作日内为客户处理");
                mStateView.setText("等待中");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("添加修改记录");

            } else if (TextUtils.equals("1", mState)) {
                // 处理完成

                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("文书处理进行中");
                mProTipsView.setText("请您根据客户提出的修改意见继续修改");
                mStateView.setText("已完成");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("添加修改记录");
            } else if (TextUtils.equals("2", mState)) {
                // 文书完成、用户确认

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已完成");
                updateRatingView(model);
            } else if (TextUtils.equals("7", mState)) {
                // 文书完成、系统确认

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已被系统自动完结");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");
                updateRatingView(model);
            } else if (TextUtils.equals("8", mState)) {
                // 用户确认订单

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");
                updateRatingView(model);
            } else if (TextUtils.equals("10", mState)) {
                // 取消

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("文书订单已被平台取消");
                mProTipsView.setText("订单已被取消");
                mStateView.setText("已取消");
            } else if (TextUtils.equals("11", mState)) {
                // 未付款

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("等待支付中");
                mProTipsView.setText("订单尚未付款，请及时付款");
                mStateView.setText("未付款");
            } else if (TextUtils.equals("99", mState)) {
                // 未付款

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("等待支付中");
                mProTipsView.setText("订单尚未付款，请及时付款");
                mStateView.setText("未付款");
            }
        } else {
            //用户页面
            if (TextUtils.equals("0", mState) || TextUtils.equals("88", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("您的文书已成功提交");
                mProTipsView.setText("律师将在1个工作日内为您处理，请耐心等待");
                mStateView.setText("等待中");
                if (TextUtils.equals("88", mState)) {
                    mTvCancel.setVisibility(View.VISIBLE);
                } else {
                    mTvCancel.setVisibility(View.GONE);
                }


            } else if (TextUtils.equals("1", mState)) {
                // 处理完成

                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的文书已处理完成");
                mProTipsView.setText("请确认您的文书，有问题可以继续提出修改意见");
                mStateView.setText("已完成");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("确认完成");
                mTvCancel.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", mState)) {
                // 文书完成、用户确认

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");
                mTvCancel.setVisibility(View.GONE);
                updateRatingView(model);
            } else if (TextUtils.equals("7", mState)) {
                // 文书完成、系统确认

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已被系统自动完结");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");
                mTvCancel.setVisibility(View.GONE);
                updateRatingView(model);
            } else if (TextUtils.equals("8", mState)) {
                // 用户确认订单

                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");
                mTvCancel.setVisibility(View.GONE);
                updateRatingView(model);
            } else if (TextUtils.equals("10", mState)) {
                // 取消

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("您的文书订单已被平台取消");
                mProTipsView.setText("订单已被取消，请重新发起");
                mStateView.setText("已取消");
                mTvCancel.setVisibility(View.GONE);
            } else if (TextUtils.equals("11", mState)) {
                // 未付款

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("等待支付中");
                mProTipsView.setText("订单尚未付款，请及时付款");
                mStateView.setText("未付款");
                mTvCancel.setVisibility(View.GONE);
            } else if (TextUtils.equals("99", mState)) {
                // 未付款

                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("等待支付中");
                mProTipsView.setText("订单尚未付款，请及时付款");
                mStateView.setText("未付款");
                mTvCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows an existing rating read-only and picks a face icon by score. 5 is good, 3 or 4 is
     * middle, and anything else is bad. A score that fails to parse leaves the stars and icon
     * unchanged, but the comment text is still filled in.
     */
    private void updateRatingView(MyPaperDetailModel model) {
        if (!TextUtils.isEmpty(model.getXing())) {
            mRatingGroup.setVisibility(View.VISIBLE);
            mRatingBar.setIsIndicator(true);
            try {
                int statusInt = Integer.parseInt(model.getXing());
                // This sets how many stars are filled, e.g. "4" fills four of five.
                mRatingBar.setRating(statusInt);
                if (statusInt == 5) {
                    mRatingImage.setImageResource(R.drawable.rating_good);
                } else if (statusInt == 3 || statusInt == 4) {
                    mRatingImage.setImageResource(R.drawable.rating_middle);
                } else {
                    mRatingImage.setImageResource(R.drawable.rating_bad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The comment box is disabled so a submitted rating cannot be edited here.
            mRatingContentView.setEnabled(false);
            mRatingContentView.setText(model.getPl_con());
        }

        // 判断是否评分

        if (!AppConfig.isLawyer(Prefs.getUserType())) {
            // Because this runs only for states "2", "7" and "8", mState is not "1", so this
            // button leads onConfirmClicked to BookRatingActivity with "3".
            if (TextUtils.isEmpty(model.getXing())) {
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("匿名评价");
            }
        }
    }

    /**
     * Wires the edit-record list. Child view ids decide between a file download and audio
     * playback. Type 2 and type 3 mark the customer and lawyer audio of that record so the adapter
     * can draw a playing state.
     */
    private void initRecords() {

        mEditAdapter = new MyPaperEditAdapter(mEditModels);

        mEditAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The record is read from the adapter's current data at the tapped position, which is
            // the list most recently passed to setNewInstance.
            MyPaperEditModel editModel = (MyPaperEditModel) adapter.getData().get(position);
            if (view.getId() == R.id.file_download_view) {
                // The record's getWs_tit value becomes the saved file name for the record's file,
                // while the reply file uses getFle_nme2.
                checkPermission(editModel.getFle(), editModel.getWs_tit());
            } else if (view.getId() == R.id.audio_download_view) {
                checkAudioPermission(editModel.getChat(), 2, position);
            } else if (view.getId() == R.id.file_name_reply) {
                checkPermission(editModel.getFle2(), editModel.getFle_nme2());
            } else if (view.getId() == R.id.laywer_audio_download_view) {
                checkAudioPermission(editModel.ls_chat, 3, position);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setAdapter(mEditAdapter);
    }

    /**
     * Loads the edit records on every resume, without a progress view. Non-empty results arrive in
     * onNext after the list mapper, and onDataEmpty handles an empty result.
     */
    private void onRecordRequest() {
        RetrofitManager.paperService().myPaperRecords(mRecordId, 1, 100)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<MyPaperEditModel>>() {
                    @Override
                    public void onNext(List<MyPaperEditModel> data) {
                        try {
                            // Customers get the echo entry for the first record whose con is
                            // empty. That record's id is kept in mEditRecordId for
                            // UserEchoActivity. The return ends the loop at the first match, so
                            // later empty records are not considered. mEchoGroup is hidden first
                            // and shown again only on such a match.
                            if (data.size() == 0) {
                                mRecordLabelView.setVisibility(View.GONE);
                            } else {
                                mRecordLabelView.setVisibility(View.VISIBLE);
                            }
                            // The field and the adapter are given the same list, so the click
                            // handlers and onPlayAudio read the same positions the user sees.
                            mEditModels = data;
                            mEditAdapter.setNewInstance(mEditModels);

                            // For lawyers the echo group is left as it was. For customers it is
                            // reset on every load before the search.
                            if (!AppConfig.isLawyer(Prefs.getUserType())) {
                                mEchoGroup.setVisibility(View.GONE);
                                for (int i = 0; i < mEditModels.size(); i++) {
                                    MyPaperEditModel editModel = mEditModels.get(i);
                                    if (TextUtils.isEmpty(editModel.getCon())) {
                                        mEchoGroup.setVisibility(View.VISIBLE);
                                        mEditRecordId = editModel.getId();
                                        return;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRecordLabelView.setVisibility(View.GONE);
                            mEditModels = new ArrayList<>();
                            mEditAdapter.setNewInstance(mEditModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handlers that open another screen or go back first stop playback, so audio does not keep
     * playing after leaving. audio_group plays the order's main audio as type 1.
     */
    @OnClick({R.id.left_view, R.id.right_view, R.id.file_group, R.id.audio_group, R.id.confirm_view, R.id.echo_group, R.id.cancel_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                if (mRxAudioPlayer != null) {
                    mRxAudioPlayer.stopPlay();
                }
                onBackPressed();
                break;
            case R.id.right_view: // 已经上传或者未上传的操作
                if (mRxAudioPlayer != null) {
                    mRxAudioPlayer.stopPlay();
                }
                // mModel is non-null here, because right_view only becomes visible in updateData,
                // which runs after mModel is assigned.
                LawyerUploadVoucherActivity.start(this, mModel.getId(), mModel.ls_con, mModel.voucher, mModel.lawyer_letter);
                break;
            case R.id.audio_group:
                checkAudioPermission(mAudioUrl, 1, 0);
                break;
            case R.id.confirm_view:
                onConfirmClicked();
                break;
            case R.id.echo_group:
                if (mRxAudioPlayer != null) {
                    mRxAudioPlayer.stopPlay();
                }
                // For customers echo_group is made visible only in the same step that sets
                // mEditRecordId, so the id is filled whenever the entry can be tapped.
                UserEchoActivity.start(this, mEditRecordId, mLawyerId);
                break;
            case R.id.file_group:
                checkPermission(mFileUrl, mFileName);
                break;
            case R.id.cancel_view:
                //弹窗提示是否确定取消
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("确定取消文书吗？")
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                            cancelPaper(mModel.getId());
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * The response is not put through baseMapper, so success is checked here on the BaseResp.
     * Success shows a toast and closes the screen, and failure shows the server's msg. The
     * progress view is hidden on both paths and on error.
     */
    private void cancelPaper(String id) {
        showProgressView();
        RetrofitManager.paperService().cancelPaper(Prefs.getUserId(), id)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        hideProgressView();
                        if (resp.isSuccess()) {
                            ToastUtils.show("取消成功");
                            finish();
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
     * Downloads the URL and saves the body through Files.savePaperFile in the map step. The saved
     * path is passed to onNext. The progress view stays up until onDownloadSuccess or onError
     * hides it.
     */
    private void onDownloadFileRequest(String fileUrl, String fileName) {
        showProgressView();
        RetrofitManager.apiService()
                .download(fileUrl)
                .map(respBody -> Files.savePaperFile(respBody, fileUrl, fileName))
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String absFile) {
                        onDownloadSuccess(absFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            hideProgressView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for both storage permissions before any download. The download starts only when every
     * requested permission is granted. A partial grant shows the toast, and a denial shows it only
     * when the user chose not to be asked again; otherwise nothing happens.
     */
    private void checkPermission(String fileUrl, String fileName) {
        XXPermissions.with(this)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            onDownloadFileRequest(fileUrl, fileName);
                        } else {
                            ToastUtils.show("下载需要权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtils.show("下载需要权限！");
                        }
                    }
                });
    }

    /**
     * Clears the progress and then asks whether to open the file. Exceptions from either step are
     * printed and not rethrown.
     */
    private void onDownloadSuccess(String filepath) {
        try {
            hideProgressView();
            showDownloadSuccessAndLook(filepath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDownloadSuccessAndLook(final String filePath) {
        new AlertDialog.Builder(this)
                .setTitle("文件已下载")
                .setMessage("是否前往查看文件")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去看看", (dialog, which) -> {
                    openFile(filePath);
                    dialog.dismiss();
                }).show();
    }

    /**
     * Image files open in PictureActivity and every other type in LocalOfficePreviewActivity. A
     * null path, for example from a save that returned none, only shows a toast.
     */
    private void openFile(String filePath) {
        if (filePath != null) {
            if (MediaFileUtil.isImageFileType(filePath)) {
                PictureActivity.start(this, filePath);
            } else {
                LocalOfficePreviewActivity.show(this, filePath);
            }
        } else {
            ToastUtils.show("未知文件来源！");
        }
    }

    /**
     * Shares a local Word document. The file must exist, and on Android N and later a FileProvider
     * content URI is used because file URIs cannot be passed to other apps there. The authority
     * string must match the provider declared for the app.
     */
    private void onShareAction(String filepath) {
        File fileLs = new File(filepath);
        if (!fileLs.exists()) {
            LawyerToast.show("文件不存在");
            return;
        }
        Uri uriPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriPath = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", fileLs);
        } else {
            uriPath = Uri.fromFile(fileLs);
        }

        // The type is the text after the last dot: "report.docx" gives "docx" and is shared.
        // "report" has no dot, so lastIndex is -1 and the whole name is compared, which falls to
        // the toast.
        int lastIndex = fileLs.getName().lastIndexOf(".");
        String ty = fileLs.getName().substring(lastIndex + 1);
        if (TextUtils.equals("doc", ty) || TextUtils.equals("docx", ty)) {
            Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/msword")
                    .setStream(uriPath)
                    .getIntent();

            // Lets the receiving app read the content URI that FileProvider produced.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "发送"));
        } else {
            ToastUtils.show("未知文件来源");
        }
    }

    /**
     * RECORD_AUDIO is requested before playing. Playback goes ahead whether or not it is granted,
     * since playing needs no recording permission.
     */
    private void checkAudioPermission(String url, int type, int position) {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        onPlayAudio(url, type, position);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onPlayAudio(url, type, position);
                    }
                });
    }

    /**
     * type selects the indicator to animate. 1 swaps the order audio icon for a spinner, while 2
     * and 3 set isPlay or isLawyerPlay on the record at position and redraw the list. onComplete
     * reverses the same change once the stream finishes.
     */
    private void onPlayAudio(String audioUrl, final int type, final int position) {
        if (type == 1) {
            mIvAudioLeft.setVisibility(View.INVISIBLE);
            mAvAudioLeft.setVisibility(View.VISIBLE);
        }
        if (type == 2) { // 客户留言
            MyPaperEditModel editModel = mEditAdapter.getData().get(position);
            editModel.isPlay = true;
            mEditAdapter.notifyDataSetChanged();
        }
        if (type == 3) { // 律师回复
            MyPaperEditModel editModel = mEditAdapter.getData().get(position);
            editModel.isLawyerPlay = true;
            mEditAdapter.notifyDataSetChanged();
        }
        // Plays the URL on the voice-call audio stream instead of the music stream.
        mRxAudioPlayer.play(PlayConfig.url(audioUrl).streamType(AudioManager.STREAM_VOICE_CALL).build())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new SubObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (type == 1) {
                            mIvAudioLeft.setVisibility(View.VISIBLE);
                            mAvAudioLeft.setVisibility(View.INVISIBLE);
                        }
                        if (type == 2) { // 客户留言
                            MyPaperEditModel editModel = mEditAdapter.getData().get(position);
                            editModel.isPlay = false;
                            mEditAdapter.notifyDataSetChanged();
                        }
                        if (type == 3) { // 律师回复
                            MyPaperEditModel editModel = mEditAdapter.getData().get(position);
                            editModel.isLawyerPlay = false;
                            mEditAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNext(Boolean playing) {
                    }
                });
    }

    /**
     * Lawyers always go to LawyerEchoActivity to add an edit record. Customers complete the order
     * when mState is "1", and in every other case open BookRatingActivity with "3".
     */
    private void onConfirmClicked() {
        if (AppConfig.isLawyer(Prefs.getUserType())) {
            LawyerEchoActivity.start(this, mRecordId, mLawyerId);
        } else {
            if (TextUtils.equals("1", mState)) {
                // 用户确认完成
                onUserCompleteRequest();
            } else {
                BookRatingActivity.start(this, "3", mRecordId, mLawyerId);
            }
        }
    }


    /**
     * Marks the order complete through the self mapper and then reloads only the detail, so the
     * status and button change to the finished state. The records list is not reloaded here.
     */
    private void onUserCompleteRequest() {
        showProgressView();
        RetrofitManager.paperService().myPaperComplete(mRecordId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        try {
                            hideProgressView();
                            onDetailRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

}
