/*
 * Shows the signed-in user's points and membership tier. onCreate fires two independent requests,
 * one for the user record and one for the month's points. When the user record arrives, its points
 * string is parsed, and only after that is the tier range requested, so the tier comparison sees
 * the freshly parsed value. A global layout listener records where the image group sits in the
 * window, and taps on the silver and gold images place a short discount toast at that position. A
 * result from another screen with request 109 and result 108 repeats the loading.
 */
package me.master.lawyerdd.ui.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.LevelData;
import me.master.lawyerdd.http.data.ListResp;
import me.master.lawyerdd.http.data.UserResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.faqs.FaqActivity;
import me.master.lawyerdd.ui.lawyer.LawyerActivity;
import me.master.lawyerdd.ui.user.CompanyInfoActivity;
import me.master.lawyerdd.ui.user.ShareActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.month_point_view)
    AppCompatTextView mMonthPointView;

    @BindView(R.id.avatar_view)
    AppCompatImageView mAvatarView;

    @BindView(R.id.total_point_view)
    AppCompatTextView mTotalPointView;

    @BindView(R.id.level_view)
    AppCompatTextView mLevelView;

    @BindView(R.id.diff_point_view)
    AppCompatTextView mDiffPointView;

    @BindView(R.id.image_view)
    AppCompatImageView mImageView;

    @BindView(R.id.image_group)
    FrameLayout mImageGroup;

    @BindView(R.id.action_view_1)
    AppCompatTextView mActionView1;

    @BindView(R.id.action_view_2)
    AppCompatTextView mActionView2;

    @BindView(R.id.action_view_3)
    AppCompatTextView mActionView3;

    @BindView(R.id.action_view_4)
    AppCompatTextView mActionView4;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Window position of mImageGroup's top-left corner, filled by mHeightListener; both stay 0
     * until that layout callback has run, so an earlier tap places the toast at the window's
     * top-left.
     */
    private int xOffset, yOffset;

    /**
     * Total points parsed from the user record; onLevelData compares it against the tier bounds.
     */
    private int mPointValue;

    /**
     * 100 dp converted to pixels by MyUtils.dp2px; shifts the silver toast to the right of the
     * gold one.
     */
    private int mOffset;

    //屏幕布局加载完成- Layout渲染完成之后调用，所以特意设置成全局监听器
    private ViewTreeObserver.OnGlobalLayoutListener mHeightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removing itself on the first callback means only the first layout after each onStart
            // is measured; later layout passes do not change the stored offsets.
            mImageGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] screenArrays = new int[2];
                /* View左上角在窗口中的坐标位置 */
            mImageGroup.getLocationInWindow(screenArrays);
            xOffset = screenArrays[0];
            yOffset = screenArrays[1];
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, LevelActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.act_level);
        ButterKnife.bind(this);
        // Both requests run concurrently and update separate views, so their completion order does
        // not matter.
        onUserInfoRequest();
        onMonthPointRequest();
        mOffset = (int) MyUtils.dp2px(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 109 with result 108 reloads the points, tier and month figure;
        // any other result is ignored here.
        if (requestCode == 109 && resultCode == 108) {
            onUserInfoRequest();
            onMonthPointRequest();
            mOffset = (int) MyUtils.dp2px(this, 100);
        }
    }

    @OnClick({
            R.id.gold_image,
            R.id.silver_image,
            R.id.left_view,
            R.id.action_view_1,
            R.id.action_view_2,
            R.id.action_view_3,
            R.id.action_view_4
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_view_1:
                // Passes the activity itself rather than the view's context, unlike the other
                // three actions.
                CompanyInfoActivity.start(LevelActivity.this);
                break;
            case R.id.action_view_2:
                FaqActivity.start(view.getContext());
                break;
            case R.id.action_view_3:
                LawyerActivity.start(view.getContext());
                break;
            case R.id.action_view_4:
                ShareActivity.start(view.getContext());
                break;
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.silver_image:
                // The silver toast sits mOffset pixels right of the gold one: with xOffset 40 and
                // mOffset 300, silver lands at x 340 and gold at x 40.
                onToastView("所有消费享受9折优惠", xOffset + mOffset);
                break;
            case R.id.gold_image:
                onToastView("所有消费享受8折优惠", xOffset);
                break;
            default:
                break;
        }
    }

    private void onUserInfoRequest() {
        // Scheduling, response mapping and an AutoDispose scope tied to this activity's lifecycle
        // are composed in that order. When subscribed from onCreate, the subscription is disposed
        // at onDestroy instead of updating a finished screen.
        RetrofitManager.apiService()
                .userInfo(Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp userResp) {
                        // Any exception while applying the response is printed and swallowed,
                        // leaving the views as they were.
                        try {
                            onUserInfoData(userResp);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onUserInfoData(UserResp userResp) {
        // Action 1 is enabled only when the cpn or eml value is empty and Prefs.getIsAddJiFen() is
        // false; with both values present, or with the flag set, it is disabled.
        if (TextUtils.isEmpty(userResp.getCpn()) || TextUtils.isEmpty(userResp.getEml())) {
            if (Prefs.getIsAddJiFen()) {
                mActionView1.setEnabled(false);
            } else {
                mActionView1.setEnabled(true);
            }
        } else {
            mActionView1.setEnabled(false);
        }
        mTotalPointView.setText(userResp.getJifen());
        // The tier request is issued only after a successful parse, so mPointValue is set before
        // onLevelData reads it. A null or non-numeric value skips the tier update entirely and
        // leaves mPointValue at its previous value, which is 0 on first load.
        try {
            mPointValue = Integer.parseInt(userResp.getJifen());
            onLevelRequest();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void onMonthPointRequest() {
        RetrofitManager.apiService()
                .monthPoint(Prefs.getUserId(), 1, 10)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ListResp<List<Object>>>() {
                    @Override
                    public void onNext(ListResp<List<Object>> listResp) {
                        try {
                            mMonthPointView.setText(listResp.yue_jifen);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onLevelRequest() {
        RetrofitManager.apiService()
                .vipLevels()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<LevelData>() {
                    @Override
                    public void onNext(LevelData levelData) {
                        try {
                            onLevelData(levelData);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void onLevelData(LevelData levelData) {
        int lowValue = levelData.getLowValue();
        int highValue = levelData.getHighValue();
        // Tiers are ranges with the upper bound excluded: [0, lowValue) is level 1, anything else
        // below highValue is level 2, and the rest is level 3. With lowValue 1000 and highValue
        // 5000, 300 points gives level 1 with 700 to go, 2500 gives level 2 with 2500 to go, and
        // 5000 gives level 3. A negative value skips the first test and lands in level 2.
        if (mPointValue >= 0 && mPointValue < lowValue) {
            mLevelView.setText(R.string.app_level_1_label);
            mDiffPointView.setText(getString(R.string.app_level_point_diff, (lowValue - mPointValue)));
            mAvatarView.setImageResource(R.drawable.user_level_1_avatar);
            mImageView.setImageResource(R.drawable.user_level_1);
        } else if (mPointValue < highValue) {
            mLevelView.setText(R.string.app_level_2_label);
            mDiffPointView.setText(getString(R.string.app_level_point_diff, (highValue - mPointValue)));
            mAvatarView.setImageResource(R.drawable.user_level_2_avatar);
            mImageView.setImageResource(R.drawable.user_level_2);
        } else {
            mLevelView.setText(R.string.app_level_3_label);
            // Level 3 has no next threshold, so the difference line is hidden.
            mDiffPointView.setVisibility(View.GONE);
            mAvatarView.setImageResource(R.drawable.user_level_3_avatar);
            mImageView.setImageResource(R.drawable.user_level_3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-added on each start so the offsets are measured again after the activity returns to
        // the foreground; the listener removes itself once it fires.
        mImageGroup.getViewTreeObserver().addOnGlobalLayoutListener(mHeightListener);
    }

    private void onToastView(String message, int x) {
        // Toast creation and display errors are printed and swallowed, so a failure here does not
        // end the screen.
        try {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // With LEFT gravity, the x offset counts inward from the left edge. The y offset is the
            // image group's captured top.
            toast.setGravity(Gravity.TOP | Gravity.LEFT, x, yOffset);
            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
