/*
 * Shows the service agreement, an HTML file bundled in the app's assets, in a WebView, with a back
 * icon that leaves the screen.
 */
package me.master.lawyerdd.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 服务协议
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_protocol);
        // Binding must come before loadUrl, because mWebView is assigned only by the binding.
        ButterKnife.bind(this);
        mWebView.loadUrl("file:///android_asset/user_protocol.html");
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }
}
