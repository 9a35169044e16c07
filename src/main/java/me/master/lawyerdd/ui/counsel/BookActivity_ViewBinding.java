/*
 * Binds BookActivity's views by id into its fields and sends clicks on the back, date, location
 * and book views to onViewClicked. Those four views are also kept in fields so unbind can remove
 * their listeners and clear every reference to the activity.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class BookActivity_ViewBinding implements Unbinder {

    private BookActivity target;

    private View view7f0902ca;
    private View view7f09015b;
    private View view7f0902e9;
    private View view7f0900bc;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public BookActivity_ViewBinding(BookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the given field description when the id is missing or the view has
     * the wrong type, so a layout change breaks binding at once instead of leaving a null field.
     */
    public BookActivity_ViewBinding(final BookActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view7f0902ca = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap on book starts only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AppCompatImageView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username_view, "field 'mUsernameView'", AppCompatTextView.class);
        target.mAreaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'mAreaView'", AppCompatTextView.class);
        target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'mCompanyView'", AppCompatTextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.date_group, "field 'mDateGroup' and method 'onViewClicked'");
        target.mDateGroup = Utils.castView(view, R.id.date_group, "field 'mDateGroup'", LinearLayout.class);
        view7f09015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_group, "field 'mLocationGroup' and method 'onViewClicked'");
        target.mLocationGroup = Utils.castView(view, R.id.location_group, "field 'mLocationGroup'", LinearLayout.class);
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'mLocationView'", AppCompatEditText.class);
        target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", AppCompatTextView.class);
        target.mVipView = Utils.findRequiredViewAsType(source, R.id.vip_view, "field 'mVipView'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.book_view, "field 'mBookView' and method 'onViewClicked'");
        target.mBookView = Utils.castView(view, R.id.book_view, "field 'mBookView'", AppCompatButton.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    /**
     * Can run only once: target is cleared first, so a second call throws; clearing the fields and
     * detaching the listeners stops the views from keeping the activity alive.
     */
    @Override
    public void unbind() {
        BookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mAvatarView = null;
        target.mUsernameView = null;
        target.mAreaView = null;
        target.mCompanyView = null;
        target.mDateView = null;
        target.mDateGroup = null;
        target.mLocationGroup = null;
        target.mLocationView = null;
        target.mMoneyView = null;
        target.mVipView = null;
        target.mBookView = null;
        target.mProgressView = null;

        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f09015b.setOnClickListener(null);
        view7f09015b = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
    }
}
