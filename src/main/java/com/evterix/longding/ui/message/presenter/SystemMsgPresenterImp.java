/*
 * Presents the system message list on behalf of a SystemMsgView, using the activity as context for
 * the model and the delete dialog. Loading shows a progress state and reads the stored messages
 * synchronously, so onSuccess or onError has already hidden it by the time loadSystemMsg returns.
 * The delete dialog clears every stored message on confirm and then reloads the list. initData
 * must run first, since every other call uses the model it creates.
 */
package com.evterix.longding.ui.message.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.PushMessageListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.message.model.MessageModel;
import com.evterix.longding.ui.message.model.MessageModelImp;
import com.evterix.longding.ui.message.view.SystemMsgView;

public class SystemMsgPresenterImp implements OnNetLoadListener, SystemMsgPresenter {

    private SystemMsgView systemMsgView;
    private Activity mActivity;
    private MessageModel messageModel;

    public SystemMsgPresenterImp(Activity mActivity, SystemMsgView systemMsgView) {
        this.systemMsgView = systemMsgView;
        this.mActivity = mActivity;
    }

    @Override
    public void initData() {
         messageModel=new MessageModelImp(mActivity,this);
    }

    @Override
    public void loadSystemMsg() {
        systemMsgView.showLoading();
        messageModel.LoadSystemMsg();
    }

    @Override
    public void onSuccess(Object data) {
        systemMsgView.hideLoading();
        if (data instanceof PushMessageListBean){
            PushMessageListBean pmListBean= (PushMessageListBean) data;
            systemMsgView.refreshList(pmListBean.getPushMessageBeanList());
        }
    }

    @Override
    public void onError(Object error) {
        systemMsgView.hideLoading();
        // The cast relies on MessageModelImp passing its error as a String.
        systemMsgView.showShortToast((String) error);
    }

    @Override
    public void showDeleteDialog() {
        View view= View.inflate(mActivity, R.layout.dialog_delete,null);
        Button btnEnsure= view.findViewById(R.id.btn_ensure);
        Button btnCancel= view.findViewById(R.id.btn_cancel);
        TextView tv_msg= view.findViewById(R.id.message);
        tv_msg.setText("确定清空所有消息?");
        final Dialog dialog=new Dialog(mActivity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        // Setting listeners after show() works because clicks are delivered later on the main
        // thread.
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion failures are swallowed by the model, so the reload that follows is what
                // shows whether the list actually emptied.
                messageModel.delAllSystemMsg();
                loadSystemMsg();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void upDateNewMessage() {
        messageModel.updateNewSysMsg();
    }
}
