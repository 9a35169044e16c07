/*
 * Lists a lawyer's labels as strings, inflating item_lawyer_label for each one and writing the
 * string into its label_view. The list passed in may be null.
 */
package me.master.lawyerdd.module.lawyer;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class LawyerLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LawyerLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_lawyer_label, data);
    }

    @Override protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.label_view, item);
    }
}
