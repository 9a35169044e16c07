/*
 * Shows a centered consent dialog with links to the user agreement and privacy pages. It stores
 * the user's accept or decline choice, then notifies an optional listener and closes. Accepting
 * sets two stored flags to true. Declining stores false and turns off collection authorization
 * through JCollectionAuth before closing.
 */
package me.master.lawyerdd.ui.events;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.api.utils.JCollectionAuth;

import com.blankj.utilcode.util.SPStaticUtils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseDialogFragment;
import me.master.lawyerdd.ui.user.ProtocolActivity;
import me.master.lawyerdd.utils.Prefs;

public class ProtocolDialog {


    public interface OnClickSureListener{
        void OnClickSure();
        void OnClickDismiss();
    }

    public static class Builder extends BaseDialogFragment.Builder<Builder> {
        /**
         * Optional listener; each button checks it for null before calling it.
         */
        private OnClickSureListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_protocol);
            setAnimStyle(R.style.IOSAnimStyle);
            setGravity(Gravity.CENTER);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            findViewById(R.id.tv_xieyi).setOnClickListener(view -> {//查看协议
                // The boolean picks which page ProtocolActivity opens: true for the agreement,
                // false for the privacy policy.
                ProtocolActivity.start(activity,true);
            });

            findViewById(R.id.tv_yinsi).setOnClickListener(view -> {//查看隐私政策
                ProtocolActivity.start(activity,false);
            });

            findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                // Both preferences are written before the listener runs, so the listener already
                // sees the accepted state.
                Prefs.setYinSiClick(true);
                SPStaticUtils.put("user_agree_flag",true);
                if (mListener != null){
                    mListener.OnClickSure();
                }
                dismiss();
            });

            findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                SPStaticUtils.put("user_agree_flag",false);
                // Declining also disables JCollectionAuth authorization for the application
                // context, and it does so before OnClickDismiss is called.
                JCollectionAuth.setAuth(activity.getApplicationContext(), false);
                if (mListener != null){
                    mListener.OnClickDismiss();
                }
                dismiss();
            });

        }

        public Builder setSureListener(OnClickSureListener listener) {
            mListener = listener;
            return this;
        }
    }
}
