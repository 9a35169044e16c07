/*
 * Connects the activity's views and click handlers by resource id. Each required view is looked up
 * under a root view, cast to its field type and assigned to the activity. The four clickable ids
 * get debouncing listeners that all forward to the activity's single onClick. unbind() clears the
 * fields and listeners again and may run only once.
 */
package me.master.lawyerdd.ui.paper.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

/**
 * Keeps the target and the four clickable views so that unbind can detach their listeners.
 */
public class LawyerUploadVoucherActivity_ViewBinding implements Unbinder {
    private LawyerUploadVoucherActivity target;

    private View viewLeft;
    private View viewRight;
    private View viewLayoutImage;
    private View viewLayoutLetter;

    @UiThread
    public LawyerUploadVoucherActivity_ViewBinding(LawyerUploadVoucherActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // onCreate calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerUploadVoucherActivity_ViewBinding(LawyerUploadVoucherActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'leftView' and method 'onClick'");
        target.leftView = Utils.castView(view, R.id.left_view, "field 'leftView'", AppCompatImageView.class);
        viewLeft = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks across the bound views before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_view, "field 'rightView' and method 'onClick'");
        target.rightView = Utils.castView(view, R.id.right_view, "field 'rightView'", AppCompatTextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views have no click binding, so each is only looked up, cast and assigned.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", AppCompatEditText.class);
        target.uploadImage = Utils.findRequiredViewAsType(source, R.id.iv_image_add, "field 'uploadImage'", ImageView.class);
        target.uploadImageLetter = Utils.findRequiredViewAsType(source, R.id.iv_image_letter_add, "field 'uploadImageLetter'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        target.ivImageLetter = Utils.findRequiredViewAsType(source, R.id.iv_image_letter, "field 'ivImageLetter'", AppCompatImageView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", FrameLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);

        // layout_image and layout_letter have no field. Only their listener is set, and the view
        // is kept so that unbind can clear it.
        view = Utils.findRequiredView(source, R.id.layout_image, "method 'onClick'");
        viewLayoutImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_letter, "method 'onClick'");
        viewLayoutLetter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LawyerUploadVoucherActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners stops the binding and the views from
        // referring to the activity.
        target.leftView = null;
        target.rightView = null;
        target.searchView = null;
        target.uploadImage = null;
        target.uploadImageLetter = null;
        target.ivImage = null;
        target.ivImageLetter = null;
        target.progressView = null;
        target.mTvTitle = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewLayoutImage.setOnClickListener(null);
        viewLayoutImage = null;
        viewLayoutLetter.setOnClickListener(null);
        viewLayoutLetter = null;
    }
}
