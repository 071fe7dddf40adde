/*
 * Turns a list of ActiveBean items into rows that show a picture, a title and a date range. Row
 * views are reused through a ViewHolder stored in the view's tag, and each of its getters finds
 * its child view on first use and then caches it. The picture URL comes from Constant.getPicUrl,
 * and the shared ImageLoaderTools instance loads it.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.flashview.ImageLoaderTools;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicListAdapter;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.utils.Constant;

import java.util.List;

/**
 * 功能描述： 精彩活动消息适配器
 */
public class ActiveMessageAdapter extends BasicListAdapter<ActiveBean> {

	ImageLoaderTools imageLoaderTools;

	public ActiveMessageAdapter(List<ActiveBean> mList, Context mContext) {
		super(mList, mContext);
		imageLoaderTools = ImageLoaderTools.getInstance(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null){
			// mInflater and mList are inherited from BasicListAdapter. With a null parent, the row
			// root's layout_* attributes from XML are not applied.
			convertView  = mInflater.inflate(R.layout.item_activemessage,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActiveBean activeBean = mList.get(position);
		imageLoaderTools.displayImage(Constant.getPicUrl(activeBean.getPicpath()),holder.getIvActivePic());
		holder.getTvActiveTitle().setText(activeBean.getTitle());
		// Only the text before the first T is kept, so a value shaped like yyyy-MM-ddTHH:mm:ss
		// becomes yyyy-MM-dd. If there is no T, the whole string is kept.
		String begin = activeBean.getBegintime().split("T")[0];
		String end = activeBean.getEndtime().split("T")[0];
		holder.getTvActiveTime().setText("活动时间:"+begin+"至"+end);

		return convertView;
	}

	class ViewHolder{
		private View view;
		private ImageView ivActivePic;
		private TextView tvActiveTitle;
		private TextView tvActiveTime;

		public ViewHolder(View view){this.view = view;}

		public ImageView getIvActivePic() {
			if (ivActivePic == null){
				ivActivePic = view.findViewById(R.id.iv_active_pic);
			}
			return ivActivePic;
		}

		public TextView getTvActiveTitle() {
			if (tvActiveTitle == null){
				tvActiveTitle = view.findViewById(R.id.tv_active_title);
			}
			return tvActiveTitle;
		}

		public TextView getTvActiveTime() {
			if (tvActiveTime == null){
				tvActiveTime = view.findViewById(R.id.tv_active_time);
			}
			return tvActiveTime;
		}
	}
}
