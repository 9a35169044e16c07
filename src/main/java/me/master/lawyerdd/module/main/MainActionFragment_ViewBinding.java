/*
 * Wires MainActionFragment's four tile views. The constructor looks up each required view in
 * source, casts it into the matching fragment field, and installs a debouncing click listener that
 * forwards to onViewClicked. The raw views are also kept in private fields, so unbind can later
 * clear their listeners and null every field it set. The constructor is marked to run on the UI
 * thread, and unbind may run only once per binding.
 */
package me.master.lawyerdd.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class MainActionFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; unbind uses this as its already-cleared flag.
     */
    private MainActionFragment target;

    /**
     * Kept apart from the fragment fields because unbind nulls those before it removes the
     * listeners from these views.
     */
    private View writerGroupView;
    private View counselGroupView;
    private View bookGroupView;
    private View lawsuitGroupView;


    @UiThread
    public MainActionFragment_ViewBinding(final MainActionFragment target, View source) {

        this.target = target;

        // findRequiredView throws if the id is absent from source, naming the field and method in
        // the message. castView then throws if the view is not a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onViewClicked'");
        target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
        writerGroupView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onViewClicked'");
        target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", LinearLayout.class);
        counselGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_group, "field 'mBookGroup' and method 'onViewClicked'");
        target.mBookGroup = Utils.castView(view, R.id.book_group, "field 'mBookGroup'", LinearLayout.class);
        bookGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lawsuit_group, "field 'mLawsuitGroup' and method 'onViewClicked'");
        target.mLawsuitGroup = Utils.castView(view, R.id.lawsuit_group, "field 'mLawsuitGroup'", LinearLayout.class);
        lawsuitGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

        MainActionFragment target = this.target;
        // A second unbind call fails here instead of calling methods on already-nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWriterGroup = null;
        target.mCounselGroup = null;
        target.mBookGroup = null;
        target.mLawsuitGroup = null;
        // Removing the listeners drops the anonymous listeners' reference to the fragment held by
        // each view.
        writerGroupView.setOnClickListener(null);
        writerGroupView = null;
        counselGroupView.setOnClickListener(null);
        counselGroupView = null;
        bookGroupView.setOnClickListener(null);
        bookGroupView = null;
        lawsuitGroupView.setOnClickListener(null);
        lawsuitGroupView = null;

    }

}
