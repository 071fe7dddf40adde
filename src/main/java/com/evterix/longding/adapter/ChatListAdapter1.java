/*
 * Shows chat messages as left or right rows in the same way as the GifTextView adapter. The
 * difference is that content is converted to text by ChatContentUtils.changeToText and placed in a
 * plain TextView, using the item_chat_left1 and item_chat_right1 layouts. The side is decided by
 * comparing the sender id with the id stored in SPUtils. A long press on another user's avatar
 * reports that user's name to the listener. The inflater is taken from MyApplication.mContext, so
 * this adapter can only be built after MyApplication.onCreate has set that field.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.ui.chat.listener.OnChatUserAtClickListener;
import com.evterix.longding.utils.ChatContentUtils;
import com.evterix.longding.utils.SPUtils;

import java.util.List;

/**
 * 功能描述     聊天室列表适配器
 */
public class ChatListAdapter1 extends BaseAdapter{

	private List<ChatBean> chatBeanList;
	private LayoutInflater mInflater;
	private String userId;
	private static final int TYPE_LEFT = 0;
	private static final int TYPE_RIGHT = 1;
	private static final int TYPE_COUNT = 2;
	private OnChatUserAtClickListener onChatUserAtClickListener;
	private ChatContentUtils chatContentUtils;

	public ChatListAdapter1(List<ChatBean> chatList,OnChatUserAtClickListener onChatUserAtClickListener){
		chatBeanList = chatList;
		// This relies on the static application context rather than a caller-supplied one, so the
		// views are inflated with the application theme.
		mInflater = (LayoutInflater)MyApplication.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The same fixed default id applies when no user id is stored; only rows carrying that id
		// are treated as the user's own.
		userId = SPUtils.getString(SPUtils.USERID,"34C0BDEA-F997-43E5-9D3E-6BB402112B08");
		this.onChatUserAtClickListener = onChatUserAtClickListener;
		// Each adapter has its own ChatContentUtils, which is used on every bind to turn raw
		// message content into display text.
		chatContentUtils = new ChatContentUtils();
	}

	@Override
	public int getCount() {
		return chatBeanList == null? 0:chatBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final ChatBean chatBean = chatBeanList.get(position);
		// The view type decides which layout is inflated for a new row. Reuse stays consistent
		// because getViewTypeCount reports exactly two types.
		int type = getItemViewType(position);

		if (convertView == null){
			switch (type){
				case TYPE_LEFT:
					convertView = mInflater.inflate(R.layout.item_chat_left1,null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
					break;
				case TYPE_RIGHT:
					convertView = mInflater.inflate(R.layout.item_chat_right1,null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
					break;
			}
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type){
			case TYPE_LEFT:
				// The listener is reattached on each bind so that the closure holds the current
				// chatBean. Right-side rows never get one.
				holder.getIvIcon().setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						//长按他人头像时@该用户
						onChatUserAtClickListener.onUserAtClick(chatBean.getUserName());
						return false;
					}
				});
				break;
		}

		holder.getTvContent().setText(chatContentUtils.changeToText(chatBean.getMsgContent()));
		holder.getTvUserName().setText(chatBean.getUserName());
		String[] sendtime = chatBean.getSendTime().split(" ");
		// For a value like "date time", only the part after the last space is shown.
		holder.getTvTime().setText(sendtime[sendtime.length-1]);
		// Types 1 and 3 share the common icon. Any other unlisted value leaves the icon unchanged.
		switch (chatBean.getUserType()){
			case 0:
				//游客
				holder.getIvIcon().setImageResource(R.mipmap.iv_user_tourist);
				break;
			case 1://普通用户
			case 3://现阶段普通用户
				holder.getIvIcon().setImageResource(R.mipmap.iv_user_common);
				break;
			case 2://分析师
				holder.getIvIcon().setImageResource(R.mipmap.iv_user_analyst);
				break;
			case 4://管理员
				holder.getIvIcon().setImageResource(R.mipmap.iv_user_admin);
				break;
			case 5://机 构
				holder.getIvIcon().setImageResource(R.mipmap.iv_user_firmoffer);
				break;
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		ChatBean bean = chatBeanList.get(position);

		return userId.equals(bean.getUserId())?TYPE_RIGHT:TYPE_LEFT;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	class ViewHolder{
		View view;
		private TextView tvContent;
		private ImageView ivIcon;
		private TextView tvUserName;
		private TextView tvTime;

		public ViewHolder(View view){this.view = view;}

		public TextView getTvContent() {
			if (tvContent == null){
				tvContent = view.findViewById(R.id.tv_content);
			}
			return tvContent;
		}

		public ImageView getIvIcon() {
			if (ivIcon == null){
				ivIcon = view.findViewById(R.id.iv_icon);
			}
			return ivIcon;
		}

		public TextView getTvUserName() {
			if (tvUserName == null){
				tvUserName = view.findViewById(R.id.tv_userName);
			}
			return tvUserName;
		}

		public TextView getTvTime() {
			if (tvTime == null){
				tvTime = view.findViewById(R.id.tv_time);
			}
			return tvTime;
		}
	}
}
