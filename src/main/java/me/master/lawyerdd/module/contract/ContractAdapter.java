/*
 * Renders ContractModel items with the item_contract layout: a title, a download count formatted
 * through a string resource, a score, a round cover image and a download button whose state
 * follows the item's download flag. Taps on that button are reported as child clicks to the
 * listener the activity sets.
 */
package me.master.lawyerdd.module.contract;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ContractAdapter extends BaseQuickAdapter<ContractModel, BaseViewHolder> {

  public ContractAdapter(@Nullable List<ContractModel> data) {
    super(R.layout.item_contract, data);
  }

  /**
   * Lets another layout reuse the same binding; that layout must contain every id used in convert.
   */
  public ContractAdapter(int layoutResId, @Nullable List<ContractModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ContractModel item) {
    helper.setText(R.id.title_view, item.getTit());
    helper.setText(R.id.number_view, mContext.getString(R.string.app_contract_download_number, item.getXz()));
    helper.setText(R.id.score_view, item.getPf());
    RequestOptions options = RequestOptions.circleCropTransform()
        .placeholder(R.drawable.contract_cover)
        .error(R.drawable.contract_cover);
    Glide.with(mContext).load(item.getUrl()).apply(options).into((ImageView) helper.getView(R.id.image_view));
    ImageView downloadView = helper.getView(R.id.download_view);
    // Once an item is downloaded, its button shows the selected state and stops taking taps, so
    // the same file is not fetched twice from the grid.
    downloadView.setSelected(item.isDownload());
    downloadView.setEnabled(!item.isDownload());
    helper.addOnClickListener(R.id.download_view);
  }
}
