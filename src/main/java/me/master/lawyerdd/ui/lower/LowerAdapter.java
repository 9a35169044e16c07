/*
 * Binds each LowerModel to one row of item_sales_lower, filling the name, earnings and
 * client-count text and loading the photo with rounded corners. It implements LoadMoreModule so
 * the activity can reach getLoadMoreModule(), even though that activity turns load-more off.
 */
package me.master.lawyerdd.ui.lower;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.glide.GlideApp;

public class LowerAdapter extends BaseQuickAdapter<LowerModel, BaseViewHolder> implements LoadMoreModule {
    public LowerAdapter(@Nullable List<LowerModel> data) {
        super(R.layout.item_sales_lower, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @Nullable LowerModel model) {
        // The money and count text already carry their unit suffixes from LowerModel's formatted
        // getters.
        holder.setText(R.id.company_view, model.getNme());
        holder.setText(R.id.money_view, model.getEarnings());
        holder.setText(R.id.number_view, model.getClientCount());
        // RoundedCorners takes its radius in pixels, so the corner size is 8 px at every screen
        // density.
        GlideApp.with(getContext()).load(model.getPhoto())
                .apply(new RequestOptions().transform(new RoundedCorners(8)))
                .into((ImageView) holder.getView(R.id.avatar_view));
    }
}
