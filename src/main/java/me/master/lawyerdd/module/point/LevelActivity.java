/*
 * Shows the user's VIP level screen: total points, points earned this month, the current level
 * with its avatar and banner image, and how many points remain until the next level. onCreate
 * sends two independent requests. The user-info reply stores the parsed point total and only then
 * sends the level-rule request, so onLevelData runs only after mPointValue has been set. A
 * one-shot layout listener records where the image group sits in the window. Taps on the silver
 * and gold images use those coordinates to place a discount hint.
 */
package me.master.lawyerdd.module.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.MyUtils;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.LevelData;
import me.master.lawyerdd.data.ListResp;
import me.master.lawyerdd.data.user.UserResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.module.company.CompanyActivity;
import me.master.lawyerdd.module.faq.FaqActivity;
import me.master.lawyerdd.module.lawyer.LawyerActivity;
import me.master.lawyerdd.module.user.ShareActivity;
import me.master.lawyerdd.util.Prefs;

/**
 * VIP等级规则
 */
public class LevelActivity extends BaseActivity {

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
    @BindView(R.id.month_point_view)
    AppCompatTextView mMonthPointView;

    /**
     * Window coordinates of the image group's top-left corner, written by mHeightListener; both
     * stay 0 until the listener has run.
     */
    private int xOffset;
    private int yOffset;
    /**
     * Horizontal gap in pixels between the silver and gold hints, taken from MyUtils.dp2px(this,
     * 100) in onCreate.
     */
    private int mOffset;

    /**
     * Total points parsed from the user-info reply; onLevelData compares it against the level
     * thresholds.
     */
    private int mPointValue;

    /**
     * Passes no extras; every request below identifies the user through Prefs.getUserId().
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LevelActivity.class));
    }

    //记录图片区域在窗口中的位置，用于提示框定位
    private ViewTreeObserver.OnGlobalLayoutListener mHeightListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes it run once per registration, so later layout
            // passes do not overwrite the offsets; onStart registers it again each time the
            // activity starts.
            mImageGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] location = new int[2];
            // location[0] receives the x and location[1] the y coordinate, both relative to the
            // window.
            mImageGroup.getLocationInWindow(location);

            xOffset = location[0];
            yOffset = location[1];
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_level);
        ButterKnife.bind(this);
        // The two requests update different views, so the order in which their replies arrive does
        // not matter.
        onUserInfoRequest();
        onMonthPointRequest();
        mOffset = (int) MyUtils.dp2px(this, 100);
    }

    /**
     * One handler serves seven views and dispatches on the clicked view's id; silver_image and
     * gold_image have no fields and are bound for clicks only.
     */
    @OnClick({R.id.left_view, R.id.silver_image, R.id.gold_image, R.id.action_view_1, R.id.action_view_2,
            R.id.action_view_3, R.id.action_view_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.silver_image: {
                // With LEFT gravity a larger x moves the toast further from the left edge. The
                // silver hint therefore sits 100dp further right than the gold one.
                onToastView("所有消费享受9折优惠", xOffset + mOffset);
                break;
            }
            case R.id.gold_image: {
                // The gold hint sits at the image group's own left x, with no extra offset.
                onToastView("所有消费享受8折优惠", xOffset);
                break;
            }
            case R.id.action_view_1:
                // Each action view opens another screen with the clicked view's context;
                // onUserInfoData can disable action_view_1.
                CompanyActivity.start(view.getContext());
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
            default:
                break;
        }
    }

    /**
     * 用户信息请求
     */
    private void onUserInfoRequest() {
        // Any exception thrown while applying the reply is caught and printed, so it does not
        // leave onNext.
        Retrofits.apiService().userInfo(Prefs.getUserId())
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<UserResp>() {
                    @Override
                    public void onNext(UserResp result) {
                        try {
                            onUserInfoData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 个人信息数据回调
     *
     * @param userResp
     */
    private void onUserInfoData(UserResp userResp) {
        // action_view_1 stays enabled unless both rs and sj are non-empty; TextUtils.isEmpty
        // treats null and "" alike.
        if (TextUtils.isEmpty(userResp.getRs()) || TextUtils.isEmpty(userResp.getSj())) {
            mActionView1.setEnabled(true);
        } else {
            mActionView1.setEnabled(false);
        }
        // The raw string is displayed before parsing, so a non-numeric total still appears on
        // screen.
        mTotalPointView.setText(userResp.getJifen());
        try {
            // If the total is null or not an integer, valueOf throws NumberFormatException and the
            // level request is never sent, leaving the level views as the layout defines them.
            mPointValue = Integer.valueOf(userResp.getJifen());
            onLevelRequest();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当月得分
     */
    private void onMonthPointRequest() {
        // Sends the user id with the arguments 1 and 10; only the reply's yue_jifen is used and
        // its list is ignored.
        Retrofits.apiService().monthPoint(Prefs.getUserId(), 1, 10)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<ListResp<List<Object>>>() {
                    @Override
                    public void onNext(ListResp<List<Object>> result) {
                        try {
                            mMonthPointView.setText(result.yue_jifen);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * VIP等级规则请求
     */
    private void onLevelRequest() {
        Retrofits.apiService().vipLevels()
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<LevelData>() {
                    @Override
                    public void onNext(LevelData result) {
                        try {
                            onLevelData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 会员等级规则数据回调
     *
     * @param levelData
     */
    private void onLevelData(LevelData levelData) {
        // lowValue is the boundary between level 1 and level 2, and highValue the boundary between
        // level 2 and level 3. Example: with 1000 and 5000, a total of 300 shows level 1 and a
        // difference of 700.
        int lowValue = levelData.getLowValue();
        int highValue = levelData.getHighValue();
        // 判断会员等级
        if (mPointValue >= 0 && mPointValue < lowValue) {
            mLevelView.setText(R.string.app_level_1_label);
            mDiffPointView.setText(getString(R.string.app_level_point_diff, lowValue - mPointValue));
            mAvatarView.setImageResource(R.drawable.user_level_1_avatar);
            mImageView.setImageResource(R.drawable.user_level_1);
        } else if (mPointValue < highValue) {
            mLevelView.setText(R.string.app_level_2_label);
            mDiffPointView.setText(getString(R.string.app_level_point_diff, highValue - mPointValue));
            mAvatarView.setImageResource(R.drawable.user_level_2_avatar);
            mImageView.setImageResource(R.drawable.user_level_2);
        } else {
            // At or above highValue there is no next level, so the difference view is hidden;
            // nothing in this class makes it visible again.
            mLevelView.setText(R.string.app_level_3_label);
            mDiffPointView.setVisibility(View.GONE);
            mAvatarView.setImageResource(R.drawable.user_level_3_avatar);
            mImageView.setImageResource(R.drawable.user_level_3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added on every onStart and removes itself after its first callback.
        mImageGroup.getViewTreeObserver().addOnGlobalLayoutListener(mHeightListener);
    }

    /**
     * Shows a short hint anchored to the top left of the window. The vertical offset comes from the
     * image group's top.
     */
    private void onToastView(String text, int x) {
        try {
            // With LEFT | TOP gravity, x and yOffset are measured from the top-left corner of the
            // window; any exception from building or showing the toast is printed.
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.LEFT | Gravity.TOP, x, yOffset);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
