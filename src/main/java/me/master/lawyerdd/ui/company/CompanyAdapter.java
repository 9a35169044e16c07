/*
 * Binds each SelectedModel to one item_company_business row, showing its text and mirroring its
 * flag as the view's selected state.
 */
package me.master.lawyerdd.ui.company;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class CompanyAdapter extends BaseQuickAdapter<SelectedModel, BaseViewHolder> {

    public CompanyAdapter(List<SelectedModel> data) {
        super(R.layout.item_company_business, data);
    }

    /**
     * Runs on each row bind, including after notifyDataSetChanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelectedModel item) {
        TextView textView = helper.getView(R.id.item_view);
        textView.setText(item.getText());
        textView.setSelected(item.isSelected());
    }
}
