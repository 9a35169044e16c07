/*
 * Adapter that inflates item_case_upload_file for each CaseModel; convert sets nothing, so every
 * row shows the layout as inflated.
 */
package me.master.lawyerdd.ui.cases.popup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseModel;

public class FileAdapter extends BaseQuickAdapter<CaseModel, BaseViewHolder> {

    public FileAdapter() {
        super(R.layout.item_case_upload_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseModel o) {

    }

}
