/*
 * Binds each MapModel to an item_amap_poi row showing its title and subtitle. The check mark is
 * shown only for the checked model.
 */
package me.master.lawyerdd.ui.amap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class MapAdapter extends BaseQuickAdapter<MapModel, BaseViewHolder> implements LoadMoreModule {

    public MapAdapter(List<MapModel> data) {
        super(R.layout.item_amap_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MapModel item) {
        holder.setText(R.id.title_view, item.getTitle());
        holder.setText(R.id.subtitle_view, item.getSubtitle());
        // setGone(true) hides the view, so an unchecked row has no check mark.
        holder.setGone(R.id.check_view, !item.isChecked());
    }
}
