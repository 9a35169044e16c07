/*
 * Shows one activity item. start passes the item id as "param_id", and onCreate reads it back,
 * sets up the WebView and requests the item's detail. The response fills the title and date views,
 * and its content is loaded into the WebView as HTML. The WebView appears when a page finishes
 * loading and is hidden when a load reports an error.
 */
package me.master.lawyerdd.ui.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.news.NewsModel;
import me.master.lawyerdd.utils.Prefs;

public class ActivitysDetailActivity extends BaseActivity {
    private String mId;

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context,String stuId){
        Intent intent = new Intent(context, ActivitysDetailActivity.class);
        intent.putExtra("param_id",stuId);
        context.startActivity(intent);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activity_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // If the extra is missing, mId stays null and the detail request is sent with a null id.
        if (getIntent()!= null)mId=getIntent().getStringExtra("param_id");
        mWebView=(WebView)findViewById(R.id.webView);
        //设置WebView可以使用JavaScript:
        WebSettings webSettings=mWebView.getSettings();
        // The item content is HTML, and its scripts run only because JavaScript is turned on here.
        webSettings.setJavaScriptEnabled(true);
        //        WebChromeClient是辅助WebView处理Javascript的对话框，网站图标，网站标题等
        //        WebChromeClient是辅助WebView处理一些页面内容，Dialog、打开图片、视频，JS的alert等(页面允许JS代码执行)，并没有涉及到网页正文的展示
        mWebView.setWebChromeClient(new WebChromeClient());
        //        WebViewClient主要针对整个Html界面的变化(网页监听，是否允许转向等)
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps every link inside this WebView instead of
                // passing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Hides the WebView on any reported load error; it appears again only when a later
                // page finishes.
                mWebView.setVisibility(View.GONE);
            }
        });
        onRequest();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void onRequest() {
        // onHtml hides the progress view on success and onError hides it on failure.
        showProgressView();
        RetrofitManager.apiService().activitysDetail(mId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> data) {
                        onHtml(data);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        hideProgressView();
                    }

                });
    }
    private void onHtml(List<NewsModel> data) {
        try {
            // The progress view is hidden before anything else, so it goes away even if filling
            // the views throws.
            hideProgressView();
            if (data.size()!=0){
                // Only the first item of the response is shown; an empty list leaves the title,
                // date and WebView as they were.
                NewsModel newsModel = data.get(0);
                mTitleView.setText(newsModel.getTit());
                mDateView.setText(newsModel.getDte());
                // loadDataWithBaseURL takes the HTML string itself, not a URL. "utf-8" names its encoding.
                mWebView.loadDataWithBaseURL(null, newsModel.getCon(), "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            // Any exception while filling the views is printed and swallowed, so the screen stays
            // open.
            e.printStackTrace();
        }
    }
}
