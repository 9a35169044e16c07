/*
 * Edits one profile attribute chosen by an integer index in the launching intent: 1 account, 2
 * company or law firm name, 3 email, 4 username. The index picks both the input hint and the
 * request key. The typed text, with the stored user id and token, goes to updateUserInfo. On
 * success the text is saved to Prefs and the screen finishes. When open_type is 1, saving also
 * sets Prefs flags and returns result code 111 to a caller that used request code 110.
 */
package me.master.lawyerdd.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

/**
 * 修改属性
 */
public class ProfileEditActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;

    /**
     * Attribute index read from "profile_index"; values outside 1 to 4 leave the hint unset and
     * send a request with only mem_id and tok.
     */
    private int mProfileIndex;
    /**
     * Launch mode read from "open_type": 1 returns a result and sets flags, 0 or 1 gives the
     * company hint, and any other value gives the law firm hint.
     */
    private int mOpenType = 0;

    /**
     * Leaves open_type out, so it reads as 0: no result is returned and the company hint is used
     * for index 2.
     */
    public static void start(Context context, int profileIndex) {
        Intent starter = new Intent(context, ProfileEditActivity.class);
        starter.putExtra("profile_index", profileIndex);
        context.startActivity(starter);
    }

    /**
     * Started for result with request code 110; the result code is 111 only when openType is 1.
     */
    public static void start(Activity activity, int profileIndex, int openType) {
        Intent starter = new Intent(activity, ProfileEditActivity.class);
        starter.putExtra("profile_index", profileIndex);
        starter.putExtra("open_type", openType);
        activity.startActivityForResult(starter, 110);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile_edit);
        initStatusBarWhite();
        // Binding must follow setContentView because it searches the decor view, and initData must
        // follow binding because it uses mSearchView.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            mProfileIndex = getIntent().getIntExtra("profile_index", 0);
            mOpenType = getIntent().getIntExtra("open_type", 0);
        }
        if (mProfileIndex == 1) {
            mSearchView.setHint(R.string.app_profile_account_hint);
        } else if (mProfileIndex == 2) {
            // Example: index 2 with openType 0 or 1 shows the company-name hint, while index 2
            // with openType 2 shows the law-firm-name hint.
            if (mOpenType == 1 || mOpenType == 0) {
                mSearchView.setHint("请输入公司名称");
            } else {
                mSearchView.setHint("请输入律所名称");
            }
        } else if (mProfileIndex == 3) {
            mSearchView.setHint(R.string.app_profile_email_hint);
        } else if (mProfileIndex == 4) {
            mSearchView.setHint(R.string.app_profile_username_hint);
        }
    }

    @OnClick({R.id.left_view, R.id.commit_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_view:
                attemptCommit();
                break;
            case R.id.left_view:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void attemptCommit() {
        String text = mSearchView.getText().toString();
        // Empty text shows a prompt toast and sends nothing; text made only of spaces is not empty
        // and is sent as typed.
        if (TextUtils.isEmpty(text)) {
            LawyerToast.show("请输入");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("mem_id", Prefs.getUserId());
        param.put("tok", Prefs.getToken());
        if (mProfileIndex == 1) {
            param.put("usr", text);
        } else if (mProfileIndex == 2) {
            param.put("cpn", text);
        } else if (mProfileIndex == 3) {
            param.put("eml", text);
        } else if (mProfileIndex == 4) {
            param.put("nme", text);
        }
        onExtraRequest(param);
    }

    private void onExtraRequest(Map<String, String> param) {
        showProgressView();
        // AutoDispose ties the subscription to this activity's lifecycle, so onNext and onError
        // are not delivered after the matching end event.
        RetrofitManager.apiService().updateUserInfo(param)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        // Exceptions from the toast, hiding the progress view or saving are caught
                        // and printed, so they do not reach the observer; the screen then may not
                        // finish.
                        try {
                            LawyerToast.show("保存成功");
                            hideProgressView();
                            saveUserResp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, and the progress view is hidden afterwards so
                        // a failed request does not leave it showing.
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * 保存修改后的用户信息
     */
    private void saveUserResp() {
        // Reads the input field again at response time instead of reusing the value that was sent.
        String text = mSearchView.getText().toString();
        if (mProfileIndex == 1) {
            Prefs.setUserAccount(text);
        } else if (mProfileIndex == 2) {
            Prefs.setCompanyName(text);
            // The extra flag is set only when the edit came from an openType 1 launch, and only
            // for company (index 2) and email (index 3).
            if (mOpenType == 1) {
                Prefs.setIsNameAddFen(true);
            }
        } else if (mProfileIndex == 3) {
            Prefs.setUserEmail(text);
            if (mOpenType == 1) {
                Prefs.setIsEmailAddFen(true);
            }
        } else if (mProfileIndex == 4) {
            Prefs.setUsername(text);
        }
        // Only an openType 1 launch sets result 111; any other launch finishes without setting a
        // result.
        if (mOpenType == 1) {
            setResult(111);
        }
        finish();
    }
}
