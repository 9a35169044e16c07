/*
 * Edits one profile field, chosen by an integer index in the launching Intent, sends the new value
 * to the server and then caches it locally. start stores the index under "profile_index". initData
 * reads it back to pick the input hint, attemptCommit maps it to a request parameter key, and
 * saveUserResp maps it to a Prefs setter once the server accepts. The index must mean the same
 * field in all three places: 1 account, 2 firm name, 3 email, 4 user name. The views must be bound
 * in onCreate before initData writes to the input.
 */
package me.master.lawyerdd.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;
import me.master.lawyerdd.util.Toasts;

/**
 * 个人中心修改界面
 */
public class ProfileEditActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.commit_view)
    AppCompatButton mCommitView;

    /**
     * Which field is edited, from 1 to 4. It stays 0 when the Intent lacks the extra; then no hint
     * is set and only the id and token are sent.
     */
    private int mProfileIndex;

    /**
     * The index given here must follow the 1 to 4 scheme that initData, attemptCommit and
     * saveUserResp all branch on.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        intent.putExtra("profile_index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile_edit);
        // Binding comes after setContentView so the ids resolve, and before initData, which sets
        // the hint on mSearchView.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            mProfileIndex = getIntent().getIntExtra("profile_index", 0);
        }
        if (mProfileIndex == 1) {
            mSearchView.setHint(R.string.app_profile_account_hint);
        } else if (mProfileIndex == 2) {
            mSearchView.setHint("请输入律所名称");
        } else if (mProfileIndex == 3) {
            mSearchView.setHint(R.string.app_profile_email_hint);
        } else if (mProfileIndex == 4) {
            mSearchView.setHint(R.string.app_profile_username_hint);
        }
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

    private void attemptCommit() {
        // An empty input stops here with a toast, so a blank value is never sent.
        String inputText = Objects.requireNonNull(mSearchView.getText()).toString();
        if (TextUtils.isEmpty(inputText)) {
            Toasts.show("请输入");
            return;
        }
        // Every request carries the user id and token from Prefs plus one field key chosen by the
        // index. For example, index 3 adds eml with the typed text.
        Map<String, String> httpParams = new HashMap<>();
        httpParams.put("mem_id", Prefs.getUserId());
        httpParams.put("tok", Prefs.getToken());
        if (mProfileIndex == 1) {
            httpParams.put("usr", inputText);
        } else if (mProfileIndex == 2) {
            httpParams.put("cpn", inputText);
        } else if (mProfileIndex == 3) {
            httpParams.put("eml", inputText);
        } else if (mProfileIndex == 4) {
            httpParams.put("nme", inputText);
        }
        onExtraRequest(httpParams);
    }

    private void onExtraRequest(Map<String, String> httpParams) {
        // The progress view shown here is hidden in onNext or in onError, whichever the observer
        // receives.
        showProgressView();
        Retrofits.apiService()
                .updateUserInfo(httpParams)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            Toasts.show("保存成功");
                            hideProgressView();
                            // Prefs change only after the server has answered, so a failed request
                            // leaves the cached profile as it was.
                            saveUserResp();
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

    private void saveUserResp() {
        // Writes the current input to the Prefs entry for the same index used in the request, then
        // closes the screen.
        String inputText = Objects.requireNonNull(mSearchView.getText()).toString();
        if (mProfileIndex == 1) {
            Prefs.setUserAccount(inputText);
        } else if (mProfileIndex == 2) {
            Prefs.setCompanyName(inputText);
        } else if (mProfileIndex == 3) {
            Prefs.setUserEmail(inputText);
        } else if (mProfileIndex == 4) {
            Prefs.setUsername(inputText);
        }
        finish();
    }
}
