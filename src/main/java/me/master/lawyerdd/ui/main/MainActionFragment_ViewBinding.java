/*
 * Connects MainActionFragment to its inflated views. The constructor looks up each of the four
 * tile views in source and casts it into the fragment's LinearLayout field. It also keeps its own
 * reference to each view and installs a click listener that forwards to onViewClicked. unbind
 * reverses all of this: it nulls the fragment's fields, detaches each listener and drops the
 * references. A null target marks the bindings as already cleared.
 */
package me.master.lawyerdd.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MainActionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the repeat-call check tests for exactly that.
   */
  private MainActionFragment target;

  /**
   * Kept so unbind can still reach the view after the fragment's own field has been nulled.
   */
  private View view2131297880;

  private View view2131296582;

  private View view2131296439;

  private View view2131296895;

  public MainActionFragment_ViewBinding(final MainActionFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in the message, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onViewClicked'");
    target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
    view2131297880 = view;
    // Ignores clicks that follow in quick succession, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onViewClicked'");
    target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", LinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_group, "field 'mBookGroup' and method 'onViewClicked'");
    target.mBookGroup = Utils.castView(view, R.id.book_group, "field 'mBookGroup'", LinearLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lawsuit_group, "field 'mLawsuitGroup' and method 'onViewClicked'");
    target.mLawsuitGroup = Utils.castView(view, R.id.lawsuit_group, "field 'mLawsuitGroup'", LinearLayout.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActionFragment target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWriterGroup = null;
    target.mCounselGroup = null;
    target.mBookGroup = null;
    target.mLawsuitGroup = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // binding from keeping the fragment reachable.
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
