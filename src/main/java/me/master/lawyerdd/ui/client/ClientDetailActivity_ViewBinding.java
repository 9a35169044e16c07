/*
 * Connects ClientDetailActivity's annotated fields to the views of its layout. The constructor
 * looks up each id in the given root view, checks its type and assigns it to the matching field,
 * then routes clicks on left_view to onViewClicked. unbind reverses this by nulling every field
 * and removing the click listener. It works only once, because a second call finds target null and
 * throws.
 */
package me.master.lawyerdd.ui.client;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null is also how a repeated unbind is detected.
   */
  private ClientDetailActivity target;

  /**
   * Keeps the left_view view so that unbind can remove the click listener set on it.
   */
  private View view7f0902ca;

  public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
    // When no root is given, the window's decor view is searched, which contains the whole layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ClientDetailActivity_ViewBinding(final ClientDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
    target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
    target.mRechargeView = Utils.findRequiredViewAsType(source, R.id.recharge_view, "field 'mRechargeView'", AppCompatTextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'mBalanceView'", AppCompatTextView.class);
    target.mPaperNumberView = Utils.findRequiredViewAsType(source, R.id.paper_number_view, "field 'mPaperNumberView'", AppCompatTextView.class);
    target.mFaqNumberView = Utils.findRequiredViewAsType(source, R.id.faq_number_view, "field 'mFaqNumberView'", AppCompatTextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number_view, "field 'mPhoneNumberView'", AppCompatTextView.class);
    target.mBookNumberView = Utils.findRequiredViewAsType(source, R.id.book_number_view, "field 'mBookNumberView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // left_view is looked up once and reused for both the field and the click binding, so the
    // listener sits on the same view the field points to.
    view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
    target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
    view7f0902ca = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReferrerView = Utils.findRequiredViewAsType(source, R.id.referrer_view, "field 'mReferrerView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ClientDetailActivity target = this.target;
    // Clearing target before nulling the fields means a second call throws instead of touching an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameView = null;
    target.mRechargeView = null;
    target.mBalanceView = null;
    target.mPaperNumberView = null;
    target.mFaqNumberView = null;
    target.mPhoneNumberView = null;
    target.mBookNumberView = null;
    target.mRecyclerView = null;
    target.mLeftView = null;
    target.mReferrerView = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
