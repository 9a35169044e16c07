/*
 * Stand-in for the TBS document reader (com.tencent.smtt.sdk.TbsReaderView of tbssdk 44085): the
 * served view renders with the X5 core, which the SDK downloads from its maker's servers at run
 * time and which cannot be had here. This one shows the opened file plainly: its name, type and
 * size, and the text of a .txt. It takes the served class's place because target/classes stands
 * before the tbssdk jar on the class path (Maven's compile and test class paths, ./run).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TbsReaderView extends FrameLayout {

    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView textView;
    private String type;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        addView(scrollView);
    }

    /** Every type is shown plainly. */
    public boolean preOpen(String type, boolean isTemp) {
        this.type = type;
        return true;
    }

    /** A file that cannot be read throws, as the real reader fails to parse it. */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString(KEY_FILE_PATH));
        if (!file.isFile()) {
            throw new IllegalStateException("no file " + file);
        }
        StringBuilder text = new StringBuilder(file.getName())
                .append("\n类型：").append(type)
                .append("\n大小：").append(Formatter.formatFileSize(getContext(), file.length()));
        if ("txt".equalsIgnoreCase(type)) {
            try {
                text.append("\n\n").append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        textView.setText(text);
    }

    public void onStop() {
    }
}
