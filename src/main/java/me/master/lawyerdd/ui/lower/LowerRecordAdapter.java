/*
 * Binds each LowerRecordModel to one row of item_sales_lower_record. Company and date are shown as
 * received, while price and jiangli pass through AppConfig.formatMoney. It implements
 * LoadMoreModule so LowerDetailActivity can page the list.
 */
package me.master.lawyerdd.ui.lower;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;

public class LowerRecordAdapter extends BaseQuickAdapter<LowerRecordModel, BaseViewHolder> implements LoadMoreModule {
    public LowerRecordAdapter(@Nullable List<LowerRecordModel> data) {
        super(R.layout.item_sales_lower_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @Nullable LowerRecordModel model) {
        holder.setText(R.id.project_view, model.getCompany());
        // Both amounts share the same money formatting, so the two columns always match in style.
        holder.setText(R.id.money_view, AppConfig.formatMoney(model.getPrice()));
        holder.setText(R.id.award_view, AppConfig.formatMoney(model.getJiangli()));
        // The date string is shown unchanged, with no parsing.
        holder.setText(R.id.time_view, model.getDte());
    }
}
