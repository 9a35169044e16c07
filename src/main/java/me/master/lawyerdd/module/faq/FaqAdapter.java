/*
 * Fills each FAQ row from a FaqModel with its title, formatted read count and date. The row's look
 * button reports taps through the adapter's item-child click listener instead of a whole-row
 * click.
 */
package me.master.lawyerdd.module.faq;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class FaqAdapter extends BaseQuickAdapter<FaqModel, BaseViewHolder> {

    public FaqAdapter(@Nullable List<FaqModel> data) {
        super(R.layout.item_faq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaqModel item) {
        helper.setText(R.id.title_view, item.getTit());
        helper.setText(R.id.number_view, item.getReadNumber());
        helper.setText(R.id.date_view, item.getDte());
        helper.addOnClickListener(R.id.look_view);
    }
}
