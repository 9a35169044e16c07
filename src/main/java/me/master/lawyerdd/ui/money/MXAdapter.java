/*
 * Renders recharge or withdrawal record rows in a list with load-more support; one flag, set by
 * the owning screen, picks the title and the signed amount for every row it binds.
 */
package me.master.lawyerdd.ui.money;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MXAdapter extends BaseQuickAdapter<MXModel, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts true; rows already on screen keep their old text until they are bound again after a
     * change.
     */
    private boolean isRecharge;

    public MXAdapter(List<MXModel> data) {
        super(R.layout.item_record_mx, data);
        isRecharge = true;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    @Override
    protected void convert(BaseViewHolder helper, MXModel item) {
        if (isRecharge) {
            helper.setText(R.id.title_view, "充值");
            helper.setText(R.id.point_view, item.getRechargeMoney());
        } else {
            helper.setText(R.id.title_view, "提现");
            helper.setText(R.id.point_view, item.getWithdrawMoney());
        }
        // The date line is the same in both modes.
        helper.setText(R.id.subtitle_view, item.getDte());
    }
}
