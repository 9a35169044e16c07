/*
 * Fills each row of the client list from a ClientListModel, using the formatted getters for
 * balance and count.
 */
package me.master.lawyerdd.module.client;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ClientListAdapter extends BaseQuickAdapter<ClientListModel, BaseViewHolder> {

    public ClientListAdapter(@Nullable List<ClientListModel> data) {
        // The data list may be null, as the annotation allows, and the row layout is fixed for all
        // items.
        super(R.layout.item_sales_client, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientListModel item) {
        helper.setText(R.id.company_view, item.getCpn());
        // Shows the suffixed text from getBalance and getCounselCount rather than the raw fields.
        helper.setText(R.id.money_view, item.getBalance());
        helper.setText(R.id.number_view, item.getCounselCount());
    }
}
