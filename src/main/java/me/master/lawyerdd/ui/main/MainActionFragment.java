/*
 * Shows four action tiles on the main screen and sends each tap to another screen. onCreateView
 * inflates the layout, then binds the four LinearLayout fields and the click handler through
 * ButterKnife and keeps the returned Unbinder. onDestroyView releases those bindings, so the
 * fields are only usable between those two calls. The writer tile opens PaperActivity, the book
 * and counsel tiles both open LawyerActivity, and the lawsuit tile opens ImServiceActivity with
 * "1".
 */
package me.master.lawyerdd.ui.main;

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
import me.master.lawyerdd.ui.chat.ImServiceActivity;
import me.master.lawyerdd.ui.lawyer.LawyerActivity;
import me.master.lawyerdd.ui.paper.ui.PaperActivity;

public class MainActionFragment extends BaseFragment {

    /**
     * Attaches an empty Bundle so that getArguments() is non-null even though nothing is stored in
     * it.
     */
    public static MainActionFragment newInstance() {
        Bundle args = new Bundle();
        MainActionFragment fragment = new MainActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.writer_group)
    LinearLayout mWriterGroup;
    @BindView(R.id.counsel_group)
    LinearLayout mCounselGroup;
    @BindView(R.id.book_group)
    LinearLayout mBookGroup;
    @BindView(R.id.lawsuit_group)
    LinearLayout mLawsuitGroup;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_main_action, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the tile listeners; calling it twice on one binding
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.writer_group, R.id.counsel_group, R.id.book_group, R.id.lawsuit_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.writer_group:
                PaperActivity.start(view.getContext());
                break;
            // Book has no statement of its own and falls through to the counsel case.
            case R.id.book_group:
            case R.id.counsel_group:
                LawyerActivity.start(view.getContext());
                break;
            case R.id.lawsuit_group:
                ImServiceActivity.start(view.getContext(), "1");
                break;
        }
    }
}
