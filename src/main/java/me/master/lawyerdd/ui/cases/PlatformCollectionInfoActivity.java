/*
 * Loads the platform's invoice and payment details once when the screen opens and fills three text
 * fields and two images from the result. Each image URL that arrives is also added to a list.
 * Tapping either image opens a full-screen viewer over that list, and nothing opens while the list
 * is empty.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.InvoiceData;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.http.observer.HttpObserver;

public class PlatformCollectionInfoActivity extends BaseActivity {

    @BindView(R.id.iv_zhifubao)
    ImageView mIvZhiFuBao;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeiXin;
    @BindView(R.id.et_company)
    TextView mEtCompany;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_nashuiren)
    TextView mEtNaShuRen;
    /**
     * Filled only in initData, with up to two URLs in the order alipay_code then wxpay_code. Both
     * click handlers show this same list.
     */
    private ArrayList<Object> images = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, PlatformCollectionInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_platform_collection_info);
        initStatusBarWhite();
        ButterKnife.bind(this);

        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
        // The empty check skips opening the viewer until at least one image URL has arrived.
        mIvZhiFuBao.setOnClickListener(v -> {
            if (images.isEmpty()) {
                return;
            }
            // isDestroyOnDismiss(true) frees the popup when it closes, so each tap builds a new
            // viewer.
            new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(
                    new ImageViewerPopupView(this)
                            .setImageUrls(images)
                            .setXPopupImageLoader(new SmartGlideImageLoader())
            ).show();
        });

        mIvWeiXin.setOnClickListener(v -> {
            if (images.isEmpty()) {
                return;
            }
            new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(
                    new ImageViewerPopupView(this)
                            .setImageUrls(images)
                            .setXPopupImageLoader(new SmartGlideImageLoader())
            ).show();
        });

        // Called after the click handlers are set. Before the response arrives, taps do nothing
        // because images is still empty.
        getInvoiceInfo();
    }

    private void getInvoiceInfo() {
        RetrofitManager.caseService()
                .get_pingtai_kaipiao()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<InvoiceData>() {
                    @Override
                    public void onNext(InvoiceData invoiceData) {
                        initData(invoiceData);
                    }
                });
    }

    /**
     * Sets each view only when its field is non-null, so a missing field leaves the view as the
     * layout defined it. khh goes to mEtNaShuRen and khh_num to mEtAddress.
     */
    private void initData(InvoiceData data) {
        if (data == null) {
            return;
        }

        if (data.company != null) {
            mEtCompany.setText(data.company);
        }

        if (data.khh != null) {
            mEtNaShuRen.setText(data.khh);
        }

        if (data.khh_num != null) {
            mEtAddress.setText(data.khh_num);
        }

        // The URL is added to images and loaded into the image at the same time, so the viewer and
        // the thumbnail show the same picture.
        if (data.alipay_code != null) {
            images.add(data.alipay_code);
            GlideApp.with(this).load(data.alipay_code).into(mIvZhiFuBao);
        }

        if (data.wxpay_code != null) {
            images.add(data.wxpay_code);
            GlideApp.with(this).load(data.wxpay_code).into(mIvWeiXin);
        }
    }

}
