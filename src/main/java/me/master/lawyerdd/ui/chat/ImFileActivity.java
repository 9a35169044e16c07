/*
 * Lists the files of the contract directory and returns the tapped one's absolute path to the
 * caller under "file_path", together with RESULT_OK. onDataLoader fills mObjects before the
 * adapter is built, so the list is complete when first shown, with no refresh or paging. The back
 * arrow leaves through onBackPressed without setting a result.
 */
package me.master.lawyerdd.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.ui.contract.ContractAssistantAdapter;
import me.master.lawyerdd.ui.contract.MyContractModel;
import me.master.lawyerdd.utils.Files;

/**
 * 聊天文件选择窗口
 */
public class ImFileActivity extends BaseActivity {
    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private ContractAssistantAdapter mAdapter;

    /**
     * Filled once by onDataLoader and handed to the adapter. Each entry holds a file's name
     * without suffix, its suffix, its modification day and its absolute path.
     */
    private List<MyContractModel> mObjects = new ArrayList<>();

    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity,ImFileActivity.class);
        activity.startActivityForResult(intent,code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must come after setContentView, because it looks up the bound views
        // inside this layout.
        setContentView(R.layout.act_contract_assistant);
        initStatusBarWhite();
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.left_view})
    public void onViewClicked() {
        onBackPressed();
    }

    private void initData() {
        onDataLoader();
        mAdapter = new ContractAssistantAdapter(mObjects);
        // Load-more is switched off because the whole directory is listed in one pass.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        mAdapter.setOnItemClickListener((adapter, view, position) ->{
            sendResult(position);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void sendResult(int index) {
        // position indexes the adapter's current data, and the model's absolute path is what the
        // caller turns into a File.
        MyContractModel model = mAdapter.getData().get(index);
        Intent intent = new Intent();
        intent.putExtra("file_path",model.getPath());
        setResult(RESULT_OK,intent);
        finish();
    }

    private void onDataLoader() {
        // Modification times are shown with day precision in the yyyy-MM-dd pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        File file = new File(Files.getContractDirectory());
        File[] files = file.listFiles();
        // 目录不存在或无法读取时不加载
        if (files == null) {
            return;
        }
        // listFiles gives no guaranteed order and includes subdirectories, so each directory entry
        // also appears as a row.
        for(File temp:files){
             MyContractModel model = new MyContractModel();
             model.setName(Files.getFileNameWithoutSuffix(temp.getName()));
             model.setDate(simpleDateFormat.format(new Date(temp.lastModified())));
             model.setSuffix(Files.getFileSuffix(temp.getName()));
             model.setPath(temp.getAbsolutePath());
             mObjects.add(model);
        }
    }
}
