/*
 * Fills each record row, passing the two amount fields through DDs.formatMoney and showing xm and
 * dte as received.
 */
package me.master.lawyerdd.module.client;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;

public class ClientRecordAdapter extends BaseQuickAdapter<ClientRecordModel, BaseViewHolder> {

    public ClientRecordAdapter(@Nullable List<ClientRecordModel> data) {
        // The data list may be null, and every item uses the same row layout.
        super(R.layout.item_sales_client_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientRecordModel item) {
        helper.setText(R.id.project_view, item.getXm());
        // Only price and jiangli go through DDs.formatMoney; the other two fields are set raw.
        helper.setText(R.id.money_view, DDs.formatMoney(item.getPrice()));
        helper.setText(R.id.award_view, DDs.formatMoney(item.getJiangli()));
        helper.setText(R.id.time_view, item.getDte());
    }
}
