/*
 * Lists stored push messages, one item_system_message row each, with the title, the text, the
 * creation time and a marker image. Rows are recycled through a ViewHolder kept in the view's tag.
 * Each bind rewrites every field, and the marker is shown only while the message is unread.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicListAdapter;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.utils.DateParseUtils;

import java.util.List;

/**
 * 功能描述： 系统消息(推送消息)列表适配器，未读消息显示红点
 */
public class SystemMessageAdapter extends BasicListAdapter<PushMessageBean> {

    public SystemMessageAdapter(List<PushMessageBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the cached holder is
        // read back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_system_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // createTime must hold only decimal digits, because Long.parseLong below throws
        // NumberFormatException on anything else, including null.
        PushMessageBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getText());
        //createTime 保存的是毫秒数
        holder.tvTime.setText(DateParseUtils.parseLongToString(Long.parseLong(bean.getCreateTime())));
        //isNew为0表示未读
        holder.ivNew.setVisibility(bean.getIsNew() == 0 ? View.VISIBLE : View.GONE);
        // Both visibility states are set explicitly above, so a recycled row never keeps the
        // previous message's marker.
        return convertView;
    }

    /**
     * Caches the marker image and the three TextViews of one row; one instance is created per
     * inflated row.
     */
    class ViewHolder {
        ImageView ivNew;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View view) {
            ivNew = view.findViewById(R.id.iv_new);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
