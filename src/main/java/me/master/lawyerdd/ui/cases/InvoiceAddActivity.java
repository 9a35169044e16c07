/*
 * Collects a case's invoice and delivery details and submits them in two chained requests.
 * onCreate reads the case id from the intent and calls getInvoiceInfo, whose response prefills the
 * type checkboxes and six company fields through initData. The submit button checks that all ten
 * text fields are non-empty, then saveInvoice stores the company fields with putInvoiceInfo. Only
 * if that succeeds does addBill read the form again and post the full bill with mCaseId, closing
 * the screen on success. The click handler and initData keep mType and the two checkboxes in step.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.InvoiceData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.LawyerToast;
import me.master.lawyerdd.utils.Prefs;

public class InvoiceAddActivity extends BaseActivity {
    @BindView(R.id.cb_p)
    CheckBox mCheckBoxP;
    @BindView(R.id.cb_z)
    CheckBox mCheckBoxZ;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_nashuiren)
    EditText mEtNaShuRen;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.et_receive_name)
    EditText mEtReceiveName;
    @BindView(R.id.et_receive_address)
    EditText mEtReceiveAddress;
    @BindView(R.id.et_receive_phone)
    EditText mEtReceivePhone;
    @BindView(R.id.et_need_money)
    EditText mEtNeedMoney;

    /**
     * Holds 0 while cb_p is checked and 1 while cb_z is checked. Submission does not read it: the
     * type sent comes from mCheckBoxZ.isChecked().
     */
    private int mType = 0;
    private String mCaseId;

    /**
     * The id is stored under the "case_id" key that onCreate reads back. A null caseId becomes a
     * null mCaseId, which is passed as is to add_bill.
     */
    public static void start(Context context, String caseId) {
        Intent intent = new Intent(context, InvoiceAddActivity.class);
        intent.putExtra("case_id", caseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_invoice_add);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // Selects cb_p as the default before the server answers; initData may change the choice
        // later.
        mCheckBoxP.setChecked(true);
        mCheckBoxZ.setChecked(false);
        mType = 0;
        mCaseId = getIntent().getStringExtra("case_id");
        // The request is asynchronous. When the response arrives, initData replaces any text the
        // user has already typed in the six company fields.
        getInvoiceInfo();
    }

    @OnClick({R.id.left_view, R.id.cb_p, R.id.cb_z, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.cb_p:
            case R.id.cb_z:
                // The choice flips based on mType, not on which box was tapped. For example, with
                // mType 0, a tap on either box gives mType 1, cb_z checked and cb_p unchecked.
                // Setting both boxes here replaces the toggle the CheckBox applied to itself on
                // the click.
                if (mType == 0) {
                    mType = 1;
                    mCheckBoxZ.setChecked(true);
                    mCheckBoxP.setChecked(false);
                } else {
                    mType = 0;
                    mCheckBoxZ.setChecked(false);
                    mCheckBoxP.setChecked(true);
                }
                break;
            case R.id.btn_add:
                // The checks run in this order, and the first empty field shows a toast and
                // returns without sending anything. TextUtils.isEmpty only rejects zero-length
                // text, so a field holding only spaces passes.
                if (TextUtils.isEmpty(mEtCompany.getText().toString())) {
                    LawyerToast.show("公司名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtNaShuRen.getText().toString())) {
                    LawyerToast.show("纳税人识别号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
                    LawyerToast.show("地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    LawyerToast.show("手机不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtBank.getText().toString())) {
                    LawyerToast.show("开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtBankAccount.getText().toString())) {
                    LawyerToast.show("银行账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtNeedMoney.getText().toString())) {
                    LawyerToast.show("开票金额不能未空");
                    return;
                }
                if (TextUtils.isEmpty(mEtReceiveName.getText().toString())) {
                    LawyerToast.show("收货人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtReceiveAddress.getText().toString())) {
                    LawyerToast.show("收货地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtReceivePhone.getText().toString())) {
                    LawyerToast.show("收货人联系电话不能为空");
                    return;
                }
                // Type is 1 when cb_z is checked, otherwise 0. Only the six company fields go to
                // saveInvoice; addBill reads the amount and receiver fields later.
                if (mCheckBoxZ.isChecked() || mCheckBoxP.isChecked()) {
                    int type = mCheckBoxZ.isChecked() ? 1 : 0;
                    saveInvoice(type,
                            mEtCompany.getText().toString()
                            , mEtNaShuRen.getText().toString(),
                            mEtAddress.getText().toString(),
                            mEtPhone.getText().toString(),
                            mEtBank.getText().toString(),
                            mEtBankAccount.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
     * integer, and it does so before any request is made. On success, the company name is cached
     * in Prefs before the second request starts; on failure the server's msg is shown. No progress
     * view is shown for this step, and onError is not overridden here.
     */
    private void saveInvoice(int type, String company, String number, String address, String phone, String bank, String bankAccount) {
        RetrofitManager.apiService()
                .putInvoiceInfo(Integer.parseInt(Prefs.getUserId()), type, company, number, address, phone, bank, bankAccount)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onNext(BaseResp<Void> data) {
                        if (data.isSuccess()) {
                            Prefs.setInvoiceCompany(company);
                            addBill();
                        } else {
                            LawyerToast.show(data.msg);
                        }
                    }
                });
    }

    /**
     * Reads every field again when the first response arrives, not the values passed to
     * saveInvoice. Text edited while that request was pending therefore goes into the bill.
     */
    private void addBill() {
        addBill(mCheckBoxZ.isChecked() ? 1 : 0, mEtCompany.getText().toString(),
                mEtNaShuRen.getText().toString(),
                mEtAddress.getText().toString(),
                mEtPhone.getText().toString(),
                mEtBank.getText().toString(),
                mEtBankAccount.getText().toString(),
                mEtNeedMoney.getText().toString(),
                mEtReceiveName.getText().toString(),
                mEtReceiveAddress.getText().toString(),
                mEtReceivePhone.getText().toString());
    }

    /**
     * Sends the bill for mCaseId. The amount string goes unparsed, and the progress view stays up
     * until either onError or onNext runs.
     */
    private void addBill(int type,
                         String company,
                         String number,
                         String address,
                         String phone,
                         String bank,
                         String bankAccount,
                         String price,
                         String receiveName,
                         String receiveAddress,
                         String receivePhone) {
        showProgressView();
        RetrofitManager.caseService()
                .add_bill(Integer.parseInt(Prefs.getUserId()), mCaseId, type,
                        company,
                        number,
                        address, phone,
                        bank,
                        bankAccount,
                        price,
                        receiveName,
                        receivePhone,
                        receiveAddress)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>() {
                    @Override
                    public void onError(Throwable t) {
                        // Hides the progress view after the base error handling, so a failed
                        // request does not leave it on screen.
                        super.onError(t);
                        hideProgressView();
                    }

                    @Override
                    public void onNext(BaseResp<Void> data) {
                        hideProgressView();
                        if (data.isSuccess()) {
                            LawyerToast.show("提交成功");
                            // The screen closes only on success. On failure the form stays filled
                            // so the user can submit again.
                            finish();
                        } else {
                            LawyerToast.show(data.msg);
                        }
                    }
                });
    }

    private void getInvoiceInfo() {
        RetrofitManager.apiService()
                .getInvoiceInfo(Integer.parseInt(Prefs.getUserId()))
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<InvoiceData>() {
                    @Override
                    public void onNext(InvoiceData data) {
                        initData(data);
                    }
                });
    }

    /**
     * A null response changes nothing. A tye of 0 selects cb_p and any other value selects cb_z. A
     * null field leaves its EditText unchanged. The amount and receiver fields are never
     * prefilled.
     */
    private void initData(InvoiceData data) {
        if (data == null)
            return;

        if (data.tye == 0) {
            mType = 0;
            mCheckBoxP.setChecked(true);
            mCheckBoxZ.setChecked(false);
        } else {
            mType = 1;
            mCheckBoxP.setChecked(false);
            mCheckBoxZ.setChecked(true);
        }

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
