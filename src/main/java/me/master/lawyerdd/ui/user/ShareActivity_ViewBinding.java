/*
 * Binds ShareActivity's four view fields to its layout and forwards clicks on the left and right
 * images to onViewClicked. unbind clears the fields, detaches both listeners, and fails if called
 * a second time.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View view2131297390;
    private View view2131296970;

    public ShareActivity_ViewBinding(ShareActivity target) {
        // Lookups start from the window's decor view, which covers the content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right_view, "field 'mRightView'", AppCompatImageView.class);
        view2131297390 = view;
        // Both clickable views are kept in their own fields only so unbind can remove these
        // listeners, which hold a reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image_view and progress_view take no clicks, so each is found and type-checked in one
        // call and needs no retained field; a missing or wrongly typed view throws here.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftView = null;
        target.mRightView = null;
        target.mImageView = null;
        target.mProgressView = null;

        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131297390.setOnClickListener(null);
        view2131297390 = null;
    }
}
