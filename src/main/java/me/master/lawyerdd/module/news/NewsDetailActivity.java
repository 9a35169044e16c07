/*
 * Shows one news article. It reads the id from the launch intent, requests the article, and fills
 * the title, the date and a WebView with its HTML. The WebView client is set up before the
 * request, so its page-finished and error callbacks decide whether the WebView is shown. Only the
 * first element of the returned list is used.
 */
package me.master.lawyerdd.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;

/**
 * 资讯详情
 */
public class NewsDetailActivity extends BaseActivity {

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
     * Null if the activity was started without the "param_id" extra. It is sent to newsDetail as
     * it is.
     */
    private String mId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("param_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_detail);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mId = getIntent().getStringExtra("param_id");
        }

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // TEXT_AUTOSIZING lets the WebView resize text for readability.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        mWebView.setWebViewClient(new WebViewClient() {
            // 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当url跳转，依然在当前WebView中显示
                view.loadUrl(url);
                // Returning true tells the WebView the app handled the URL. Loading it into the
                // same view keeps navigation on this screen.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView becomes visible once a page has finished loading.
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Hides the WebView when an error is reported for a request.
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
        showProgressView();
        // Unlike the list screen, there is no list mapping step here; the observer takes the
        // mapped list directly.
        Retrofits.apiService().newsDetail(mId)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> newsModels) {
                        try {
                            hideProgressView();
                            // An empty list leaves the title, date and WebView untouched, but the
                            // progress view is still hidden.
                            if (newsModels.size() != 0) {
                                NewsModel newsModel = newsModels.get(0);
                                mTitleView.setText(newsModel.getTit());
                                mDateView.setText(newsModel.getDte());
                                // The content string is rendered as HTML in utf-8. There is no
                                // base URL, so relative links in it have no server to resolve
                                // against.
                                mWebView.loadDataWithBaseURL(null, newsModel.getCon(), "text/html", "utf-8", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides the progress view after the base error handling, so a failed
                        // request does not leave the screen blocked.
                        super.onError(t);
                        hideProgressView();
                    }
                });
    }
}
