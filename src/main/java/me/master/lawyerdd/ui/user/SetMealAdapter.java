/*
 * Renders each SetMealModel as an item_set_meal row with name, description and price. It registers
 * the buy button as the only child click source, which SetMealActivity's listener handles. The
 * price suffix and colours depend on the model's tye.
 */
package me.master.lawyerdd.ui.user;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.app.AppConfig;

public class SetMealAdapter extends BaseQuickAdapter<SetMealModel, BaseViewHolder> {

    public SetMealAdapter(@Nullable List<SetMealModel> data) {
        super(R.layout.item_set_meal, data);
        // Without this registration, the activity's child click listener would never fire for the
        // buy button.
        addChildClickViewIds(R.id.buy_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SetMealModel item) {
        helper.setText(R.id.name_view, item.getNme());
        ((TextView) helper.getView(R.id.name_view)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        helper.setText(R.id.detail_view, item.getCon());
        // Every branch sets all three colours for the same recycling reason. Type "6" gets red
        // bold text and a "/月" suffix, "4" and "7" get "/年", and any other type shows the bare
        // formatted price.
        switch (item.tye) {
            case "6":
                helper.setTextColorRes(R.id.name_view, R.color.appRed);
                helper.setTextColorRes(R.id.name_place_view, R.color.appRed);
                helper.setTextColorRes(R.id.price_view, R.color.appRed);
                helper.setText(R.id.price_view, AppConfig.formatPriceWith$(item.getPrice()) + "/月");
                //粗体字
                TextView nameView = helper.getView(R.id.name_view);
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case "4":
            case "7":
                helper.setTextColorRes(R.id.name_view, R.color.appTextPrimary);
                helper.setTextColorRes(R.id.name_place_view, R.color.appTextSecondary);
                helper.setTextColorRes(R.id.price_view, R.color.appTextSecondary);
                helper.setText(R.id.price_view, AppConfig.formatPriceWith$(item.getPrice()) + "/年");
                break;
            default:
                helper.setTextColorRes(R.id.name_view, R.color.appTextPrimary);
                helper.setTextColorRes(R.id.name_place_view, R.color.appTextSecondary);
                helper.setTextColorRes(R.id.price_view, R.color.appTextSecondary);
                helper.setText(R.id.price_view, AppConfig.formatPriceWith$(item.getPrice()));
                break;
        }
    }
}
