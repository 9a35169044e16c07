/*
 * Binds each NewsModel to an item_news row: the title and subtitle text, plus the picture that
 * Glide loads with rounded corners.
 */
package me.master.lawyerdd.ui.news;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.glide.GlideApp;

public class NewsAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    public NewsAdapter(List<NewsModel> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel data) {
        helper.setText(R.id.title_view, data.getTit());
        helper.setText(R.id.subtitle_view, data.getSubtitle());

        // Glide's RoundedCorners takes its radius in pixels, so 8 means 8 px on any screen
        // density.
        GlideApp.with(getContext()).load(data.getPic())
                .apply(new RequestOptions().transform(new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.image_view));
    }
}
