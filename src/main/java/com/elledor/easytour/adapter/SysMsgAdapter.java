package com.elledor.easytour.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.model.Location;

import java.util.List;

import org.json.JSONObject;

/**
 * The handler is created in the constructor, so this adapter must be built on a thread with a
 * Looper, normally the UI thread.
 */
public class SysMsgAdapter extends BaseAdapter {
	List<Location> messages;
	Context context;
	Handler handler;
	/**
	 * Written by the worker thread and read by SysMsgHandler once the message arrives.
	 */
	JSONObject response;
	/**
	 * Row to remove from SystemMsgAty.messageList after a successful answer. Set by the click
	 * listeners.
	 */
	int selectedPosition;

	public SysMsgAdapter(Context context, List<Location> messageList) {
		handler = new SysMsgHandler(this);
		this.messages = messageList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 重用convertView
		SysMsgViewHolder holder = null;
		if (convertView == null) {
			// 加载视图并绑定数据
			holder = new SysMsgViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_sysmsg, null);
			convertView.setTag(holder);
			holder.typeView = (TextView) convertView.findViewById(R.id.item_sysmsg_type);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_sysmsg_content);
			holder.ignoreButton = (Button) convertView
					.findViewById(R.id.item_sysmsg_hlbtn);
			holder.rejectButton = (Button) convertView
					.findViewById(R.id.item_sysmsg_jjbtn);
			holder.agreeButton = (Button) convertView
					.findViewById(R.id.item_sysmsg_tybtn);
			holder.rejectLabel = holder.rejectButton.getText();
		} else {
			holder = (SysMsgViewHolder) convertView.getTag();
		}

		// address holds the message type and must not be null. Values other than "0" and "1" leave
		// the row's texts and buttons as they were.
		String type = messages.get(position).address;
		
		if (type.equals("0")) {// 好友请求
			holder.contentView.setText(messages.get(position).openTime + "请求加你为好友"
					+ "\n" + "验证信息：" + messages.get(position).category);
			holder.typeView.setText("好友请求");
			// A reused row may come from a system message: its label and third button are restored.
			holder.rejectButton.setText(holder.rejectLabel);
			holder.agreeButton.setVisibility(View.VISIBLE);
			// Friend request: the three buttons map to ignore, reject and agree.
			holder.ignoreButton.setOnClickListener(new IgnoreMessageClickListener(this,
					position));
			holder.rejectButton.setOnClickListener(new RejectClickListener(this,
					position));
			holder.agreeButton.setOnClickListener(new AcceptClickListener(this,
					position));
		} else if (type.equals("1")) {// 系统消息
			holder.contentView.setText(messages.get(position).category);
			holder.typeView.setText("系统消息");
			// System message: ignore uses IgnoreClickListener, reject is relabelled "标记为已读", and
			// the third button is hidden.
			holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this, position));
			holder.rejectButton.setText("标记为已读");
			holder.rejectButton.setOnClickListener(new CloseClickListener(this, position));
			holder.agreeButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	class SysMsgViewHolder {
		public TextView typeView;
		public TextView contentView;
		public Button ignoreButton;
		public Button rejectButton;
		public Button agreeButton;
		CharSequence rejectLabel;
	}
}
