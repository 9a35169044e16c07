/*
 * Shows either a URL given by the caller or, when none is given, the company legal check page
 * built from FILE_URL and the user id. Only the check page gets the lawyer JavaScript bridge. Its
 * onTestResult opens the advice screen with the score and closes this screen. The title of the
 * loaded page replaces the header text. The web_page extra set by start is not read here.
 */
package me.master.lawyerdd.ui.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.utils.Prefs;

/**
 * 网页：指定地址，或编号页面（1 企业法律体检）。体检页答完后调用 lawyer.onTestResult(分数)，
 * 打开对应的建议
 */
public class WebActivity extends BaseActivity {

    /**
     * 企业法律体检
     */
    public static final int PAGE_TEST = 1;

    public static void start(Context context) {
        start(context, PAGE_TEST);
    }

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_page", page);
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(view -> onBackPressed());
        TextView titleView = findViewById(R.id.title_view);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the fixed header text once the page reports its own title.
                titleView.setText(title);
            }
        });

        String url = getIntent().getStringExtra("web_url");
        // A null or empty URL selects the check page, and the bridge is registered only on this
        // path.
        if (TextUtils.isEmpty(url)) {
            titleView.setText("企业法律体检");
            // Registered before loadUrl, so the page can call lawyer.onTestResult from the first
            // load.
            webView.addJavascriptInterface(this, "lawyer");
            url = RetrofitManager.FILE_URL + "test/index.html?userId=" + Prefs.getUserId();
        }
        webView.loadUrl(url);
    }

    /**
     * 体检页提交后调用，参数为得分
     */
    @JavascriptInterface
    public void onTestResult(String fen) {
        // JavaScript interface methods are not called on the UI thread, so starting the activity
        // and finishing are posted to it.
        runOnUiThread(() -> {
            // fen is passed on exactly as the page sent it, as a string, without parsing.
            AdviceActivity.start(this, fen);
            finish();
        });
    }
}
