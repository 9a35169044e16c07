/*
 * Lists strings as file names, showing for each the text after its last slash.
 */
package me.master.lawyerdd.ui.paper.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import me.master.lawyerdd.R;

public class OnlineFileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnlineFileAdapter() {
        super(R.layout.item_online_file, new ArrayList<>());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String s) {
        if (!StringUtils.isEmpty(s)){
            // "docs/a/report.pdf" shows "report.pdf", and a trailing slash gives an empty name.
            // Strings without a slash leave the text unset.
            if (s.contains("/")) {
                baseViewHolder.setText(R.id.download_file_view, s.substring(s.lastIndexOf("/") + 1));
            }
        }

    }
}
