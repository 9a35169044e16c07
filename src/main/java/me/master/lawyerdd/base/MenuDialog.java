/*
 * Full-width list menu built on BaseDialogFragment.Builder. Items come from setList. Both an item
 * tap and the cancel button dismiss the dialog first and then tell the optional listener.
 */
package me.master.lawyerdd.base;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import me.master.lawyerdd.R;

/**
 * 菜单对话框：一组选项加取消
 */
public final class MenuDialog {

    private MenuDialog() {
    }

    public interface OnListener {
        void onSelected(Dialog dialog, int position, String string);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            // Must come first, because findViewById below reads the inflated content.
            setContentView(R.layout.dialog_menu);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            findViewById(R.id.tv_menu_cancel).setOnClickListener(view -> {
                // The dialog is dismissed before the callback, so the listener gets the already
                // closed dialog from create.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(create());
                }
            });
        }

        public Builder setCancel(String text) {
            ((android.widget.TextView) findViewById(R.id.tv_menu_cancel)).setText(text);
            return this;
        }

        public Builder setList(List<String> list) {
            ListView listView = findViewById(R.id.lv_menu_list);
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
            // The handler keeps the given list and reads the label by position, so the list must
            // not change while the menu is shown.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(create(), position, list.get(position));
                }
            });
            return this;
        }

        /**
         * Can be called after setList, because the handlers read mListener at click time; if it is
         * null, taps only close the menu.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
