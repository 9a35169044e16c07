/*
 * Binds each LowerRecordModel to a row of item_sales_lower_record: the company name as the
 * project, price and reward run through DDs.formatMoney, and the date string shown as it is.
 */
package me.master.lawyerdd.module.lower;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;

public class LowerRecordAdapter extends BaseQuickAdapter<LowerRecordModel, BaseViewHolder> {

    public LowerRecordAdapter(@Nullable List<LowerRecordModel> data) {
        super(R.layout.item_sales_lower_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LowerRecordModel item) {
        helper.setText(R.id.project_view, item.getCompany());
        helper.setText(R.id.money_view, DDs.formatMoney(item.getPrice()));
        helper.setText(R.id.award_view, DDs.formatMoney(item.getJiangli()));
        helper.setText(R.id.time_view, item.getDte());
    }
}
