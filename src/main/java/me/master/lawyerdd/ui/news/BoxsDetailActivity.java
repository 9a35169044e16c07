/*
 * Shows one article fetched by its id. onCreate reads the id from the launching intent, builds the
 * share link from it, then starts two requests one after the other without waiting: one for the
 * article and one for its first 100 comments, used only for a count. The article reply fills the
 * title and date and stores the title, picture and date for sharing. It renders the HTML body in a
 * WebView that is created in code and added to layout_webView. The share and comment buttons both
 * need a logged-in user and otherwise open the login screen.
 */
package me.master.lawyerdd.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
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

/**
 * 法宝详情
 */
public class BoxsDetailActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.title_view)
    AppCompatTextView mTitleView;
    @BindView(R.id.date_view)
    AppCompatTextView mDateView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    @BindView(R.id.tv_comment_numbers)
    TextView mTvCommentNumbers;
    @BindView(R.id.layout_webView)
    LinearLayout mLayoutWebView;
    /**
     * Article id from the intent extra; it goes as-is to the detail request and is parsed to an
     * int for the comment count request.
     */
    private String mId;
    /**
     * mTitle, mSharePhoto and mShareDes start empty and are filled only when the detail reply
     * arrives, so a share made before then sends a card with just the link.
     */
    private String mTitle = "";
    private String mSharePhoto = "";
    private String mShareDes = "";
    /**
     * Share link, built only when the intent is non-null; every share method does nothing while it
     * is null.
     */
    private String mUri;
    /**
     * Kept so onDestroy can detach and destroy the WebView that onHtml creates.
     */
    private WebView mWebView;

    /**
     * Launches the screen with the article id under the "param_id" extra, which onCreate reads
     * back.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, BoxsDetailActivity.class);
        starter.putExtra("param_id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_boxs_detail);
        initStatusBarWhite();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("param_id");
            mUri = "http://share.example/article.html?aid=" + mId + "&type=2";
        }
        // The detail request and the comment count request run independently; neither waits for
        // the other.
        onRequest();
        getData();
    }


    /**
     * Only defers to the superclass, so touches are handled as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Back closes the screen. Share and comment open the login screen instead when no user is
     * logged in, and the comment screen receives the same article id.
     */
    @OnClick({R.id.left_view, R.id.layout_share, R.id.layout_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.layout_share:
                if (Prefs.isUserLogin()) {
                    onShareClicked();
                } else {
                    LoginActivity.start(BoxsDetailActivity.this);
                }
                break;
            case R.id.layout_comment:
                if (Prefs.isUserLogin()) {
                    CommentsActivity.start(BoxsDetailActivity.this, mId);
                } else {
                    LoginActivity.start(BoxsDetailActivity.this);
                }
                break;

        }
    }

    /**
     * Shows the progress view and loads the article, with the subscription tied to this activity's
     * lifecycle through AutoDispose. Progress is hidden in onHtml on success or in onError on
     * failure.
     */
    private void onRequest() {
        showProgressView();
        RetrofitManager
                .apiService()
                .boxsDetail(
                        mId
                )
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<NewsModel>>() {


                    @Override
                    public void onNext(List<NewsModel> t) {
                        onHtml(t);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Renders only the first article of the reply. An empty list just hides the progress view and
     * leaves the title, date and share fields unchanged. Any exception while building the view is
     * printed and swallowed, so the screen stays without a body.
     */
    private void onHtml(List<NewsModel> models) {
        try {
            hideProgressView();
            if (models.size() == 0) {
                return;
            }
            NewsModel model = models.get(0);
            mTitleView.setText(model.getTit());
            mTitle = model.getTit();
            mSharePhoto = model.getPic();
            mShareDes = model.getDte();
            mDateView.setText(model.getDte());
            // Created for each reply rather than inflated, and kept in mWebView for onDestroy.
            WebView webView = new WebView(this);
            mWebView = webView;

            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            // default cache mode
            webSettings.setCacheMode(-1);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            // Wraps the body in an inline style: 16px text with a 22px line height, 15px top and
            // side margins, and images scaled to full width with their aspect ratio kept.
            String css = "<html> <body><style> p {font-size:16px;} body {margin-top:15px ;line-height: ";
            css += "22px ;font-size:16px; margin-left:15px; margin-right:15px;} img{ width:100%; height:auto;}</style>";

            // getCon() supplies the HTML fragment that follows the style block; the closing body
            // and html tags are appended here.
            String text = css + model.getCon() + "</body></html>";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // allow mixed content
                webSettings.setMixedContentMode(0);

                // Every literal "18px" in the page, including inside the article body, is replaced
                // by the pixel value that ScreenUtil.dp2px gives for 16dp.
                text = text.replaceAll("18px", ScreenUtil.dp2px(this, 16.0F) + "px");

            }


            // Full width, with the height following the content, so the LinearLayout grows with
            // the article.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            webView.setLayoutParams(layoutParams);

            // The page comes from the string built above, not from mUri, and is decoded as UTF-8.
            webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
            mLayoutWebView.addView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy() and the reference is cleared,
        // then the superclass finishes tearing down.
        if (mWebView != null) {
            mLayoutWebView.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    /**
     * Fetches page 1 with a page size of 100 only to count comments. It overrides only onNext, so
     * the count view changes only when a list arrives.
     */
    private void getData() {
        RetrofitManager
                .apiService()
                .getComments(1, 100, Integer.parseInt(mId))
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CommentData>>() {

                    @Override
                    public void onNext(List<CommentData> data) {
                        // The request asks for 100 per page, so a full page reads as more than 99.
                        // For example, 100 comments show "(99+)" and 37 show "(37)".
                        if (data.size() >= 100) {
                            mTvCommentNumbers.setText("(99+)");
                        } else {
                            mTvCommentNumbers.setText("(" + data.size() + ")");
                        }
                        mTvCommentNumbers.setVisibility(View.VISIBLE);
                    }

                });


    }


    /**
     * Opens the share board with its indicator hidden and three platforms: WEIXIN, WEIXIN_CIRCLE
     * and QQ. A tap is handed to onShareCallback.
     */
    private void onShareClicked() {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(BoxsDetailActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ
                )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        onShareCallback(snsPlatform, share_media);
                    }
                })
                .open(config);
    }


    /**
     * Dispatches on the chosen platform and ignores any other; snsPlatform is not used.
     */
    private void onShareCallback(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN) {
            shareWechat();
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareCircle();
        } else if (share_media == SHARE_MEDIA.QQ) {
            shareQq();
        }
    }


    /**
     * Used by all three share methods. It shows a toast for success, failure and cancel, and
     * nothing when a share starts.
     */
    private UMShareListener shareListener = new UMShareListener() {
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

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Builds a web card for mUri, adding the title, thumbnail and description only when each is
     * non-empty; the description carries the article date stored by onHtml.
     */
    private void shareWechat() {
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) {
                web.setTitle(mTitle);//标题
            }
            if (!TextUtils.isEmpty(mSharePhoto)) {
                web.setThumb(new UMImage(this, mSharePhoto));
            }
            if (!TextUtils.isEmpty(mShareDes)) {
                web.setDescription(mShareDes);//描述
            }

            // WeChat and WEIXIN_CIRCLE shares attach fixed text along with the card, while QQ
            // sends the card alone.
            new ShareAction(BoxsDetailActivity.this)
                    .withText("律包子")
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Same card as shareWechat, sent to WEIXIN_CIRCLE.
     */
    private void shareCircle() {
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) {
                web.setTitle(mTitle);//标题
            }
            if (!TextUtils.isEmpty(mSharePhoto)) {
                web.setThumb(new UMImage(this, mSharePhoto));
            }

            if (!TextUtils.isEmpty(mShareDes)) {
                web.setDescription(mShareDes);//描述
            }
            new ShareAction(BoxsDetailActivity.this)
                    .withText("律包子")
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Same card without the fixed text, sent to QQ.
     */
    private void shareQq() {
        if (mUri != null) {
            UMWeb web = new UMWeb(mUri);
            if (!TextUtils.isEmpty(mTitle)) {
                web.setTitle(mTitle);//标题
            }
            if (!TextUtils.isEmpty(mSharePhoto)) {
                web.setThumb(new UMImage(this, mSharePhoto));
            }
            if (!TextUtils.isEmpty(mShareDes)) {
                web.setDescription(mShareDes);//描述
            }
            new ShareAction(BoxsDetailActivity.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        }
    }
}
