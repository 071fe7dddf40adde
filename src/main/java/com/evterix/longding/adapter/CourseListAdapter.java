/*
 * Draws a vertical course timeline. Each row shows a course name, a begin-end time and connector
 * lines above and below, and its style depends on how its position compares with a selected
 * position. setCheckPosition stores that position and redraws the list. Rows before it are grey,
 * the row at it gets the flag and the main colour, and later rows use the title colour.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicListAdapter;
import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.utils.DateParseUtils;

import java.util.List;

/**
 * 功能描述： 直播课支持的数据Adapter
 */
public class CourseListAdapter extends BasicListAdapter<CourseBean> {

	/**
	 * This defaults to 0, so until setCheckPosition is called the first course is styled as the
	 * live one.
	 */
	private int checkPositon;

	public CourseListAdapter(List<CourseBean> mList, Context mContext) {
		super(mList, mContext);
	}

	public void setCheckPosition(int checkPositon){
		this.checkPositon = checkPositon;
		// A full redraw is needed because a change of position can restyle every row, not only the
		// two that swap state.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CourseBean courseBean = mList.get(position);
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.item_listview_course,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		//改变课程时间轴小圆圈
		if (position < checkPositon){
			//已过的课程
			holder.getIvFlag().setVisibility(View.GONE);
			holder.getTvCourseName().setTextColor(mContext.getResources().getColor(R.color.text_minor));
			holder.getTvCourseTime().setTextColor(mContext.getResources().getColor(R.color.text_minor));
		}else if (position == checkPositon){
			//正在直播的课程
			holder.getIvFlag().setVisibility(View.VISIBLE);
			holder.getTvCourseName().setTextColor(mContext.getResources().getColor(R.color.colorMain));
			holder.getTvCourseTime().setTextColor(mContext.getResources().getColor(R.color.colorMain));
		}else {
			//未开始的课程
			holder.getIvFlag().setVisibility(View.GONE);
			holder.getTvCourseName().setTextColor(mContext.getResources().getColor(R.color.text_title));
			holder.getTvCourseTime().setTextColor(mContext.getResources().getColor(R.color.text_title));
		}

		//显示颜色
		if (position == 0){
			holder.getTvLineTop().setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg_gray));
		}else {
			holder.getTvLineTop().setBackgroundColor(mContext.getResources().getColor(R.color.course_gray));
		}

		if (position == getCount() - 1){
			holder.getTvLineBottom().setBackgroundColor(mContext.getResources().getColor(R.color.chat_bg_gray));
		}else {
			holder.getTvLineBottom().setBackgroundColor(mContext.getResources().getColor(R.color.course_gray));
		}

		String name = courseBean.getProgramName();
		String teacher = courseBean.getTeachername();
		// The teacher name is shown when the program name is null or empty.
		holder.getTvCourseName().setText(name==null||name.length()==0?teacher:name);
		// Both ends are formatted by DateParseUtils.getCourseTime and joined with a hyphen.
		holder.getTvCourseTime().setText(DateParseUtils.getCourseTime(courseBean.getBeginTime())+"-"+ DateParseUtils.getCourseTime(courseBean.getEndTime()));

		return convertView;
	}

	class ViewHolder{
		private View view;
		private TextView tvLineTop;
		private ImageView ivFlag;
		private TextView tvCourseName;
		private TextView tvCourseTime;
		private TextView tvLineBottom;

		public ViewHolder(View view){this.view = view;}

		public TextView getTvLineTop() {
			if (tvLineTop == null){
				tvLineTop = view.findViewById(R.id.tv_line_top);
			}
			return tvLineTop;
		}

		public ImageView getIvFlag() {
			if (ivFlag == null){
				ivFlag = view.findViewById(R.id.iv_flag);
			}
			return ivFlag;
		}

		public TextView getTvCourseName() {
			if (tvCourseName == null){
				tvCourseName = view.findViewById(R.id.tv_course_name);
			}
			return tvCourseName;
		}

		public TextView getTvCourseTime() {
			if (tvCourseTime == null){
				tvCourseTime = view.findViewById(R.id.tv_course_time);
			}
			return tvCourseTime;
		}

		public TextView getTvLineBottom() {
			if (tvLineBottom == null){
				tvLineBottom = view.findViewById(R.id.tv_line_bottom);
			}
			return tvLineBottom;
		}
	}
}
