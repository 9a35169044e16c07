/*
 * Binds each SYModel to an item_record_sy row, putting its type text, date and price into three
 * text views.
 */
package me.master.lawyerdd.ui.money;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class SYAdapter extends BaseQuickAdapter<SYModel, BaseViewHolder> implements LoadMoreModule {
    public SYAdapter(List<SYModel> data) {
        // The layout is passed to the base adapter, which inflates it for every row; convert then
        // fills title_view, subtitle_view and point_view.
        super(R.layout.item_record_sy, data);
    }

    /**
     * Null or empty values set blank text, so a recycled view shows no text from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, SYModel item) {
        //设置类型
        if (!StringUtils.isEmpty(item.getType_text()))
            helper.setText(R.id.title_view, item.getType_text());
        else
            helper.setText(R.id.title_view, "");
        //设置日期
        if (!StringUtils.isEmpty(item.getDte()))
            helper.setText(R.id.subtitle_view, item.getDte());
        else
            helper.setText(R.id.subtitle_view, "");
        //设置金额
        if (!StringUtils.isEmpty(item.getProducePrice()))
            helper.setText(R.id.point_view, item.getProducePrice());
        else
            helper.setText(R.id.point_view, "");
    }
}
