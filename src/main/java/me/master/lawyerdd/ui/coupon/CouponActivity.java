/*
 * Shows the user's coupons, fetched page by page from the coupons API with status argument "0". A
 * pull-down reloads page one, and the adapter's load-more hook appends later pages. onCreate binds
 * the views, then initData wires the adapter, the click handlers and the refresh listener before
 * it fires the first request. The refresh path (onUpdateData, onRequest) and the paging path
 * (onLoadMoreData, onLoadMoreRequest) share the page counter mPage and the list Models. When the
 * config flag allows coupon sharing, tapping a row builds a link from the user id and coupon id
 * and sends it through the Umeng share SDK, which reports the outcome by toast.
 */
package me.master.lawyerdd.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CouponData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.user.SetMealActivity;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Created in initData; every network callback writes to it, so it must exist before any
     * request is made.
     */
    private CouponAdapter mAdapter;
    /**
     * Page number sent to the API. It starts at 0, but onUpdateData resets it to 1 before the
     * first request, and each load-more step raises it by one.
     */
    private int mPage = 0;
    /**
     * Page size sent with each request: 10 rows per page.
     */
    private int mCount = 10;
    /**
     * Latest first-page result. It starts as an empty list so the adapter has data before the
     * first response, and each refresh replaces it rather than appending to it.
     */
    private List<CouponData> Models = Collections.emptyList();

    /**
     * Launches this screen from any Context; the Intent carries no extras, so the shown data comes
     * from the API using the stored user id.
     */
    public static void start(Context from) {
        Intent starter = new Intent(from, CouponActivity.class);
        from.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon);
        initStatusBarWhite();
        // Must run before initData, which reads mRefreshLayout and mRecyclerView; calling initData
        // first would see null fields.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Both the back arrow and the right-hand header view route here through the debounced
     * listeners in the binding class, and the view id picks the action.
     */
    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                // Opens the companion screen that lists coupons fetched with status "2".
                UnableCouponActivity.start(this);
                break;
        }
    }

    private void initData() {
        mAdapter = new CouponAdapter(Models);
        // Load-more calls onLoadMoreData as the list nears its end, and that method bumps the page
        // before requesting.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sharing happens only when the config flag is on; otherwise a row tap does nothing.
            // CouponAdapter checks the same flag to hide the use button.
            if (AppConfig.isShareCoupons()) {
                // Reads from the adapter's current data rather than Models, because load-more
                // pages are appended to the adapter but never copied into Models.
                CouponData data = (CouponData) adapter.getData().get(position);
                String url = "http://share.coupon-app.example/coupon.html?userId=" + Prefs.getUserId() + "&coupon=" + data.coupon_id;
                // Goes straight to the WeChat share rather than through the platform picker in
                // onShareClicked.
                shareWechat(url);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Starts the first page load with the refresh spinner shown.
        onUpdateData();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the use button registered by CouponAdapter.addChildClickViewIds produces child
            // clicks here; it opens SetMealActivity.
            if (view.getId() == R.id.tv_use) {
                SetMealActivity.start(view.getContext());
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onUpdateData();
            }
        });
    }

    private void onUpdateData() {
        // Any refresh restarts paging: after a pull-down, the next load-more asks for page 2
        // however far the list had been paged.
        mPage = 1;
        mRefreshLayout.setRefreshing(true);
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request; if the request reports a data error, onDataError rolls
        // it back. Example: at page 1, scrolling sets 2; a failure returns it to 1, and the next
        // scroll asks for 2 again.
        mPage = mPage + 1;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // Fetches the current page for the stored user with status "0". The composed helpers set
        // threading and unwrap the response into a list, and AutoDispose disposes the subscription
        // with this activity's lifecycle.
        RetrofitManager.apiService()
                .coupons(Prefs.getUserId(), "0", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> o) {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // Keeps the page in Models and hands the same list to the adapter,
                            // replacing every page shown before.
                            Models = o;
                            mAdapter.setNewInstance(Models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the spinner is reset here; the old rows stay on screen after a
                        // failed refresh.
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            Models = Collections.emptyList();
                            mAdapter.setNewInstance(Models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        // Same query as onRequest but for the next page; its rows are appended instead of
        // replacing the list.
        RetrofitManager.apiService()
                .coupons(Prefs.getUserId(), "0", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> o) {
                        try {
                            // Every success first clears the loading footer, then either ends
                            // paging or adds the rows.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // A page with no rows means the end was reached, so further load-more
                            // calls stop; loadMoreEnd gets true for the library's gone flag.
                            if (o.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(o);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        // Undoes the increment from onLoadMoreData so the failed page is requested
                        // again on the next attempt.
                        mPage = mPage - 1;
                        try {
                            super.onDataError();
                            // Puts the load-more footer into its failed state after the base class
                            // has handled the error.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the Umeng share board limited to WeChat chat, WeChat Moments and QQ, with the page
     * indicator hidden. The platform the user picks is passed, with the url, to onShareCallback.
     */
    private void onShareClicked(String url) {
        ShareBoardConfig boardConfig = new ShareBoardConfig();
        boardConfig.setIndicatorVisibility(false);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        onShareCallback(snsPlatform, share_media, url);
                    }
                })
                .open(boardConfig);
    }

    private void onShareCallback(SnsPlatform platform, SHARE_MEDIA share_media, String url) {
        // Dispatches by the chosen platform; any other value is ignored.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            shareWechat(url);
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareCircle(url);
        } else if (share_media == SHARE_MEDIA.QQ) {
            shareQq(url);
        }
    }

    // 友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        // Every share method passes this listener. onStart does nothing, and the other three
        // callbacks each show a toast for success, failure or cancel.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

    private void shareWechat(String url) {
        // A null url stops the share; otherwise the card uses the launcher icon as its thumbnail.
        if (url == null) return;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("送你一张优惠券~");
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        umWeb.setDescription("快来领取吧");
        // Only the WeChat chat share adds extra text beside the web card; the result arrives via
        // shareListener.
        new ShareAction(this)
                .withText("法宝宝")
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    private void shareCircle(String url) {
        // Builds the same web card as shareWechat, without the extra text, for WeChat Moments.
        if (url == null) return;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("送你一张优惠券~");
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        umWeb.setDescription("，快来领取吧");
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    private void shareQq(String url) {
        // Same card as shareCircle, posted to QQ.
        if (url == null) return;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("送你一张优惠券~");
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        umWeb.setDescription("，快来领取吧");
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .share();
    }
}
