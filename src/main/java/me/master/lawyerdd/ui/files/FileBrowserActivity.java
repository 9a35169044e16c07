/*
 * Browses the file system from the external storage root and returns a chosen file to the caller.
 * openDirectory is the only place that changes the current directory: it updates mDirectory, the
 * title, mFiles and the adapter together, so list positions line up with mFiles indices. Tapping a
 * directory descends into it. Tapping a file sets RESULT_OK with a file Uri and finishes. Back
 * climbs to the parent until the storage root is reached, then leaves.
 */
package me.master.lawyerdd.ui.files;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 文件浏览：逐级打开目录，选中文件后以其 Uri 返回
 */
public class FileBrowserActivity extends BaseActivity {

    /**
     * Kept parallel to the adapter's strings: row i shows mFiles.get(i), which the item click
     * listener relies on.
     */
    private final List<File> mFiles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTitleView;
    private File mDirectory;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_file_browser);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(view -> onBackPressed());
        mTitleView = findViewById(R.id.title_view);
        ListView listView = findViewById(R.id.list_view);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onFileClicked(mFiles.get(position)));
        openDirectory(Environment.getExternalStorageDirectory());
    }

    private void onFileClicked(File file) {
        if (file.isDirectory()) {
            openDirectory(file);
        } else {
            // Uri.fromFile gives a file-scheme Uri, for which Path10Utils.getPath returns the path
            // directly without copying.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }

    private void openDirectory(File directory) {
        mDirectory = directory;
        mTitleView.setText(directory.getAbsolutePath());
        mFiles.clear();
        // listFiles returns null for an unreadable or non-directory path, which leaves the list
        // empty instead of failing.
        File[] files = directory.listFiles();
        if (files != null) {
            // File ordering compares path names, so directories and files are mixed together in
            // name order.
            Arrays.sort(files);
            mFiles.addAll(Arrays.asList(files));
        }
        mAdapter.clear();
        for (File file : mFiles) {
            // A trailing slash is the only mark that tells directories apart in the plain text
            // rows.
            mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        File parent = mDirectory == null ? null : mDirectory.getParentFile();
        // Climbing stops at the external storage root, so the browser never goes above where it
        // started. At the root, or when there is no parent, back closes the activity without
        // setting a result.
        if (parent != null && !mDirectory.equals(Environment.getExternalStorageDirectory())) {
            openDirectory(parent);
        } else {
            super.onBackPressed();
        }
    }
}
