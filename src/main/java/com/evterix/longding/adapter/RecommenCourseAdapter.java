/*
 * Shows a course schedule in a RecyclerView, with course name, begin-end time, teacher and a
 * recommend badge on each row. Rows are styled by their position relative to checkPositon: earlier
 * rows get the "over" gray text, a gray background and the dark badge; the row at that position
 * gets red text, a red background and the light badge; later rows get gray text, a gray background
 * and the light badge. setCheckPosition moves this marker and rebinds every row. All colors are
 * resolved once in the constructor from MyApplication.mContext.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.CourseBean;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.widget.MarqueeTextView;

import java.util.List;

/**
 * 推荐课程
 */

public class RecommenCourseAdapter extends RecyclerView.Adapter<RecommenCourseAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {

        MarqueeTextView tvCourseName;
        TextView tvCourseTime;
        MarqueeTextView tvCourseTeacher;
        ImageView ivRecomend;
        RelativeLayout layoutRecomendContent;

        public MyViewHolder(View view) {
            super(view);
            tvCourseName = view.findViewById(R.id.tv_course_name);
            tvCourseTime = view.findViewById(R.id.tv_course_time);
            tvCourseTeacher = view.findViewById(R.id.tv_course_teacher);
            ivRecomend = view.findViewById(R.id.iv_recommend);
            layoutRecomendContent = view.findViewById(R.id.layout_recommend_content);
        }
    }

    private List<CourseBean> courseBeanList;

    /**
     * Starts at 0, so until setCheckPosition is called, row 0 is highlighted and no row is styled
     * as past.
     */
    private int checkPositon;

    public RecommenCourseAdapter(List<CourseBean> courseBeanList) {
        super();
        this.courseBeanList = courseBeanList;
        // The constructor reads resources from MyApplication.mContext, so that context must be set
        // before this adapter is created.
        context= MyApplication.mContext;
        bgGray=context.getResources().getColor(R.color.recommend_bg_gray);
        bgred=context.getResources().getColor(R.color.recommend_bg_red);
        gray=context.getResources().getColor(R.color.recommend_gray);
        grayOver=context.getResources().getColor(R.color.recommend_gray_over);
        red=context.getResources().getColor(R.color.recommend_red);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommen_course, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CourseBean bean = courseBeanList.get(position);
        // Begin and end times are each formatted by getCourseTime and joined with a hyphen.
        holder.tvCourseTime.setText(DateParseUtils.getCourseTime(bean.getBeginTime()) + "-" + DateParseUtils.getCourseTime(bean.getEndTime()));
        holder.tvCourseTeacher.setText(bean.getTeachername());
        holder.tvCourseName.setText(bean.getProgramName());
        if (bean.isRecommend()) {
            holder.ivRecomend.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // with or without it.
            holder.ivRecomend.setVisibility(View.INVISIBLE);
        }

        String programName=bean.getProgramName();
        String teacherName=bean.getTeachername();

        // A null or empty name or teacher removes that view with GONE so it takes no space; the
        // visibility is set in both cases because holders are recycled.
        if (programName != null &&!programName.isEmpty()){
            holder.tvCourseName.setVisibility(View.VISIBLE);
        }else {
            holder.tvCourseName.setVisibility(View.GONE);
        }
        if (teacherName != null &&!teacherName.isEmpty()){
            holder.tvCourseTeacher.setVisibility(View.VISIBLE);
        }else {
            holder.tvCourseTeacher.setVisibility(View.GONE);
        }

        // Every branch sets all three text colors, the background and the badge image, because a
        // recycled holder would otherwise keep the previous row's styling. Example with
        // checkPositon 2: rows 0 and 1 use grayOver, row 2 uses red, and rows 3 and after use
        // gray.
        if (position < checkPositon) {
            holder.tvCourseTime.setTextColor(grayOver);
            holder.tvCourseTeacher.setTextColor(grayOver);
            holder.tvCourseName.setTextColor(grayOver);
            holder.layoutRecomendContent.setBackgroundColor(bgGray);
            holder.ivRecomend.setImageResource(R.mipmap.iv_recommend_drak);
        } else if (position == checkPositon) {
            holder.tvCourseTime.setTextColor(red);
            holder.tvCourseTeacher.setTextColor(red);
            holder.tvCourseName.setTextColor(red);
            holder.layoutRecomendContent.setBackgroundColor(bgred);
            holder.ivRecomend.setImageResource(R.mipmap.iv_recommend_light);
        } else {
            holder.tvCourseTime.setTextColor(gray);
            holder.tvCourseTeacher.setTextColor(gray);
            holder.tvCourseName.setTextColor(gray);
            holder.layoutRecomendContent.setBackgroundColor(bgGray);
            holder.ivRecomend.setImageResource(R.mipmap.iv_recommend_light);
        }
    }

    public void setCheckPosition(int checkPositon) {
        this.checkPositon = checkPositon;
        // The whole list is refreshed because any row's styling may change when the marker moves,
        // not only the old and new checked rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courseBeanList.size();
    }

    private Context context;
    private final int bgGray ;
    private final int bgred ;
    private final int gray ;
    private final int grayOver ;
    private final int red ;
}
