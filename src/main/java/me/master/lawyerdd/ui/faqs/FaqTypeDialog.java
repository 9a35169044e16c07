/*
 * Bottom sheet that loads FAQ categories from the API and returns the one the user taps.
 * onCreateView inflates the layout and calls initData, which builds the list and starts request.
 * The response replaces mObjects and is handed to the adapter, so both hold the same list. A tap
 * reads the category's id and name from mObjects at that position, and sendResult passes them to
 * the OnResultListener before the sheet is dismissed.
 */
package me.master.lawyerdd.ui.faqs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.other.OnItemClickListener;
import me.master.lawyerdd.other.OnResultListener;

/**
 * 功能描述：
 *    常规问题分类
 *
 */
public class FaqTypeDialog extends BottomSheetDialogFragment
{
    private RecyclerView mRecyclerView;
    private FaqTypeAdapter mAdapter;

    /**
     * Null until the request returns. Meanwhile the adapter substitutes its own empty list, so no
     * row exists to click before then.
     */
    private List<FaqTypeModel> mObjects;
    private String mAuthId;
    private String mAuthName;
    private OnResultListener mOnResultListener;

    /**
     * The arguments Bundle is attached empty; the dialog takes no input.
     */
    public static FaqTypeDialog newInstance() {
        //传递参数
        Bundle args = new Bundle();

        //创建Fragment实例，并传递参数
        FaqTypeDialog fragment = new FaqTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before a row is tapped. Otherwise the choice is dropped, though the sheet still
     * closes.
     */
    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_faq_type, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // initData needs mRecyclerView, so it runs only after the view is found.
        initData();
        return view;
    }

    private void initData() {
        mAdapter = new FaqTypeAdapter(getActivity(), mObjects);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                onItemClick(position);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        request();
    }

    private void request() {
        // AutoDispose binds the subscription to the fragment's lifecycle. Only onNext is
        // overridden, so on failure the list keeps whatever it already showed.
        RetrofitManager.apiService().faqTypes()
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<List<FaqTypeModel>>() {
                    @Override
                    public void onNext(@NonNull List<FaqTypeModel> models) {
                        try {
                            mObjects = models;
                            mAdapter.setObjects(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onItemClick(int position) {
        // Reads from mObjects, the same list the adapter displays, so the position maps to the
        // tapped row.
        mAuthId = mObjects.get(position).getId();
        mAuthName = mObjects.get(position).getNme();
        sendResult();
    }

    private void sendResult() {
        if (mOnResultListener != null) {
            // Sends RESULT_OK with auth_id and auth_name extras only when both values are
            // non-null; otherwise it sends RESULT_CANCELED with no intent. For example, a category
            // whose name is null is reported as cancelled.
            if (mAuthId != null && mAuthName != null) {
                Intent intent = new Intent();
                intent.putExtra("auth_id", mAuthId);
                intent.putExtra("auth_name", mAuthName);
                mOnResultListener.onResult(Activity.RESULT_OK, intent);
            } else {
                mOnResultListener.onResult(Activity.RESULT_CANCELED, null);
            }
        }
        // Dismissed in every case, with or without a listener.
        dismiss();
    }
}
