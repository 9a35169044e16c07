/*
 * Draws one AccountModel per item_user_account row, copying its four text fields into labels. The
 * freeze label is enabled or disabled by state and registered as a child click target, so taps on
 * it reach the hosting activity's OnItemChildClickListener.
 */
package me.master.lawyerdd.module.account;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class AccountAdapter extends BaseQuickAdapter<AccountModel, BaseViewHolder> {

    public AccountAdapter(@Nullable List<AccountModel> data) {
        super(R.layout.item_user_account, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountModel item) {
        helper.setText(R.id.self_view, item.getNme());
        helper.setText(R.id.username_view, item.getUsr());
        helper.setText(R.id.company_view, item.getCpn());
        helper.setText(R.id.creation_view, item.getDte());

        TextView countView = helper.getView(R.id.freeze_view);
        // State 0 shows the freeze action enabled; any other value, such as 1, shows the frozen
        // text disabled, and a disabled view does not deliver clicks.
        if (item.getState() == 0) {
            countView.setEnabled(true);
            countView.setText(R.string.app_account_freeze_action);
        } else {
            countView.setEnabled(false);
            countView.setText(R.string.app_account_freeze_ed);
        }
        // Registered for every row, but the enabled flag above decides whether a click can fire.
        helper.addOnClickListener(R.id.freeze_view);
    }
}
