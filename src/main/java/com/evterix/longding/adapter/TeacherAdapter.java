/*
 * Shows teachers in item_teacher rows with an avatar, a nickname, an introduction and an admired
 * count. The avatar URL is built by Constant.getPicUrl from the bean's picurl and is handed to
 * ImageLoaderTools along with the row's ImageView. Rows are recycled through a ViewHolder kept in
 * the view's tag.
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
import com.evterix.longding.bean.TeacherBean;
import com.evterix.longding.utils.Constant;

import java.util.List;

/**
 * 功能描述： 明星老师列表适配器：头像、称呼、简介、关注数
 */
public class TeacherAdapter extends BasicListAdapter<TeacherBean> {

    /**
     * Fetched once in the constructor through ImageLoaderTools.getInstance and then used for every
     * row.
     */
    private ImageLoaderTools imageLoaderTools;

    public TeacherAdapter(List<TeacherBean> mList, Context mContext) {
        super(mList, mContext);
        imageLoaderTools = ImageLoaderTools.getInstance(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_teacher, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherBean bean = mList.get(position);
        // The avatar is requested again on every bind, including for reused rows, so each row is
        // handed the URL of its current position.
        imageLoaderTools.displayImage(Constant.getPicUrl(bean.getPicurl()), holder.ivIcon);
        holder.tvName.setText(bean.getNickname());
        holder.tvIntroduce.setText(bean.getIntroduce());
        holder.tvAdmired.setText(bean.getAdmiredCount());
        return convertView;
    }

    /**
     * Caches the avatar view and the three TextViews of one row; one instance is created per
     * inflated row.
     */
    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvIntroduce;
        TextView tvAdmired;

        public ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_teacher_icon);
            tvName = view.findViewById(R.id.tv_teacher_name);
            tvIntroduce = view.findViewById(R.id.tv_teacher_introduce);
            tvAdmired = view.findViewById(R.id.tv_admired_count);
        }
    }
}
