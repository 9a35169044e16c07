/*
 * Lets a user write a reminder for a case, tick the case participants who should get it and pick a
 * time, then posts it. The case model arrives as the "case_model" extra, which start adds. Its id
 * is used twice: to load the participants into a five-column grid, and in the final request.
 * Tapping a cell flips that participant's isChecked flag. On submit, the ids of checked
 * participants are joined with commas and sent with the text and the formatted time in mTime. Both
 * requests are bound to the activity lifecycle through AutoDispose, so their callbacks stop once
 * the activity is torn down.
 */
package me.master.lawyerdd.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.BaseResp;
import me.master.lawyerdd.http.data.CaseDetailModel;
import me.master.lawyerdd.http.data.CasePersonModel;
import me.master.lawyerdd.http.data.CasePersonTopModel;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.ui.cases.adapter.PersonAdapter;
import me.master.lawyerdd.utils.Prefs;

public class PostReminderActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    private CaseDetailModel mCaseDetailModel;
    private PersonAdapter mPersonAdapter;

    /**
     * Formatted "yyyy-MM-dd HH:mm:ss" string of the picked reminder time, set only by the picker
     * callback and read when the reminder is posted.
     */
    private String mTime;
    private TextView mTvTime;
    private EditText mEtText;

    /**
     * The model must be Serializable, since onCreate reads it back with getSerializableExtra under
     * the same "case_model" key.
     */
    public static void start(Context context, CaseDetailModel caseDetailModel) {
        Intent intent = new Intent(context, PostReminderActivity.class);
        intent.putExtra("case_model", caseDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_case_pub_notice);
        initStatusBarWhite();
        mCaseDetailModel = (CaseDetailModel) getIntent().getSerializableExtra("case_model");

        mRecyclerView = findViewById(R.id.recycler_view);
        mTvTime = findViewById(R.id.tv_time);
        mEtText = findViewById(R.id.et_info);
        // Five participants per row. The list starts empty until getPersons delivers data.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mPersonAdapter = new PersonAdapter();
        mRecyclerView.setAdapter(mPersonAdapter);
        getPersons();

        // The flag lives on the model object itself, so the selection is kept in the adapter's
        // data list and read back by the submit handler. Only the tapped row is rebound.
        mPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            CasePersonModel item = (CasePersonModel) mPersonAdapter.getItem(position);
            item.isChecked = !item.isChecked;
            mPersonAdapter.notifyItemChanged(position);
        });

        mTvTime.setOnClickListener(v -> chooseReminderTime());
        findViewById(R.id.left_view).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            // Text presence is checked before the selection, so an empty text is reported first
            // even when nobody is ticked.
            if (mEtText.getText().toString().length() < 1) {
                ToastUtils.show("请输入提醒事项");
                return;
            }

            StringBuilder uids = new StringBuilder();

            //得到选中的id集合
            List<CasePersonModel> selectPersons = new ArrayList();
            for (int i = 0; i < mPersonAdapter.getData().size(); i++) {
                if (mPersonAdapter.getData().get(i).isChecked) {
                    selectPersons.add(mPersonAdapter.getData().get(i));
                }
            }

            if (selectPersons.isEmpty()){
                com.blankj.utilcode.util.ToastUtils.showShort("至少选择一个要提醒的用户！");
                return;
            }

            // A comma goes before every id except the first: checked uids 12 and 15 give "12,15".
            for (int i = 0; i < selectPersons.size(); i++) {
                if (i != 0) {
                    uids.append(",");
                }
                uids.append(selectPersons.get(i).uid);
            }

            if (StringUtils.isEmpty(uids.toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("至少选择一个要提醒的用户！");
                return;
            }

            // The progress view is hidden in both onNext and onError, so it is cleared whether the
            // request succeeds, is rejected by the server or fails.
            showProgressView();
            RetrofitManager.caseService()
                    .pub_notice(mCaseDetailModel.id, Prefs.getUserId(), mEtText.getText().toString(), uids.toString(), mTime)
                    .compose(RxJavaHelper.scheduler())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new HttpObserver<BaseResp<Void>>() {
                        @Override
                        public void onNext(BaseResp<Void> resp) {
                            hideProgressView();
                            // On success the screen closes. On a server-side rejection the
                            // server's message is shown and the screen stays open for another try.
                            if (resp.isSuccess()) {
                                ToastUtils.show("发布提醒成功");
                                finish();
                            } else {
                                ToastUtils.show(resp.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgressView();
                        }
                    });
        });
    }

    /**
     * baseMapper unwraps the response envelope before onNext, so the callback receives the
     * CasePersonTopModel directly. The person list replaces whatever the adapter held.
     */
    private void getPersons() {
        RetrofitManager.caseService().get_join_person(mCaseDetailModel.id)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<CasePersonTopModel>() {

                    @Override
                    public void onNext(CasePersonTopModel value) {
                        mPersonAdapter.setNewInstance(value.person);
                    }
                });
    }

    private void chooseReminderTime() {
        long timeMillis = System.currentTimeMillis();
        // The selectable range runs from now up to 1000*60*60*24*30*12 = 31,104,000,000 ms ahead,
        // that is 360 days.
        CardDatePickerDialog builder = new CardDatePickerDialog.Builder(this)
                .setMinTime(timeMillis)
                .setMaxTime(timeMillis + (1000L * 60 * 60 * 24 * 30 * 12))
                .setTitle("请选择要重复提醒的时间")
                .showBackNow(false)
                .setOnChoose("确定", onChoose -> {
                    // The chosen millis are formatted once for mTime, which is sent to the server,
                    // and again for display, so both show the same string.
                    mTime = timeToDate(onChoose);
                    mTvTime.setText(timeToDate(onChoose.longValue()));
                    return null;
                }).build();

        builder.show();
    }

    /**
     * Formats in the device's default time zone and locale; for example 0 ms in a UTC zone gives
     * "1970-01-01 00:00:00". A new formatter is built on each call, so no formatter is shared
     * between callers.
     */
    public static String timeToDate(long year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(year);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }
}
