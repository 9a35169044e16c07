/*
 * Lets the user rate a finished record with stars and a text comment and submits both to the
 * server. Rating type, record id and lawyer id come from intent extras and are passed through to
 * the request unchanged. Star changes swap a face image, commit sends the whole-star count with
 * the text, and a success dialog closes the screen.
 */
package me.master.lawyerdd.ui.counsel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class BookRatingActivity extends BaseActivity {

    @BindView(R.id.left_view) AppCompatImageView mLeftView;
    @BindView(R.id.rating_image) AppCompatImageView mRatingImage;
    @BindView(R.id.ratingBar) RatingBar mRatingBar;
    @BindView(R.id.rating_content_view) AppCompatEditText mRatingContentView;
    @BindView(R.id.commit_view) AppCompatButton mCommitView;

    @BindView(R.id.progress_view) FrameLayout mProgressView;

    private String mRatingType;
    private String mRecordId;
    private String mLawyerId;

    /**
     * The extra keys must match those read in onCreate, or the request goes out with null ids.
     */
    public static void start(
            Context context, String ratingType, String recordId, String lawyerId) {
        Intent starter = new Intent(context, BookRatingActivity.class);
        starter.putExtra("rating_type", ratingType);
        starter.putExtra("record_id", recordId);
        starter.putExtra("lawyer_id", lawyerId);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_rating);
        initStatusBarWhite();

        ButterKnife.bind(this);

        if (getIntent() != null) {
            mRatingType = getIntent().getStringExtra("rating_type");
            mRecordId = getIntent().getStringExtra("record_id");
            mLawyerId = getIntent().getStringExtra("lawyer_id");
        }

        // Registered after binding because it writes into the bound image view; the listener also
        // fires on programmatic changes, and fromUser is not used.
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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
        }
    }

    /**
     * The rating is truncated to whole stars, so 4.5 becomes 4: 5 shows the good image, 3 or 4 the
     * middle one, and anything below 3, including 0, the bad one.
     */
    private void onStarChanged(float rating, boolean fromUser) {
        int star = (int) rating;
        if (star == 5) {
            mRatingImage.setImageResource(R.drawable.rating_good);
        } else if (star == 4 || star == 3) {
            mRatingImage.setImageResource(R.drawable.rating_middle);
        } else {
            mRatingImage.setImageResource(R.drawable.rating_bad);
        }
    }

    /**
     * The text is sent as typed, empty included, and the star value is truncated the same way as
     * in onStarChanged, so 3.5 stars is sent as "3"; requireNonNull throws if the field returns
     * null text.
     */
    private void attemptCommit() {
        Editable editable = Objects.requireNonNull(mRatingContentView.getText());
        String content = editable.toString();

        onRatingRequest(String.valueOf((int) mRatingBar.getRating()), content);
    }

    /**
     * Argument order for rating() is record id, user id, lawyer id, remark, mark, then type;
     * responses go through selfMapper and are typed as SelfResp.
     */
    private void onRatingRequest(String mark, String remark) {
        showProgressView();

        RetrofitManager.paperService()
                .rating(mRecordId, Prefs.getUserId(), mLawyerId, remark, mark, mRatingType)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override public void onNext(SelfResp value) {
                        try {
                            hideProgressView();
                            onSuccessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the progress view is hidden, so the stars and text stay in place for
                    // another attempt.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Confirming the dialog finishes the activity.
     */
    private void onSuccessDialog() {
        new AlertDialog
                .Builder(this)
                .setMessage("评价成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
