/*
 * Renders each CouponData into an item_coupon row and, by implementing LoadMoreModule, gives the
 * adapter the load-more support that ChooseCouponActivity reaches through getLoadMoreModule.
 */
package me.master.lawyerdd.ui.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CouponData;

public class ChooseCouponAdapter extends BaseQuickAdapter<CouponData, BaseViewHolder> implements LoadMoreModule {

    public ChooseCouponAdapter(List<CouponData> data) {
        super(R.layout.item_coupon, data);
        // Registers tv_use for child clicks, separate from the whole-row click the activity sets.
        addChildClickViewIds(R.id.tv_use);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CouponData coupon) {
        // Values are concatenated as they are: amount "20" shows "￥20", a null amount shows
        // "￥null", and the time line joins use_time and over_time with a hyphen.
        holder.setText(R.id.tv_price, "￥" + coupon.amount);
        holder.setText(R.id.tv_title, coupon.coupon_name);
        holder.setText(R.id.tv_time, coupon.use_time + "-" + coupon.over_time);
        holder.setText(R.id.tv_limt, "满" + coupon.min_point + "元可用");
        // setGone(false) keeps tv_use visible in every row.
        holder.setGone(R.id.tv_use, false);
    }
}
