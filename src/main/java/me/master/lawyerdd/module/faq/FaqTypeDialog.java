/*
 * Bottom sheet that loads FAQ types from the server and lets the user pick one, returning its id
 * and name through an OnResultListener. onCreateView inflates the layout, builds the list and
 * starts the request. The response replaces both the dialog's own list and the adapter's list.
 * Tapping a row records the chosen id and name, sends the result and dismisses the sheet. The
 * request's Disposable is kept so onDestroyView can stop it if the sheet closes first.
 */
package me.master.lawyerdd.module.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.master.lawyerdd.R;
import me.master.lawyerdd.http.HttpObserver;
import me.master.lawyerdd.http.Retrofits;
import me.master.lawyerdd.http.RxJavas;
import me.master.lawyerdd.listener.OnItemClickListener;
import me.master.lawyerdd.listener.OnResultListener;

public class FaqTypeDialog extends BottomSheetDialogFragment {

    /**
     * Null until the response arrives; the adapter uses an empty list in the meantime. onItemClick
     * reads positions from this field.
     */
    private List<FaqTypeModel> mObjects;
    private String mAuthId;
    private String mAuthName;

    private FaqTypeAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private OnResultListener mOnResultListener;

    private Disposable mDisposable;

    public static FaqTypeDialog newInstance() {
        // The bundle holds no arguments.
        Bundle args = new Bundle();
        FaqTypeDialog fragment = new FaqTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Should be set before a pick is made; without a listener the choice is dropped and the sheet
     * only dismisses.
     */
    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_faq_type, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late response from updating an adapter whose views are gone.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    private void initData() {
        mAdapter = new FaqTypeAdapter(getActivity(), mObjects);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                onItemClick(position);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        request();
    }

    private void request() {
        Retrofits.apiService()
                .faqTypes()
                .compose(RxJavas.scheduler())
                .compose(RxJavas.baseMapper())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mDisposable = disposable;
                    }
                })
                .subscribe(new HttpObserver<List<FaqTypeModel>>() {
                    @Override
                    public void onNext(List<FaqTypeModel> value) {
                        try {
                            // The same list is kept here and in the adapter, so a clicked position
                            // indexes into mObjects correctly.
                            mObjects = value;
                            mAdapter.setObjects(mObjects);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void onItemClick(int position) {
        // The position comes from the adapter's view tag; for example, tapping the third row gives
        // 2, which reads mObjects.get(2).
        mAuthId = mObjects.get(position).getId();
        mAuthName = mObjects.get(position).getNme();
        sendResult();
    }

    private void sendResult() {
        if (mOnResultListener != null) {
            // A type whose id or name is null is reported as cancelled with no data, not as OK.
            if (mAuthId == null || mAuthName == null)
                mOnResultListener.onResult(Activity.RESULT_CANCELED, null);
            else {
                Intent intent = new Intent();
                // The result uses the keys auth_id and auth_name, which the receiver must read
                // back.
                intent.putExtra("auth_id", mAuthId);
                intent.putExtra("auth_name", mAuthName);
                mOnResultListener.onResult(Activity.RESULT_OK, intent);
            }
        }

        // Dismisses whether or not a listener was set.
        dismiss();
    }
}
