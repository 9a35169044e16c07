/*
 * Shows each label String as one row of item_lawyer_label, with the text placed in label_view;
 * implementing LoadMoreModule makes the adapter's load-more module available.
 */
package me.master.lawyerdd.ui.lawyer;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class LawyerLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public LawyerLabelAdapter(List<String> contracts) {
        super(R.layout.item_lawyer_label, contracts);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String item) {
        // Rows hold no state of their own, so rebinding a recycled holder only replaces this text.
        baseViewHolder.setText(R.id.label_view, item);
    }
}
