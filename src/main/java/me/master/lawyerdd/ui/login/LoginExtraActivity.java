/*
 * Asks for a company name after login and saves it to the user's profile. A tap on the save button
 * checks the field and builds a request with the stored user id and token. It sends that request
 * through the API service. On success it stores the name in Prefs and moves to the main screen; on
 * error it hides the progress view. The request is tied to the activity's lifecycle, so it stops
 * with the screen.
 */
package me.master.lawyerdd.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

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
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class LoginExtraActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;

    @BindView(R.id.company_view)
    AppCompatEditText mCompanyView;

    @BindView(R.id.extra_view)
    AppCompatButton mExtraView;

    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Starts this screen from any Context, adding no extras or flags.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginExtraActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_extra);
        initStatusBarWhite();

        // Binding must follow setContentView because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_view, R.id.extra_view})
    public void onViewClicked(View view) {
        // Routes the two bound taps by view id, and any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.extra_view:
                attemptExtra();
                break;

            default:
                break;
        }
    }

    private void attemptExtra() {
        // requireNonNull throws if the field has no Editable; an empty name stops here with a
        // prompt and focus on the field, and nothing is sent.
        String companyName = Objects.requireNonNull(mCompanyView.getText()).toString();

        if (TextUtils.isEmpty(companyName)) {
            LawyerToast.show("请输入公司名称");
            mCompanyView.requestFocus();
            return;
        }

        // The keys mem_id, tok and cpn carry the user id, token and company name for
        // updateUserInfo.
        Map<String, String> params = new HashMap<>();
        params.put("mem_id", Prefs.getUserId());
        params.put("tok", Prefs.getToken());
        params.put("cpn", companyName);

        onExtraRequest(params);
    }

    private void onExtraRequest(Map<String, String> params) {
        // The progress view is shown before the call and hidden in both onNext and onError, so it
        // is not left on screen.
        showProgressView();
        // AutoDispose ends the subscription at the lifecycle event opposite the current one, such
        // as onDestroy after onCreate, so callbacks stop reaching a finished screen.
        RetrofitManager.apiService()
                .updateUserInfo(params)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp resp) {
                        // Any exception from the toast, the hiding or the save is printed and
                        // swallowed, so the screen can stay open without moving to the main view.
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
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    private void saveUserResp() {
        // The name is read from the field again at save time rather than taken from the request
        // map, and then the main screen opens.
        String companyName = Objects.requireNonNull(mCompanyView.getText()).toString();
        Prefs.setCompanyName(companyName);

        gotoMainView();
    }
}
