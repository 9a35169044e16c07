/*
 * Binds each FaqModel to an item_faq row showing title, read count and date, and supports paging
 * through LoadMoreModule.
 */
package me.master.lawyerdd.ui.faqs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.master.lawyerdd.R;

public class FaqAdapter extends BaseQuickAdapter<FaqModel, BaseViewHolder> implements LoadMoreModule {

    public FaqAdapter(List<FaqModel> objects) {
        super(R.layout.item_faq, objects);
        // Registers the look view for child clicks, which FaqActivity handles by opening the
        // entry's detail.
        addChildClickViewIds(R.id.look_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FaqModel object) {
        holder.setText(R.id.title_view, object.getTit());
        holder.setText(R.id.number_view, object.getReadNumber());
        holder.setText(R.id.date_view, object.getDte());
    }

}
