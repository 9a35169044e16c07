/*
 * Shows a form where the user picks one of three options in each of three rows and one entry from
 * a list, with the texts filled from a server response, then saves the choices and requests
 * points. onCreate binds the views, initData sets the default selections and the list adapter, and
 * onDataRequest loads the option texts into the views and into mModels. The user's choices live in
 * each view's selected state and in mBusinessString. attemptSave reads them into a map and
 * onSaveRequest sends it. onPointRequest runs only after that succeeds, and alertSuccess then
 * leads on to WebActivity and closes this screen.
 */
package me.master.lawyerdd.ui.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.SelfResp;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class CompanyActivity extends BaseActivity {

    /**
     * Created in initData over mModels, and rebound whenever mModels or its flags change.
     */
    private CompanyAdapter mAdapter;
    /**
     * List entries, filled by onDataChanged; after any onItemClicked exactly one of them is
     * flagged selected.
     */
    private List<SelectedModel> mModels = new ArrayList<>();

    /**
     * Text of the list entry last tapped. It stays null until a tap, and then attemptSave leaves
     * out the hy key.
     */
    private String mBusinessString;

    /**
     * Launches this screen from the given Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.time_view_1)
    AppCompatTextView mTimeView1;
    @BindView(R.id.time_view_2)
    AppCompatTextView mTimeView2;
    @BindView(R.id.time_view_3)
    AppCompatTextView mTimeView3;
    @BindView(R.id.number_view_1)
    AppCompatTextView mNumberView1;
    @BindView(R.id.number_view_2)
    AppCompatTextView mNumberView2;
    @BindView(R.id.number_view_3)
    AppCompatTextView mNumberView3;
    @BindView(R.id.money_view_1)
    AppCompatTextView mMoneyView1;
    @BindView(R.id.money_view_2)
    AppCompatTextView mMoneyView2;
    @BindView(R.id.money_view_3)
    AppCompatTextView mMoneyView3;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ok_view)
    AppCompatButton mOkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks the annotated views up in it, and
        // binding must finish before initData touches those fields.
        setContentView(R.layout.act_company);
        initStatusBarWhite();
        ButterKnife.bind(this);

        // initData runs first so the adapter exists when onDataChanged calls notifyDataSetChanged
        // on it.
        initData();
        onDataRequest();
    }

    private void initData() {
        // Sets one default per row: time 1, number 2 and money 1. From then on the
        // onCompanyTimeInfo, onCompanyPersonInfo and onCompanyMoneyInfo helpers keep exactly one
        // view per row selected, which attemptSave relies on.
        mTimeView1.setSelected(true);
        mNumberView2.setSelected(true);
        mMoneyView1.setSelected(true);

        mAdapter = new CompanyAdapter(mModels);
        // Row taps reach onItemClicked with the adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Makes the tapped entry the only selected one. For example, tapping position 2 clears every
     * flag, sets entry 2, rebinds all rows so convert shows the new state, and stores entry 2's
     * text for the hy key.
     */
    private void onItemClicked(int position) {
        for (SelectedModel model : mModels) {
            model.setSelected(false);
        }
        mModels.get(position).setSelected(true);
        mAdapter.notifyDataSetChanged();
        mBusinessString = mModels.get(position).getText();
    }

    /**
     * One handler for the back icon, the nine option views and the save button. Each row's three
     * views pass index 0, 1 or 2 to that row's selection helper, and any other id falls to the
     * no-op default.
     */
    @OnClick({R.id.left_view, R.id.time_view_1, R.id.time_view_2, R.id.time_view_3
            , R.id.number_view_1, R.id.number_view_2, R.id.number_view_3
            , R.id.money_view_1, R.id.money_view_2, R.id.money_view_3, R.id.ok_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                gotoMainView();
                break;
            case R.id.time_view_1:
                onCompanyTimeInfo(0);
                break;
            case R.id.time_view_2:
                onCompanyTimeInfo(1);
                break;
            case R.id.time_view_3:
                onCompanyTimeInfo(2);
                break;
            case R.id.number_view_1:
                onCompanyPersonInfo(0);
                break;
            case R.id.number_view_2:
                onCompanyPersonInfo(1);
                break;
            case R.id.number_view_3:
                onCompanyPersonInfo(2);
                break;
            case R.id.money_view_1:
                onCompanyMoneyInfo(0);
                break;
            case R.id.money_view_2:
                onCompanyMoneyInfo(1);
                break;
            case R.id.money_view_3:
                onCompanyMoneyInfo(2);
                break;
            case R.id.ok_view:
                attemptSave();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the updateUserInfo form from the user id and token in Prefs plus the chosen options.
     * Each row writes the text of its selected view under sj, rs or gm. Since one view per row is
     * always selected, each of those keys gets a value: the server text if onDataChanged had one
     * for that slot, otherwise the layout's own text.
     */
    private void attemptSave() {
        Map<String, String> map = new HashMap<>();
        map.put("mem_id", Prefs.getUserId());
        map.put("tok", Prefs.getToken());

        if (mTimeView1.isSelected()) {
            map.put("sj", mTimeView1.getText().toString());
        } else if (mTimeView2.isSelected()) {
            map.put("sj", mTimeView2.getText().toString());
        } else if (mTimeView3.isSelected()) {
            map.put("sj", mTimeView3.getText().toString());
        }

        if (mNumberView1.isSelected()) {
            map.put("rs", mNumberView1.getText().toString());
        } else if (mNumberView2.isSelected()) {
            map.put("rs", mNumberView2.getText().toString());
        } else if (mNumberView3.isSelected()) {
            map.put("rs", mNumberView3.getText().toString());
        }

        if (mMoneyView1.isSelected()) {
            map.put("gm", mMoneyView1.getText().toString());
        } else if (mMoneyView2.isSelected()) {
            map.put("gm", mMoneyView2.getText().toString());
        } else if (mMoneyView3.isSelected()) {
            map.put("gm", mMoneyView3.getText().toString());
        }

        // hy is sent only once a list entry has been tapped; a null or empty mBusinessString
        // leaves the key out.
        if (!TextUtils.isEmpty(mBusinessString)) {
            map.put("hy", mBusinessString);
        }

        onSaveRequest(map);
    }

    /**
     * The progress view shown here stays up across both requests. It is hidden only by
     * onPointRequest's success or by an error in either call.
     */
    private void onSaveRequest(Map<String, String> map) {
        showProgressView();
        // The as(AutoDispose...) step ties the subscription to this activity's lifecycle, so it is
        // disposed as the screen goes away instead of calling back into it.
        RetrofitManager.apiService()
                .updateUserInfo(map)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    // The points request is chained here so that it starts only after the profile
                    // update has delivered a result.
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            onPointRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Second step of a save, started only from onSaveRequest's success. On success it hides the
     * progress view left over from the first step and shows the dialog.
     */
    private void onPointRequest() {
        RetrofitManager.apiService()
                .addPoint(Prefs.getUserId(), "2", "50")
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp selfResp) {
                        try {
                            hideProgressView();

                            alertSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressView();
                    }
                });
    }

    /**
     * Success dialog whose only button calls goToTestView.
     */
    private void alertSuccess() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("保存成功")
                .setMessage("积分 + 50")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToTestView();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Opens WebActivity and finishes this one, so going back from there does not return to the
     * form.
     */
    private void goToTestView() {
        WebActivity.start(this);
        finish();
    }

    /**
     * Loads the option lists once, at creation. Unlike the save calls, it goes through baseMapper
     * and yields a CompanyModel, which it hands to onDataChanged.
     */
    private void onDataRequest() {

        RetrofitManager.apiService()
                .companyInfo()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CompanyModel>() {
                    @Override
                    public void onNext(CompanyModel companyModel) {
                        onDataChanged(companyModel);
                    }
                });
    }

    /**
     * Copies up to three entries of each list into that row's views by index, and ignores entries
     * past the third. A null or short list leaves the layout text in the missing slots: sj with
     * two entries sets time views 1 and 2 and leaves view 3 unchanged.
     */
    private void onDataChanged(CompanyModel resultModel) {
        if (resultModel.getSj() != null) {
            if (resultModel.getSj().size() > 0) {
                mTimeView1.setText(resultModel.getSj().get(0));
            }
            if (resultModel.getSj().size() > 1) {
                mTimeView2.setText(resultModel.getSj().get(1));
            }
            if (resultModel.getSj().size() > 2) {
                mTimeView3.setText(resultModel.getSj().get(2));
            }
        }

        if (resultModel.getRs() != null) {
            if (resultModel.getRs().size() > 0) {
                mNumberView1.setText(resultModel.getRs().get(0));
            }
            if (resultModel.getRs().size() > 1) {
                mNumberView2.setText(resultModel.getRs().get(1));
            }
            if (resultModel.getRs().size() > 2) {
                mNumberView3.setText(resultModel.getRs().get(2));
            }
        }

        if (resultModel.getGm() != null) {
            if (resultModel.getGm().size() > 0) {
                mMoneyView1.setText(resultModel.getGm().get(0));
            }
            if (resultModel.getGm().size() > 1) {
                mMoneyView2.setText(resultModel.getGm().get(1));
            }
            if (resultModel.getGm().size() > 2) {
                mMoneyView3.setText(resultModel.getGm().get(2));
            }
        }

        // Every hy entry becomes an unselected SelectedModel appended to mModels, and the list is
        // then redrawn once.
        if (resultModel.getHy() != null) {
            for (String s : resultModel.getHy()) {
                SelectedModel model = new SelectedModel();
                model.setText(s);
                model.setSelected(false);
                mModels.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects only the time view at index which; a value outside 0 to 2 would clear all three, but
     * onViewClicked passes only 0, 1 or 2.
     */
    private void onCompanyTimeInfo(int which) {
        mTimeView1.setSelected(which == 0);
        mTimeView2.setSelected(which == 1);
        mTimeView3.setSelected(which == 2);
    }

    /**
     * Same one-of-three rule for the number row.
     */
    private void onCompanyPersonInfo(int which) {
        mNumberView1.setSelected(which == 0);
        mNumberView2.setSelected(which == 1);
        mNumberView3.setSelected(which == 2);
    }

    /**
     * Same one-of-three rule for the money row.
     */
    private void onCompanyMoneyInfo(int which) {
        mMoneyView1.setSelected(which == 0);
        mMoneyView2.setSelected(which == 1);
        mMoneyView3.setSelected(which == 2);
    }
}
