/*
 * Shows contract templates in a two-column grid, filtered by one tab per contract type and paged
 * from the server, and lets the user download an item's file. onCreate binds the views, then
 * initData wires the adapter's click, child-click and load-more hooks and starts two requests: the
 * type list, which builds the tabs, and the first page of contracts. A refresh resets mPage to 1
 * and replaces the list; load-more raises mPage, appends results, and lowers mPage again on error.
 * A download tap runs this chain: storage permission, a local file check, a server check through
 * check_contact_downs, then download_record and checkPermission, then onDownloadRequest saving the
 * body and onDownloadResult marking the item and showing a dialog.
 */
package me.master.lawyerdd.ui.contract;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.ContactUriResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.data.TypeModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.chat.RecentSessionActivity;
import me.master.lawyerdd.ui.offices.OnlineOfficePreviewActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;
import me.master.lawyerdd.widget.ContractDecoration;

import okhttp3.ResponseBody;

public class ContractActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.search_view)
    AppCompatEditText mSearchView;
    @BindView(R.id.right_view)
    AppCompatImageView mRightView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;


    /**
     * Created in initData over the initial mObjects; a refresh swaps its data through
     * setNewInstance, and load-more appends through addData.
     */
    private ContractAdapter mAdapter;

    /**
     * Replaced on every refresh. onDownloadResult looks the downloaded item up here by its URL.
     */
    private List<ContractModel> mObjects = Collections.emptyList();
    /**
     * Filled by onContractTypeRequest with a leading entry of id "0" ahead of the server's types;
     * setupTabLayout builds the tabs from it.
     */
    private List<TypeModel> mTypeModels = new ArrayList<>();
    /**
     * One-based page number sent with each list request. It is reset to 1 by onUpdateData before
     * the first request, so the initial 0 is not sent.
     */
    private int mPage = 0;
    /**
     * Page size: each request asks for 10 items.
     */
    private int mCount = 10;
    /**
     * Type id sent with each list request, taken from the selected tab's tag. The tab listener is
     * attached only after all tabs are added, so the first tab's automatic selection leaves it at
     * "" until the user picks a tab.
     */
    private String mType = "";
    private String mKeyword;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ContractActivity.class);
        context.startActivity(starter);
    }

    /**
     * setContentView must run before ButterKnife.bind so the bound ids exist, and bind must run
     * before initData, which uses mRecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contract);
        initStatusBarWhite();
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Search is not done here: tapping the search field opens ContractSearchActivity instead of
     * filtering this list.
     */
    @OnClick({R.id.left_view, R.id.search_view, R.id.right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.search_view:
                ContractSearchActivity.start(view.getContext());
                break;
            case R.id.right_view:
                RecentSessionActivity.start(this);
                break;
        }
    }

    private void initData() {
        mAdapter = new ContractAdapter(mObjects);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMoreData);
        // Opens the preview only when the item has a non-empty URL; taps on items without one do
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContractModel model = (ContractModel) adapter.getData().get(position);
            if (!TextUtils.isEmpty(model.getUrl())) {
                OnlineOfficePreviewActivity.start(this, model);
            }
        });

        // Fires for taps on the item's download icon, the only child view the adapter registers.
        // Both storage permissions must be granted before anything else happens.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> XXPermissions.with(ContractActivity.this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    ContractModel model = (ContractModel) adapter.getData().get(position);
                    // A file named getTit() + "." + getFle() already in the contract directory
                    // means it was fetched before. In that case the dialog is shown and the item
                    // is marked downloaded without asking the server again.
                    if (isExists(model.getTit(), model.getFle())) {
                        new AlertDialog.Builder(ContractActivity.this)
                                .setTitle("文件已存在")
                                .setMessage("已下载至文件处理助手")
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .setPositiveButton("去看看", (dialog, which) -> {
                                    ContractAssistantActivity.start(ContractActivity.this);
                                    dialog.dismiss();
                                }).show();
                        // Setting the flag makes the adapter draw the download icon as selected
                        // and disabled.
                        model.setDownload(true);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        check_contact_downs(model.getId(), model, position);
                    }
                } else {
                    ToastUtils.show("需要存储权限！");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean allGranted) {
                ToastUtils.show("需要存储权限！");
            }
        }));

        // The decoration gets the same span count as the layout manager, 2, so its spacing matches
        // the columns.
        int space = this.getResources().getDimensionPixelSize(R.dimen.appMargin);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new ContractDecoration(2, space));
        mRecyclerView.setAdapter(mAdapter);

        // Both requests start at once: the first page loads with mType still "" and does not wait
        // for the tabs.
        onContractTypeRequest();
        onUpdateData();

    }

    /**
     * Adds at most 16 tabs: the loop stops at index 16. With 20 types, only the leading id-"0"
     * entry and the first 15 server types appear. Each tab's tag holds its type id, which the
     * listener casts back to String.
     */
    private void setupTabLayout() {
        for (int index = 0; index < mTypeModels.size(); index++) {
            if(index >= 16){
                break;
            }
            TypeModel model = mTypeModels.get(index);
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(model.getName());
            tab.setTag(model.getId());
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType = (String) tab.getTag();
                onUpdateData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Prepends a local entry with id "0" before the server's types, so the first tab covers every
     * type. Each outcome ends in setupTabLayout, which attaches the tab listener.
     */
    private void onContractTypeRequest() {
        RetrofitManager.apiService().contractTypes()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<TypeModel>>() {
                    @Override
                    public void onNext(@NonNull List<TypeModel> objects) {
                        try {
                            TypeModel model = new TypeModel();
                            model.setId("0");
                            model.setName("全部");
                            mTypeModels.add(model);
                            mTypeModels.addAll(objects);
                            setupTabLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // With no types returned, the list holds only the id-"0" entry, so a single
                    // tab is built.
                    @Override
                    public void onDataEmpty() {
                        try {
                            mTypeModels = new ArrayList<>();
                            TypeModel model = new TypeModel();
                            model.setId("0");
                            model.setName("全部");
                            mTypeModels.add(model);
                            setupTabLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Restarts paging at page 1 and replaces the whole list. Both the first load and each tab
     * change come through here.
     */
    private void onUpdateData() {
        mPage = 1;
        onRequest();
    }

    /**
     * Advances the page before the request. onLoadMoreRequest's error path lowers it again.
     */
    private void onLoadMoreData() {
        mPage += 1;
        onLoadMoreRequest();
    }

    /**
     * Shows the progress overlay. Each of the three outcomes (data, empty, error) hides it again.
     */
    private void onRequest() {
        showProgressView();
        RetrofitManager.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(@NonNull List<ContractModel> objects) {
                        try {
                            hideProgressView();
                            mObjects = objects;
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }

                    @Override
                    public void onDataEmpty() {
                        try {
                            hideProgressView();
                            // An empty result clears the grid rather than keeping the previous
                            // type's items.
                            mObjects = Collections.emptyList();
                            mAdapter.setNewInstance(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike onRequest, this shows no progress overlay; the adapter's load-more footer states
     * report progress instead.
     */
    private void onLoadMoreRequest() {

        RetrofitManager.apiService().contracts(mType, mPage, mCount, mKeyword)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<ContractModel>>() {
                    @Override
                    public void onNext(@NonNull List<ContractModel> objects) {
                        try {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                            // An empty page ends paging through loadMoreEnd(true), so the adapter
                            // stops asking for more.
                            if (objects.size() == 0) {
                                mAdapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                mAdapter.addData(objects);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        try {
                            super.onError(throwable);
                            // The failed page is asked for again on retry.
                            mPage -= 1;
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty response is treated like an empty page: paging ends.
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
     * Asks again for the storage permissions before the download itself. Denial shows a toast only
     * when the second callback flag is true.
     */
    private void checkPermission(int position, String fileUrl, String fileTitle, String suffix) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onDownloadRequest(position, fileUrl, fileTitle, suffix);
                        } else {
                            ToastUtils.show("下载需要权限！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.show("下载需要权限！");
                        }
                    }
                });
    }

    /**
     * The map step turns the response body into a saved file through Files.saveContract and emits
     * its path. On success, the item is found again by its URL, since the list may have been
     * refreshed while the download ran.
     */
    private void onDownloadRequest(int position, String fileUrl, String fileTitle, String suffix) {

        showProgressView();

        RetrofitManager.apiService().download(fileUrl)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(@NonNull ResponseBody body) throws Exception {
                        return Files.saveContract(body, fileTitle, suffix);
                    }
                })
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(@NonNull String filepath) {
                        onDownloadResult(indexOfUrl(fileUrl), filepath);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        try {
                            super.onError(throwable);
                            hideProgressView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server, with the item id and the current user id, whether this user may download
     * the contract. On success it calls download_record and checkPermission one after the other,
     * without waiting for the record call; otherwise it shows the server's msg.
     */
    private void check_contact_downs(String id, ContractModel model, int position) {
        RetrofitManager.apiService().queryContractUri(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<ContactUriResp>>() {
                    @Override
                    public void onNext(@NonNull BaseResp<ContactUriResp> resp) {
                        if (resp.isSuccess()) {
                            download_record(model.getId());
                            checkPermission(position, model.getUrl(), model.getTit(), model.getFle());
                        } else {
                            LawyerToast.show(resp.msg);
                        }
                    }
                });
    }

    /**
     * Reports the download to the server for the item id and user id. The reply carries nothing
     * used here.
     */
    private void download_record(String id) {
        RetrofitManager.apiService().contact_record(id, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(@NonNull SelfResp obj) {

                    }
                });
    }

    /**
     * Hides the progress overlay, marks the matching item as downloaded with its saved path, and
     * refreshes the whole grid. The success dialog appears even when position is -1.
     */
    private void onDownloadResult(int position, String filepath) {
        try {
            hideProgressView();
            // position is the current index in mObjects of the downloaded URL, or -1 when the
            // list no longer holds it.
            if (position >= 0) {
                ContractModel model = mObjects.get(position);
                model.setDownload(true);
                model.setFilepath(filepath);
            }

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
                            ContractAssistantActivity.start(ContractActivity.this);
                            dialog.dismiss();
                        }
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareAction(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            LawyerToast.show("文件不存在");
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        int fileSuffix = file.getName().lastIndexOf(".");
        String suffix = file.getName().substring(fileSuffix + 1);
        Intent shareIntent;
        Intent shareIntentDestinct;
        if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
            shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/msword")
                    .setStream(uri).getIntent();
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntentDestinct = Intent.createChooser(shareIntent, "发送");
            startActivity(shareIntentDestinct);
        } else if (TextUtils.equals("pdf", suffix)) {
            shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/pdf")
                    .setStream(uri).getIntent();
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntentDestinct = Intent.createChooser(shareIntent, "发送");
            startActivity(shareIntentDestinct);
        } else if (TextUtils.equals("xls", suffix) || TextUtils.equals("xlsx", suffix)) {
            shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/vnd.ms-excel")
                    .setStream(uri).getIntent();
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntentDestinct = Intent.createChooser(shareIntent, "发送");
            startActivity(shareIntentDestinct);
        } else if (TextUtils.equals("ppt", suffix) || TextUtils.equals("pptx", suffix)) {
            shareIntent = ShareCompat.IntentBuilder.from(this)
                    .setType("application/vnd.ms-powerpoint")
                    .setStream(uri).getIntent();
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntentDestinct = Intent.createChooser(shareIntent, "发送");
            startActivity(shareIntentDestinct);
        }
    }

    /**
     * Linear search for the first item whose URL equals fileUrl; returns -1 when none matches.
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
     * Builds the expected local path from the item's title and getFle() value: title "Lease" and
     * "pdf" give "Lease.pdf" inside Files.getContractDirectory().
     */
    private boolean isExists(String title, String fle) {
        File dir = new File(Files.getContractDirectory());
        File newFile = new File(dir, title + "." + fle);
        return newFile.exists();
    }
}
