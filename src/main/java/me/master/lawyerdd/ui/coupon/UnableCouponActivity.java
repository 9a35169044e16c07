/*
 * Shows the coupons that the coupons API returns for status argument "2" in a paged list. It uses
 * the same refresh and load-more scheme as CouponActivity, but with ChooseCouponAdapter and no row
 * or child click handling. onCreate binds the views before initData builds the adapter and
 * triggers the first load, and a pull-down calls onUpdateData again. Both request paths share
 * mPage: refresh resets it to 1, and load-more raises it, then lowers it again on a data error.
 * Umeng share helpers build a web card for WeChat, WeChat Moments or QQ and report the outcome by
 * toast.
 */
package me.master.lawyerdd.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CouponData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class UnableCouponActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    /**
     * Created in initData from Models; its load-more module drives onLoadMoreData.
     */
    private ChooseCouponAdapter mAdapter;
    /**
     * Page sent to the API; it is 0 only until onUpdateData sets 1 ahead of the first request.
     */
    private int mPage = 0;
    /**
     * Rows requested per page.
     */
    private int mCount = 10;
    /**
     * Holds the last refreshed first page; starts empty so the adapter begins with no rows.
     */
    private List<CouponData> Models = Collections.emptyList();

    /**
     * Takes no extras, so the list depends only on the stored user id.
     */
    public static void start(Context from) {
        Intent starter = new Intent(from, UnableCouponActivity.class);
        from.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_unable);
        initStatusBarWhite();
        // Binding must come first because initData touches the bound refresh layout and recycler
        // view.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * The back arrow is the only view with a click handler on this screen.
     */
    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        mAdapter = new ChooseCouponAdapter(Models);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Shows the spinner and loads page 1 once the adapter is attached.
        onUpdateData();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onUpdateData();
            }
        });
    }

    private void onUpdateData() {
        // Refresh always restarts at page 1, discarding how far load-more had paged.
        mPage = 1;
        mRefreshLayout.setRefreshing(true);
        onRequest();
    }

    private void onLoadMoreData() {
        // Raised before the call, and onDataError in the load-more observer lowers it again.
        // Example: 3 becomes 4, the request fails, it returns to 3, and the next attempt asks for
        // 4 again.
        mPage = mPage + 1;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // Same pipeline as the list screen but with status "2"; AutoDispose ends the subscription
        // with the activity lifecycle.
        RetrofitManager.apiService()
                .coupons(Prefs.getUserId(), "2", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> o) {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // A refresh replaces the adapter's whole list with this page.
                            Models = o;
                            mAdapter.setNewInstance(Models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner stops on failure, and the rows shown before are kept.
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
        // Requests the next page and appends it to the adapter without touching Models.
        RetrofitManager.apiService()
                .coupons(Prefs.getUserId(), "2", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> o) {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page ends paging with the library's gone flag set to true.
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
                        // Rolling back keeps mPage equal to the last page actually loaded.
                        mPage = mPage - 1;
                        try {
                            super.onDataError();
                            // With the footer failed, the next load-more goes through
                            // onLoadMoreData again, which raises the counter back to the same
                            // page.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Completes the footer and ends paging, as onNext does for an empty
                            // list.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the share board with the three platforms and the indicator hidden, then forwards the
     * picked platform and the url to onShareCallback.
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
        // Platforms other than the three listed are ignored.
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
        // Every share call below is given this listener; start is ignored, and each outcome shows
        // a short toast.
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
        // A null url ends the call before any card is built.
        if (url == null) return;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("送你一张优惠券~");
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        umWeb.setDescription("快来领取吧");
        // Adds a text line next to the web card, only for WeChat chat.
        new ShareAction(this)
                .withText("法宝宝")
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    private void shareCircle(String url) {
        // Same card for WeChat Moments, without extra text.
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
        // Same card as shareCircle, sent to QQ.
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
