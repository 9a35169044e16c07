/*
 * Binds FaqSearchActivity's views by id and routes clicks on the left and right header views to
 * its onViewClicked; unbind later undoes all of it. The constructor looks up each required view in
 * the given root, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept here so unbind can detach their listeners. unbind may run only once, because
 * a second call finds target cleared and throws.
 */
package me.master.lawyerdd.ui.faqs;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class FaqSearchActivity_ViewBinding implements Unbinder
{
    private FaqSearchActivity target;

    private View leftClickView;
    private View rightClickView;

    @UiThread
    public FaqSearchActivity_ViewBinding(FaqSearchActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaqSearchActivity_ViewBinding(FaqSearchActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this field and method, if the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        leftClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatTextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FaqSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail with the exception above.
        this.target = null;
        target.mLeftView = null;
        target.mSearchView = null;
        target.mRightView = null;
        target.mRecyclerView = null;
        target.mProgressView = null;

        // Removing the listeners stops the views from holding callbacks that reference the
        // activity after unbind.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
    }
}
