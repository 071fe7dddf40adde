/*
 * Binds TacticBean entries to rows that show teacher name, teacher grade, tactic name, summary and
 * content, with each string trimmed and a null shown as empty text. The tactic name is wrapped in
 * 【】 brackets and passed through AppUtils.ToDBC before display. Each row's button calls
 * AppUtils.openQQ with the context given to the constructor.
 */
package com.evterix.longding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.TacticBean;
import com.evterix.longding.utils.AppUtils;

import java.util.List;

/**
 * 战法列表
 */

public class TacticListAdapter extends RecyclerView.Adapter<TacticListAdapter.MyViewHolder>  {

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvTeacherName;
        TextView tvTacticName;
        TextView tvTacticSummary;
        TextView tvTacticContent;
        Button btnGetTactic;
        TextView tvTeacherGrade ;

        public MyViewHolder(View view){
            super(view);
            tvTeacherName = view.findViewById(R.id.tv_teacher_name);
            tvTacticName = view.findViewById(R.id.tv_tactic_name);
            tvTacticSummary = view.findViewById(R.id.tv_tactic_summary);
            tvTacticContent = view.findViewById(R.id.tv_tactic_content);
            btnGetTactic = view.findViewById(R.id.btn_get_tactics);
            tvTeacherGrade = view.findViewById(R.id.tv_teacher_grade);
        }
    }

    private List<TacticBean> tacticBeanList;

    /**
     * Kept only for the button handler; inflation uses the parent's context instead.
     */
    private  Context context;

    public TacticListAdapter(Context context,List<TacticBean> tacticBeanList){
        this.tacticBeanList=tacticBeanList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_tactic,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TacticBean bean = tacticBeanList.get(position);
        // Each getter result is null-checked before trim, so a missing field shows as empty text
        // instead of failing the bind.
        holder.tvTeacherName.setText(bean.getTeacherName() == null ? "" : bean.getTeacherName().trim());
        // The brackets are added even when the name is missing: " ABC " becomes "【ABC】" and null
        // becomes "【】".
        String tacticName = "【" + (bean.getMethodsName() == null ? "" : bean.getMethodsName().trim()) + "】";
        holder.tvTacticName.setText(AppUtils.ToDBC(tacticName));
        holder.tvTacticSummary.setText(bean.getMethodsSummary() == null ? "" : bean.getMethodsSummary().trim());
        holder.tvTacticContent.setText(bean.getMethodsContent() == null ? "" : bean.getMethodsContent().trim());
        holder.tvTeacherGrade.setText(bean.getTeachertype() == null ? "" : bean.getTeachertype().trim());
        // A new listener is set on every bind and replaces the one from the holder's previous row;
        // it does not use the position, so every row's button does the same thing.
        holder.btnGetTactic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openQQ(context);
            }
        });
    }



    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so the count follows the caller's
        // list as it is at each call.
        return tacticBeanList.size();
    }


}
