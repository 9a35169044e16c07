/*
 * Binds MainHomeFragment's fields to views found under a given root view and sends clicks on
 * seventeen of them to the fragment's single onViewClicked method. The constructor walks the views
 * in a fixed order. Plain views are looked up and cast in one step, while clickable ones are
 * looked up, cast, kept in a field of this binding and given a debouncing click listener. unbind
 * undoes this only once: it clears the fragment reference, nulls all of the fragment's view
 * fields, then detaches and forgets each kept listener. Only the two-argument constructor exists,
 * so the caller must pass the root view that holds the layout.
 */
package me.master.lawyerdd.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import me.master.lawyerdd.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null and uses that null to reject a second call.
     */
    private MainHomeFragment target;

    /**
     * Each View field holds one clickable view so that unbind can remove its listener even after
     * the fragment's own field for that view is null.
     */
    private View view2131296340;

    private View view2131296928;

    private View view2131296330;

    private View view2131296337;

    private View view2131296332;

    private View view2131296341;

    private View view2131296329;

    private View view2131296339;

    private View view2131296349;

    private View view2131296347;

    private View view2131296325;

    private View view2131296327;

    private View view2131296357;

    private View view2131296353;

    private View view2131296352;

    private View view2131296354;

    private View view2131296359;

    /**
     * source must contain every listed id. If any lookup or cast fails, the constructor throws,
     * and the fragment keeps only the fields assigned before that point.
     */
    public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
        this.target = target;

        View view;
        // The search field is an edit text, but it is wired for clicks, so a tap on it reaches
        // onViewClicked with the search view as clickedView.
        view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
        target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", AppCompatEditText.class);
        this.view2131296340 = view;
        // Each listener passes the view that was clicked. Because all clickable views share one
        // method, the fragment must branch on clickedView, for example on its id. Debouncing drops
        // a click that arrives before an earlier debounced click's re-enable has run on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound without a listener, so a tap on this text view alone is not reported through this
        // binding.
        target.mMsgCountText = Utils.findRequiredViewAsType(source, R.id.msg_count_text, "field 'mMsgCountText'", AppCompatTextView.class);
        // The message group is a FrameLayout that takes clicks, unlike the count text bound just
        // before it.
        view = Utils.findRequiredView(source, R.id.msg_group, "field 'mMsgGroup' and method 'onViewClicked'");
        target.mMsgGroup = Utils.castView(view, R.id.msg_group, "field 'mMsgGroup'", FrameLayout.class);
        this.view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain lookups and listener setups are interleaved. Their order matters only in deciding
        // which fields are already set if a later lookup throws.
        target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'mSearchGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.counsel_group, "field 'mCounselGroup' and method 'onViewClicked'");
        target.mCounselGroup = Utils.castView(view, R.id.counsel_group, "field 'mCounselGroup'", FrameLayout.class);
        this.view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.writer_group, "field 'mWriterGroup' and method 'onViewClicked'");
        target.mWriterGroup = Utils.castView(view, R.id.writer_group, "field 'mWriterGroup'", LinearLayout.class);
        this.view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract_group, "field 'mContractGroup' and method 'onViewClicked'");
        target.mContractGroup = Utils.castView(view, R.id.contract_group, "field 'mContractGroup'", LinearLayout.class);
        this.view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLawyerCountText = Utils.findRequiredViewAsType(source, R.id.lawyer_count_text, "field 'mLawyerCountText'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.session_group, "field 'mSessionGroup' and method 'onViewClicked'");
        target.mSessionGroup = Utils.castView(view, R.id.session_group, "field 'mSessionGroup'", FrameLayout.class);
        this.view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_group, "field 'mFaqGroup' and method 'onViewClicked'");
        target.mFaqGroup = Utils.castView(view, R.id.faq_group, "field 'mFaqGroup'", FrameLayout.class);
        this.view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lawsuit_group, "field 'mLawsuitGroup' and method 'onViewClicked'");
        target.mLawsuitGroup = Utils.castView(view, R.id.lawsuit_group, "field 'mLawsuitGroup'", LinearLayout.class);
        this.view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The FAQ label and the FAQ refresh view are separate clickable views, so onViewClicked
        // receives a distinct view for each and can act differently on them.
        view = Utils.findRequiredView(source, R.id.faq_view, "field 'mFaqView' and method 'onViewClicked'");
        target.mFaqView = Utils.castView(view, R.id.faq_view, "field 'mFaqView'", AppCompatTextView.class);
        this.view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.faq_refresh_view, "field 'mFaqRefreshView' and method 'onViewClicked'");
        target.mFaqRefreshView = Utils.castView(view, R.id.faq_refresh_view, "field 'mFaqRefreshView'", AppCompatTextView.class);
        this.view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // RecyclerViews get no click listener from this binding; only the view reference is
        // stored.
        target.mFaqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'mFaqRecyclerView'", RecyclerView.class);
        target.mFaqListGroup = Utils.findRequiredViewAsType(source, R.id.faq_list_group, "field 'mFaqListGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ask_group, "field 'mAskGroup' and method 'onViewClicked'");
        target.mAskGroup = Utils.castView(view, R.id.ask_group, "field 'mAskGroup'", LinearLayout.class);
        this.view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern as the FAQ pair: the lawyer label and the lawyer refresh view each get
        // their own listener.
        view = Utils.findRequiredView(source, R.id.lawyer_view, "field 'mLawyerView' and method 'onViewClicked'");
        target.mLawyerView = Utils.castView(view, R.id.lawyer_view, "field 'mLawyerView'", AppCompatTextView.class);
        this.view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lawyer_refresh_view, "field 'mLawyerRefreshView' and method 'onViewClicked'");
        target.mLawyerRefreshView = Utils.castView(view, R.id.lawyer_refresh_view, "field 'mLawyerRefreshView'", AppCompatTextView.class);
        this.view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLawyerRecyclerView = Utils.findRequiredViewAsType(source, R.id.lawyer_recycler_view, "field 'mLawyerRecyclerView'", RecyclerView.class);
        target.mLawyerListGroup = Utils.findRequiredViewAsType(source, R.id.lawyer_list_group, "field 'mLawyerListGroup'", LinearLayout.class);
        // The share image is cast to AppCompatImageView; if the layout declares another view class
        // for this id, the cast fails at bind time.
        view = Utils.findRequiredView(source, R.id.share_view, "field 'mShareView' and method 'onViewClicked'");
        target.mShareView = Utils.castView(view, R.id.share_view, "field 'mShareView'", AppCompatImageView.class);
        this.view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // news_view and boxs_view are separate clickable texts, followed by a single news
        // RecyclerView. This binding does not tie any of them together.
        view = Utils.findRequiredView(source, R.id.news_view, "field 'mNewsView' and method 'onViewClicked'");
        target.mNewsView = Utils.castView(view, R.id.news_view, "field 'mNewsView'", AppCompatTextView.class);
        this.view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.boxs_view, "field 'mBoxsView' and method 'onViewClicked'");
        target.mBoxsView = Utils.castView(view, R.id.boxs_view, "field 'mBoxsView'", AppCompatTextView.class);
        this.view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'mNewsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.contract_view, "field 'mContractView' and method 'onViewClicked'");
        target.mContractView = Utils.castView(view, R.id.contract_view, "field 'mContractView'", AppCompatTextView.class);
        this.view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mContractRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_recycler_view, "field 'mContractRecyclerView'", RecyclerView.class);
        // The banner comes from a banner library and is bound like any plain view, with no
        // listener.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBanner'", BGABanner.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainHomeFragment target = this.target;
        // Throws on a second call, since the first call cleared target before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, fragment code that still uses a view field gets a
        // NullPointerException, so unbind should come after the fragment's last use of its views.
        target.mSearchView = null;
        target.mMsgCountText = null;
        target.mMsgGroup = null;
        target.mSearchGroup = null;
        target.mCounselGroup = null;
        target.mWriterGroup = null;
        target.mContractGroup = null;
        target.mLawyerCountText = null;
        target.mSessionGroup = null;
        target.mFaqGroup = null;
        target.mLawsuitGroup = null;
        target.mFaqView = null;
        target.mFaqRefreshView = null;
        target.mFaqRecyclerView = null;
        target.mFaqListGroup = null;
        target.mAskGroup = null;
        target.mLawyerView = null;
        target.mLawyerRefreshView = null;
        target.mLawyerRecyclerView = null;
        target.mLawyerListGroup = null;
        target.mShareView = null;
        target.mNewsView = null;
        target.mBoxsView = null;
        target.mNewsRecyclerView = null;
        target.mContractView = null;
        target.mContractRecyclerView = null;
        target.mBanner = null;
        target.mLayoutTop = null;

        // Clearing each listener detaches the anonymous listener, which holds the fragment, from a
        // view that may outlive this binding.
        this.view2131296340.setOnClickListener(null);
        // Nulling the kept view also drops this binding's reference to it.
        this.view2131296340 = null;
        this.view2131296928.setOnClickListener(null);
        this.view2131296928 = null;
        this.view2131296330.setOnClickListener(null);
        this.view2131296330 = null;
        this.view2131296337.setOnClickListener(null);
        this.view2131296337 = null;
        this.view2131296332.setOnClickListener(null);
        this.view2131296332 = null;
        this.view2131296341.setOnClickListener(null);
        this.view2131296341 = null;
        this.view2131296329.setOnClickListener(null);
        this.view2131296329 = null;
        this.view2131296339.setOnClickListener(null);
        this.view2131296339 = null;
        this.view2131296349.setOnClickListener(null);
        this.view2131296349 = null;
        this.view2131296347.setOnClickListener(null);
        this.view2131296347 = null;
        this.view2131296325.setOnClickListener(null);
        this.view2131296325 = null;
        this.view2131296327.setOnClickListener(null);
        this.view2131296327 = null;
        this.view2131296357.setOnClickListener(null);
        this.view2131296357 = null;
        this.view2131296353.setOnClickListener(null);
        this.view2131296353 = null;
        this.view2131296352.setOnClickListener(null);
        this.view2131296352 = null;
        this.view2131296354.setOnClickListener(null);
        this.view2131296354 = null;
        // Last of the listener fields. A clickable view added in the constructor needs both a
        // field above and a matching pair of lines here, or its listener stays attached after
        // unbind.
        this.view2131296359.setOnClickListener(null);
        this.view2131296359 = null;
    }
}
