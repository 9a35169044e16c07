/*
 * Binds each ClientListModel to an item_sales_client row, showing the company name, the balance
 * with its unit and the count from getCounselCount. Implementing LoadMoreModule gives the adapter
 * the load-more module that the list screen uses.
 */
package me.master.lawyerdd.ui.client;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ClientListAdapter extends BaseQuickAdapter<ClientListModel, BaseViewHolder> implements LoadMoreModule {

  public ClientListAdapter(List<ClientListModel> data) {
    super(R.layout.item_sales_client, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ClientListModel item) {
    helper.setText(R.id.company_view, item.getCpn());
    helper.setText(R.id.money_view, item.getBalance());
    helper.setText(R.id.number_view, item.getCounselCount());
  }
}
