/*
 * Shows the social tab: a list of local conversations under a header of shortcuts (search, groups,
 * fans, follows, contact book, own dynamics). PagingPresenter loads the history for the logged-in
 * user's uuid on resume and on each "update_user_msg_count" event. It answers through
 * showLocalHistory, which replaces, sorts and redraws the adapter's list. Swipe actions from the
 * adapter mark a conversation read or delete it, then post "update_user_msg_count", which makes
 * this fragment reload. Row taps open a chat or notification screen chosen by conversation type.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.ChatActivity;
import com.welvibex.zq.activity.DynamicNotifyActivity;
import com.welvibex.zq.activity.FansActivity;
import com.welvibex.zq.activity.FollowActivity;
import com.welvibex.zq.activity.GroupActivity;
import com.welvibex.zq.activity.InviteContactActivity;
import com.welvibex.zq.activity.SeekUserAndGroupActivity;
import com.welvibex.zq.adapter.LocalChatHistoryAdapter;
import com.welvibex.zq.adapter.LocalHistoryComparator;
import com.welvibex.zq.im.model.GroupModel;
import com.welvibex.zq.im.model.LocalHistoryVo;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.presenter.PagingPresenter;
import com.welvibex.zq.view.LocalHistoryView;
import com.zhongqian.zq.R;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SocialFragment extends LoginAwareFragment implements LocalChatHistoryAdapter.ItemClickListener, LocalHistoryView {

    private LocalChatHistoryAdapter adapter;

    private TextView titleText;

    private ListView listView;

    private TextView groupText;
    private TextView fanText;
    private TextView followText;
    private EditText seekEdit;
    private TextView editHintText;
    private LinearLayout myDynamicLayout;

    /**
     * Kept for the fragment's lifetime, so the views, header and adapter are built once and reused
     * by later onCreateView calls.
     */
    private View rootView;
    /**
     * Created at construction with this fragment as its LocalHistoryView, so showLocalHistory
     * receives its results.
     */
    PagingPresenter presenter = new PagingPresenter(this);
    SwipeRefreshLayout refreshLayout;

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through to BaseFragment, which handles the back button.
        switch (v.getId()) {
            case R.id.edit_seek:
                startActivity(new Intent(getActivity(), SeekUserAndGroupActivity.class));
                break;
            case R.id.text_group:
                startActivity(new Intent(getActivity(), GroupActivity.class));
                break;
            case R.id.text_fan:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.text_follow:
                startActivity(new Intent(getActivity(), FollowActivity.class));
                break;
            case R.id.contact_book:
                startActivity(new Intent(getActivity(), InviteContactActivity.class));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClick(LocalHistoryVo type, int action) {

        // Action 2 also deletes the conversation from storage and from the list
        if (action == 2) {
            presenter.parser.deleteHistory(type);
            presenter.model.deleteById(type.getId());
            // The loop stops right after removing an item, because going on with the for-each
            // iterator after a removal would throw ConcurrentModificationException; only the first
            // row with a matching id is removed.
            for (LocalHistoryVo localHistoryVo : adapter.historyList) {
                if (localHistoryVo.getId() == type.getId()) {
                    adapter.historyList.remove(localHistoryVo);
                    break;
                }
            }
        }

        Type.TagType tagType = Type.TagType.valueOf(type.getType());
        switch (tagType) {
            case NORMAL:
                presenter.parser
                        .markPeerRead(type.getUserId(), type.getRelationId());
                // SocialFragment's own updateUserMsgCount subscriber receives this and reloads the
                // history; the posted 0 is not used there.
                EventBus.getDefault().post(0, "update_user_msg_count");
                break;
            case SECRETARY:
            // Secretary and dynamic conversations are cleared the same way, by user id.
            case DYNAMIC:
                presenter.parser.clearDynamic(type.getUserId());
                EventBus.getDefault().post(0, "update_user_msg_count");
                break;
            case GROUP:
                presenter.parser
                        .markGroupRead(type.getUserId(), type.getRelationId());
                EventBus.getDefault().post(0, "update_user_msg_count");
                break;
            default:
                break;
        }
        // Redraws after a possible removal and the read-state change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLogin = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while logged out, so the list keeps its last contents until a login.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            presenter.loadHistory(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // On a later onCreateView the cached view is detached from its old parent first, since
        // Android throws IllegalStateException when a view that already has a parent is added
        // elsewhere.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_social, null);
            View listHeader = inflater.inflate(R.layout.fragment_social_list_header, null);
            groupText = (TextView) listHeader.findViewById(R.id.text_group);
            fanText = (TextView) listHeader.findViewById(R.id.text_fan);
            followText = (TextView) listHeader.findViewById(R.id.text_follow);
            editHintText = (TextView) listHeader.findViewById(R.id.text_edit_hint);
            seekEdit = (EditText) listHeader.findViewById(R.id.edit_seek);
            myDynamicLayout = (LinearLayout) listHeader.findViewById(R.id.my_dynamic);
            View v = listHeader.findViewById(R.id.contact_book);
            v.setOnClickListener(this);
            myDynamicLayout.setOnClickListener(new PersonalDynamicsClickListener(this));
            titleText = (TextView) rootView.findViewById(R.id.title);

            listView = (ListView) rootView.findViewById(R.id.list_view);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            titleText.setText(getString(R.string.social));
            // The header goes in before setAdapter, which older ListView versions require.
            listView.addHeaderView(listHeader);
            refreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
            adapter = new LocalChatHistoryAdapter(getContext(), this);
            // Single mode keeps at most one row's swipe menu open at a time.
            adapter.setMode(Attributes.Mode.Single);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ConversationItemClickListener());

            seekEdit.setOnClickListener(this);
            groupText.setOnClickListener(this);
            fanText.setOnClickListener(this);
            followText.setOnClickListener(this);

        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so the search field loses focusability whenever the screen leaves
        // view; its taps still go to onClick, which opens the search screen.
        seekEdit.setFocusable(false);
    }

    @Override
    public final void showLocalHistory(List<LocalHistoryVo> moduleVos) {
        // A null result keeps the current rows but still ends the refresh below.
        if (moduleVos != null) {
            adapter.historyList.clear();
            adapter.historyList.addAll(moduleVos);
            // LocalHistoryComparator is given the adapter, so the order can depend on adapter
            // state.
            Collections.sort(adapter.historyList, new LocalHistoryComparator(adapter));
            adapter.notifyDataSetChanged();
        }
        // Runs on every result, null included, so the swipe spinner always stops.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Received on the main thread; the boolean switches the title between the connected and
     * unconnected text.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "im_connect_state")
    public void updateImConnectState(boolean success) {
        titleText.setText(success ? R.string.social : R.string.social_unconnected);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "update_user_msg_count")
    public void updateUserMsgCount(int count) {
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            presenter.loadHistory(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        }
    }

    final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // parent.getAdapter() is the header-wrapping adapter, so position already counts the
            // header row, which yields null and is skipped.
            LocalHistoryVo vo = (LocalHistoryVo) parent.getAdapter().getItem(position);
            if (vo != null) {
                Type.TagType tagType = Type.TagType.valueOf(vo.getType());
                switch (tagType) {
                    case NORMAL:
                        // Peer chats open with chat type 0 and get a name only when peer info is
                        // present.
                        Intent intentnormal = new Intent(activity, ChatActivity.class);
                        intentnormal.putExtra("chatId", vo.getRelationId());
                        intentnormal.putExtra("chat_type", 0);
                        PeerModel peerModel = vo.getPeerInfo();
                        if (peerModel != null) {
                            intentnormal.putExtra("chat_name", peerModel.getNickname());
                        }
                        startActivity(intentnormal);
                        break;
                    case SECRETARY:
                        // Secretary and dynamic conversations both open the same notification
                        // screen.
                        Intent secretary = new Intent(activity, DynamicNotifyActivity.class);
                        startActivity(secretary);
                        break;
                    case DYNAMIC:
                        Intent dynamic = new Intent(activity, DynamicNotifyActivity.class);
                        startActivity(dynamic);
                        break;
                    case GROUP:
                        Intent intentgroup = new Intent(activity, ChatActivity.class);
                        intentgroup.putExtra("chatId", vo.getRelationId());
                        GroupModel groupModel = vo.getGroupInfo();
                        // Without group info the intent carries neither chat_name nor chat_type.
                        if (groupModel != null) {
                            intentgroup.putExtra("chat_name", groupModel.getGroupName());
                            // Group type 1 opens as chat type 2, other groups as chat type 1
                            if (groupModel.getGroupType() == 1) {
                                intentgroup.putExtra("chat_type", 2);
                            } else {
                                intentgroup.putExtra("chat_type", 1);
                            }
                        }
                        startActivity(intentgroup);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
