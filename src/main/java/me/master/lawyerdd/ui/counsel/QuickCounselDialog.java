/*
 * Shows a bottom sheet with two tappable groups, fills their price labels from Prefs when the view
 * is created, and reports which group was tapped. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView. A tap goes through onViewClicked to onResult, which gives the
 * listener RESULT_OK and an Intent with a boolean "is_phone" extra, then dismisses the sheet.
 */
package me.master.lawyerdd.ui.counsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import me.master.lawyerdd.R;
import me.master.lawyerdd.other.OnResultListener;
import me.master.lawyerdd.utils.Prefs;

@Deprecated
public class QuickCounselDialog extends BottomSheetDialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView dereferences it, so the view must
     * have been created first.
     */
    Unbinder unbinder;
    @BindView(R.id.call_unit_view)
    AppCompatTextView mCallUnitView;
    @BindView(R.id.call_group)
    LinearLayout mCallGroup;
    @BindView(R.id.chat_group)
    LinearLayout mChatGroup;
    @BindView(R.id.phone_price_view)
    AppCompatTextView mPhonePriceView;
    @BindView(R.id.chat_price_view)
    AppCompatTextView mChatPriceView;
    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates starts
     * with no listener, and a tap then only dismisses.
     */
    private OnResultListener mOnResultListener;

    /**
     * The arguments Bundle is empty but set anyway, so getArguments never returns null for this
     * fragment.
     */
    public static QuickCounselDialog newInstance() {
        Bundle args = new Bundle();
        QuickCounselDialog fragment = new QuickCounselDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_counsel_quick, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both prices are shown exactly as Prefs returns them, with no formatting or fallback.
        mPhonePriceView.setText(Prefs.getPhonePrice());
        mChatPriceView.setText(Prefs.getChatPrice());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields so the dialog no longer holds the
        // destroyed view hierarchy.
        unbinder.unbind();
    }

    @OnClick({R.id.call_group, R.id.chat_group})
    public void onViewClicked(View view) {
        // call_group maps to isPhone true and chat_group to false; any other id does nothing.
        switch (view.getId()) {
            case R.id.call_group:
                onResult(true);
                break;
            case R.id.chat_group:
                onResult(false);
                break;
        }
    }

    /**
     * The sheet is dismissed even when no listener is set, so every tap closes it.
     */
    private void onResult(boolean isPhone) {
        if (mOnResultListener != null) {
            Intent intent = new Intent();
            intent.putExtra("is_phone", isPhone);
            mOnResultListener.onResult(Activity.RESULT_OK, intent);
        }
        dismiss();
    }
}
