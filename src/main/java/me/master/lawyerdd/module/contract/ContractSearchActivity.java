/*
 * Shows a two-column grid of contracts that match a keyword typed in the search box, loads them
 * from the contracts API one page at a time, and lets the user download a contract and then share
 * the saved file. The IME search action sets the page to 1 and replaces the list through
 * onRequest. Reaching the end of the grid calls onLoadMoreData, which raises mPage and appends the
 * next page through onLoadMoreRequest. Both requests read the shared mType, mPage, mCount and
 * mKeyword, so a search must run before paging. A child-view click downloads an item and records
 * its local path, and a later tap on that item shares the file.
 */
package me.master.lawyerdd.module.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Files;
import me.master.lawyerdd.util.Toasts;
import me.master.lawyerdd.view.ContractDecoration;

import okhttp3.ResponseBody;

/**
 * @Description: 合同搜索
 */
public class ContractSearchActivity extends BaseActivity {

    /**
     * Back icon; a click goes to onViewClicked, which closes the screen.
     */
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    /**
     * Keyword input; its IME search action starts a new search.
     */
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    /**
     * Grid of results, set to two columns in initData.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Overlay shown while a first-page search or a download runs; load-more uses the adapter
     * footer instead.
     */
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private ContractAdapter mAdapter;
    /**
     * Holds the list from the latest first-page result. It starts as an immutable empty list and
     * is replaced on each search, and the download callbacks look models up in it.
     */
    private List<ContractModel> mObjects = Collections.emptyList();

    /**
     * Snapshot of the keyword at search time, reused by load-more so later pages match the same
     * query.
     */
    private String mKeyword;
    /**
     * Page number sent to the API: 0 before any search, 1 after a search, plus one for each
     * load-more.
     */
    private int mPage = 0;
    /**
     * Page size sent with every contracts request.
     */
    private int mCount = 10;
    /**
     * Type filter passed to each contracts request; nothing in this class changes it.
     */
    private String mType = "";

    /**
     * 打开合同搜索
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ContractSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contract_search);

        // Binding must follow setContentView so the views exist, and must come before initData,
        // which uses mRecyclerView and mSearchView.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Both the left icon and the right text view close the screen.
     */
    @OnClick({R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                onBackPressed();
                break;
        }
    }

    /**
     * 设置数据
     */
    private void initData() {
        mAdapter = new ContractAdapter(mObjects);
        mAdapter.setEnableLoadMore(true);
        // The RecyclerView is passed so the adapter can notice when the end of the list is reached
        // and call onLoadMoreData.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreData();
            }
        }, mRecyclerView);
        // A tap shares the item's file only after a download has stored a local path; items with
        // no path ignore the tap.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContractModel model = (ContractModel) adapter.getData().get(position);
            if (!TextUtils.isEmpty(model.getFilepath())) {
                onShareAction(model.getFilepath());
            }
        });
        // A child-view click starts a download for that row; the position lets the result be
        // written back to the same model.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContractModel model = (ContractModel) adapter.getData().get(position);

                onDownloadRequest(position, model.getUrl(), model.getTit(), model.getFle());
            }
        });

        // Spacing in pixels from the appMargin dimension, given to the decoration with the same
        // column count of 2 as the GridLayoutManager.
        final int decorationSpace = getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new ContractDecoration(2, decorationSpace));
        mRecyclerView.setAdapter(mAdapter);

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the app's own search action id and the standard search action.
                // Returning true consumes the event; any other action falls back to default
                // handling.
                if (actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search)
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    onUpdateData();

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 重新请求数据
     */
    private void onUpdateData() {
        // requireNonNull throws if the field has no Editable. The text is copied here so later
        // pages keep this query even if the box is edited.
        mKeyword = Objects.requireNonNull(mSearchView.getText()).toString();

        // A new search always restarts at page 1, even if load-more had moved mPage further on.
        mPage = 1;
        onRequest();
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreData() {
        // The page is raised before the request is sent. For example, after a search mPage is 1,
        // so the first load-more asks for page 2, and a failure lowers it back to 1.
        mPage++;
        onLoadMoreRequest();
    }

    /**
     * 接口请求
     */
    private void onRequest() {
        showProgressView();

        // onNext replaces the whole list with the result, and onDataEmpty clears it; both hide the
        // overlay first.
        Retrofits.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(List<ContractModel> objects) {
                        try {
                            hideProgressView();

                            // Replacing mObjects means later download lookups search this result
                            // set.
                            mObjects = objects;
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error before the overlay is hidden.
                        super.onError(e);

                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();

                            mObjects = Collections.emptyList();
                            mAdapter.setNewData(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreRequest() {
        Retrofits.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .compose(RxJavas.listMapper())
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(List<ContractModel> objects) {
                        try {
                            // loadMoreComplete resets the footer first. An empty page then calls
                            // loadMoreEnd so no more pages are requested; otherwise the items are
                            // appended.
                            mAdapter.loadMoreComplete();
                            if (objects.size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(objects);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);

                            // Marks the load-more footer as failed; a retry asks for the same page.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            // No data for this page: the footer is completed and then ended, which
                            // stops further load-more calls.
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 合同下载
     */
    private void onDownloadRequest(final int position, String url,
                                   final String filename, final String suffix) {
        showProgressView();
        // The model is captured before the asynchronous download, so the result goes back to this
        // model even if a new search changes what sits at this position.
        final ContractModel target = mObjects.get(position);

        // Saving happens inside map, so the observer receives the saved file's path string rather
        // than the response body.
        Retrofits.apiService().download(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // 合同保存
                        return Files.saveContract(responseBody, filename, suffix);
                    }
                })
                .compose(RxJavas.scheduler())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The captured model is looked up again in the current list. If a new
                        // search has replaced it, indexOf gives -1 and only the overlay is hidden.
                        int index = mObjects.indexOf(target);
                        if (index >= 0) {
                            onDownloadResult(index, s);
                        } else {
                            hideProgressView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);

                            hideProgressView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下载结果回调
     */
    private void onDownloadResult(int position, String filepath) {
        // The downloaded flag and the stored path update the model in place, and redrawing every
        // row shows the change; the item click later shares this path.
        try {
            hideProgressView();

            ContractModel model = mObjects.get(position);
            model.setDownload(true);
            model.setFilepath(filepath);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 哪个APP用于接收分享的文件
     *
     * @param filepath 待操作的文件地址
     */
    private void onShareAction(String filepath) {
        Uri uri;
        File file = new File(filepath);
        // A missing file shows a toast and stops before any URI is built.
        if (!file.exists()) {
            Toasts.show("文件不存在");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // 取出文件后缀
        String filename = file.getName();
        // The suffix is the text after the last dot, e.g. "a.docx" gives "docx". With no dot,
        // lastIndexOf returns -1 and the whole name is compared.
        int index = filename.lastIndexOf(".");
        String suffix = filename.substring(index + 1);
        // Only .doc and .docx files open a share chooser; any other suffix returns without doing
        // anything.
        if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
            // 弹出选择框
            Intent it = ShareCompat.IntentBuilder.from(this).setType("application/msword").setStream(uri).getIntent();
            // The read-grant flag lets the receiving app open the content URI.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(it, "发送"));
        }
    }
}
