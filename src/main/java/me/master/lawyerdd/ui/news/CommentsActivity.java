/*
 * Lists one article's comments in pages of 10, with pull-to-refresh and load-more, and posts new
 * comments or replies through a dialog. init parses the article id from the intent once, and every
 * request uses it. mPage and mUserId2 are shared state: refresh resets the page to 1, load more
 * advances it, and whichever action opens the dialog sets the reply target. setCommentText reads
 * that target when the dialog hands back text, and a successful post reloads from page 1.
 */
package me.master.lawyerdd.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.base.CommentDialogFragment;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CommentData;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

/**
 * Implements the dialog's callback so the text typed in CommentDialogFragment comes back here to
 * be posted.
 */
public class CommentsActivity extends BaseActivity implements CommentDialogFragment.DialogFragmentDataCallback {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    List<CommentData> mLists = new ArrayList<>();
    CommentsAdapter mAdapter;
    /**
     * Created on first use and reused for every later open.
     */
    CommentDialogFragment commentDialogFragment;

    /**
     * 评论文案id
     */
    private int mId;


    /**
     * 页码
     */
    private int mPage = 1;

    /**
     * 输入类型 回复的是谁
     */
    private int mUserId2 = 0;


    /**
     * The id travels as a string under "comment_art_id", and init parses it with Integer.parseInt,
     * so it must hold digits.
     */
    public static void start(Context context, String id) {

        Intent starter = new Intent(context, CommentsActivity.class);

        starter.putExtra("comment_art_id", id);

        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comments);
        initStatusBarWhite();
        ButterKnife.bind(this);
        init();
    }


    /**
     * Wires the adapter, load-more, refresh and item taps, then shows the spinner and loads page 1
     * directly, since setRefreshing alone does not call the refresh listener.
     */
    private void init() {

        if (getIntent() != null) {
            mId = Integer.parseInt(getIntent().getStringExtra("comment_art_id"));
        }

        mAdapter = new CommentsAdapter(mLists);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);


        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });

        refreshLayout.setOnRefreshListener(() -> refreshData());


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping a comment makes its author the reply target: userId is parsed to an int
                // for mUserId2, and the author's name goes into the dialog hint.
                CommentData data = (CommentData) adapter.getData().get(position);
                mUserId2 = Integer.parseInt(data.userId);
                CommentsActivity.this.openComment(data.userName);
            }
        });
        refreshLayout.setRefreshing(true);

        refreshData();

    }

    /**
     * Resetting the page makes the next reply replace the list rather than append to it.
     */
    private void refreshData() {
        mPage = 1;
        getData(true);
    }


    /**
     * tv_content starts a top-level comment with reply target 0; tv_cancel falls into the default
     * branch and does nothing here.
     */
    @OnClick({R.id.left_view, R.id.tv_content, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.tv_content:
                mUserId2 = 0;
                openComment("");
                break;
            default:
                break;

        }
    }


    /**
     * 打开评论
     */
    private void openComment(String userName) {

        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        // With no name, the arguments are set to null, which clears a reply hint left from an
        // earlier open. For example, userName "abc" gives the hint "回复 abc：".
        Bundle bundle = null;
        if (!TextUtils.isEmpty(userName)) {
            bundle = new Bundle();
            bundle.putString("comment_hint_text", String.format("%s%s%s", "回复 ", userName, "："));
        }
        commentDialogFragment.setArguments(bundle);

        // A fragment that is still attached is removed first so show can add it again under the
        // same tag.
        if (commentDialogFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(commentDialogFragment)
                    .commit();
        }
        commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }


    /**
     * Load more increments mPage before the request, and a data error rolls it back so a retry
     * asks for the same page. For example, after page 1, load more asks for page 2, and on error
     * mPage returns to 1.
     */
    private void getData(boolean isrefresh) {
        if (!isrefresh) {
            mPage += 1;
        }

        RetrofitManager
                .apiService()
                .getComments(mPage, 10, mId)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CommentData>>() {

                    @Override
                    public void onNext(List<CommentData> data) {
                        if (isrefresh) {

                            //刷新
                            refreshLayout.setRefreshing(false);

                            // A refresh replaces the adapter data. Fewer than 10 rows means there
                            // is no next page, so 7 rows, for example, end load-more at once.
                            mAdapter.setNewInstance(data);

                            if (data.size() < 10) {

                                mAdapter.getLoadMoreModule().loadMoreEnd(true);

                            }
                        } else {

                            // On load more, only an empty page ends paging; a short non-empty page
                            // is appended and still allows one more request.
                            mAdapter.getLoadMoreModule().loadMoreComplete();

                            if (data.size() > 0) {
                                mAdapter.addData(data);
                            } else {

                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        if (isrefresh) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            mPage -= 1;
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }


                    @Override
                    public void onDataEmpty() {
                        // An empty result stops the spinner on refresh, or completes and ends
                        // paging on load more.
                        super.onDataEmpty();
                        if (isrefresh) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }


                });
    }


    /**
     * Posts content for this article as the logged-in user, whose id from Prefs is parsed to an
     * int; userId2 is the reply target, 0 for a top-level comment. On success the list reloads
     * from page 1, and on error the message is shown as a toast.
     */
    private void comment(String content, int userId2) {
        showProgressView();
        RetrofitManager
                .apiService()
                .comment(
                        mId,
                        Integer.parseInt(Prefs.getUserId()),
                        content,
                        userId2
                )
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {

                    @Override
                    public void onNext(SelfResp data) {
                        hideProgressView();
                        refreshData();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressView();
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void setCommentText(String comment) {

        // Blank text from the dialog is dropped; otherwise the reply target chosen when the dialog
        // opened is used.
        if (!TextUtils.isEmpty(comment)) {
            comment(comment, mUserId2);
        }
    }

    /**
     * The dialog always receives an empty string as its starting text.
     */
    @Override
    public String getCommentText() {
        return "";
    }
}
