/*
 * Binds each ClientRecordModel to an item_sales_client_record row, filling the name, project,
 * award and time views from fx_name, xm, jiangli and dte. Implementing LoadMoreModule lets the
 * detail screen append further pages through this adapter.
 */
package me.master.lawyerdd.ui.client;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ClientRecordAdapter extends BaseQuickAdapter<ClientRecordModel, BaseViewHolder> implements LoadMoreModule {

    public ClientRecordAdapter(List<ClientRecordModel> data) {
        super(R.layout.item_sales_client_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientRecordModel item) {
        // Each field is set to its value when non-empty. Otherwise the view is cleared, so a
        // recycled row shows nothing from its previous record.
        if (!TextUtils.isEmpty(item.fx_name)) {
            // fx_name is read directly as a public field, while the other three values come
            // through getters.
            helper.setText(R.id.name_view, item.fx_name);
        } else {
            helper.setText(R.id.name_view, "");
        }
        if (!TextUtils.isEmpty(item.getXm())) {
            helper.setText(R.id.project_view, item.getXm());
        } else {
            helper.setText(R.id.project_view, "");
        }
        if (!TextUtils.isEmpty(item.getJiangli())) {
            helper.setText(R.id.award_view, item.getJiangli());
        } else {
            helper.setText(R.id.award_view, "");
        }
        if (!TextUtils.isEmpty(item.getDte())) {
            helper.setText(R.id.time_view, item.getDte());
        } else {
            helper.setText(R.id.time_view, "");
        }
    }
}
