/*
 * The message center: a header with the comment, like, new-fan, notice and assistant entries above the list of private
 * chat rooms kept by ChatManager's conversationStore; swiping a room shows its delete button. It
 * is shown inside MessageCenterActivity or, with isTab true, as a tab of the main screen, where
 * the title bar has no back button. The list
 * is reloaded on resume, on pull-to-refresh and whenever ChatManager posts a message on the event
 * bus; the other members' user info is fetched before the rows are drawn.
 */
package com.garrofen.mocha.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.garrofen.mocha.R;
import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuListView;
import com.garrofen.mocha.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterFragment extends Fragment {
	ChatManager chatManager;
	List<ChatRoom> chatRooms = new ArrayList<>();
	ChatRoomAdapter messageAdapter;
	SwipeMenuListView listView;
	private View connectionHint;
	/**
	 * User info by uid string, kept between reloads so that known users are not fetched again.
	 */
	private final Map<String, Object> userMap = new HashMap<>();

	public static MessageCenterFragment newInstance(boolean isTab) {
		MessageCenterFragment fragment = new MessageCenterFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_tab", isTab);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.message_center_fragment, container, false);
		chatManager = ChatManager.getInstance(getActivity());
		TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.message_center);
		if (getArguments() != null && getArguments().getBoolean("is_tab")) {
			titleBar.setLeftButton(0);
		}
		titleBar.setOnBtnClickListener(new MessageCenterTitleListener(this));
		connectionHint = view.findViewById(R.id.connection_hint);
		listView = (SwipeMenuListView) view.findViewById(R.id.list_view);
		View header = inflater.inflate(R.layout.message_center_header, listView, false);
		MessageCenterClickListener clickListener = new MessageCenterClickListener(this);
		header.findViewById(R.id.notify).setOnClickListener(clickListener);
		header.findViewById(R.id.cha).setOnClickListener(clickListener);
		header.findViewById(R.id.message_comment).setOnClickListener(clickListener);
		header.findViewById(R.id.message_like).setOnClickListener(clickListener);
		header.findViewById(R.id.message_new_fans).setOnClickListener(clickListener);
		listView.addHeaderView(header);
		messageAdapter = new ChatRoomAdapter(getActivity());
		listView.setAdapter(messageAdapter);
		listView.setListViewListener(new MessageCenterRefreshListener(this));
		listView.setOnItemClickListener(new ChatRoomItemClickListener(this));
		listView.setMenuCreator(new SwipeMenuCreatorImpl(this));
		listView.setOnMenuItemClickListener(new SwipeDeleteListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		refreshData();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * ChatManager posts each received or sent message; posting happens on the main thread.
	 */
	public void onEvent(AVIMTypedMessage message) {
		refreshData();
	}

	/**
	 * Reads the rooms from the conversation store (none before the chat login), then loads the
	 * user info of the members not known yet; UserInfoLoadCallback draws the rows.
	 */
	final void refreshData() {
		chatRooms = chatManager.conversationStore == null ? new ArrayList<ChatRoom>() : chatManager.conversationStore.getRooms();
		List<Integer> uids = new ArrayList<>();
		for (ChatRoom room : chatRooms) {
			if (room.getOtherId() != null && !userMap.containsKey(room.getOtherId())) {
				try {
					uids.add(Integer.parseInt(room.getOtherId()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		UserInfoLoadCallback callback = new UserInfoLoadCallback(this, userMap);
		if (uids.isEmpty()) {
			callback.onUsersLoaded(new ArrayList<UserInfo>());
		} else {
			UserInfoLoader.fetchUserInfoList(getActivity(), uids, callback);
		}
		listView.stopRefresh();
	}

	/**
	 * Shows the connection hint above the list while the IM connection is paused.
	 */
	public void setConnectionPaused(boolean paused) {
		if (connectionHint != null) {
			connectionHint.setVisibility(paused ? View.VISIBLE : View.GONE);
		}
	}
}
