/*
 * Shows a read-only set of company invoicing details loaded from get_pingtai_kaipiao and lets the
 * user copy them to the clipboard. onCreate binds the views, reads case_id from the intent and
 * starts the fetch. The response is stored in mData and displayed through initData. The right_view
 * button builds labelled lines from mData. Until a non-null response has arrived it shows a toast
 * instead of copying.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.hjq.toast.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.InvoiceData;
import me.master.lawyerdd.http.observer.HttpObserver;

public class InvoiceOutLawActivity extends BaseActivity {
    @BindView(R.id.et_company)
    TextView mEtCompany;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_nashuiren)
    TextView mEtNaShuRen;
    @BindView(R.id.et_phone)
    TextView mEtPhone;
    @BindView(R.id.et_bank)
    TextView mEtBank;
    @BindView(R.id.et_bank_account)
    TextView mEtBankAccount;

    private int mType = 0;
    /**
     * Stays null until onNext delivers a value; onClick checks it before building the copied text.
     */
    private InvoiceData mData;
    private String mCaseId;

    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, InvoiceOutLawActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_invoice_outlawer);
        initStatusBarWhite();
        ButterKnife.bind(this);
        mType = 0;
        mCaseId = getIntent().getStringExtra("case_id");
        getInvoiceInfo();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.right_view:
                if (mData != null) {
                    // Each line joins a label and the matching mData field. Because Java string
                    // concatenation is used, a null field is copied as the text "null", whereas
                    // initData skips null fields.
                    ClipboardUtils.copyText("公司名称：" + mData.company + "\n"
                            + "纳税人识别号：" + mData.number + "\n"
                            + "公司地址：" + mData.address + "\n"
                            + "电话：" + mData.phone + "\n"
                            + "开户行：" + mData.khh + "\n"
                            + "银行账户：" + mData.khh_num);
                    ToastUtils.show("已复制");
                } else {
                    ToastUtils.show("发票信息不存在");
                }
                break;
            default:
                break;
        }
    }

    private void getInvoiceInfo() {
        // The request carries neither a user id nor a case id. baseMapper unwraps the response so
        // onNext receives InvoiceData.
        RetrofitManager.caseService()
                .get_pingtai_kaipiao()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<InvoiceData>() {
                    @Override
                    public void onNext(InvoiceData data) {
                        // mData is assigned before initData so the copy button uses the same
                        // response that is on screen.
                        mData = data;
                        initData(data);
                    }
                });
    }

    /**
     * A null response leaves the screen unchanged, and a null field leaves its TextView's existing
     * text in place.
     */
    private void initData(InvoiceData data) {
        if (data == null)
            return;

        if (data.company != null) {
            mEtCompany.setText(data.company);
        }

        if (data.number != null) {
            mEtNaShuRen.setText(data.number);
        }

        if (data.address != null) {
            mEtAddress.setText(data.address);
        }

        if (data.phone != null) {
            mEtPhone.setText(data.phone);
        }

        if (data.khh != null) {
            mEtBank.setText(data.khh);
        }

        if (data.khh_num != null) {
            mEtBankAccount.setText(data.khh_num);
        }
    }
}
