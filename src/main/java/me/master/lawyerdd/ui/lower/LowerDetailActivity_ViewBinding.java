/*
 * Connects LowerDetailActivity's annotated fields to the views in its layout and sends clicks on
 * left_view to onViewClicked. The constructor looks up each required view and casts it to the
 * field's type, keeping the back button so unbind can detach its listener. unbind clears all eight
 * fields and that listener, and it may run only once.
 */
package me.master.lawyerdd.ui.lower;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class LowerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as already cleared.
     */
    private LowerDetailActivity target;

    /**
     * Only the back button is clickable, so this is the only view whose listener unbind must
     * remove.
     */
    private View leftClickView;

    @UiThread
    public LowerDetailActivity_ViewBinding(LowerDetailActivity target) {
        // Uses the decor view as the root so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LowerDetailActivity_ViewBinding(final LowerDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws with the quoted field name if the id is missing or
        // the view has another type.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
        target.mClientNumberView = Utils.findRequiredViewAsType(source, R.id.client_number_view, "field 'mClientNumberView'", AppCompatTextView.class);
        target.mLowerNumberView = Utils.findRequiredViewAsType(source, R.id.lower_number_view, "field 'mLowerNumberView'", AppCompatTextView.class);
        target.mTotalEarningsView = Utils.findRequiredViewAsType(source, R.id.total_earnings_view, "field 'mTotalEarningsView'", AppCompatTextView.class);
        target.mMyEarningsView = Utils.findRequiredViewAsType(source, R.id.my_earnings_view, "field 'mMyEarningsView'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // The debouncing listener folds rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LowerDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarView = null;
        target.mUsernameView = null;
        target.mClientNumberView = null;
        target.mLowerNumberView = null;
        target.mTotalEarningsView = null;
        target.mMyEarningsView = null;
        target.mRecyclerView = null;
        target.mLeftView = null;

        // Dropping the listener releases the activity reference it captured.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
    }
}
