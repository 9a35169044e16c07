/*
 * Binds each BillData to an invoice row by copying its fields into text views unchanged, except
 * that the bank line combines two fields; the list passed to the constructor becomes the initial
 * data.
 */
package me.master.lawyerdd.ui.cases.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.BillData;

public class InvoiceAdapter extends BaseQuickAdapter<BillData, BaseViewHolder> implements LoadMoreModule {
    public InvoiceAdapter(List<BillData> data) {
        super(R.layout.item_case_invoice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillData item) {
        holder.setText(R.id.tv_money, item.money);
        holder.setText(R.id.tv_rec_name, item.mail_name);
        holder.setText(R.id.tv_rec_phone, item.mail_phone);
        holder.setText(R.id.tv_rec_address, item.mail_address);
        // The type text comes from BillData.get_type() rather than a raw field.
        holder.setText(R.id.tv_type, item.get_type());
        holder.setText(R.id.tv_company, item.company);
        holder.setText(R.id.tv_phone, item.phone);
        holder.setText(R.id.tv_address, item.address);
        // khh_num is shown with khh in parentheses, so for example 6222 and X give "6222(X)".
        holder.setText(R.id.tv_bank, item.khh_num + "(" + item.khh + ")");
    }
}
