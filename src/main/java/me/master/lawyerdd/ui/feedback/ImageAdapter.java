/*
 * Renders ImageModel entries as grid tiles. Image tiles load their path with Glide and show a
 * delete button. The non-image tile shows the add icon and reacts to taps on its image. Both kinds
 * of click go to the OnItemClickListener with the position captured at bind time. The item count
 * is capped at MAX_COUNT.
 */
package me.master.lawyerdd.ui.feedback;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.other.OnItemClickListener;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    /**
     * Tiles shown at most; entries past this index are never bound.
     */
    private static final int MAX_COUNT = 5;

    private OnItemClickListener mOnItemClickListener;
    private List<ImageModel> mObjects;
    private Context mContext;

    public ImageAdapter(Context context, List<ImageModel> data) {
        this.mContext = context;
        // A null list becomes a new empty list; any other list is kept as the same instance, so
        // the caller's changes show after a notify.
        this.mObjects = (data == null) ? new ArrayList<ImageModel>() : data;
    }

    public void setObjects(List<ImageModel> objects) {
        this.mObjects = objects;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ImageModel model = mObjects.get(position);
        if (model.isImage()) {
            Glide.with(mContext).load(model.getPath()).into(holder.mImageView);
            holder.mDeleteView.setVisibility(View.VISIBLE);
            holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, which only matches the list while
                    // each change is followed by a rebind. setOnItemClickListener must have been
                    // called before any tile is clicked.
                    mOnItemClickListener.onClick(view, position);
                }
            });
            // Recycled holders may carry the add tile's listener; clearing it stops an image tile
            // from opening the picker.
            holder.mImageView.setOnClickListener(null);
        } else {
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(view, position);
                }
            });
            // Cancels any Glide load left on this recycled view so it cannot overwrite the add
            // icon.
            Glide.with(mContext).clear(holder.mImageView);
            holder.mImageView.setImageResource(R.drawable.feedback_add);
            holder.mDeleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Equals min(size, MAX_COUNT): six entries show five tiles.
        return mObjects.size() <= MAX_COUNT ? mObjects.size() : MAX_COUNT;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        ImageView mDeleteView;

        public MyViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_view);
            mDeleteView = view.findViewById(R.id.delete_view);
        }
    }

}
