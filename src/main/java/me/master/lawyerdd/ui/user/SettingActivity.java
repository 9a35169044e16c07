/*
 * Settings screen whose rows each open a related screen, dial a service number, or log the user
 * out. Clicks from every row arrive at onViewClicked, which switches on the view id. The profile
 * row is the only one started for a result: request code 1401 links that launch to
 * onActivityResult, which closes this screen when the profile screen reports that the account was
 * unregistered. Logging out and dialing each wait for the user to confirm in a dialog.
 */
package me.master.lawyerdd.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LogoutEvent;
import me.master.lawyerdd.ui.feedback.FeedbackActivity;
import me.master.lawyerdd.ui.main.MainActivity;
import me.master.lawyerdd.utils.Prefs;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.profile_group)
    LinearLayout mProfileGroup;
    @BindView(R.id.password_group)
    LinearLayout mPasswordGroup;
    @BindView(R.id.feedback_group)
    LinearLayout mFeedbackGroup;
    @BindView(R.id.service_group)
    LinearLayout mServiceGroup;
    @BindView(R.id.about_group)
    LinearLayout mAboutGroup;
    @BindView(R.id.logout_group)
    LinearLayout mLogoutGroup;
    @BindView(R.id.protocol_group)
    LinearLayout mProtocolGroup;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // view in the content and fails if the layout is not there yet.
        setContentView(R.layout.act_setting);
        initStatusBarWhite();
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile launch uses 1401; a cancel, a null intent, or a missing or false
        // is_unregister extra leaves this screen open.
        if (requestCode == 1401 && resultCode == RESULT_OK && data != null) {
            boolean result = data.getBooleanExtra("is_unregister", false);
            if (result) {
                finish();
            }
        }
    }

    /**
     * yinsi_group and gexinhua_group have no bound field here, so they matter only as click
     * sources.
     */
    @OnClick({R.id.left_view, R.id.profile_group, R.id.password_group, R.id.feedback_group,
            R.id.service_group, R.id.protocol_group, R.id.about_group, R.id.logout_group, R.id.yinsi_group, R.id.gexinhua_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view: {
                onBackPressed();
            }
            break;
            case R.id.profile_group: {
                // Started for a result with the same 1401 that onActivityResult checks, so
                // changing one number means changing the other.
                startActivityForResult(new Intent(SettingActivity.this,ProfileActivity.class), 1401);
            }
            break;
            case R.id.password_group: {
                PasswordActivity.start(view.getContext());
            }
            break;
            case R.id.feedback_group: {
                FeedbackActivity.start(view.getContext());
            }
            break;
            case R.id.service_group: {
                attemptPhone();
            }
            break;
            case R.id.protocol_group: {
                // The protocol and yinsi rows open the same ProtocolActivity and differ only in
                // this boolean argument.
                ProtocolActivity.start(view.getContext(), true);
            }
            break;
            case R.id.about_group: {
                AboutActivity.start(view.getContext());
            }
            break;
            case R.id.logout_group: {
                attemptLogout();
            }
            break;
            case R.id.yinsi_group: {
                ProtocolActivity.start(view.getContext(), false);
            }
            break;

            case R.id.gexinhua_group: {
                GeXinHuaActivity.start(this);
            }
            break;
        }
    }

    private void attemptLogout() {
        // onLogout runs only from the positive button; the negative button has a null listener, so
        // it just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("确定退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLogout();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Prefs.logout and the chat and push sign-outs run before LogoutEvent is posted, so a
     * subscriber that reads Prefs while handling the event does so after logout has run.
     * MainActivity is started before this screen finishes, so the user lands there.
     */
    private void onLogout() {
        Prefs.logout();
        NimUIKit.logout();
        JPushInterface.deleteAlias(getApplicationContext(), 1080);
        EventBus.getDefault().post(new LogoutEvent());
        MainActivity.start(this);
        finish();
    }

    protected void attemptPhone() {
        // The dialog has only a positive button; closing it any other way, such as with the back
        // key, skips dialing.
        new AlertDialog.Builder(this).setTitle("拨打电话")
                .setMessage("13000000000")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSystemPhoneView();
                    }
                })
                .create()
                .show();
    }

    private void onSystemPhoneView() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed. The number repeats the one shown in
        // attemptPhone, and the two literals must stay equal.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13000000000"));
        startActivity(intent);
    }
}
