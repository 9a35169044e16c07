/*
 * Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the list of recent sessions (from
 * MsgService.queryRecentContacts, reloaded on each resume), built in code; a tap on a row calls
 * onSessionClicked with the contact's account.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactsFragment extends Fragment {

    private ArrayAdapter<RecentContact> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<RecentContact>(inflater.getContext(), android.R.layout.simple_list_item_1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                RecentContact contact = getItem(position);
                int unread = contact.getUnreadCount();
                row.setText(contact.getContactId() + (unread > 0 ? " (" + unread + ")" : "") + "\n" + contact.getContent());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onSessionClicked(adapter.getItem(position).getContactId()));
        TextView empty = new TextView(inflater.getContext());
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无会话");
        list.setEmptyView(empty);
        root.addView(list);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The real fragment also follows recent-contact changes and updates its rows while it is
        // shown; here the rows stay as they are until the next resume.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (adapter == null || getView() == null) {
                            return;
                        }
                        adapter.clear();
                        if (result != null) {
                            adapter.addAll(result);
                        }
                    }
                });
    }

    /** A recent session was tapped. */
    protected void onSessionClicked(String contactId) {
    }
}
