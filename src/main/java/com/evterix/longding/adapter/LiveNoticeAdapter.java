/*
 * Binds a list of LiveNoticeBean items to rows of a list view, reusing recycled row views through
 * a ViewHolder kept in each view's tag. Each row shows the notice content, the publish time
 * reformatted through DateParseUtils, and the app name as a fixed signature. The holder looks up
 * each TextView only on first access and caches it for later binds.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicListAdapter;
import com.evterix.longding.bean.LiveNoticeBean;
import com.evterix.longding.utils.DateParseUtils;

import java.util.List;

public class LiveNoticeAdapter extends BasicListAdapter<LiveNoticeBean> {
    public LiveNoticeAdapter(List<LiveNoticeBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and gets a holder only when there is no recycled view; a recycled
        // view already carries its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_notice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveNoticeBean bean = mList.get(position);
        holder.gettv_title().setText(bean.getContent());
        // The publish time string is converted to a long and then back into a display string, so
        // what is shown is the output of DateParseUtils, not the raw value.
        holder.gettv_time().setText(DateParseUtils.parseLongToString(DateParseUtils.parseStringToLong(bean.getPublishTime())));
        holder.gettv_sign().setText(mContext.getResources().getText(R.string.app_name));
        return convertView;
    }


    class ViewHolder {
        private View view;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_sign;

        public ViewHolder(View view) {
            this.view = view;
        }

        public TextView gettv_title() {
            // The view is found on first call and cached, so rebinding a recycled row skips the
            // lookup.
            if (tv_title == null) {
                tv_title = view.findViewById(R.id.tv_title);
            }
            return tv_title;
        }

        public TextView gettv_time() {
            if (tv_time == null) {
                tv_time = view.findViewById(R.id.tv_time);
            }
            return tv_time;
        }

        public TextView gettv_sign() {
            if (tv_sign == null) {
                tv_sign = view.findViewById(R.id.tv_sign);
            }
            return tv_sign;
        }

    }
}
