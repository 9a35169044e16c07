/*
 * Shows a remote office document in a WebView through an online viewer page, and lets the user
 * save a ContractModel's file to local storage. The document address comes from one of three
 * launch extras: a plain URL, a ContractModel whose URL replaces it, or a contract id that is
 * first resolved to a URL over the network. goTo then configures the WebView and loads the viewer.
 * The download button checks whether the file is already present, asks for storage permission,
 * records the download on the server and fetches the file. It then stores the saved path back into
 * the model and offers to open the assistant screen.
 */
package me.master.lawyerdd.ui.offices;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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

public class CheckX5WebViewActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Address shown in the viewer; it is set from the doc_url extra and then overwritten by the
     * model's URL when one is present.
     */
    private String mDocUrl;
    /**
     * Set only for the office_model launch; onViewClick returns at once while it is null, and
     * onDownloadResult writes the saved path into it.
     */
    private ContractModel mModel;


    public static void start(Context context, ContractModel office) {
        Intent intent = new Intent(context, CheckX5WebViewActivity.class);
        intent.putExtra("office_model", office);
        context.startActivity(intent);
    }

    public static void start(Context context, String docUrl) {
        Intent intent = new Intent(context, CheckX5WebViewActivity.class);
        intent.putExtra("doc_url", docUrl);
        context.startActivity(intent);
    }


    /**
     * Only the contract id travels in the intent; onCreate resolves it to a document URL over the
     * network before anything is loaded.
     */
    public static void start(Context context, int contractType, String id) {
        Intent intent = new Intent(context, CheckX5WebViewActivity.class);
        intent.putExtra("contract_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only logs the parts of a URI that arrives with a new intent; nothing is loaded or stored
        // from it.
        if (null != intent && null != intent.getData()) {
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
        // Order matters here: doc_url is read first, so a model URL takes precedence. With doc_url
        // "a" and a model URL "b", mDocUrl ends as "b". A contract_id bypasses both, and then the
        // page loads only after the server replies.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("doc_url") != null) {
                mDocUrl = getIntent().getStringExtra("doc_url");
            }
            if (getIntent().getSerializableExtra("office_model") != null) {
                mModel = (ContractModel) getIntent().getSerializableExtra("office_model");
                if (mModel != null && mModel.getUrl() != null) {
                    mDocUrl = mModel.getUrl();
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
     * Settings are applied on every call, so the contract-id path, which reaches here from the
     * network callback, gets the same configuration as a direct launch.
     */
    private void goTo(String docUrl) {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //将网页放大到充满手机屏幕的能力
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //可使用自带的本地存储 一般存储
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //noinspection all
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        //不允许访问本地文件, 也不允许 file URL 中的脚本访问其他 file URL
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

        });
        // 解决网页内部链接跳转问题
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case keeps navigation out of the WebView's own handling.
                // http and https links are reloaded in this same view, while any other scheme or a
                // null URL is dropped without leaving the page.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        // The document address is URL-encoded and passed as the src query parameter of an online
        // viewer page, so the WebView renders that page instead of fetching the file directly. For
        // example, a '&' in the address becomes %26 and cannot end the src parameter early.
        mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(docUrl));
    }

    /**
     * Shows the progress view, asks the server for this contract's document URL for the current
     * user, and hides the progress view on both success and error. An empty URL leaves the page
     * unloaded. AutoDispose ties the subscription to this activity's lifecycle, so a reply that
     * arrives after the screen is gone is not delivered.
     */
    private void getContactUri(String id) {
        showProgressView();
        RetrofitManager.apiService()
           .queryContractUri(id, Prefs.getUserId())
           .compose(RxJavaHelper.scheduler())
           .compose(RxJavaHelper.baseMapper())
           .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
           .subscribe(new HttpObserver<ContactUriResp>(){
               @Override
               public void onNext(ContactUriResp resp) {
                   hideProgressView();
                   if (!TextUtils.isEmpty(resp.url)) {
                       goTo(resp.url);
                   }
               }

               @Override
               public void onError(Throwable e) {
                   hideProgressView();
                   super.onError(e);
               }
           });
    }


    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Two checks skip the download: a file path already on the model, or a file named title.suffix
     * already in the contract directory. For a title Lease and suffix docx, the second check looks
     * for Lease.docx there.
     */
    @OnClick(R.id.tv_download)
    public void onViewClick() {
        if (mModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(mModel.getFilepath())) {
            ToastUtils.show("文件已下载");
            return;
        }
        if (isExists(mModel.getTit(), mModel.getFle())) {
            ToastUtils.show("文件已下载");
            return;
        }

        XXPermissions.with(this)
           .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
           .request(new OnPermissionCallback() {
               @Override
               public void onGranted(List<String> permissions, boolean all) {
                   // Once every requested storage permission is granted, the download is reported
                   // to the server and checkPermission requests the same permissions before
                   // fetching. Neither of these asynchronous calls waits for the other.
                   if (all) {
                       download_record(mModel.getId());
                       checkPermission(mModel.getUrl(), mModel.getTit(), mModel.getFle());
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


    /**
     * Starts the actual download only when all permissions come back granted; a denial shows a
     * toast only when the user has blocked further prompts.
     */
    private void checkPermission(final String fileUrl, final String filename, final String suffix) {
        XXPermissions.with(this)
           .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
           .request(new OnPermissionCallback() {
               @Override
               public void onGranted(List<String> permissions, boolean all) {
                   if (all) {
                       onDownloadRequest(fileUrl, filename, suffix);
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
     * The response body is written to disk in the map step, so only the resulting file path
     * reaches onNext, which hands it to onDownloadResult.
     */
    private void onDownloadRequest(String fileUrl, String filename, String suffix) {
        showProgressView();
        RetrofitManager.apiService()
           .download(fileUrl)
           .map((bodyResponse -> Files.saveContract(bodyResponse, filename, suffix)))
           .compose(RxJavaHelper.scheduler())
           .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
           .subscribe(new HttpObserver<String>() {
               @Override
               public void onNext(String filepath) {
                   onDownloadResult(filepath);
               }

               @Override
               public void onError(Throwable e) {
                   // Any exception from the base handler or from hiding the progress view is
                   // caught and printed rather than propagated.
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
     * Reports the download for this model id and user to the server; the reply is ignored, and the
     * call runs independently of the file fetch.
     */
    private void download_record(String id) {
        RetrofitManager.apiService()
           .contact_record(id, Prefs.getUserId())
           .compose(RxJavaHelper.scheduler())
           .compose(RxJavaHelper.selfMapper())
           .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
           .subscribe(new HttpObserver<SelfResp>() {
               @Override
               public void onNext(SelfResp resp) {

               }
           });
    }

    private void onDownloadResult(String filepath) {
        try {
            hideProgressView();
            // Storing the path on the model makes a later tap on the download button report the
            // file as present without another request.
            mModel.setFilepath(filepath);
            showDownloadSuccessDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the local name as fileName + "." + fileSuffix inside the contract directory, so an
     * earlier download is found only if it was saved under that same name.
     */
    private boolean isExists(String fileName, String fileSuffix) {
        File file = new File(Files.getContractDirectory(), fileName + "." + fileSuffix);
        return file.exists();
    }

    /**
     * The positive button opens the contract assistant screen; the negative button just closes the
     * dialog.
     */
    private void showDownloadSuccessDialog() {
        new AlertDialog.Builder(this)
           .setTitle("下载成功")
           .setMessage("已下载至文件处理助手")
           .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   ContractAssistantActivity.start(CheckX5WebViewActivity.this);
               }
           })
           .setNegativeButton("取消", null)
           .create()
           .show();
    }
}
