/*
 * Shows the user's coupons in a paged, pull-to-refresh list and lets the user pick one that fits
 * the price passed in the "price" extra. onCreate reads that extra and calls initData, which
 * builds the adapter, wires item clicks, load-more and refresh, and loads page 1 through
 * onUpdateData. A refresh goes through onRequest and replaces the whole list; load-more goes
 * through onLoadMoreRequest and appends, both sharing mPage, and both requests are disposed with
 * the activity lifecycle through AutoDispose. A valid pick returns the coupon with RESULT_OK and
 * finishes; the share methods post a web link through a share board.
 */
package me.master.lawyerdd.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CouponData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class ChooseCouponActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    private ChooseCouponAdapter mAdapter;
    /**
     * Compared as an integer against each coupon's min_point; stays null when the extra is absent.
     */
    private String mPrice;
    /**
     * onUpdateData resets this to 1 before the first request, so the initial 0 is never sent;
     * onLoadMoreData raises it and a failed load-more lowers it back.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, refresh and load-more alike.
     */
    private int mCount = 10;

    /**
     * Starts as an immutable empty list and is replaced by each refresh result, so the adapter
     * begins with no rows.
     */
    private List<CouponData> Models = Collections.emptyList();

    public static void start(Context from) {
        Intent intent = new Intent(from, ChooseCouponActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon_choose);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // The price is read before initData so the click handler sees it.
        if (getIntent() != null) {
            mPrice = getIntent().getStringExtra("price");
        }
        initData();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                UnableCouponActivity.start(this);
                break;
        }
    }

    private void initData() {
        mAdapter = new ChooseCouponAdapter(Models);
        // Load-more is enabled up front, so the adapter calls onLoadMoreData when the user scrolls
        // near the end of the list.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponData model = (CouponData) adapter.getData().get(position);
            // Both strings must be non-empty and parse as integers. Example: price "300" with
            // min_point "200" passes 300 >= 200 and returns the coupon; min_point "500" shows a
            // toast; "99.5" throws NumberFormatException, which is caught and printed, so nothing
            // visible happens.
            if (!TextUtils.isEmpty(mPrice) && !TextUtils.isEmpty(model.min_point)) {
                try {
                    if (Integer.parseInt(mPrice) >= Integer.parseInt(model.min_point)) {
                        Intent intent = new Intent();
                        // amount goes back as coupon_price and min_point as coupon_limit, so the
                        // caller must read these three keys.
                        intent.putExtra("coupon_id", model.coupon_id);
                        intent.putExtra("coupon_price", model.amount);
                        intent.putExtra("coupon_limit", model.min_point);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        LawyerToast.show("不满足使用条件");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LawyerToast.show("不满足使用条件");
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Loads page 1 once at startup with the spinner showing, before the refresh listener is
        // attached.
        onUpdateData();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onUpdateData();
            }
        });
    }

    /**
     * Resets to page 1 and shows the spinner; onRequest then replaces the adapter data.
     */
    private void onUpdateData() {
        mPage = 1;
        mRefreshLayout.setRefreshing(true);
        onRequest();
    }

    /**
     * The page is advanced before the request; the load-more onDataError steps it back so the next
     * attempt asks for the same page.
     */
    private void onLoadMoreData() {
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // The "0" argument, page and size are passed as they are; the three compose steps turn the
        // response into a List<CouponData> before it reaches the observer.
        RetrofitManager.apiService().coupons(Prefs.getUserId(), "0", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> list) {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // Replaces rather than appends, so a refresh discards any pages added
                            // by load-more.
                            Models = list;
                            mAdapter.setNewInstance(Models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On error the spinner stops and the rows already shown stay.
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mRefreshLayout.setRefreshing(false);
                            // An empty result clears the list instead of leaving older rows.
                            Models = Collections.emptyList();
                            mAdapter.setNewInstance(Models);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onLoadMoreRequest() {
        RetrofitManager.apiService().coupons(Prefs.getUserId(), "0", mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CouponData>>() {
                    @Override
                    public void onNext(List<CouponData> list) {
                        try {
                            // Marks this load finished; an empty page then calls loadMoreEnd(true)
                            // so the adapter stops asking, otherwise the page is appended after
                            // the existing rows.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (list.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {
                        // The rollback comes first, so the page number is restored even if the try
                        // block throws. Example: page 3 fails, mPage drops to 2, and the next
                        // load-more asks for 3 again.
                        mPage--;
                        try {
                            super.onDataError();
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // Treated like a zero-size page: loading ends and no further pages are
                            // requested.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a toast on success, failure and cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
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

    /**
     * Opens a share board limited to WeChat, WeChat Moments and QQ with the page indicator hidden;
     * the tapped platform routes url to the matching share method.
     */
    private void onShareClicked(String url) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        onShareCallback(snsPlatform, share_media, url);
                    }
                })
                .open(config);
    }

    /**
     * Any other SHARE_MEDIA value does nothing.
     */
    private void onShareCallback(SnsPlatform snsPlatform, SHARE_MEDIA share_media, String url) {
        if (share_media == SHARE_MEDIA.WEIXIN) {
            shareWechat(url);
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareCircle(url);
        } else if (share_media == SHARE_MEDIA.QQ) {
            shareQq(url);
        }
    }

    /**
     * Each share method returns without sharing when url is null, and builds a UMWeb with the same
     * title and the launcher icon as thumbnail; only this one also attaches text through withText.
     */
    private void shareWechat(String url) {
        if (url != null) {
            UMWeb web = new UMWeb(url);
            web.setTitle("送你一张优惠券~");//标题
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
            web.setDescription("快来领取吧");//描述
            new ShareAction(this).withText("律包子").withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
    }

    /**
     * Same link as the WeChat share but without withText, sent to WEIXIN_CIRCLE.
     */
    private void shareCircle(String url) {
        if (url != null) {
            UMWeb web = new UMWeb(url);
            web.setTitle("送你一张优惠券~");//标题
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
            web.setDescription("，快来领取吧");//描述
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }
    }

    /**
     * Same link as the Moments share, sent to QQ.
     */
    private void shareQq(String url) {
        if (url != null) {
            UMWeb web = new UMWeb(url);
            web.setTitle("送你一张优惠券~");//标题
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //缩略图
            web.setDescription("，快来领取吧");//描述
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        }
    }
}
