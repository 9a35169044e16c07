/*
 * Dropdown popup that lists case types in a three-column grid with single selection. The chosen
 * index is saved to MMKV under "choose_case_type" on every change and restored each time the popup
 * shows. The confirm button hands the chosen CaseTypeModel, or a fallback built from "默认" and 0,
 * to the listener and closes the popup. The reset button clears the choice.
 */
package me.master.lawyerdd.ui.cases.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.data.CaseTypeModel;
import me.master.lawyerdd.ui.cases.adapter.CaseFilterAdapter;

public class CaseFilterPopupView extends PartShadowPopupView {

    private RecyclerView mRecyclerview;
    private CaseFilterAdapter mCaseFilterAdapter;
    private onSureListener mOnSureListener;
    /**
     * Index into the adapter's data, where -1 means nothing is chosen.
     */
    private int mChoose = -1;
    private List<CaseTypeModel> caseTypeModels;

    public CaseFilterPopupView(@NonNull Context context, List<CaseTypeModel> caseTypeModels, onSureListener mOnSureListener) {
        super(context);
        this.mOnSureListener = mOnSureListener;
        this.caseTypeModels = caseTypeModels;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.case_filter_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerview = findViewById(R.id.recycler_view);

        mCaseFilterAdapter = new CaseFilterAdapter(caseTypeModels);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerview.setAdapter(mCaseFilterAdapter);


        //重置选择
        findViewById(R.id.btn_left).setOnClickListener((view) -> {
            mChoose = -1;
            setStatus();
        });

        //确定
        findViewById(R.id.btn_right).setOnClickListener((view) -> {
            // A saved index can be out of range if the list is now shorter: with 4 types and a
            // stored 5, the fallback model is sent.
            if (mChoose >= 0 && mChoose < mCaseFilterAdapter.getData().size()) {
                if (mOnSureListener != null) {
                    mOnSureListener.OnSure(mCaseFilterAdapter.getItem(mChoose));
                }
            } else {
                if (mOnSureListener != null) {
                    mOnSureListener.OnSure(new CaseTypeModel("默认", 0));
                }
            }
            dismiss();
        });

        mCaseFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the chosen item again keeps it chosen; only reset clears it.
            mChoose = position;
            setStatus();
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Because setStatus saves on every tap, a choice made and then closed without confirming
        // is still restored here.
        mChoose = MMKV.defaultMMKV().getInt("choose_case_type", -1);
        setStatus();
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * Saves mChoose first and then sets isChecked on every item: with 3 items and mChoose 1 the
     * flags become false, true, false. An index past the end leaves the flags as they were.
     */
    private void setStatus() {
        MMKV.defaultMMKV().putInt("choose_case_type", mChoose);
        if (mChoose == -1) {
            for (int i = 0; i < mCaseFilterAdapter.getData().size(); i++) {
                mCaseFilterAdapter.getData().get(i).isChecked = false;
            }
        } else {
            if (mChoose < mCaseFilterAdapter.getData().size()) {
                for (int i = 0; i < mCaseFilterAdapter.getData().size(); i++) {
                    if (mChoose == i) {
                        mCaseFilterAdapter.getData().get(i).isChecked = true;
                    } else {
                        mCaseFilterAdapter.getData().get(i).isChecked = false;
                    }
                }
            }
        }
        mCaseFilterAdapter.notifyDataSetChanged();
    }

    public interface onSureListener {
        void OnSure(CaseTypeModel model);
    }

}
