/*
 * Binds each MoneyData to one TextView in item_recharge_money, showing the amount and using the
 * view's selected state to mark the chosen preset.
 */
package me.master.lawyerdd.ui.money;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MoneyAdapter extends BaseQuickAdapter<MoneyData, BaseViewHolder> implements LoadMoreModule {
    public MoneyAdapter(List<MoneyData> data) {
        super(R.layout.item_recharge_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyData item) {
        TextView textView = helper.getView(R.id.money);
        textView.setText(item.getMoney());
        // The selected state is set on every bind, both true and false, so a recycled row never
        // keeps the highlight of an earlier item.
        textView.setSelected(item.isSelect());
    }
}
