/*
 * Lists the CaseSetKaiModel entries of one case as a paged list with pull-to-refresh and
 * load-more, and opens the file attached to an entry in a viewer chosen by file type. Paging uses
 * the shared mPage and mPagingGeneration. onUpdateData restarts at page 1 and replaces the list
 * via onRequest, while onLoadMoreData appends the next page via onLoadMoreRequest. A restart bumps
 * the generation, so any older load-more answer is ignored. onResume restarts paging, so the list
 * is fetched on first show and again on each return, such as from the upload screen. The add
 * button appears only when the passed CaseDetailModel allows publishing.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.shape.view.ShapeButton;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CaseSetKaiModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.KaiTingAdapter;
import me.master.lawyerdd.ui.cases.popup.MusicDialog;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.ui.video.AdVideoActivity;
import me.master.lawyerdd.utils.MyUtils;
import me.master.lawyerdd.utils.Prefs;

public class KaiTingsActivity extends BaseActivity {


    private AppCompatImageView mLeftView;
    private RecyclerView mRecyclerView;
    private FrameLayout mProgressView;
    private SmartRefreshLayout mRefreshLayout;
    private KaiTingAdapter mAdapter;

    /**
     * Case id from the "case_id" extra; it is sent with every page request and passed to the
     * upload screen.
     */
    private String mCaseId;
    /**
     * Case detail read back from the "case_detail" extra; it may be null, and then the add button
     * stays hidden.
     */
    private CaseDetailModel mCaseModel;
    private ShapeButton mBtnAdd;

    /**
     * mPage is the 1-based page last requested and is set to 1 by onUpdateData before the first
     * request; mCount is the page size sent to the server.
     */
    private int mPage = 0, mCount = 10;
    /**
     * Bumped whenever paging restarts, so a load-more answer for an older list is dropped.
     */
    private int mPagingGeneration = 0;
    /**
     * Rows of the latest first-page result, given to the adapter on each refresh answer.
     */
    private List<CaseSetKaiModel> mModels = Collections.emptyList();


    /**
     * onCreate reads the case detail back with getSerializableExtra and casts it, so the model
     * travels as a Serializable extra.
     */
    public static void start(Context context, String caseId, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, KaiTingsActivity.class);
        intent.putExtra("case_id", caseId);
        intent.putExtra("case_detail", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_kai);

        mLeftView = findViewById(R.id.left_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mProgressView = findViewById(R.id.progress_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBtnAdd = findViewById(R.id.btn_add);

        mCaseId = getIntent().getStringExtra("case_id");
        mCaseModel = (CaseDetailModel) getIntent().getSerializableExtra("case_detail");

        initStatusBarWhite();
        initData();

        // The null check comes first, so a missing extra hides the button instead of throwing; the
        // click listener is attached only when the button is shown.
        if(mCaseModel!=null && mCaseModel.canPubKaiTingXinXi()){
            mBtnAdd.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_add).setOnClickListener(v -> {
                UploadKaiTingActivity.start(this, mCaseId, mCaseModel, false);
            });
        }else{
            mBtnAdd.setVisibility(View.GONE);
        }

        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
    }

    private void initData() {
        mAdapter = new KaiTingAdapter(mModels);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        // Only taps on a row's file link are handled; the row's file string is what every viewer
        // below receives.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_show_kaiting_file) {

                // A null or empty file string skips all viewers and shows a toast saying the file
                // is missing.
                if (!StringUtils.isEmpty(mAdapter.getItem(position).file)) {

                    // The checks run in order: image, then mp3, then video. A file that matches an
                    // earlier check never reaches a later one, and a file that matches none of
                    // them opens in the online office preview.
                    if (MyUtils.isImageFile("", mAdapter.getItem(position).file)) {

                        // The image viewer takes a list, which here holds only this one file; it
                        // loads through Glide, and the popup is destroyed when dismissed.
                        ArrayList<Object> picUrls = new ArrayList<>();
                        picUrls.add(mAdapter.getItem(position).file);
                        new XPopup.Builder(this)
                                .isDestroyOnDismiss(true)
                                .asCustom(new ImageViewerPopupView(this).setImageUrls(picUrls)
                                        .setXPopupImageLoader(new SmartGlideImageLoader())).show();

                    } else if (MyUtils.isMp3File("", mAdapter.getItem(position).file)) {

                        // Audio files play in a dialog built around the file string.
                        new MusicDialog.Builder(KaiTingsActivity.this, mAdapter.getItem(position).file)
                                .show();

                    } else if (MyUtils.isVideoFile("", mAdapter.getItem(position).file)) {

                        // Video files open in a separate activity, which receives the file string.
                        AdVideoActivity.start(KaiTingsActivity.this, mAdapter.getItem(position).file);
                    } else {

                        OnlineOfficePreviewActivity.start(KaiTingsActivity.this, mAdapter.getItem(position).file);
                    }
                } else {
                    ToastUtils.show("传票文件不存在");
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onUpdateData();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again on every return, so it covers both the first load and
        // reloading after an upload.
        onUpdateData();
    }

    private void onUpdateData() {
        // Example: after pages 1 to 3 were loaded, this resets mPage to 1 and moves the generation
        // from, say, 4 to 5, so a page-4 answer still pending is ignored.
        mPage = 1;
        mPagingGeneration++;

        // false keeps the progress overlay hidden; each result callback still closes the refresh
        // header.
        onRequest(false);
    }

    private void onLoadMoreData() {
        // The page is raised before asking for it; a failed load-more lowers it again in
        // onDataError.
        mPage++;

        onLoadMoreRequest();
    }

    private void onRequest(boolean isShowLoading) {
        if (isShowLoading) {
            showProgressView();
        }

        RetrofitManager.caseService()
                .kaitings(mCaseId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseSetKaiModel>>() {
                    @Override
                    public void onNext(List<CaseSetKaiModel> data) {
                        if (isShowLoading) {
                            hideProgressView();
                        }

                        try {
                            mRefreshLayout.finishRefresh(true);

                            mModels = data;

                            mAdapter.setNewInstance(mModels);

                            // A first page with fewer than 10 rows is taken as the last one. For
                            // example, 4 rows end load-more right away, while exactly 10 rows
                            // leave it on, and an empty next page ends it later.
                            if (mModels.size() < 10) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            }
                        } catch (Exception e) {
                            // Any exception while filling the list is printed and swallowed, so
                            // the callback returns normally.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        if (isShowLoading) {
                            hideProgressView();
                        }

                        // A failed refresh closes the header as unsuccessful and keeps the rows
                        // already shown.
                        mRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onDataEmpty() {

                        if (isShowLoading) {
                            hideProgressView();
                        }

                        try {
                            mRefreshLayout.finishRefresh(false);

                            // An empty answer clears the list, so rows from an earlier load do not
                            // linger.
                            mModels = Collections.emptyList();

                            mAdapter.setNewInstance(mModels);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void onLoadMoreRequest() {
        // Generation captured when the request starts; every callback returns early if a refresh
        // has bumped it since.
        final int generation = mPagingGeneration;

        RetrofitManager.caseService()
                .kaitings(mCaseId, Prefs.getUserId(), mPage, mCount)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<CaseSetKaiModel>>() {

                    @Override
                    public void onNext(List<CaseSetKaiModel> models) {
                        if (generation != mPagingGeneration) {
                            return;
                        }
                        try {
                            // The footer leaves its loading state first; then an empty page ends
                            // load-more, and a non-empty page is appended to the current rows.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (models.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(models);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataError() {

                        try {
                            // The base handling runs even for a stale answer, because the
                            // generation check comes after it.
                            super.onDataError();

                            if (generation != mPagingGeneration) {
                                return;
                            }
                            // Rolling back means the retry asks for the same page again. For
                            // example, if page 3 fails, mPage goes from 3 to 2, and the next
                            // load-more raises it back to 3.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        if (generation != mPagingGeneration) {
                            return;
                        }

                        try {
                            // Completing and then ending the footer stops further page requests
                            // until the next refresh.
                            mAdapter.getLoadMoreModule().loadMoreComplete();

                            mAdapter.getLoadMoreModule().loadMoreEnd(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
