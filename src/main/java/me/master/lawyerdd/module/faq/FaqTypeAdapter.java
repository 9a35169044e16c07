/*
 * Lists FAQ type names in a RecyclerView and reports a tap on a name as a view and position to one
 * OnItemClickListener. The adapter itself is the click listener for every row's title. Each bind
 * stores the row position as a tag keyed by the title view's id, and onClick reads that tag back
 * to find which row was tapped.
 */
package me.master.lawyerdd.module.faq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.listener.OnItemClickListener;

public class FaqTypeAdapter extends RecyclerView.Adapter<FaqTypeAdapter.AreaHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<FaqTypeModel> mObjects;

    private OnItemClickListener mOnItemClickListener;

    public FaqTypeAdapter(Context context, List<FaqTypeModel> models) {
        mContext = context;
        // A null list becomes an empty one so getItemCount works before data arrives. setObjects
        // does not apply this guard.
        mObjects = (models == null ? new ArrayList<>() : models);
    }

    public void setObjects(List<FaqTypeModel> objects) {
        mObjects = objects;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is refreshed on each bind, so a recycled view reports the position it
            // currently shows.
            mOnItemClickListener.onClick(v, (int) v.getTag(R.id.title_view));
        }
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_faq_type, parent, false);
        AreaHolder holder = new AreaHolder(view);
        // The listener is set once per holder rather than on every bind, because the position
        // comes from the tag.
        holder.mTitleView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        FaqTypeModel model = mObjects.get(position);
        holder.mTitleView.setText(model.getNme());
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

            mTitleView = (TextView) itemView.findViewById(R.id.title_view);
        }
    }
}
