/*
 * Renders each CouponData into the item_coupon layout, exposes the use button as a child-click
 * target and gives the activity the library's load-more support.
 */
package me.master.lawyerdd.ui.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;
import me.master.lawyerdd.http.data.CouponData;

public class CouponAdapter extends BaseQuickAdapter<CouponData, BaseViewHolder> implements LoadMoreModule {

    public CouponAdapter(List<CouponData> data) {
        super(R.layout.item_coupon, data);
        // Without this id registration, taps on the use button would not reach
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.tv_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponData item) {
        // Amounts arrive as strings. Double.valueOf throws on null or non-numeric text, and the
        // int cast drops the fraction, so "19.9" shows as 19.
        double amount = Double.valueOf(item.amount);
        double value = Double.valueOf(item.min_point);
        holder.setText(R.id.tv_price, String.valueOf((int) amount));
        holder.setText(R.id.tv_title, item.coupon_name);
        holder.setText(R.id.tv_time, "有效期至： " + item.over_time);
        holder.setText(R.id.tv_limt, "满" + String.valueOf((int) value) + "元可用");
        // When sharing is enabled the use button is removed from the layout, so a row tap shares
        // instead.
        if(AppConfig.isShareCoupons()) {
            holder.setGone(R.id.tv_use,true);
        }else {
            holder.setVisible(R.id.tv_use,true);
        }
        holder.setText(R.id.tv_note,item.note);
    }
}
