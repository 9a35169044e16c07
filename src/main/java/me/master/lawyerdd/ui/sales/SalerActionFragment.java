/*
 * Offers two entry rows that open further screens for a logged-in user and send everyone else to
 * login. onCreateView inflates the layout and binds views, keeping the Unbinder that onDestroyView
 * releases. Clicks on either row reach onViewClicked, which checks Prefs at click time.
 */
package me.master.lawyerdd.ui.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseFragment;
import me.master.lawyerdd.ui.login.LoginActivity;
import me.master.lawyerdd.ui.lower.LowerActivity;
import me.master.lawyerdd.ui.money.WithdrawActivity;
import me.master.lawyerdd.utils.Prefs;

public class SalerActionFragment extends BaseFragment {

    /**
     * Kept from bind so onDestroyView can clear the view references and click listeners when the
     * view is torn down.
     */
    Unbinder unbinder;

    @BindView(R.id.saler_group)
    LinearLayout mSalerGroup;

    @BindView(R.id.drawer_group)
    LinearLayout mDrawerGroup;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static SalerActionFragment newInstance() {
        Bundle args = new Bundle();

        SalerActionFragment fragment = new SalerActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.frag_saler_action, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings once the view is destroyed; a second unbind on the same Unbinder
        // throws, so this must run once per onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.saler_group, R.id.drawer_group})
    public void onViewClicked(View view) {
        // Login state is checked on every click, so logging in or out takes effect without
        // recreating the fragment.
        switch (view.getId()) {
            case R.id.saler_group:
                if (Prefs.isUserLogin()) {
                    LowerActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
            case R.id.drawer_group:
                if (Prefs.isUserLogin()) {
                    WithdrawActivity.start(view.getContext());
                } else {
                    LoginActivity.start(view.getContext());
                }
                break;
        }
    }
}
