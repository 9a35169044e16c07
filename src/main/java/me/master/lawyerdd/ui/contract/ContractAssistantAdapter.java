/*
 * Draws each contract row by choosing a file-type icon from the model's suffix and filling in its
 * name, suffix, date and source label. The activity supplies the rows as MyContractModel objects
 * built from its directory scan.
 */
package me.master.lawyerdd.ui.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class ContractAssistantAdapter extends BaseQuickAdapter<MyContractModel, BaseViewHolder> implements LoadMoreModule {

	public ContractAssistantAdapter(List<MyContractModel> models) {
		super(R.layout.item_contract_assistant, models);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyContractModel object) {
		// Checks run in order ppt, xls, pdf, so "pptx" and "xlsx" match too; every other suffix,
		// including doc and docx, gets the doc icon.
		if (object.getSuffix().contains("ppt")){
			helper.setImageResource(R.id.iv_image,R.mipmap.img_ppt);
		}else if (object.getSuffix().contains("xls")){
			helper.setImageResource(R.id.iv_image,R.mipmap.img_xls);
		}else if (object.getSuffix().contains("pdf")){
			helper.setImageResource(R.id.iv_image,R.mipmap.img_pdf);
		}else {
			helper.setImageResource(R.id.iv_image,R.mipmap.img_doc);
		}
		helper.setText(R.id.name_view,object.getName());
		helper.setText(R.id.suffix_view,object.getSuffix());
		helper.setText(R.id.date_view,object.getDate());
		// isOther is set by the activity for file names containing "其他-".
		if (object.isOther) {
			helper.setText(R.id.tv_laiyuan, "来源：其他应用");
		}else{
			helper.setText(R.id.tv_laiyuan, "下载自合同库");
		}
	}
}
