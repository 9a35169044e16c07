/*
 * Binds each LowerModel to one row of item_sales_lower: name, earnings and client count text, plus
 * an avatar loaded by Glide with rounded corners.
 */
package me.master.lawyerdd.module.lower;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class LowerAdapter extends BaseQuickAdapter<LowerModel, BaseViewHolder> {

    public LowerAdapter(@Nullable List<LowerModel> data) {
        super(R.layout.item_sales_lower, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LowerModel item) {
        // Earnings and client count arrive already formatted with their unit suffix from
        // LowerModel, so they are set as they are.
        helper.setText(R.id.company_view, item.getNme());
        helper.setText(R.id.money_view, item.getEarnings());
        helper.setText(R.id.number_view, item.getClientCount());

        // mContext is the adapter's context held by BaseQuickAdapter; RoundedCorners(8) rounds the
        // image corners with an 8-pixel radius.
        Glide.with(mContext)
                .load(item.getPhoto())
                .apply(new RequestOptions()
                        //圆角
                        .transform(new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.avatar_view));

    }
}
