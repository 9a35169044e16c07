/*
 * Lists the contract files already saved in the contract directory, one row per file with its
 * name, suffix and modification date, and shares a file when its row is tapped. onCreate binds the
 * views, and initData reads the directory into mObjects before creating the adapter over that
 * list. The list is built once each time the screen is created, so files saved while it is open do
 * not appear until it is reopened.
 */
package me.master.lawyerdd.ui.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.utils.Files;
import me.master.lawyerdd.utils.LawyerToast;

/**
 * @Description: 我的合同
 */
public class MyContractActivity extends BaseActivity {

    @BindView(R.id.left_view)
    AppCompatImageView mLeftView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_view)
    FrameLayout mProgressView;

    private MyContractAdapter mAdapter;
    /**
     * Mutable list filled from disk by onDataLoader and then passed to the adapter as its data.
     */
    private List<MyContractModel> mObjects = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyContractActivity.class));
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

    private void initData() {
        // Loading comes before the adapter is built, so the adapter starts with every row.
        onDataLoader();

        mAdapter = new MyContractAdapter(mObjects);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyContractModel model = (MyContractModel) adapter.getData().get(position);
                // Rows with no stored path ignore the tap.
                if (!TextUtils.isEmpty(model.getPath())) {
                    onShareAction(model.getPath());
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void onDataLoader() {
        // Dates use day precision, written as year-month-day with dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        File prefDir = new File(Files.getContractDirectory());
        // listFiles does not promise any order, so rows follow whatever order the file system
        // returns.
        File[] files = prefDir.listFiles();
        for (final File model : files) {
            MyContractModel modelObject = new MyContractModel();

            // 文件名
            final String name = Files.getFileNameWithoutSuffix(model.getName());
            // The name is shown without its suffix, and the suffix is stored separately for its
            // own column.
            modelObject.setName(name);

            // 修改日期
            final String date = format.format(new Date(model.lastModified()));
            // lastModified is in milliseconds since the epoch, which is what Date expects.
            modelObject.setDate(date);

            // 文件后缀
            final String suffix = Files.getFileSuffix(model.getName());
            modelObject.setSuffix(suffix);

            // 文件地址
            modelObject.setPath(model.getAbsolutePath());

            // Each file in the directory becomes exactly one row.
            mObjects.add(modelObject);
        }
    }

    private void onShareAction(String filepath) {
        Uri uri;
        File file = new File(filepath);
        // A missing file shows a toast and stops.
        if (!file.exists()) {
            LawyerToast.show("文件不存在");
            return;
        }

        // From Android 7.0 (N), a content URI from the FileProvider authority replaces the file
        // URI that other apps are no longer allowed to receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "me.master.lawyerdd.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // 取出文件后缀
        String filename = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name becomes the suffix; "x.doc" gives
        // "doc".
        int index = filename.lastIndexOf(".");
        String suffix = filename.substring(index + 1);
        // Only .doc and .docx files open the chooser; any other suffix does nothing.
        if (TextUtils.equals("doc", suffix) || TextUtils.equals("docx", suffix)) {
            // 弹出选择框
            Intent it = ShareCompat.IntentBuilder.from(this).setType("application/msword").setStream(uri).getIntent();
            // Grants read access so the receiving app can open the content URI.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(it, "发送"));
        }
    }

}
