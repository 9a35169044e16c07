/*
 * Binds each news item to an item_news row: title and subtitle as text, and the picture with
 * rounded corners. Rows come from the constructor list and from data the activity sets or appends
 * later.
 */
package me.master.lawyerdd.module.news;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.master.lawyerdd.R;

public class NewsAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    public NewsAdapter(@Nullable List<NewsModel> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        helper.setText(R.id.title_view, item.getTit());
        helper.setText(R.id.subtitle_view, item.getSubtitle());

        // Loads the picture asynchronously into the row's ImageView, with an 8-pixel corner
        // radius. When a row is recycled, the new request replaces the old one on that view.
        Glide.with(mContext).load(item.getPic())
                .apply(new RequestOptions().transform(new RoundedCorners(8)))
                .into((ImageView) helper.getView(R.id.image_view));
    }
}
