/*
 * Binds each SuggestBean to a row inflated from item_suggest that shows the teacher name, the
 * content and the publish time. Rows are recycled: a ViewHolder stored in the view's tag keeps the
 * three TextViews. The time text goes through DateParseUtils twice before it is displayed.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicListAdapter;
import com.evterix.longding.bean.SuggestBean;
import com.evterix.longding.utils.DateParseUtils;

import java.util.List;

/**
 * 功能描述： 直播间操作建议(喊单)列表适配器：老师、内容、发布时间
 */
public class SuggestListAdapter extends BasicListAdapter<SuggestBean> {

    public SuggestListAdapter(List<SuggestBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers no recycled view, and its holder goes into
        // the tag; a reused row reads that holder back, so findViewById runs once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_suggest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestBean bean = mList.get(position);
        holder.tvTeacher.setText(bean.getTeachername());
        holder.tvContent.setText(bean.getContent());
        // The raw publish-time string is first parsed into milliseconds and then formatted back
        // into display text, both through DateParseUtils.
        holder.tvTime.setText(DateParseUtils.parseLongToString(DateParseUtils.parseStringToLong(bean.getPublishtime())));
        return convertView;
    }

    /**
     * Caches the three TextViews of one row; one instance is created per inflated row and stays in
     * that row's tag.
     */
    class ViewHolder {
        TextView tvTeacher;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View view) {
            tvTeacher = view.findViewById(R.id.tv_teacher_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
