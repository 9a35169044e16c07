/*
 * Binds each activity item to the item_activity row: it sets the title, loads the picture with
 * rounded corners and centre crop, and shows the read-status view unless isRead is "1".
 * Implementing LoadMoreModule gives the adapter the getLoadMoreModule used for paging.
 */
package me.master.lawyerdd.ui.events;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.glide.GlideApp;
import me.master.lawyerdd.ui.news.NewsModel;

public class AvtivitysAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    public AvtivitysAdapter(List<NewsModel> list) {
        super(R.layout.item_activity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        helper.setText(R.id.tv_title,item.getTit());
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(12));
        GlideApp.with(getContext()).load(item.getPic()).apply(options.centerCrop()).into((ImageView) helper.getView(R.id.iv_phone));
        // Null or empty isRead shows the status view; "1" hides it; any other value shows it.
        if (!StringUtils.isEmpty(item.isRead)){
            helper.setVisible(R.id.tv_read_status,!item.isRead.equals("1"));
        }else{
            helper.setVisible(R.id.tv_read_status, true);
        }

    }

}
