/*
 * Lets a lawyer post a progress update that moves a case to its next stage. onCreate reads the
 * case from the "case_model" extra and keeps its current stage in mType. For stages "1", "3" and
 * "4" it shows a two-option radio group whose labels are the possible next steps, and the status
 * text follows the selected option. uploadOrder checks that a description was entered. It then
 * works out the new stage code from mType and which radio button is checked, and sends it with the
 * user id, case id and text. On success the screen closes; otherwise the server message is shown.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CasePubResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class ReleaseConfirmationActivity extends BaseActivity {
    private CaseDetailModel mCaseDetailModel;
    private EditText mEtInfo;
    private LinearLayout mLayoutCheck;
    private TextView mTvStatus;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioLeft;
    private RadioButton mRadioRight;
    /**
     * Stage code string copied from the case model; it picks both the radio labels shown here and
     * the transition taken in uploadOrder.
     */
    private String mType;

    /**
     * Pairs with onCreate, which reads the same "case_model" key as a Serializable.
     */
    public static void start(Context context, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, ReleaseConfirmationActivity.class);
        intent.putExtra("case_model", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_pub_sure_order);
        initStatusBarWhite();
        mEtInfo = findViewById(R.id.et_info);
        mLayoutCheck = findViewById(R.id.layout_next_check);
        mTvStatus = findViewById(R.id.tv_status);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioLeft = findViewById(R.id.radio_left);
        mRadioRight = findViewById(R.id.radio_right);

        if (getIntent() != null) {
            mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_model");
        }

        if (null != mCaseDetailModel) {
            // Each stage code below is tested with its own if rather than else-if. Only one can
            // match, because mType is a single value.
            mType = mCaseDetailModel.stage;
            if (mType.equals("1")) {
                mTvStatus.setText("立案");
                mRadioLeft.setText("立案");
                mRadioRight.setText("结束");
                mRadioLeft.setChecked(true);
                mRadioRight.setChecked(false);
                // The listener runs on every selection change. It updates the status label to the
                // chosen option, so the label always shows what will be submitted. The radios keep
                // their checked state, which uploadOrder reads through mRadioLeft.isChecked().
                mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (i == R.id.radio_left) {
                        mRadioLeft.setChecked(true);
                        mRadioRight.setChecked(false);
                        mTvStatus.setText("立案");
                    } else if (i == R.id.radio_right) {
                        mRadioRight.setChecked(true);
                        mRadioLeft.setChecked(false);
                        mTvStatus.setText("结束");
                    }
                });
                mLayoutCheck.setVisibility(View.VISIBLE);
            }

            // Stage "2" has a single next step, so the choice row is hidden and uploadOrder
            // ignores the radios.
            if (mType.equals("2")) {
                mTvStatus.setText("受理");
                mLayoutCheck.setVisibility(View.GONE);
            }

            if (mType.equals("3")) {
                mTvStatus.setText("调解");
                mRadioLeft.setText("调解");
                mRadioRight.setText("庭审");
                mRadioLeft.setChecked(true);
                mRadioRight.setChecked(false);
                mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (i == R.id.radio_left) {
                        mRadioLeft.setChecked(true);
                        mRadioRight.setChecked(false);
                        mTvStatus.setText("调解");
                    } else if (i == R.id.radio_right) {
                        mRadioRight.setChecked(true);
                        mRadioLeft.setChecked(false);
                        mTvStatus.setText("庭审");
                    }
                });
                mLayoutCheck.setVisibility(View.VISIBLE);
            }

            if (mType.equals("4")) {
                mTvStatus.setText("庭审");
                mRadioLeft.setText("庭审");
                mRadioRight.setText("调解结束");
                mRadioLeft.setChecked(true);
                mRadioRight.setChecked(false);
                mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (i == R.id.radio_left) {
                        mRadioLeft.setChecked(true);
                        mRadioRight.setChecked(false);
                        mTvStatus.setText("庭审");
                    } else if (i == R.id.radio_right) {
                        mRadioRight.setChecked(true);
                        mRadioLeft.setChecked(false);
                        mTvStatus.setText("调解结束");
                    }
                });
                mLayoutCheck.setVisibility(View.VISIBLE);
            }

            // For stage "5" only the label is set; uploadOrder always maps this stage to "6"
            // whatever the radios show.
            if (mType.equals("5")) {
                mTvStatus.setText("结束");
            }
        }

        findViewById(R.id.left_view).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> uploadOrder());
    }

    private void uploadOrder() {
        // A description is required; an empty field stops here before any stage is computed or
        // request sent.
        if (mEtInfo.getText().toString().length() < 1) {
            ToastUtils.show("请简要描述现阶段的状况");
            return;
        }

        // Next stage depends on the current stage and the selected option
        String stage = "";
        // Left means the first listed option. For example, stage "3" with the left radio checked
        // sends "4", and with the right radio checked sends "5". Stage "1" goes to "2" or "6",
        // stage "4" to "5" or "6", and "2" and "5" move unconditionally to "3" and "6". A code not
        // listed leaves stage as an empty string, and that string is sent.
        switch (mType) {
            case "1":
                if (mRadioLeft.isChecked()) {
                    stage = "2";
                } else {
                    stage = "6";
                }
                break;
            case "2":
                stage = "3";
                break;
            case "3":
                if (mRadioLeft.isChecked()) {
                    stage = "4";
                } else {
                    stage = "5";
                }
                break;
            case "4":
                if (mRadioLeft.isChecked()) {
                    stage = "5";
                } else {
                    stage = "6";
                }
                break;
            case "5":
                stage = "6";
                break;
        }


        // The progress view is shown before the request and hidden again in both onNext and
        // onError.
        showProgressView();
        RetrofitManager.caseService()
                .lawyer_pub_order(Prefs.getUserId(), mCaseDetailModel.id, mEtInfo.getText().toString(), stage)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<CasePubResp>>() {
                    @Override
                    public void onNext(BaseResp<CasePubResp> resp) {
                        hideProgressView();
                        if (resp.isSuccess()) {
                            ToastUtils.show("发布成功！");
                            finish();
                        } else {
                            ToastUtils.show(resp.msg);
                        }
                    }

                    // The parent HttpObserver handles the error first; this override only adds
                    // hiding the progress view, and the screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }
}
