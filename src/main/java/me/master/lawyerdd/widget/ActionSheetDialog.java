/*
 * Builds a menu dialog anchored to the bottom of the screen, entirely in code. builder must be
 * called first, because it creates both the Dialog and the vertical layout that every other method
 * uses. setTitle inserts a gray row at the top, addSheetItem appends colored rows numbered from 1,
 * and show appends the cancel row last and displays the dialog. Tapping an item dismisses the
 * dialog before calling its listener with that item's number.
 */
package me.master.lawyerdd.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部操作菜单：标题、若干选项与取消
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        /**
         * A hex color string, parsed with Color.parseColor each time an item of this color is
         * added.
         */
        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mContentLayout;
    /**
     * Counts the added items. It is incremented before use, so the first item reports 1 and the
     * second reports 2.
     */
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setBackgroundColor(Color.WHITE);
        mDialog = new Dialog(mContext);
        mDialog.setContentView(mContentLayout);
        // Bottom gravity with a MATCH_PARENT width makes the sheet span the bottom edge of the
        // screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView titleView = newItemView(title, Color.GRAY);
        // Index 0 keeps the title above the items even when setTitle is called after addSheetItem.
        mContentLayout.addView(titleView, 0);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // which is captured separately for each item, so each listener keeps its own number while
        // mItemCount keeps growing.
        int which = ++mItemCount;
        TextView itemView = newItemView(name, Color.parseColor(color.color));
        itemView.setOnClickListener(view -> {
            mDialog.dismiss();
            listener.onClick(which);
        });
        mContentLayout.addView(itemView);
        return this;
    }

    public void show() {
        // The cancel row is added only when show is called, so it sits below every item added
        // before that.
        TextView cancelView = newItemView("取消", Color.BLACK);
        cancelView.setOnClickListener(view -> mDialog.dismiss());
        mContentLayout.addView(cancelView);
        mDialog.show();
    }

    private TextView newItemView(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 14 dp of padding, converted by hand and truncated rather than rounded. At density 2.75
        // this gives 38.5, so 38 px.
        int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
