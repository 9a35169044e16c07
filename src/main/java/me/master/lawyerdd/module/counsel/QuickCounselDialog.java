/*
 * A bottom sheet that offers two choices, call or chat, and shows their prices read from Prefs.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView. A tap on either
 * group is routed through onViewClicked to onResult. onResult reports the choice to the registered
 * OnResultListener as RESULT_OK with a boolean "is_phone" extra, then closes the sheet.
 */
package me.master.lawyerdd.module.counsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import me.master.lawyerdd.R;
import me.master.lawyerdd.listener.OnResultListener;
import me.master.lawyerdd.util.Prefs;

@Deprecated
public class QuickCounselDialog extends BottomSheetDialogFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView. They become null again
     * when onDestroyView unbinds, so they may only be touched while the view exists.
     */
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

    private OnResultListener mOnResultListener;

    /**
     * Set in onCreateView and consumed in onDestroyView. Calling unbind twice on the same binder
     * throws, so the two calls must stay paired.
     */
    Unbinder unbinder;

    /**
     * The arguments Bundle is empty and nothing here reads arguments, so every instance starts the
     * same.
     */
    public static QuickCounselDialog newInstance() {

        Bundle args = new Bundle();

        QuickCounselDialog fragment = new QuickCounselDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_counsel_quick, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Prices are read from Prefs each time the view is created. A price change made while the
        // sheet is open is not shown until the view is rebuilt.
        mPhonePriceView.setText(Prefs.getPhonePrice());
        mChatPriceView.setText(Prefs.getChatPrice());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.call_group, R.id.chat_group})
    public void onViewClicked(View view) {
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
     * The call group passes true and the chat group passes false. Without a listener no result is
     * delivered, but the sheet is still dismissed.
     */
    private void onResult(boolean isPhone){
        if (mOnResultListener != null){
            Intent data = new Intent();
            data.putExtra("is_phone",isPhone);
            mOnResultListener.onResult(Activity.RESULT_OK,data);
        }
        dismiss();
    }
}
