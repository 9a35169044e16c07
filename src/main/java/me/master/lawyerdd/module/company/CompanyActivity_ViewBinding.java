/*
 * Binds a CompanyActivity's views and clicks. The constructor looks up each view by id in a source
 * view and stores it in the activity's field. Every view except the recycler list also gets a
 * debounced click listener that forwards to the activity's onViewClicked. The view2131296607-style
 * fields keep those clicked views so that unbind can detach their listeners later. unbind nulls
 * the activity's fields and the listeners, and may run only once per binding.
 */
package me.master.lawyerdd.module.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared and throws.
   */
  private CompanyActivity target;

  /**
   * Each of these view fields keeps one view that got a click listener, so unbind can remove it;
   * the recycler list has no such field because it gets no listener.
   */
  private View view2131296607;

  private View view2131296712;

  private View view2131296713;

  private View view2131296714;

  private View view2131296984;

  private View view2131296985;

  private View view2131296986;

  private View view2131296679;

  private View view2131296680;

  private View view2131296681;

  private View view2131296716;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set with
    // setContentView, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the id is absent from source; castView then throws if the view is not an
    // AppCompatImageView. The same find, cast, store and listen sequence repeats for every
    // clickable view below.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view2131296607 = view;
    // The debouncing listener drops further clicks that arrive before its posted re-enable runs on
    // the main thread, so a quick double tap reaches onViewClicked once; the tapped view is passed
    // on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_view_1, "field 'mTimeView1' and method 'onViewClicked'");
    target.mTimeView1 = Utils.castView(view, R.id.time_view_1, "field 'mTimeView1'", AppCompatTextView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_view_2, "field 'mTimeView2' and method 'onViewClicked'");
    target.mTimeView2 = Utils.castView(view, R.id.time_view_2, "field 'mTimeView2'", AppCompatTextView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_view_3, "field 'mTimeView3' and method 'onViewClicked'");
    target.mTimeView3 = Utils.castView(view, R.id.time_view_3, "field 'mTimeView3'", AppCompatTextView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_view_1, "field 'mNumberView1' and method 'onViewClicked'");
    target.mNumberView1 = Utils.castView(view, R.id.number_view_1, "field 'mNumberView1'", AppCompatTextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_view_2, "field 'mNumberView2' and method 'onViewClicked'");
    target.mNumberView2 = Utils.castView(view, R.id.number_view_2, "field 'mNumberView2'", AppCompatTextView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_view_3, "field 'mNumberView3' and method 'onViewClicked'");
    target.mNumberView3 = Utils.castView(view, R.id.number_view_3, "field 'mNumberView3'", AppCompatTextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_view_1, "field 'mMoneyView1' and method 'onViewClicked'");
    target.mMoneyView1 = Utils.castView(view, R.id.money_view_1, "field 'mMoneyView1'", AppCompatTextView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_view_2, "field 'mMoneyView2' and method 'onViewClicked'");
    target.mMoneyView2 = Utils.castView(view, R.id.money_view_2, "field 'mMoneyView2'", AppCompatTextView.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_view_3, "field 'mMoneyView3' and method 'onViewClicked'");
    target.mMoneyView3 = Utils.castView(view, R.id.money_view_3, "field 'mMoneyView3'", AppCompatTextView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list only needs a field, so it is fetched and cast in one step, and no listener or view
    // field is kept for it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_view, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok_view, "field 'mOkView'", AppCompatButton.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind lands here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below, so any later call fails at the check above.
    this.target = null;

    // Dropping the activity's view references keeps the activity from holding the old views after
    // unbinding.
    target.mLeftView = null;
    target.mTimeView1 = null;
    target.mTimeView2 = null;
    target.mTimeView3 = null;
    target.mNumberView1 = null;
    target.mNumberView2 = null;
    target.mNumberView3 = null;
    target.mMoneyView1 = null;
    target.mMoneyView2 = null;
    target.mMoneyView3 = null;
    target.mRecyclerView = null;
    target.mOkView = null;

    // Detaching each listener removes the anonymous listener's reference to the activity, and then
    // the stored view is dropped as well.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
