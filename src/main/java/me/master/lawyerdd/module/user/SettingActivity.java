/*
 * Runs the settings screen: onCreate sets the act_setting layout and binds the seven clickable
 * views. onViewClicked then switches on the clicked view's id to open another screen, go back, or
 * begin logout. Logout is a two-step path: attemptLogout shows a confirmation dialog, and only its
 * positive button reaches onLogout. onLogout clears local login state, signs out of the NIM UI
 * kit, removes the JPush alias, posts a LogoutEvent, returns to MainActivity and closes this
 * screen.
 */
package me.master.lawyerdd.module.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.event.LogoutEvent;
import me.master.lawyerdd.module.feedback.FeedbackActivity;
import me.master.lawyerdd.module.main.MainActivity;
import me.master.lawyerdd.util.Prefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
  /**
   * ButterKnife.bind in onCreate fills these fields; they stay null until then.
   */
  @BindView(R.id.left_view) AppCompatImageView mLeftView;
  @BindView(R.id.profile_group) LinearLayout mProfileGroup;
  @BindView(R.id.password_group) LinearLayout mPasswordGroup;
  @BindView(R.id.feedback_group) LinearLayout mFeedbackGroup;
  @BindView(R.id.protocol_group) LinearLayout mProtocolGroup;
  @BindView(R.id.about_group) LinearLayout mAboutGroup;
  @BindView(R.id.logout_group) LinearLayout mLogoutGroup;

  /**
   * Passes no extras, so the screen depends only on state it reads itself.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SettingActivity.class);
    context.startActivity(starter);
  }

  /* ======================================= Override ======================================*/

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_setting);
    // Binding must follow setContentView, because the views are looked up in the layout just
    // inflated.
    ButterKnife.bind(this);
  }

  /* ======================================= Listener ======================================= */

  @OnClick({R.id.left_view, R.id.profile_group, R.id.password_group, R.id.feedback_group, R.id.protocol_group, R.id.about_group, R.id.logout_group})
  public void onViewClicked(View view) {
    // Only the seven ids named in @OnClick reach here; any other id matches no case and does
    // nothing.
    switch (view.getId()) {
      case R.id.about_group:
        AboutActivity.start(view.getContext());
        break;
      case R.id.feedback_group:
        // 意见反馈
        FeedbackActivity.start(view.getContext());
        break;
      case R.id.left_view:
        // The back arrow acts like the system back key, so any back handling in BaseActivity
        // applies here too.
        onBackPressed();
        break;
      case R.id.logout_group:
        // 退出
        attemptLogout();
        break;
      case R.id.password_group:
        // 修改密码
        PasswordActivity.start(view.getContext());
        break;
      case R.id.profile_group:
        // 个人信息
        ProfileActivity.start(view.getContext());
        break;
      case R.id.protocol_group:
        // 用户协议
        ProtocolActivity.start(view.getContext());
        break;
    }
  }

  /**
   * Choosing "取消" passes a null listener, so the dialog just closes and the user stays logged in.
   */
  private void attemptLogout() {
    new AlertDialog.Builder(this)
        .setMessage("确定退出？")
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

  private void onLogout() {
    // Local login state is cleared first, so screens opened afterwards see the user as logged out.
    Prefs.logout();
    NimUIKit.logout();
    JPushInterface.deleteAlias(getApplicationContext(), 1080);
    // Subscribers to LogoutEvent are notified before navigation, so other live screens can react
    // before MainActivity opens.
    EventBus.getDefault().post(new LogoutEvent());
    MainActivity.start(this);
    // Finishing after starting MainActivity keeps back navigation from returning to settings.
    finish();
  }
}
