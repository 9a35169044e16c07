/*
 * Shows one of two bundled HTML agreements in a WebView, chosen by the boolean "is_user" extra,
 * which also sets the title. The back arrow calls onBackPressed.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseActivity {

    public static void start(Context context, boolean isUser) {
        Intent starter = new Intent(context, ProtocolActivity.class);
        starter.putExtra("is_user", isUser);
        context.startActivity(starter);
    };

    private TextView mTvTitle;
    private AppCompatImageView mLeftView;
    private WebView mWebView;
    private FrameLayout mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_protocol);

        mTvTitle = findViewById(R.id.tv_title);
        mLeftView = findViewById(R.id.left_view);
        mWebView = findViewById(R.id.web_view);
        mProgressView = findViewById(R.id.progress_view);

        initStatusBarWhite();
        // Looks up left_view again rather than using mLeftView; both refer to the same view.
        findViewById(R.id.left_view).setOnClickListener(v -> {
            onBackPressed();
        });
        // Defaults to true, so a missing intent or missing extra shows the usage agreement.
        boolean isUser = true;
        if (getIntent() != null) {
            isUser = getIntent().getBooleanExtra("is_user", true);
        }
        if (isUser) {
            mTvTitle.setText("使用协议");
            mWebView.loadUrl("file:///android_asset/user_protocol.html");
        } else {
            mTvTitle.setText("隐私协议");
            mWebView.loadUrl("file:///android_asset/privacy.html");
        }
    }

}
