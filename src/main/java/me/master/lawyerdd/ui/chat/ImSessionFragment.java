/*
 * Lists recent sessions and, when one is tapped, asks the server whether the current user and that
 * contact share a case. It opens `OtherChatActivity` if they do and `ImChatActivity` if not.
 */
package me.master.lawyerdd.ui.chat;

import android.os.Bundle;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.master.lawyerdd.http.RetrofitManager;
import me.master.lawyerdd.http.RxJavaHelper;
import me.master.lawyerdd.http.data.IsHaseCaseData;
import me.master.lawyerdd.http.observer.HttpObserver;
import me.master.lawyerdd.utils.Prefs;

public class ImSessionFragment extends RecentContactsFragment {

    public static ImSessionFragment newInstance() {
        Bundle bundle = new Bundle();
        ImSessionFragment fragment = new ImSessionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onSessionClicked(String contactId) {
        // The parent's click handling runs before the server check starts.
        super.onSessionClicked(contactId);
        checkHaseCase(contactId);
    }

    private void checkHaseCase(String contactId) {
        // Sends the contact id with the logged-in user's id; AutoDispose ends the subscription at
        // the matching lifecycle event of this fragment, so a late reply opens nothing.
        RetrofitManager.caseService().checkHasCase(contactId, Prefs.getUserId())
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<IsHaseCaseData>(){
                    @Override
                    public void onNext(IsHaseCaseData o) {
                        // Only a value of exactly 1 picks `OtherChatActivity`; 0 or any other
                        // value opens `ImChatActivity`.
                        if (o.have_case == 1) {
                            OtherChatActivity.start(getContext(), contactId);
                        } else {
                            ImChatActivity.start(getContext(), contactId);
                        }
                    }
                });
    }
}
