/*
 * Wires QuickCounselDialog to its inflated view: the constructor finds five required views by id,
 * casts them into the dialog's fields, and attaches debounced click listeners to the two group
 * views that call onViewClicked. unbind reverses this by dropping its target, nulling the fields
 * and removing both listeners, so it may run only once per binding.
 */
package me.master.lawyerdd.ui.counsel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class QuickCounselDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private QuickCounselDialog target;

    /**
     * Kept so unbind can detach the listeners after the dialog's own fields are cleared.
     */
    private View callGroupClickView;
    private View chatGroupClickView;

    @UiThread
    public QuickCounselDialog_ViewBinding(QuickCounselDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain every bound id.
        target.mCallUnitView = Utils.findRequiredViewAsType(source, R.id.call_unit_view, "field 'mCallUnitView'", AppCompatTextView.class);
        View view;
        // One lookup serves both the field and the click listener, and the description names both
        // so a failure message points at each.
        view = Utils.findRequiredView(source, R.id.call_group, "field 'mCallGroup' and method 'onViewClicked'");
        target.mCallGroup = Utils.castView(view, R.id.call_group, "field 'mCallGroup'", LinearLayout.class);
        callGroupClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_group, "field 'mChatGroup' and method 'onViewClicked'");
        target.mChatGroup = Utils.castView(view, R.id.chat_group, "field 'mChatGroup'", LinearLayout.class);
        chatGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPhonePriceView = Utils.findRequiredViewAsType(source, R.id.phone_price_view, "field 'mPhonePriceView'", AppCompatTextView.class);
        target.mChatPriceView = Utils.findRequiredViewAsType(source, R.id.chat_price_view, "field 'mChatPriceView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        QuickCounselDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCallUnitView = null;
        target.mCallGroup = null;
        target.mChatGroup = null;
        target.mPhonePriceView = null;
        target.mChatPriceView = null;

        // Removing the listeners stops the views from keeping a reference to the dialog.
        callGroupClickView.setOnClickListener(null);
        callGroupClickView = null;
        chatGroupClickView.setOnClickListener(null);
        chatGroupClickView = null;
    }
}
