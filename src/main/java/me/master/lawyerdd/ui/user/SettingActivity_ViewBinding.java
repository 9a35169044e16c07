/*
 * Connects SettingActivity to its layout. Eight views are looked up, cast and stored in the
 * activity's annotated fields, and ten views get a click listener that forwards to onViewClicked.
 * Each clickable view is also kept in its own field so that unbind can detach its listener later.
 * The binding must be created after the activity's content is set, and unbind undoes everything
 * and may run only once.
 */
package me.master.lawyerdd.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is also how a second unbind call is
     * detected.
     */
    private SettingActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener; the names are
     * used as they stand.
     */
    private View view2131297006;
    private View view2131297284;
    private View view2131297213;
    private View view2131296763;
    private View view2131297292;
    private View view2131296728;
    private View view2131297458;
    private View view2131297887;
    private View view2131296280;
    private View view2131296970;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no root given, lookups start from the window's decor view, so they cover all the
        // content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and its description string names the
        // field and method in that error. A layout missing the view therefore fails at bind time
        // instead of on first use.
        view = Utils.findRequiredView(source, R.id.left_view, "field 'mLeftView' and method 'onViewClicked'");
        // castView checks the found view against AppCompatImageView and reports the field name if
        // the layout holds another type.
        target.mLeftView = Utils.castView(view, R.id.left_view, "field 'mLeftView'", AppCompatImageView.class);
        view2131296970 = view;
        // The anonymous listener captures target, so each clickable view holds a reference to the
        // activity until unbind clears it. DebouncingOnClickListener drops clicks that arrive in
        // quick succession, so a double tap on a row is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same lookup, cast and listener steps as for left_view; only the id, the field and the
        // retaining view field change.
        view = Utils.findRequiredView(source, R.id.profile_group, "field 'mProfileGroup' and method 'onViewClicked'");
        target.mProfileGroup = Utils.castView(view, R.id.profile_group, "field 'mProfileGroup'", LinearLayout.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_group, "field 'mPasswordGroup' and method 'onViewClicked'");
        target.mPasswordGroup = Utils.castView(view, R.id.password_group, "field 'mPasswordGroup'", LinearLayout.class);
        view2131297213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_group, "field 'mFeedbackGroup' and method 'onViewClicked'");
        target.mFeedbackGroup = Utils.castView(view, R.id.feedback_group, "field 'mFeedbackGroup'", LinearLayout.class);
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_group, "field 'mServiceGroup' and method 'onViewClicked'");
        target.mServiceGroup = Utils.castView(view, R.id.service_group, "field 'mServiceGroup'", LinearLayout.class);
        view2131297284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocol_group, "field 'mProtocolGroup' and method 'onViewClicked'");
        target.mProtocolGroup = Utils.castView(view, R.id.protocol_group, "field 'mProtocolGroup'", LinearLayout.class);
        view2131297006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_group, "field 'mAboutGroup' and method 'onViewClicked'");
        target.mAboutGroup = Utils.castView(view, R.id.about_group, "field 'mAboutGroup'", LinearLayout.class);
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_group, "field 'mLogoutGroup' and method 'onViewClicked'");
        target.mLogoutGroup = Utils.castView(view, R.id.logout_group, "field 'mLogoutGroup'", LinearLayout.class);
        view2131297458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // yinsi_group has no matching field in the activity, so the view is only found and given a
        // listener, and the message mentions just the method.
        view2131297887 = Utils.findRequiredView(source, R.id.yinsi_group, "method 'onViewClicked'");
        view2131297887.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296280 = Utils.findRequiredView(source, R.id.gexinhua_group, "method 'onViewClicked'");
        view2131296280.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree.
        target.mLeftView = null;
        target.mProfileGroup = null;
        target.mPasswordGroup = null;
        target.mFeedbackGroup = null;
        target.mServiceGroup = null;
        target.mProtocolGroup = null;
        target.mAboutGroup = null;
        target.mLogoutGroup = null;

        // Removing each listener breaks the reference from the view back to the activity that the
        // anonymous listeners hold. Nulling the retained field releases the view.
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131297292.setOnClickListener(null);
        view2131297292 = null;
        view2131297213.setOnClickListener(null);
        view2131297213 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131297006.setOnClickListener(null);
        view2131297006 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131297458.setOnClickListener(null);
        view2131297458 = null;
        view2131297887.setOnClickListener(null);
        view2131297887 = null;
        view2131296280.setOnClickListener(null);
        view2131296280 = null;
    }
}
