/*
 * Shows one news article by id, with its comment count, and lets a logged-in user share it or open
 * its comments. onCreate reads the id from the intent, builds the share URI and starts two
 * independent requests. onRequest fetches the article and hands it to onHtml, which fills the
 * title, date and share fields and adds a WebView built in code to the container. getData fetches
 * up to 100 comments only to show a count. The share board routes the chosen platform to one of
 * three share methods, which read the fields onHtml set, so a share before the article arrives
 * sends only the URI. onDestroy removes and destroys the WebView.
 */
package me.master.lawyerdd.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CommentData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.utils.ScreenUtil;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.layout_webView)
    LinearLayout mLayoutWebView;
    @BindView(R.id.tv_comment_numbers)
    TextView mTvCommentNumbers;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * These start as empty strings, and the share methods skip empty values. Until the article
     * loads, no title, thumbnail or description is sent.
     */
    private String mTitle = "";
    private String mSharePhoto = "";
    private String mShareDes = "";

    /**
     * Null when the intent lacks "param_id". getData parses it with Integer.parseInt, which throws
     * on null or non-numeric text, so start must pass a decimal id.
     */
    private String mId;
    /**
     * Share link for the article, built once in onCreate from mId.
     */
    private String mUri;
    /**
     * Holds the WebView most recently built by onHtml, so onDestroy can detach and destroy it.
     */
    private WebView mWebView;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, NewsDetailActivity.class);
        starter.putExtra("param_id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("param_id");
            mUri = "http://share.news-app.example/article.html?aid=" + mId + "&type=1";
        }
        // The article and the comment count load in parallel, and neither waits for the other.
        onRequest();
        getData();
    }

    @OnClick({R.id.left_view,R.id.layout_share,R.id.layout_comment})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_view) {
            onBackPressed();
        }else if (id==R.id.layout_share){
            // Share and comment both require login. A logged-out user is sent to LoginActivity
            // instead.
            boolean isUserLogin = Prefs.isUserLogin();
            if (isUserLogin){
                onShareClicked();
            }else {
                LoginActivity.start(this);
            }
        }else if (id == R.id.layout_comment){
            boolean isUserLogin = Prefs.isUserLogin();
            if (isUserLogin){
                CommentsActivity.start(this,mId);
            }else {
                LoginActivity.start(this);
            }
        }
    }

    private void onRequest() {
        showProgressView();

        // Unlike getData, this chain has no listMapper step, so onNext receives the list as
        // baseMapper emits it.
        RetrofitManager.apiService().newsDetail(mId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {
                    @Override
                    public void onNext(List<NewsModel> d) {
                        onHtml(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * The progress view is hidden first so it clears even when the list is empty or a later step
     * throws. Any exception is printed, and the screen stays as far as it got.
     */
    private void onHtml(List<NewsModel> data) {
        try {
            hideProgressView();

            if (data.size() == 0) {
                return;
            }

            // Only the first model is used, and its date also serves as the share description.
            NewsModel model = data.get(0);
            mTitleView.setText(model.getTit());
            mTitle = model.getTit();
            mSharePhoto = model.getPic();
            mShareDes = model.getDte();
            mDateView.setText(model.getDte());
            WebView webView = new WebView(this);
            mWebView = webView;
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // 设置应用可以缓存大小
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            //缩放操作
            webSettings.setBuiltInZoomControls(false);
            //手机上自适应显示
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            //拼接HTML
            String data2 = "<html> <body><style> p {font-size:16px;} body {margin-top:15px ;" +
                    "line-height: 22px ;font-size:16px; margin-left:15px; margin-right:15px;}" +
                    " img{ width:100%; height:auto; clear: both;" +
                    " display: block;margin: auto;}</style>" + model.getCon() + "</body></html>";
            // 允许加载 Http 与 Https 混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // The article body is wrapped in a fixed style block: 16px text, 22px line height,
            // 15px side margins and full-width images. Every "18px" is then replaced by the value
            // ScreenUtil.dp2px returns for 16, followed by "px". The template has no "18px", so
            // only sizes inside the article body change.
            String data3 = data2.replaceAll("18px", ScreenUtil.dp2px(this, 16) + "px");
            // Full width, with height wrapping the content, so the page grows inside the container
            // instead of scrolling on its own.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(layoutParams);
            webView.loadDataWithBaseURL("", data3, "text/html", "utf-8", null);
            mLayoutWebView.addView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the container before destroy, so the layout holds no destroyed view.
        // super.onDestroy runs last.
        if (mWebView != null) {
            mLayoutWebView.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void getData() {
        // Requests page 1 with 100 comments only to count them, so the count can be at most one
        // page. 100 or more shows "(99+)", 99 shows "(99)" and 37 shows "(37)". The label stays
        // hidden until a response arrives.
        RetrofitManager.apiService().getComments(1, 100, Integer.parseInt(mId))
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CommentData>>() {
                    @Override
                    public void onNext(List<CommentData> d) {
                        if (d.size() >= 100) {
                            mTvCommentNumbers.setText("(99+)");
                        } else {
                            mTvCommentNumbers.setText("(" + d.size() + ")");
                        }
                        mTvCommentNumbers.setVisibility(View.VISIBLE);
                    }
                });
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" " +
                "content=\"width=device-width, initial-scale=1.0, user-scalable=no\">";
        String style = " <style>html{padding:15px;} body{word-wrap:break-word;" +
                "font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;" +
                "font-size:13px;color:#222222;line-height:1.3;} " +
                "img{padding:0px,margin:0px;max-width:100%; " +
                "width:auto; height:auto;}</style>";
        String html = head + style + "</head><body>" + bodyHTML + "</body></html>";
        return html;
    }

    /**
     * Opens a board that lists only the three platforms onShareCallback handles, with the page
     * indicator hidden.
     */
    private void onShareClicked() {
        ShareBoardConfig shareConfig = new ShareBoardConfig();
        shareConfig.setIndicatorVisibility(false);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    // 定制分享面板点击时需要处理的逻辑
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        onShareCallback(snsPlatform, share_media);
                    }
                })
                .open(shareConfig);
    }

    /**
     * Dispatches on the chosen platform; any other value does nothing.
     */
    private void onShareCallback(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            shareWechat();
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareCircle();
        } else if (platform == SHARE_MEDIA.QQ) {
            shareQq();
        }
    }

    private void shareWechat() {
        // Nothing is shared while mUri is null. Title, thumbnail and description are each added
        // only when non-empty.
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) web.setTitle(mTitle);//标题
            if (!TextUtils.isEmpty(mSharePhoto)) web.setThumb(new UMImage(this, mSharePhoto));  //缩略图
            if (!TextUtils.isEmpty(mShareDes)) web.setDescription(mShareDes);//描述
            new ShareAction(this)
                    .withText("法务资讯")
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
    }

    private void shareCircle() {
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) web.setTitle(mTitle);//标题
            if (!TextUtils.isEmpty(mSharePhoto)) web.setThumb(new UMImage(this, mSharePhoto));  //缩略图
            if (!TextUtils.isEmpty(mShareDes)) web.setDescription(mShareDes);//描述
            new ShareAction(this)
                    .withText("法务资讯")
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    /**
     * Same as the other two share methods, except that no text is attached, only the web link.
     */
    private void shareQq() {
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) web.setTitle(mTitle);//标题
            if (!TextUtils.isEmpty(mSharePhoto)) web.setThumb(new UMImage(this, mSharePhoto));  //缩略图
            if (!TextUtils.isEmpty(mShareDes)) web.setDescription(mShareDes);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    private String getTempHtml() {
        return "<div><div><p><img src=\"http://news-app.example/fl2/uld/fle/image/20190604/20190604102723_80754.jpg\" width=\"100%\" height=\"auto\" alt=\"\"/></p>\n" +
                " </div>\n" +
                "</div>";
    }

    /**
     * Reports the final share outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LawyerToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LawyerToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LawyerToast.show("取消分享");
        }
    };
}
