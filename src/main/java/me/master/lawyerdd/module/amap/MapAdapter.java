/*
 * Adapter shared by the POI and tip lists: it inflates item_amap_poi for each MapModel and fills
 * in the title, the subtitle and a check mark.
 */
package me.master.lawyerdd.module.amap;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

/**
 * Class: {@link MapAdapter}.
 *
 */

public class MapAdapter extends BaseQuickAdapter<MapModel, BaseViewHolder> {
    public MapAdapter(@Nullable List<MapModel> data) {
        super(R.layout.item_amap_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapModel item) {
        helper.setText(R.id.title_view, item.getTitle());
        helper.setText(R.id.subtitle_view, item.getSubtitle());
        // setGone shows the check view when the flag is true and removes it otherwise, so only the
        // selected row shows the mark.
        helper.setGone(R.id.check_view, item.isChecked());
    }
}
