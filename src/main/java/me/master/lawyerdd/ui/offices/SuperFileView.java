/*
 * Shows a local document inside this layout through a TbsReaderView created on the first
 * displayFile call. Callers register an OnGetFilePathListener and call show, which hands this view
 * to the listener so the listener can call displayFile with the file. displayFile checks the
 * suffix with preOpen, prepares a temp folder in the cache directory and opens the file.
 * onStopDisplay stops the reader if one has been created.
 */
package me.master.lawyerdd.ui.offices;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import me.master.lawyerdd.utils.Files;

/**
 * 本地文档预览：由 X5（TBS）的 TbsReaderView 打开 doc、pdf、xls、ppt、txt 等文件
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView superFileView);
    }

    private TbsReaderView mReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    /**
     * 向监听者要文件路径，由其调用 displayFile
     */
    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    /**
     * 内核无法打开该类型时抛出异常
     */
    public void displayFile(File file) {
        // The reader is created once and reused, so later displayFile calls open into the same
        // view instead of stacking new ones.
        if (mReaderView == null) {
            mReaderView = new TbsReaderView(getContext(), this);
            addView(mReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        String suffix = Files.getFileSuffix(file.getName());
        // A false result from preOpen becomes an IllegalStateException, which callers need to
        // catch to show their own message.
        if (!mReaderView.preOpen(suffix, false)) {
            throw new IllegalStateException("不支持的文件类型：" + suffix);
        }
        File tempDir = new File(getContext().getCacheDir(), "TbsReaderTemp");
        // mkdirs returns false when the folder already exists. The result is ignored because the
        // reader only needs the path.
        tempDir.mkdirs();
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getAbsolutePath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getAbsolutePath());
        mReaderView.openFile(bundle);
    }

    public void onStopDisplay() {
        if (mReaderView != null) {
            mReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }
}
