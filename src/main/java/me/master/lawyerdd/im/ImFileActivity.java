/*
 * Lists the files in the contract directory and, when one is tapped, returns its absolute path to
 * the caller as the "file_path" result and closes. The list is filled once, synchronously, before
 * the adapter is created, and load-more is turned off, so there is no paging or refresh. Pressing
 * back returns without a result.
 */
package me.master.lawyerdd.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.module.contract.MyContractAdapter;
import me.master.lawyerdd.module.contract.MyContractModel;
import me.master.lawyerdd.util.Files;

/**
 * 发送合同文件界面
 */
public class ImFileActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;
    private MyContractAdapter mAdapter;
    /**
     * Filled by onDataLoader before it is handed to the adapter.
     */
    private List<MyContractModel> mObjects = new ArrayList<>();

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ImFileActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_contract);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.left_view)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * onDataLoader has to run before the adapter is built, because the adapter is given mObjects
     * and no later change notification is made.
     */
    private void initData() {
        onDataLoader();
        mAdapter = new MyContractAdapter(mObjects);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                sendResult(position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * position indexes the adapter's data. The result is RESULT_OK with the model's absolute path
     * under file_path, the key that ImFileAction reads.
     */
    private void sendResult(int position) {
        MyContractModel model = mAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("file_path", model.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onDataLoader() {
        // Only the calendar day of each file's last-modified time is shown; the time of day is
        // dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        File[] files = new File(Files.getContractDirectory()).listFiles();
        // listFiles() returns null when the directory is missing or unreadable
        if (files == null) {
            return;
        }
        // Rows follow listFiles order, which Java does not guarantee to be sorted, and every
        // entry, subdirectories included, becomes a row. Files helpers split the name and the
        // suffix out of the file name.
        for (File file : files) {
            MyContractModel model = new MyContractModel();
            model.setName(Files.getFileNameWithoutSuffix(file.getName()));
            model.setDate(format.format(new Date(file.lastModified())));
            model.setSuffix(Files.getFileSuffix(file.getName()));
            model.setPath(file.getAbsolutePath());
            mObjects.add(model);
        }
    }

}
