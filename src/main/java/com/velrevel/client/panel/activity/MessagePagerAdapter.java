package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velrevel.client.panel.model.PanelMessage;

import java.util.List;

/**
 * One page per message: its title over its text.
 */
public class MessagePagerAdapter extends FragmentStatePagerAdapter {

	private final List<PanelMessage> messages;

	public MessagePagerAdapter(List<PanelMessage> messages, FragmentManager manager) {
		super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.messages = messages;
	}

	@Override
	public Fragment getItem(int position) {
		return MessageFragment.newInstance(messages.get(position));
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	/** The page of one message. */
	public static class MessageFragment extends Fragment {

		static MessageFragment newInstance(PanelMessage message) {
			MessageFragment fragment = new MessageFragment();
			Bundle args = new Bundle();
			args.putString("title", message.getTitle());
			args.putString("text", message.getText());
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			LinearLayout page = new LinearLayout(inflater.getContext());
			page.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(inflater.getContext());
			title.setText(getArguments().getString("title"));
			TextView text = new TextView(inflater.getContext());
			text.setText(getArguments().getString("text"));
			page.addView(title);
			page.addView(text);
			return page;
		}
	}
}
