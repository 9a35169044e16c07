/*
 * Lets the user rate a finished consultation. The start intent carries the rating type, record ID
 * and lawyer ID, and the star bar swaps a face image as the rating changes. Submitting sends the
 * whole-number star count and the typed text to the server. A successful reply shows a
 * confirmation dialog whose button closes the screen, while an error only hides the progress
 * overlay.
 */
package me.master.lawyerdd.module.counsel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

/**
 * desc   : 预约评价页面
 */
public class BookRatingActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_content_view)
    AppCompatEditText mRatingContentView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.rating_image)
    AppCompatImageView mRatingImage;

    /**
     * Filled only from the start intent and passed unchanged to the rating request. They stay null
     * when the screen is launched without these extras.
     */
    private String mRatingType;
    private String mRecordId;
    private String mLawyerId;

    /**
     * The three extras must use the same keys that onCreate reads.
     */
    public static void start(Context context, String ratingType, String recordId, String lawyerId) {
        Intent intent = new Intent(context, BookRatingActivity.class);
        intent.putExtra("rating_type", ratingType);
        intent.putExtra("record_id", recordId);
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_book_rating);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mRatingType = getIntent().getStringExtra("rating_type");
            mRecordId = getIntent().getStringExtra("record_id");
            mLawyerId = getIntent().getStringExtra("lawyer_id");
        }


        // The listener only swaps the image. The score that is sent is read from the bar again on
        // submit.
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                onStarChanged(rating, fromUser);
            }
        });
    }

    @OnClick({R.id.left_view, R.id.commit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.commit_view:
                attemptCommit();
                break;
            default:
                break;
        }
    }

    /**
     * The fractional rating is first cut to an int, so 4.5 counts as 4. A value of 5 shows the
     * good image, 3 and 4 show the middle one, and 0 to 2 show the bad one.
     */
    private void onStarChanged(float rating, boolean fromUser) {
        int star = (int) rating;
        if (star == 5) {
            mRatingImage.setImageResource(R.drawable.rating_good);
        } else if (star == 3 || star == 4) {
            mRatingImage.setImageResource(R.drawable.rating_middle);
        } else {
            mRatingImage.setImageResource(R.drawable.rating_bad);
        }
    }

    private void attemptCommit() {
        // Neither the text nor the stars are checked here, so an empty comment or zero stars goes
        // out as is. The star count is truncated the same way, so 3.5 stars is sent as score "3".
        String content = Objects.requireNonNull(mRatingContentView.getText()).toString();
        onRatingRequest(String.valueOf((int)mRatingBar.getRating()), content);
    }

    /**
     * Argument order is record, user, lawyer, content, score and type. Swapping two of these
     * strings would still compile but send the wrong values.
     */
    private void onRatingRequest(String score, String content) {
        showProgressView();
        Retrofits.paperService()
                .rating(mRecordId, Prefs.getUserId(), mLawyerId,
                        content, score, mRatingType)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {
                        // Any exception raised while hiding the overlay or showing the dialog is
                        // only printed.
                        try {
                            hideProgressView();
                            onSuccessDialog();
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
     * The dialog's button finishes the activity, so the screen closes only after the user
     * acknowledges the success message.
     */
    private void onSuccessDialog() {
        new AlertDialog.Builder(BookRatingActivity.this)
                .setMessage("评价成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
