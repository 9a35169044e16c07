/*
 * Collects three single-choice answers and one optional list choice, saves them to the user's
 * profile, then adds points and moves on to the advice screen. onCreate sets default choices and
 * builds the list adapter before asking the server for the option labels; onDataChanged writes
 * those labels into the views and fills the list. The choices live in the views' selected flags
 * and in mBusinessString, which attemptSave reads to build the request as sj, rs, gm and hy. The
 * save, the points call and the success dialog run one after another. The dialog's button then
 * picks the advice wording from which rows have their third option selected.
 */
package me.master.lawyerdd.module.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.data.SelfResp;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.util.Prefs;

public class CompanyActivity extends BaseActivity {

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

    /**
     * This is created in initData and refreshed by onDataChanged and onItemClicked, so initData
     * has to run before either of them.
     */
    private CompanyAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_company);
        ButterKnife.bind(this);

        // initData comes first because the response handler appends to mModels and notifies
        // mAdapter, which must already exist.
        initData();
        onDataRequest();
    }

    @OnClick({R.id.left_view, R.id.time_view_1, R.id.time_view_2, R.id.time_view_3, R.id.number_view_1, R.id.number_view_2, R.id.number_view_3, R.id.money_view_1, R.id.money_view_2, R.id.money_view_3, R.id.ok_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                onBackPressed();
                break;
            case R.id.ok_view:
                attemptSave();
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
        }
    }

    /**
     * Makes the three views act as a radio group: only the view at index is selected. For example,
     * index 1 selects mTimeView2 and clears the other two. attemptSave reads these flags back, so
     * the selected state is the only record of the choice.
     */
    private void onCompanyTimeInfo(int index) {
        mTimeView1.setSelected(index == 0);
        mTimeView2.setSelected(index == 1);
        mTimeView3.setSelected(index == 2);
    }

    private void onCompanyPersonInfo(int index) {
        // 企业人数
        mNumberView1.setSelected(index == 0);
        mNumberView2.setSelected(index == 1);
        mNumberView3.setSelected(index == 2);
    }

    private void onCompanyMoneyInfo(int index) {
        mMoneyView1.setSelected(index == 0);
        mMoneyView2.setSelected(index == 1);
        mMoneyView3.setSelected(index == 2);
    }

    /**
     * This is the list the adapter was built with; it is filled from the server response, and
     * after that only its selected flags change.
     */
    private List<SelectedModel> mModels = new ArrayList<>();

    private void initData() {
        // These defaults give each row one selected view, and the three handlers only move that
        // selection, so attemptSave always sends sj, rs and gm.
        mTimeView1.setSelected(true);
        mNumberView2.setSelected(true);
        mMoneyView1.setSelected(true);

        mAdapter = new CompanyAdapter(mModels);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(position);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps a single selection: every model is cleared, the tapped one is set, and the whole list
     * is redrawn. The tapped text becomes mBusinessString; until a row is tapped it stays null,
     * and hy is left out of the save.
     */
    private void onItemClicked(int position) {
        for (SelectedModel model : mModels) {
            model.setSelected(false);
        }

        mModels.get(position).setSelected(true);
        mAdapter.notifyDataSetChanged();

        mBusinessString = mModels.get(position).getText();
    }

    private void onDataRequest() {
        Retrofits.apiService()
                .companyInfo()
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<CompanyModel>baseMapper())
                .subscribe(new HttpObserver<CompanyModel>() {
                    @Override
                    public void onNext(CompanyModel respModel) {
                        onDataChanged(respModel);
                    }
                });
    }

    /**
     * Each row takes at most the first three labels. Extra entries are ignored and missing ones
     * leave the layout's text; for example, an sj list of two strings leaves mTimeView3 unchanged.
     * A null list skips its row entirely.
     */
    private void onDataChanged(CompanyModel respModel) {
        if (respModel.getSj() != null) {
            if (respModel.getSj().size() > 0) mTimeView1.setText(respModel.getSj().get(0));
            if (respModel.getSj().size() > 1) mTimeView2.setText(respModel.getSj().get(1));
            if (respModel.getSj().size() > 2) mTimeView3.setText(respModel.getSj().get(2));
        }

        if (respModel.getRs() != null) {
            if (respModel.getRs().size() > 0) mNumberView1.setText(respModel.getRs().get(0));
            if (respModel.getRs().size() > 1) mNumberView2.setText(respModel.getRs().get(1));
            if (respModel.getRs().size() > 2) mNumberView3.setText(respModel.getRs().get(2));
        }

        if (respModel.getGm() != null) {
            if (respModel.getGm().size() > 0) mMoneyView1.setText(respModel.getGm().get(0));
            if (respModel.getGm().size() > 1) mMoneyView2.setText(respModel.getGm().get(1));
            if (respModel.getGm().size() > 2) mMoneyView3.setText(respModel.getGm().get(2));
        }

        // Items are appended, not replaced, so this depends on being called once per screen, as
        // the single onDataRequest call from onCreate does.
        if (respModel.getHy() != null) {
            for (String s : respModel.getHy()) {
                SelectedModel model = new SelectedModel();
                model.setText(s);
                model.setSelected(false);
                mModels.add(model);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void attemptSave() {
        Map<String, String> params = new HashMap<>();

        // The user id and token come from stored preferences and are sent with every save.
        params.put("mem_id", Prefs.getUserId());
        params.put("tok", Prefs.getToken());

        if (mTimeView1.isSelected()) params.put("sj", mTimeView1.getText().toString());
        else if (mTimeView2.isSelected()) params.put("sj", mTimeView2.getText().toString());
        else if (mTimeView3.isSelected()) params.put("sj", mTimeView3.getText().toString());

        if (mNumberView1.isSelected()) params.put("rs", mNumberView1.getText().toString());
        else if (mNumberView2.isSelected()) params.put("rs", mNumberView2.getText().toString());
        else if (mNumberView3.isSelected()) params.put("rs", mNumberView3.getText().toString());

        if (mMoneyView1.isSelected()) params.put("gm", mMoneyView1.getText().toString());
        else if (mMoneyView2.isSelected()) params.put("gm", mMoneyView2.getText().toString());
        else if (mMoneyView3.isSelected()) params.put("gm", mMoneyView3.getText().toString());

        // An empty or null value means no list row has been tapped, so the key is left out rather
        // than sent blank.
        if (!TextUtils.isEmpty(mBusinessString)) params.put("hy", mBusinessString);

        onSaveRequest(params);
    }

    private String mBusinessString;

    // 更新用户信息
    private void onSaveRequest(Map<String, String> params) {
        // The progress view stays up across both requests. It is hidden when either request fails,
        // or after the points call succeeds.
        showProgressView();

        Retrofits.apiService()
                .updateUserInfo(params)
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<SelfResp>selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp respModel) {
                        // Points are requested only after the profile save succeeds; an exception
                        // thrown while starting that request is printed rather than passed on.
                        try {
                            onPointRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    // 更新积分
    private void onPointRequest() {
        // The third argument is the same 50 that alertSuccess shows to the user.
        Retrofits.apiService()
                .addPoint(Prefs.getUserId(), "2", "50")
                .compose(RxJavas.scheduler())
                .compose(RxJavas.<SelfResp>selfMapper())
                .subscribe(new HttpObserver<SelfResp>() {
                    @Override
                    public void onNext(SelfResp respModel) {
                        try {
                            hideProgressView();
                            alertSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideProgressView();
                    }
                });
    }

    private void alertSuccess() {
        new AlertDialog
                .Builder(this)
                .setTitle("保存成功")
                .setMessage("积分 + 50")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only this button leads on to the advice screen.
                        gotoAdviceView();
                    }
                })
                .create()
                .show();
    }

    private void gotoAdviceView() {
        // The flag is true when at least two of the three rows have their third option selected.
        // For example, time 3, number 1 and money 3 gives bg && sr, so the flag is true; a single
        // third option gives false. finish() then removes this screen, so going back from the
        // advice screen does not return here.
        boolean bg = mTimeView3.isSelected();
        boolean ry = mNumberView3.isSelected();
        boolean sr = mMoneyView3.isSelected();

        AdviceActivity.start(this, (bg && ry) || (bg && sr) || (ry && sr));
        finish();
    }
}
