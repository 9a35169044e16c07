/*
 * Shows the detail of one document order, whose id comes in through the start intent, and lets the
 * user act on it. Each onResume starts two separate requests. One fills the header, fields,
 * attachments and a banner that depends on the order state and on whether the user is a lawyer.
 * The other loads the edit records into the list. Click handlers later read fields those requests
 * set (file and audio URLs, state, lawyer id, echo record id), so they act on whatever the latest
 * responses left. Attachments are downloaded, saved and handed to a share chooser, and audio plays
 * through a shared player that is stopped in onDestroy.
 */
package me.master.lawyerdd.module.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.http.SubObserver;
import me.master.lawyerdd.module.counsel.BookRatingActivity;
import me.master.lawyerdd.util.Files;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

import okhttp3.ResponseBody;

/**
 * 我的文书订单
 */

public class MyPaperDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.pro_image_view)
    AppCompatImageView mProImageView;
    @BindView(R.id.pro_name_view)
    AppCompatTextView mProNameView;
    @BindView(R.id.pro_tips_view)
    AppCompatTextView mProTipsView;
    @BindView(R.id.confirm_view)
    AppCompatButton mConfirmView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.rating_group)
    LinearLayout mRatingGroup;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_content_view)
    AppCompatEditText mRatingContentView;
    @BindView(R.id.confirm_group)
    FrameLayout mConfirmGroup;
    @BindView(R.id.counsel_date_view)
    AppCompatTextView mCounselDateView;
    @BindView(R.id.counsel_title_view)
    AppCompatTextView mCounselTitleView;
    @BindView(R.id.lawyer_view)
    AppCompatTextView mLawyerView;
    @BindView(R.id.state_view)
    AppCompatTextView mStateView;
    @BindView(R.id.book_state_group)
    LinearLayout mBookStateGroup;
    @BindView(R.id.book_image_view)
    AppCompatImageView mBookImageView;
    @BindView(R.id.book_lawyer_group)
    LinearLayout mBookLawyerGroup;
    @BindView(R.id.demand_title_view)
    AppCompatTextView mDemandTitleView;
    @BindView(R.id.demand_view)
    AppCompatTextView mDemandView;
    @BindView(R.id.proxy_view)
    AppCompatTextView mProxyView;
    @BindView(R.id.cost_view)
    AppCompatTextView mCostView;
    @BindView(R.id.cost_group)
    LinearLayout mCostGroup;
    @BindView(R.id.address_view)
    AppCompatTextView mAddressView;
    @BindView(R.id.address_group)
    LinearLayout mAddressGroup;
    @BindView(R.id.phone_view)
    AppCompatTextView mPhoneView;
    @BindView(R.id.phone_group)
    LinearLayout mPhoneGroup;
    @BindView(R.id.file_list_group)
    LinearLayout mFileListGroup;
    @BindView(R.id.file_group)
    LinearLayout mFileGroup;
    @BindView(R.id.download_file_view)
    AppCompatTextView mDownloadFileView;
    @BindView(R.id.audio_group)
    LinearLayout mAudioGroup;
    @BindView(R.id.record_label_view)
    AppCompatTextView mRecordLabelView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.echo_group)
    LinearLayout mEchoGroup;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;
    /**
     * Created once in initRecords around mEditModels; later responses swap its data with
     * setNewData rather than building a new adapter.
     */
    private MyPaperEditAdapter mEditAdapter;

    /**
     * These five fields are set only inside updateData and are not cleared when a later response
     * lacks the value, so they stay null until the first detail response and otherwise keep the
     * last value set.
     */
    private String mFileUrl;
    private String mFileName;
    private String mAudioUrl;
    private String mLawyerId;
    private String mState;

    /**
     * The order id read from the intent and sent with every request; mEditRecordId is set or
     * cleared by each records response.
     */
    private String mRecordId;
    private String mEditRecordId;
    private List<MyPaperEditModel> mEditModels = new ArrayList<>();
    /**
     * Taken from RxAudioPlayer.getInstance, so this screen and the record list play through the
     * same player.
     */
    private RxAudioPlayer mRxAudioPlayer;

    /**
     * The key "record_id" must match the one onCreate reads back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MyPaperDetailActivity.class);
        starter.putExtra("record_id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_paper_detail);

        // Binding must run before initRecords, which configures mRecyclerView and would otherwise
        // reach a null field.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mRecordId = getIntent().getStringExtra("record_id");
        }

        // The adapter is built before any request starts, so the records callback always finds
        // mEditAdapter set.
        initRecords();

        mRxAudioPlayer = RxAudioPlayer.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run in onResume, so returning from the echo, lawyer or rating screen
        // refreshes the page. The two requests run side by side with no order between their
        // callbacks.
        onDetailRequest();
        onRecordRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
    }

    /**
     * Shows the progress view and hides it in both onNext and onError, so a failed call still
     * clears the overlay.
     */
    private void onDetailRequest() {
        showProgressView();
        Retrofits.paperService()
                .myPaperDetail(mRecordId,
                        Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<MyPaperDetailModel>baseMapper())
                .subscribe(new HttpObserver<MyPaperDetailModel>() {
                    @Override
                    public void onNext(MyPaperDetailModel detailModel) {
                        // hideProgressView runs before updateData, so an exception while filling
                        // views is printed and the overlay is already gone.
                        try {
                            hideProgressView();
                            updateData(detailModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }

    /**
     * Starts by showing the banner views and hiding the confirm group; each state branch below may
     * show the confirm group again. A state matching none of the branches leaves the banner image
     * and texts as they were, with the confirm button hidden.
     */
    private void updateData(MyPaperDetailModel detailModel) {
        mProImageView.setVisibility(View.VISIBLE);
        mProNameView.setVisibility(View.VISIBLE);
        mProTipsView.setVisibility(View.VISIBLE);
        mConfirmGroup.setVisibility(View.GONE);

        mCounselTitleView.setText(DDs.getPaperType(detailModel.getTye()));
        mCounselDateView.setText(detailModel.getDte());

        mLawyerView.setText(detailModel.getLs_nme());

        mDemandTitleView.setText(detailModel.getNme());
        mDemandView.setText(detailModel.getMod_req());
        mProxyView.setText(detailModel.getDlf());
        mCostView.setText(detailModel.getPrice());
        // OR-ing the strike-through bit keeps the paint's other flags; the flag is only ever added
        // here.
        if (DDs.isFreeOrder(detailModel.getPay_type())) {
            mCostView.setTextColor(Color.RED);
            mCostView.getPaint().setFlags(mCostView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Address and phone rows are only switched to visible here, and only for letter-type
        // papers.
        if (DDs.isPaperLetter(detailModel.getTye())) {
            mAddressGroup.setVisibility(View.VISIBLE);
            mAddressView.setText(detailModel.getAdr());
            mPhoneGroup.setVisibility(View.VISIBLE);
            mPhoneView.setText(detailModel.getPhe());
        }

        // The saved file name comes from getNme, the same value shown as the demand title.
        if (!TextUtils.isEmpty(detailModel.getFle())) {
            mFileUrl = detailModel.getFle();
            mFileName = detailModel.getNme();
            mFileListGroup.setVisibility(View.VISIBLE);
            mFileGroup.setVisibility(View.VISIBLE);
        }
        // Either attachment alone is enough to show mFileListGroup; each has its own row.
        if (!TextUtils.isEmpty(detailModel.getChat())) {
            mAudioUrl = detailModel.getChat();
            mFileListGroup.setVisibility(View.VISIBLE);
            mAudioGroup.setVisibility(View.VISIBLE);
        }

        // State codes are compared as strings. For lawyers, states "0" and "1" show the confirm
        // button, which onConfirmClicked routes to LawyerEchoActivity. "2", "7" and "8" go through
        // updateRatingView, and "10" shows the cancelled banner with no button.
        mState = detailModel.getChk();
        mLawyerId = detailModel.getLs_id();
        if (DDs.isLawyer(Prefs.getUserType())) {
            if (TextUtils.equals("0", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("客户的文书已成功提交");
                mProTipsView.setText("请您在1个工作日内为客户处理");
                mStateView.setText("等待中");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("添加修改记录");
            } else if (TextUtils.equals("1", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("文书处理进行中");
                mProTipsView.setText("请您根据客户提出的修改意见继续修改");
                mStateView.setText("已完成");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("添加修改记录");
            } else if (TextUtils.equals("2", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已完成");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("7", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已被系统自动完结");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("8", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("10", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("文书订单已被平台取消");
                mProTipsView.setText("订单已被取消");
                mStateView.setText("已取消");
            }

        } else {
            // On the client side only state "1" shows the confirm button, and onConfirmClicked
            // sends that state to onUserCompleteRequest. Finished states may show a rating button
            // through updateRatingView.
            if (TextUtils.equals("0", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_waiting);
                mProNameView.setText("您的文书已成功提交");
                mProTipsView.setText("律师将在1个工作日内为您处理，请耐心等待");
                mStateView.setText("等待中");
            } else if (TextUtils.equals("1", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_processing);
                mProNameView.setText("您的文书已处理完成");
                mProTipsView.setText("请确认您的文书，有问题可以继续提出修改意见");
                mStateView.setText("已完成");
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("确认完成");
            } else if (TextUtils.equals("2", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("7", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的订单已被系统自动完结");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("8", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_complete);
                mProNameView.setText("您的文书订单已结束");
                mProTipsView.setText("订单已经完成");
                mStateView.setText("已结束");

                updateRatingView(detailModel);
            } else if (TextUtils.equals("10", mState)) {
                mProImageView.setImageResource(R.drawable.counsel_cancel);
                mProNameView.setText("您的文书订单已被平台取消");
                mProTipsView.setText("订单已被取消，请重新发起");
                mStateView.setText("已取消");
            }

        }

    }

    /**
     * With a non-empty rating string, shows the stored rating as read-only. A client with no
     * rating yet gets the confirm button for rating; onConfirmClicked sends any state other than
     * "1" to BookRatingActivity.
     */
    private void updateRatingView(MyPaperDetailModel detailModel) {
        if (!TextUtils.isEmpty(detailModel.getXing())) {
            mRatingGroup.setVisibility(View.VISIBLE);
            // Indicator mode stops the user from changing the displayed stars.
            mRatingBar.setIsIndicator(true);
            try {
                int value = Integer.parseInt(detailModel.getXing());
                // This sets how many stars are filled, e.g. "4" fills four.
                mRatingBar.setRating(value);
                // For example 5 gives the good image, 3 or 4 the middle one, and anything else (0,
                // 1, 2 or above 5) the bad one. A value that does not parse jumps to the catch,
                // leaving stars and image unset while the review text below is still filled.
                if (value == 5) {
                    mRatingImage.setImageResource(R.drawable.rating_good);
                } else if (value == 3 || value == 4) {
                    mRatingImage.setImageResource(R.drawable.rating_middle);
                } else {
                    mRatingImage.setImageResource(R.drawable.rating_bad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Disabled so the shown review text is display-only.
            mRatingContentView.setEnabled(false);
            mRatingContentView.setText(detailModel.getPl_con());
        }

        // Lawyers never get a rating button; only clients whose order has no rating yet do.
        if (!DDs.isLawyer(Prefs.getUserType())) {
            if (TextUtils.isEmpty(detailModel.getXing())) {
                mConfirmGroup.setVisibility(View.VISIBLE);
                mConfirmView.setText("匿名评价");
            }
        }
    }

    /**
     * Sets up the list once. A child click reads the record at that position from the adapter's
     * current data, so the item matches the latest list given to setNewData.
     */
    private void initRecords() {
        mEditAdapter = new MyPaperEditAdapter(mEditModels);
        // Load-more is off because onRecordRequest fetches a single page and never asks for
        // another.
        mEditAdapter.setEnableLoadMore(false);
        mEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyPaperEditModel editModel = (MyPaperEditModel) adapter.getData().get(position);
                if (view.getId() == R.id.file_download_view) {
                    onDownloadFileRequest(editModel.getFle(), editModel.getWs_tit());
                } else if (view.getId() == R.id.audio_download_view) {
                    onPlayAudio(editModel.getChat());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mEditAdapter);
    }

    /**
     * Fetches page 1 with a page size of 100, so only those records are listed. The label and echo
     * row follow the result, and onDataEmpty resets the list, label, echo row and mEditRecordId.
     */
    private void onRecordRequest() {
        Retrofits.paperService()
                .myPaperRecords(mRecordId, 1, 100)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<List<MyPaperEditModel>>baseMapper())
                .compose(RxJavas.<MyPaperEditModel>listMapper())
                .subscribe(new HttpObserver<List<MyPaperEditModel>>() {
                    @Override
                    public void onNext(List<MyPaperEditModel> paperEditModels) {
                        try {
                            // The "records" label is hidden when the list is empty so no empty
                            // heading shows.
                            if (paperEditModels.size() == 0) {
                                mRecordLabelView.setVisibility(View.GONE);
                            } else {
                                mRecordLabelView.setVisibility(View.VISIBLE);
                            }
                            // The field is replaced by the response list and the same list goes to
                            // the adapter, so both refer to it.
                            mEditModels = paperEditModels;
                            mEditAdapter.setNewData(mEditModels);
                            // For clients only, the first record with an empty getCon shows
                            // echo_group and stores its id for UserEchoActivity. The break ignores
                            // any later empty records. If none is empty, echo_group is hidden and
                            // mEditRecordId is cleared.
                            if (!DDs.isLawyer(Prefs.getUserType())) {
                                mEchoGroup.setVisibility(View.GONE);
                                mEditRecordId = null;
                                for (int i = 0; i < mEditModels.size(); i++) {
                                    MyPaperEditModel editModel = mEditModels.get(i);
                                    if (TextUtils.isEmpty(editModel.getCon())) {
                                        mEchoGroup.setVisibility(View.VISIBLE);
                                        mEditRecordId = editModel.getId();
                                        break;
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
                            mEchoGroup.setVisibility(View.GONE);
                            mEditRecordId = null;
                            mEditModels = new ArrayList<>();
                            mEditAdapter.setNewData(mEditModels);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The file, audio and echo rows become visible only after a response has set their fields, so
     * these cases use URLs and ids from the latest detail and records responses.
     */
    @OnClick({R.id.left_view, R.id.file_group, R.id.audio_group, R.id.confirm_view, R.id.echo_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.file_group:
                onDownloadFileRequest(mFileUrl, mFileName);
                break;
            case R.id.audio_group:
                onPlayAudio(mAudioUrl);
                break;
            case R.id.confirm_view:
                onConfirmClicked();
                break;
            case R.id.echo_group:
                // Passes the first unanswered record id and the lawyer id from the detail
                // response.
                UserEchoActivity.start(this, mEditRecordId, mLawyerId);
                break;
        }
    }

    /**
     * Saving happens inside map, so a failure while writing the body reaches onError and the
     * overlay is hidden. On success the saved path goes to the share step.
     */
    private void onDownloadFileRequest(final String fileUrl, final String fileName) {
        showProgressView();
        Retrofits.apiService()
                .download(fileUrl)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws Exception {
                        return Files.savePaperFile(body, fileUrl, fileName);
                    }
                })
                .compose(RxJavas.<String>scheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        // onDownloadSuccess has its own try/catch, so errors while hiding progress
                        // or sharing do not reach this observer.
                        onDownloadSuccess(filePath);
                    }

                    @Override
                    public void onError(Throwable t) {
                        try {
                            super.onError(t);
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onDownloadSuccess(String filePath) {
        try {
            hideProgressView();
            Toasts.show("下载成功");
            onShareAction(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the saved file to other apps, but only for doc or docx names. Other extensions end
     * after the success toast with no chooser.
     */
    private void onShareAction(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toasts.show("文件不存在");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // For "brief.docx" lastIndexOf gives 5 and ext is "docx". With no dot, index is -1 and
        // substring(0) returns the whole name, which matches neither extension.
        int index = file.getName().lastIndexOf(".");
        String ext = file.getName().substring(index + 1);
        if (TextUtils.equals("doc", ext) || TextUtils.equals("docx", ext)) {
            Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/msword")
                    .setStream(uri)
                    .getIntent();
            // The receiving app needs this grant to read the content URI produced on newer Android
            // versions.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "发送"));
        }
    }

    /**
     * Plays a main or record audio URL on the voice-call stream. The emitted flag and completion
     * are not used for any UI change.
     */
    private void onPlayAudio(String url) {
        PlayConfig config = PlayConfig.url(url).streamType(AudioManager.STREAM_VOICE_CALL).build();
        mRxAudioPlayer.play(config)
                .compose(RxJavas.scheduler())
                .subscribe(new SubObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Lawyers always go to LawyerEchoActivity. Clients complete the order when the state is "1"
     * and open the rating screen otherwise; the button is only visible in those cases.
     */
    private void onConfirmClicked() {
        if (DDs.isLawyer(Prefs.getUserType())) {
            LawyerEchoActivity.start(this, mRecordId, mLawyerId);
        } else {
            if (TextUtils.equals("1", mState)) {
                // 确认完成
                onUserCompleteRequest();
            } else {
                // 评价
                BookRatingActivity.start(this, "3", mRecordId, mLawyerId);
            }
        }
    }

    /**
     * Marks the order complete, then reloads the detail so the banner and buttons follow the new
     * state. The records list is not reloaded here.
     */
    private void onUserCompleteRequest() {
        showProgressView();
        Retrofits.paperService()
                .myPaperComplete(mRecordId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<SelfResp>selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();
                            // onDetailRequest shows the progress view again right after it was
                            // hidden, and hides it when the refreshed detail arrives.
                            onDetailRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }
}
