/*
 * Lists FileModel entries, showing each entry's file name; taps on the delete view go to the
 * adapter's child-click listener.
 */
package me.master.lawyerdd.ui.paper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.FileModel;

public class LocalFileAdapter extends BaseQuickAdapter<FileModel, BaseViewHolder> {

    public LocalFileAdapter() {
        // Starts with an empty mutable list, so rows appear only once items are added later.
        super(R.layout.item_local_file, new ArrayList<>());
        addChildClickViewIds(R.id.file_delete_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FileModel fileModel) {
        baseViewHolder.setText(R.id.file_name_view, fileModel.file_name);
    }

}
