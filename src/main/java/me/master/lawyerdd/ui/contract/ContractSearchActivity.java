/*
 * Lets the user search contracts by keyword, page through the results in a two-column grid, and
 * download a contract file. A search submitted from the keyboard sets mPage to 1 and replaces the
 * list through onRequest. Scrolling to the end increments mPage and appends the next page through
 * onLoadMoreRequest, and both requests send the same mType, mCount and mKeyword. Tapping an item's
 * child view either reports a file that is already saved, or runs a chain of steps.
 * check_contact_downs asks the server whether the download is allowed, then the download is
 * recorded, storage permissions are requested, and the file is saved and marked on its item in
 * mObjects.
 */
package me.master.lawyerdd.ui.contract;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ContactUriResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

import okhttp3.ResponseBody;

public class ContractSearchActivity extends BaseActivity {


    /**
     * Starts the screen with no extras, so it shows an empty grid until the user submits a search.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ContractSearchActivity.class));
    }

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatTextView mRightView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private ContractAdapter mAdapter;

    /**
     * onDownloadResult looks the downloaded item up here by its URL. It starts empty until the
     * first search.
     */
    private List<ContractModel> mObjects = Collections.emptyList();

    /**
     * Starts at 0, and each new search sets it to 1. Load-more increments it before its request,
     * and a failed load-more decrements it again so the same page is retried.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request, both for a new search and for load-more.
     */
    private int mCount = 10;
    private String mType = "";
    /**
     * Null until the first search. It keeps the last submitted text, so load-more pages query the
     * same keyword even if the field has been edited since.
     */
    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contract_search);
        initStatusBarWhite();
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it configures mRecyclerView and mSearchView,
        // which are only assigned by binding.
        initData();
    }

    /**
     * The back arrow and the right-hand text view both just close the screen.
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

    private void initData() {
        // The adapter starts with the empty initial list, and each search result later replaces it
        // through setNewInstance.
        mAdapter = new ContractAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // Opens the online preview only for items that carry a URL; taps on items with a null or
        // empty URL do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContractModel model = (ContractModel) adapter.getData().get(position);
            if (!TextUtils.isEmpty(model.getUrl())) {
                OnlineOfficePreviewActivity.start(this, model);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            ContractModel model = (ContractModel) adapter.getData().get(position);
            // The check is local only: it looks in the contract directory for a file named
            // title.extension, so title "Lease" with fle "docx" looks for Lease.docx. If that file
            // is found, no network call is made and the dialog offers to open
            // ContractAssistantActivity.
            if (isExists(model.getTit(), model.getFle()))
            {
                new AlertDialog.Builder(this)
                        .setTitle("文件已存在")
                        .setMessage("已下载至文件处理助手")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ContractAssistantActivity.start(ContractSearchActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Runs right after show(), which does not wait for a button, so the item is marked
                // downloaded whichever choice the user makes.
                model.setDownload(true);
                mAdapter.notifyDataSetChanged();
                return;
            }

            // When no local file exists, the server is asked before anything is downloaded.
            check_contact_downs(model.getId(),model, position);

        });

        int appMargin = getResources().getDimensionPixelSize(R.dimen.appMargin);
        // Two columns, spaced by ContractDecoration using the appMargin dimension.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new ContractDecoration(2, appMargin));
        mRecyclerView.setAdapter(mAdapter);

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the custom action id from resources or the standard search
                // action, so the keyboard's search key runs a query. Any other action returns
                // false and keeps the default editor handling.
                if ((actionId == getResources().getInteger(R.integer.ime_action_id_lawyer_search)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    onUpdateData();
                    return true;
                }
                return false;
            }
        });
    }

    private void onUpdateData() {
        Editable text = mSearchView.getText();
        // The editable may be null, and requireNonNull fails at once instead of storing a null
        // keyword.
        Objects.requireNonNull(text);
        mKeyword = text.toString();
        // A new search always starts from the first page, so the first load-more asks for page 2.
        mPage = 1;
        onRequest();
    }

    private void onLoadMoreData() {
        // Incremented before the request so onLoadMoreRequest reads the next page; its onError
        // undoes this.
        mPage++;
        onLoadMoreRequest();
    }

    private void onRequest() {
        // Only the first-page request shows the full-screen progress view; load-more relies on the
        // adapter's own footer.
        showProgressView();
        // The RxJavaHelper compose steps apply the thread and response mappings that turn the
        // reply into a list. AutoDispose ties the subscription to this activity's lifecycle, so
        // the callbacks stop once the activity is torn down.
        RetrofitManager.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(List<ContractModel> data) {
                        try {
                            hideProgressView();
                            // mObjects is replaced so that indexOfUrl and onDownloadResult look up
                            // items in the newest result.
                            mObjects = data;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void onLoadMoreRequest() {
        RetrofitManager.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(List<ContractModel> data) {
                        try {
                            // loadMoreComplete resets the footer first. An empty page then calls
                            // loadMoreEnd to stop further load-more requests, and a non-empty page
                            // is appended.
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            if (data.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            // Undoing the increment makes the next load-more retry ask for the
                            // same page again.
                            mPage--;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // Handled like an empty list in onNext: the footer is reset and paging
                            // ends.
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Both storage permissions must be granted before downloading. A partial grant or a permanent
     * denial shows a toast, while a plain denial without "do not ask again" stays silent.
     */
    private void checkPermission(int position, String fileUrl, String filename, String suffix) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            onDownloadRequest(position, fileUrl, filename, suffix);
                        } else {
                            ToastUtils.show("下载需要权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            ToastUtils.show("下载需要权限！");
                        }
                    }
                });
    }

    /**
     * Files.saveContract is applied inside map, ahead of the scheduler helper, so the observer
     * receives the saved file's path instead of the response body.
     */
    private void onDownloadRequest(int position, String fileUrl, String filename, String suffix) {
        showProgressView();
        RetrofitManager.apiService().download(fileUrl)
                // 路径转换
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws Exception {
                        return Files.saveContract(body, filename, suffix);
                    }
                })
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        // The item is found again by URL because a new search may have replaced
                        // mObjects while the download was running.
                        onDownloadResult(indexOfUrl(fileUrl), path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            super.onError(e);
                            // The progress view shown at the start of the download is hidden on
                            // failure as well as on success.
                            hideProgressView();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                });
    }

    /**
     * First step of the download chain. Only a success response goes on to record the download and
     * request permissions; otherwise the server's message is shown and nothing is saved.
     */
    private void check_contact_downs(String contractId, ContractModel model, int position) {
        RetrofitManager.apiService().queryContractUri(contractId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<ContactUriResp>>() {
                    @Override
                    public void onNext(BaseResp<ContactUriResp> resp) {

                        if (resp.isSuccess()) {
                            // The record request is not awaited: the permission request and
                            // download start at once, whatever its outcome.
                            download_record(model.getId());
                            checkPermission(position, model.getUrl(), model.getTit(), model.getFle());
                        }else {
                            LawyerToast.show(resp.msg);
                        }
                    }
                });

    }

    /**
     * Reports a download of this contract for the current user. onNext is empty, so its result
     * does not change the screen.
     */
    private void download_record(String contractId) {
        RetrofitManager.apiService().contact_record(contractId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp data) {

                    }
                });
    }

    /**
     * Marks the item at position, the current index in mObjects of the downloaded URL, as
     * downloaded and keeps its path; -1, when a new search no longer holds it, marks nothing.
     */
    private void onDownloadResult(int position, String path) {
        try {
            hideProgressView();
            if (position >= 0) {
                ContractModel model = mObjects.get(position);
                model.setDownload(true);
                model.setFilepath(path);
            }
            // Redraws the whole grid so the marked card updates; the success dialog is shown even
            // when position is -1.
            mAdapter.notifyDataSetChanged();
            new AlertDialog.Builder(this)
                    .setTitle("下载成功")
                    .setMessage("已下载至文件处理助手")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ContractAssistantActivity.start(ContractSearchActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a file only if it exists and its extension is doc or docx; other types do nothing.
     * From Android N a FileProvider content URI is used instead of a file URI, and the
     * read-permission flag lets the receiving app open it.
     */
    private void onShareAction(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            LawyerToast.show("文件不存在");
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file)
                : Uri.fromFile(file);
        // The extension is the text after the last dot. With no dot, index is -1 and the whole
        // name is used, so "contract" yields "contract", which matches neither type.
        int index = file.getName().lastIndexOf(".");
        String type = file.getName().substring(index + 1);
        if (TextUtils.equals("doc", type)
                || TextUtils.equals("docx", type)) {
            // Word文档
            Intent wordIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/msword")
                    .setStream(uri)
                    .getIntent();
            wordIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(wordIntent, "发送"));
        }
    }

    /**
     * Returns the first item whose URL equals fileUrl, or -1 if there is none; TextUtils.equals
     * also counts two nulls as equal.
     */
    private int indexOfUrl(String fileUrl) {
        for (int i = 0; i < mObjects.size(); i++) {
            if (TextUtils.equals(mObjects.get(i).getUrl(), fileUrl)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A file counts as present by its name alone; its size and contents are not checked.
     */
    private boolean isExists(String tit, String fle) {
        File file = new File(Files.getContractDirectory(), tit + "." + fle);
        if (file.exists()) {
            return true;
        }
        return false;
    }

}
