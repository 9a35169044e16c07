/*
 * Draws each MyContractModel into an item_my_contract row, writing its name, suffix and date into
 * three text views. The list given to the constructor becomes the adapter's data.
 */
package me.master.lawyerdd.ui.contract;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

/**
 * @Description: 我的合同
 */
public class MyContractAdapter extends BaseQuickAdapter<MyContractModel, BaseViewHolder> {

    public MyContractAdapter(@Nullable List<MyContractModel> objects) {
        super(R.layout.item_my_contract, objects);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContractModel item) {
        helper.setText(R.id.name_view, item.getName());
        helper.setText(R.id.suffix_view, item.getSuffix());
        helper.setText(R.id.date_view, item.getDate());
    }
}
