/*
 * Renders each PointRecordModel as one item_point_record row, filling three text views from the
 * model. Implementing LoadMoreModule is what lets the activity call getLoadMoreModule() to drive
 * paging.
 */
package me.master.lawyerdd.ui.point;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class PointRecordAdapter extends BaseQuickAdapter<PointRecordModel, BaseViewHolder> implements LoadMoreModule {

    public PointRecordAdapter(List<PointRecordModel> models) {
        super(R.layout.item_point_record, models);

    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordModel item) {
        // getPoint already adds the plus sign, so a num of "5" shows as +5.
        helper.setText(R.id.point_view, item.getPoint());
        helper.setText(R.id.title_view, item.getTye_text());
        helper.setText(R.id.subtitle_view, item.getDte());
    }
}
