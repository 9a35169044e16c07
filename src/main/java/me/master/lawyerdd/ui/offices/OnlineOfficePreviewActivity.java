/*
 * Shows a remote office document in a WebView by passing its URL to an online document viewer, and
 * lets the user download it. The URL comes from a ContractModel extra, a plain doc_url extra
 * (optionally with doc_name), or a contract_id that the server first resolves to a URL. onCreate
 * reads the extras and then either calls getContactUri, whose success callback calls goTo, or
 * calls goTo directly. The download button takes the model branch when mModel is set and the
 * plain-URL branch through checkPermission otherwise. Both branches end in onDownloadResult and
 * the success dialog.
 */
package me.master.lawyerdd.ui.offices;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.ContactUriResp;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.contract.ContractAssistantActivity;
import me.master.lawyerdd.ui.contract.ContractModel;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.Prefs;

public class OnlineOfficePreviewActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Set from doc_url. The model's URL overrides it when both extras are present, and the
     * server's URL replaces it on the contract_id path.
     */
    private String mDocUrl;
    /**
     * Defaults to the current time in milliseconds as a digit string, so a plain-URL download
     * launched without doc_name is saved and looked up under that number.
     */
    private String mDocName = String.valueOf(System.currentTimeMillis());

    /**
     * Non-null only when launched with office_model. It selects the model branch of the download
     * button, and onDownloadResult stores the saved path on it.
     */
    private ContractModel mModel;

    /**
     * The model travels as a Serializable extra and is cast back to ContractModel in onCreate.
     */
    public static void start(Context context, ContractModel model) {
        Intent intent = new Intent(context, OnlineOfficePreviewActivity.class);
        intent.putExtra("office_model", model);
        context.startActivity(intent);
    }

    /**
     * With no doc_name, downloads fall back to the timestamp default of mDocName.
     */
    public static void start(Context context, String docUrl) {
        Intent intent = new Intent(context, OnlineOfficePreviewActivity.class);
        intent.putExtra("doc_url", docUrl);
        context.startActivity(intent);
    }

    /**
     * doc_name makes downloads save and check existence under that name instead of the timestamp.
     */
    public static void start(Context context, String docUrl, String docName) {
        Intent intent = new Intent(context, OnlineOfficePreviewActivity.class);
        intent.putExtra("doc_url", docUrl);
        intent.putExtra("doc_name", docName);
        context.startActivity(intent);
    }

    /**
     * Only contract_id goes into the intent, so onCreate fetches the document URL from the server
     * instead of loading anything directly.
     */
    public static void startWithContactId(Context context, int contactId, String contractId) {
        Intent intent = new Intent(context, OnlineOfficePreviewActivity.class);
        intent.putExtra("contract_id", contractId);
        context.startActivity(intent);
    }

    /**
     * Only logs the parts of an incoming data URI. The shown document is left unchanged. getPort()
     * returns -1 when the URI has no port, so port logs as "-1".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            String host = intent.getData().getHost();
            String port = intent.getData().getPort() + "";
            String path = intent.getData().getPath();
            String query = intent.getData().getQuery();
            Log.d("xxx", scheme);
            Log.d("xxx", host);
            Log.d("xxx", port);
            Log.d("xxx", path);
            Log.d("xxx", query);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_office_preview);

        initStatusBarWhite();
        ButterKnife.bind(this);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("doc_url") != null) {
                mDocUrl = getIntent().getStringExtra("doc_url");
            }

            if (getIntent().getStringExtra("doc_name") != null) {
                mDocName = getIntent().getStringExtra("doc_name");
            }

            // A model with a null URL keeps any doc_url already read.
            if (getIntent().getSerializableExtra("office_model") != null) {
                mModel = (ContractModel) getIntent().getSerializableExtra("office_model");
                if (mModel != null) {
                    if (mModel.getUrl() != null) {
                        mDocUrl = mModel.getUrl();
                    }
                }
            }

            if (getIntent().getStringExtra("contract_id") != null) {
                getContactUri(getIntent().getStringExtra("contract_id"));
            } else {
                goTo(mDocUrl);
            }
        }
    }

    /**
     * Configures the WebView and loads the viewer page with docUrl appended as-is after src=.
     * JavaScript and DOM storage are enabled, and every form of file-URL access is switched off.
     * Each call installs fresh chrome and view clients on the same WebView.
     */
    private void goTo(String docUrl) {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The chrome client only forwards progress to the default implementation.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Every navigation, including links inside the viewer page, loads in this same WebView.
        // Returning true tells WebView the load was already handled.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + docUrl);
    }

    /**
     * Resolves a contract id to a document URL for the user from Prefs.getUserId(). The progress
     * view is hidden in both onNext and onError. An empty url in the response leaves the WebView
     * unloaded with no message. AutoDispose ties the subscription to this activity's lifecycle.
     */
    private void getContactUri(String contractId) {
        showProgressView();
        RetrofitManager.apiService()
                .queryContractUri(contractId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<ContactUriResp>() {
                    @Override
                    public void onNext(ContactUriResp response) {
                        hideProgressView();
                        if (!TextUtils.isEmpty(response.url)) {
                            mDocUrl = response.url;
                            goTo(mDocUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressView();
                        super.onError(throwable);
                    }
                });
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * For a model, a stored filepath or an existing file named tit.fle in the contract directory
     * counts as already downloaded. For example, tit "lease" with fle "docx" checks lease.docx.
     * Otherwise storage permissions are requested. The server record and the file fetch start only
     * when all are granted. Without a model, a non-empty mDocUrl goes through checkPermission, and
     * with neither the tap does nothing.
     */
    @OnClick(R.id.tv_download)
    public void onViewClick() {
        if (mModel != null) {
            if (!TextUtils.isEmpty(mModel.getFilepath())) {
                ToastUtils.show("文件已下载");
            } else if (isExists(mModel.getTit(), mModel.getFle())) {
                ToastUtils.show("文件已下载");
            } else {
                XXPermissions.with(this)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    download_record(mModel.getId());
                                    onDownloadRequest(mModel.getUrl(), mModel.getTit(), mModel.getFle());
                                } else {
                                    ToastUtils.show("需要存储权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.show("需要存储权限");
                            }
                        });
            }
        } else if (!StringUtils.isEmpty(mDocUrl)) {
            checkPermission();
        }
    }

    /**
     * Requests the same permission pair as the model branch and starts the URL-based download on a
     * full grant. A denial shows a toast only when it is reported as permanent, so an ordinary
     * denial is silent.
     */
    private void checkPermission() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onDownloadRequest();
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
     * Downloads the model's file and saves it with Files.saveContract under its title and
     * extension. The saved path string goes to onDownloadResult, which hides the progress view. On
     * error, the observer's default handling runs and then the progress view is hidden. Exceptions
     * from either are printed rather than thrown.
     */
    private void onDownloadRequest(String url, String title, String filePath) {
        showProgressView();
        RetrofitManager.apiService()
                .download(url)
                .map(it -> Files.saveContract(it, title, filePath))
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        onDownloadResult(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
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
     * Skips the network and shows the success dialog when Files.checkFileIsExist reports the URL
     * and name pair as already saved. Otherwise it saves through Files.savePaperFile under
     * mDocName. mModel is null on this path, so onDownloadResult only hides progress and shows the
     * dialog.
     */
    private void onDownloadRequest() {
        if (Files.checkFileIsExist(mDocUrl, mDocName)) {
            showDownloadSuccessDialog();
            return;
        }

        showProgressView();
        RetrofitManager.apiService()
                .download(mDocUrl)
                .map(it -> Files.savePaperFile(it, mDocUrl, mDocName))
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        onDownloadResult(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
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
     * Reports the download to the server for this contract and user. The response is ignored, and
     * the call runs alongside the file download rather than before it.
     */
    private void download_record(String contractId) {
        RetrofitManager.apiService()
                .contact_record(contractId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp response) {
                    }
                });
    }

    /**
     * Caching the path on mModel makes the next tap take the already-downloaded branch without
     * checking the disk.
     */
    private void onDownloadResult(String filepath) {
        try {
            hideProgressView();
            if (mModel != null) {
                mModel.setFilepath(filepath);
            }
            showDownloadSuccessDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only in Files.getContractDirectory(), joining title and extension with a dot.
     */
    private boolean isExists(String title, String fle) {
        File file = new File(Files.getContractDirectory(), title + "." + fle);
        return file.exists();
    }

    /**
     * The positive button opens ContractAssistantActivity, and the negative button only dismisses
     * the dialog.
     */
    private void showDownloadSuccessDialog() {
        new AlertDialog.Builder(this)
                .setTitle("下载成功")
                .setMessage("已下载至文件处理助手")
                .setPositiveButton("去看看", (dialog, which) -> ContractAssistantActivity.start(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
