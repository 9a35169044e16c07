/*
 * Renders each AccountModel as an item_user_account row, filling four text views and a freeze
 * control whose label and enabled state follow the account's state. freeze_view is registered as a
 * child click view, so taps on it reach the item-child listener the activities set.
 */
package me.master.lawyerdd.ui.account;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

/**
 * Implements LoadMoreModule so getLoadMoreModule returns a module the activities can switch off.
 */
public class AccountAdapter extends BaseQuickAdapter<AccountModel, BaseViewHolder> implements LoadMoreModule {

    public AccountAdapter(List<AccountModel> data) {
        super(R.layout.item_user_account, data);
        addChildClickViewIds(R.id.freeze_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountModel item) {
        helper.setText(R.id.self_view, item.getNme());
        helper.setText(R.id.username_view, item.getUsr());
        helper.setText(R.id.company_view, item.getCpn());
        helper.setText(R.id.creation_view, item.getDte());
        TextView textView = helper.getView(R.id.freeze_view);
        // Example: state 0 enables the control with the freeze action label; any other value, such
        // as 1, disables it with the frozen label, and a disabled view no longer delivers its
        // child click.
        if (item.getState() == 0) {
            textView.setEnabled(true);
            textView.setText(R.string.app_account_freeze_action);
        } else {
            textView.setEnabled(false);
            textView.setText(R.string.app_account_freeze_ed);
        }
    }

}
