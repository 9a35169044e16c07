/*
 * Binds each ContractModel to a grid cell showing its title, download count, score and download
 * icon. The constructors register the download icon as a child click view, so the activity's
 * child-click listener receives its taps. Implementing LoadMoreModule gives the adapter the
 * load-more support that the activity configures.
 */
package me.master.lawyerdd.ui.contract;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ContractAdapter extends BaseQuickAdapter<ContractModel, BaseViewHolder> implements LoadMoreModule {

    public ContractAdapter(List<ContractModel> data) {
        super(R.layout.item_contract, data);
        addChildClickViewIds(R.id.download_view);
    }

    /**
     * Same as the default constructor but with a caller-chosen layout, which must also contain
     * download_view.
     */
    public ContractAdapter( int layoutResId, List<ContractModel> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.download_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractModel item) {
        helper.setText(R.id.title_view, item.getTit());
        helper.setText(R.id.number_view, getContext().getString(R.string.app_contract_download_number, item.getXz()));
        helper.setText(R.id.score_view, item.getPf());

        // Download
        ImageView downloadView = helper.getView(R.id.download_view);
        downloadView.setSelected(item.isDownload());
        downloadView.setEnabled(!item.isDownload());
    }
}
