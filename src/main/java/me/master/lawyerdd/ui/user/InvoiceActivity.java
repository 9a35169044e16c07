/*
 * Lets the signed-in user view and submit invoice details: company, taxpayer number, address,
 * phone, bank and account, plus one of two invoice types chosen by the cb_p and cb_z boxes. On
 * open, the form is prefilled from the company cached in Prefs, then filled again from whatever
 * the server returns for the user id. Submitting checks that all six text fields are filled and
 * sends them with the type; on success it caches the company and closes. mType holds the current
 * type and keeps the two boxes opposite each other.
 */
package me.master.lawyerdd.ui.user;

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

public class InvoiceActivity extends BaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context,InvoiceActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_nashuiren)
    EditText mEtNaShuRen;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.cb_z)
    CheckBox mCheckBoxZ;
    @BindView(R.id.cb_p)
    CheckBox mCheckBoxP;

    /**
     * Current invoice type: 0 means cb_p is checked and 1 means cb_z is checked; onClick and
     * initData keep the boxes in step with it.
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invoice);
        initStatusBarWhite();
        ButterKnife.bind(this);
        // The cached company shows at once; getInvoiceInfo may replace it when its reply arrives.
        mEtCompany.setText(Prefs.getInvoiceCompany());
        mCheckBoxP.setChecked(true);
        mCheckBoxZ.setChecked(false);
        mType = 0;
        getInvoiceInfo();
    }

    @OnClick({
            R.id.left_view,
            R.id.tv_ok,
            R.id.cb_p,
            R.id.cb_z
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Checks run in field order and stop at the first empty one, so at most one toast
                // shows per tap.
                if (TextUtils.isEmpty(mEtCompany.getText().toString())){
                    LawyerToast.show("公司名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtNaShuRen.getText().toString())){
                    LawyerToast.show("纳税人识别号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtAddress.getText().toString())){
                    LawyerToast.show("地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())){
                    LawyerToast.show("手机不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtBank.getText().toString())){
                    LawyerToast.show("开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtBankAccount.getText().toString())){
                    LawyerToast.show("银行账号不能为空");
                    return;
                }
                // The type sent comes from the boxes, not from mType: 1 when cb_z is checked,
                // otherwise 0.
                if (mCheckBoxZ.isChecked() || mCheckBoxP.isChecked()){
                    int type = 0;
                    if (mCheckBoxZ.isChecked()){
                        type = 1;
                    }else {
                        type = 0;
                    }
                    saveInvoice(type,mEtCompany.getText().toString(),mEtNaShuRen.getText().toString(),mEtAddress.getText().toString(),mEtPhone.getText().toString(),mEtBank.getText().toString(),mEtBankAccount.getText().toString());
                }
                break;
            case R.id.left_view:
                onBackPressed();
                break;
            // Both boxes share one branch, so a tap on either swaps the selection based on mType.
            // With mType 0, any tap checks cb_z and sets 1, and the next tap goes back to cb_p and
            // 0.
            case R.id.cb_z:
            case R.id.cb_p:
                if (mType == 0){
                    mType = 1;
                    mCheckBoxZ.setChecked(true);
                    mCheckBoxP.setChecked(false);
                }else {
                    mType = 0;
                    mCheckBoxZ.setChecked(false);
                    mCheckBoxP.setChecked(true);
                }
                break;
        }
    }

    /**
     * Sends the form for the user id from Prefs; Integer.parseInt throws if that id is not a
     * number. The raw BaseResp is checked here, and only on success is the company cached and the
     * screen closed. AutoDispose drops the reply if the activity's lifecycle ends first.
     */
    private void saveInvoice(int type,String company,String number,String address,String phone,String khh,String khh_num){
        RetrofitManager.apiService().putInvoiceInfo(Integer.parseInt(Prefs.getUserId()), type, company, number, address, phone, khh, khh_num)
                .compose(RxJavaHelper.scheduler())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<BaseResp<Void>>(){
                    @Override
                    public void onNext(BaseResp<Void> result) {
                        if (result.isSuccess()){
                            Prefs.setInvoiceCompany(company);
                            LawyerToast.show("提交成功");
                            finish();
                        }
                    }
                });
    }


    private void getInvoiceInfo() {
        // After baseMapper the stream carries InvoiceData, which is handed to initData to fill the
        // form.
        RetrofitManager.apiService().getInvoiceInfo(Integer.parseInt(Prefs.getUserId()))
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<InvoiceData>(){
                    @Override
                    public void onNext(InvoiceData data) {
                        initData(data);
                    }
                });
    }

    private void initData(InvoiceData data){
        // Null fields leave the current text alone, so a missing company keeps the cached value
        // set in onCreate; any tye other than 0 selects cb_z.
        if (data == null) return;
        if (data.tye == 0){
            mType = 0;
            mCheckBoxP.setChecked(true);
            mCheckBoxZ.setChecked(false);
        }else {
            mType = 1;
            mCheckBoxP.setChecked(false);
            mCheckBoxZ.setChecked(true);
        }
        if (data.company != null){
            mEtCompany.setText(data.company);
        }
        if (data.number != null){
            mEtNaShuRen.setText(data.number);
        }
        if (data.address != null){
            mEtAddress.setText(data.address);
        }
        if (data.phone != null){
            mEtPhone.setText(data.phone);
        }
        if (data.khh != null){
            mEtBank.setText(data.khh);
        }
        if (data.khh_num != null){
            mEtBankAccount.setText(data.khh_num);
        }
    }
}
