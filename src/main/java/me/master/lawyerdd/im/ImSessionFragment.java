/*
 * Recent-contacts list from the NIM UI kit: after the kit's own click handling it also opens
 * ImChatActivity for the tapped session id.
 */
package me.master.lawyerdd.im;

import android.os.Bundle;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

/**
 * 最近聊天
 */
public class ImSessionFragment extends RecentContactsFragment {

    public static ImSessionFragment newInstance() {
        Bundle args = new Bundle();
        ImSessionFragment fragment = new ImSessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSessionClicked(String s) {
        super.onSessionClicked(s);
        ImChatActivity.start(getActivity(), s);
    }
}
