/*
 * Shows chat messages as rows aligned to the left or right. A row goes on the right when its
 * sender id equals the id stored in SPUtils, and on the left otherwise. Content is drawn with
 * GifTextView.insertGif, and the avatar is chosen from the sender's user type. A long press on the
 * avatar of a left row passes that sender's name to the OnChatUserAtClickListener given at
 * construction. Recycled views keep their ViewHolder in the tag, and the two view types keep left
 * and right layouts from being reused for each other.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.ui.chat.listener.OnChatUserAtClickListener;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.widget.GifTextView;

import java.util.List;

/**
 * 功能描述     聊天室列表适配器
 */
public class ChatListAdapter extends BaseAdapter{

	private List<ChatBean> chatBeanList;
	private LayoutInflater mInflater;
	private Context mContext;
	private String userId;
	private static final int TYPE_LEFT = 0;
	private static final int TYPE_RIGHT = 1;
	private static final int TYPE_COUNT = 2;
	private OnChatUserAtClickListener onChatUserAtClickListener;

	public ChatListAdapter(Context context ,List<ChatBean> chatList,OnChatUserAtClickListener onChatUserAtClickListener){
		this.mContext = context;
		chatBeanList = chatList;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// When no user id is stored, a fixed default id is used, so only messages carrying that id
		// show on the right.
		userId = SPUtils.getString(SPUtils.USERID,"34C0BDEA-F997-43E5-9D3E-6BB402112B08");
		this.onChatUserAtClickListener = onChatUserAtClickListener;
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

		// The type is computed before the inflate step so that a new view gets the matching
		// layout. A recycled convertView already has that type, because the list reuses views per
		// view type.
		int type = getItemViewType(position);

		if (convertView == null){
			switch (type){
				case TYPE_LEFT:
					convertView = mInflater.inflate(R.layout.item_chat_left,null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
					break;
				case TYPE_RIGHT:
					convertView = mInflater.inflate(R.layout.item_chat_right,null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
					break;
			}
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type){
			case TYPE_LEFT:
				// The listener is set again on every bind so that it captures this row's chatBean
				// rather than the one from a recycled view. Returning false reports the long press
				// as not consumed.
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
		holder.getGifTextView().insertGif(chatBean.getMsgContent());
		holder.getTvUserName().setText(chatBean.getUserName());
		String[] sendtime = chatBean.getSendTime().split(" ");
		// The last space-separated token is shown, so "date time" displays only "time". A value
		// without spaces is shown whole.
		holder.getTvTime().setText(sendtime[sendtime.length-1]);
		// A user type outside 0 to 5 sets no image, so a recycled row keeps its previous avatar.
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

		// If the message's user id is null, equals returns false and the row goes on the left.
		return userId.equals(bean.getUserId())?TYPE_RIGHT:TYPE_LEFT;
	}

	@Override
	public int getViewTypeCount() {
		// This must match the number of distinct values getItemViewType can return, which are 0
		// and 1.
		return TYPE_COUNT;
	}

	class ViewHolder{
		View view;
		private GifTextView gifTextView;
		private ImageView ivIcon;
		private TextView tvUserName;
		private TextView tvTime;

		public ViewHolder(View view){this.view = view;}

		public GifTextView getGifTextView() {
			if (gifTextView == null){
				gifTextView = view.findViewById(R.id.gifTextView);
			}
			return gifTextView;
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
