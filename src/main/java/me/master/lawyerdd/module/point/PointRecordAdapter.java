/*
 * Fills one item_point_record row per PointRecordModel, setting the point, title and subtitle text
 * from the model.
 */
package me.master.lawyerdd.module.point;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class PointRecordAdapter extends BaseQuickAdapter<PointRecordModel, BaseViewHolder> {

    public PointRecordAdapter(@Nullable List<PointRecordModel> data) {
        super(R.layout.item_point_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordModel item) {
        // getPoint adds a leading plus sign, so a num of "20" is shown as "+20".
        helper.setText(R.id.point_view, item.getPoint());
        helper.setText(R.id.title_view, item.getTye_text());
        helper.setText(R.id.subtitle_view, item.getDte());
    }
}
