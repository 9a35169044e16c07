/*
 * RecyclerView adapter that shows FAQ category names as rows of text and reports which row was
 * tapped. The adapter itself is the click listener for every row title. onBindViewHolder tags each
 * title with its position, and onClick reads that tag back and passes the view and position to the
 * registered OnItemClickListener. setObjects swaps the list and refreshes all rows.
 */
package me.master.lawyerdd.ui.faqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.other.OnItemClickListener;

/**
 * 功能描述：
 *    常规问题分类适配器
 *
 */
public class FaqTypeAdapter extends RecyclerView.Adapter<FaqTypeAdapter.AreaHolder> implements View.OnClickListener
{
    private List<FaqTypeModel> mObjects;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public FaqTypeAdapter(Context context, List<FaqTypeModel> areas) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 before data arrives.
        mObjects = areas == null? new ArrayList<FaqTypeModel>() : areas;
    }

    /**
     * Keeps the caller's list itself, so the caller and the adapter see the same row at a given
     * position.
     */
    public void setObjects(List<FaqTypeModel> objects) {
        mObjects = objects;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(@NonNull View view) {
        // Clicks are ignored when no listener has been set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(view, (int)view.getTag(R.id.title_view));
        }
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 取得布局实例
        View itemView = LayoutInflater
                .from(mContext).inflate(R.layout.item_faq_type, parent, false);
        AreaHolder holder = new AreaHolder(itemView);
        // One shared listener is attached when the holder is created, not on each bind. The
        // position comes from the tag instead.
        holder.mTitleView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AreaHolder holder, final int position) {
        FaqTypeModel item = mObjects.get(position);
        holder.mTitleView.setText(item.getNme());
        // Rewritten on every bind, so a recycled holder reports its current position rather than
        // the one it first showed.
        holder.mTitleView.setTag(R.id.title_view, position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    static class AreaHolder extends RecyclerView.ViewHolder {
        TextView mTitleView;
        public AreaHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.title_view);
        }
    }
}
