/*
 * Fills each item_record_xf row with the item's type text, date and price. When DDs.isFreeOrder
 * returns true for the row's pay type, the price is drawn red and struck through. Otherwise it
 * gets the primary text colour and the strike flag is cleared.
 */
package me.master.lawyerdd.module.money;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.DDs;

public class XFAdapter extends BaseQuickAdapter<XFModel, BaseViewHolder> {

    public XFAdapter(@Nullable List<XFModel> data) {
        super(R.layout.item_record_xf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XFModel item) {
        helper.setText(R.id.title_view, item.getType_text());
        helper.setText(R.id.subtitle_view, item.getDte());
        helper.setText(R.id.point_view, item.getConsumePrice());

        // Both branches set colour and paint flags because a recycled holder keeps the previous
        // row's styling. Without the else branch, a struck-through red price would carry over to
        // ordinary rows.
        if (DDs.isFreeOrder(item.getPay_type())) {
            TextView pointView = helper.getView(R.id.point_view);
            pointView.setTextColor(Color.RED);
            pointView.setPaintFlags(pointView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            TextView pointView = helper.getView(R.id.point_view);
            pointView.setTextColor(mContext.getResources().getColor(R.color.appTextPrimary));
            pointView.setPaintFlags(pointView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

}
