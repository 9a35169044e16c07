/*
 * Renders each recharge or withdrawal record as a row of the item_record_mx layout. One flag, set
 * by the owning screen, decides the title and amount sign for every row.
 */
package me.master.lawyerdd.module.money;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MXAdapter extends BaseQuickAdapter<MXModel, BaseViewHolder> {

    /**
     * Starts true, matching MXRecordActivity, which also opens on recharge records.
     */
    private boolean isRecharge = true;

    public MXAdapter(@Nullable List<MXModel> data) {
        super(R.layout.item_record_mx, data);
    }

    /**
     * Does not redraw existing rows; the caller replaces the data afterwards, which rebinds every
     * row under the new flag.
     */
    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    @Override
    protected void convert(BaseViewHolder helper, MXModel item) {
        if(isRecharge) {
            helper.setText(R.id.title_view, "充值");
            // Money "50" shows as "+50元" here and as "-50元" in the branch below.
            helper.setText(R.id.point_view, item.getRechargeMoney());
        } else {
            helper.setText(R.id.title_view, "提现");
            helper.setText(R.id.point_view, item.getWithdrawMoney());
        }
        helper.setText(R.id.subtitle_view, item.getDte());
    }
}
