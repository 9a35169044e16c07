/*
 * Renders each LawyerPaperModel as an item_my_paper row: the type code chooses a label and
 * coloured dot, and the name and lawyer fields fill the title and lawyer text views.
 */
package me.master.lawyerdd.ui.paper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

@Deprecated
public class LawyerPaperAdapter extends BaseQuickAdapter<LawyerPaperModel, BaseViewHolder>{

    public LawyerPaperAdapter(@Nullable List<LawyerPaperModel> data) {
        super(R.layout.item_my_paper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerPaperModel item) {
        // Codes 1, 2 and 3 map to document revision, document drafting and lawyer's letter.
        // TextUtils.equals accepts null, so a null code matches no branch, and for any other code
        // the label and dot keep whatever the recycled row last showed.
        if(TextUtils.equals("1", item.getTye())){
            helper.setText(R.id.type_view, "文书修改");
            helper.setBackgroundResource(R.id.type_image, R.drawable.dot_pink_8dp);
        }else if(TextUtils.equals("2", item.getTye())){
            helper.setText(R.id.type_view, "文书草拟");
            helper.setBackgroundResource(R.id.type_image, R.drawable.dot_red_8dp);
        }else if(TextUtils.equals("3", item.getTye())){
            helper.setText(R.id.type_view, "律师函");
            helper.setBackgroundResource(R.id.type_image, R.drawable.dot_blue_8dp);
        }
        helper.setText(R.id.title_view, item.getNme());
        helper.setText(R.id.lawyer_view, item.getMem_nme());
    }

}
