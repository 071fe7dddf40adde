/*
 * Validates the old and new passwords typed into the screen, sends them with the stored user id
 * through ChangePwdModelImp, and acts as that model's listener. On a zero status code it shows a
 * confirmation dialog that closes the screen and posts a CHANGEPWD event. Otherwise it shows the
 * server message, or a generic failure toast on error. initData must run before changePwd, since
 * it creates the model and reads the user id.
 */
package com.evterix.longding.ui.userset.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.userset.model.ChangePwdModel;
import com.evterix.longding.ui.userset.model.ChangePwdModelImp;
import com.evterix.longding.ui.userset.view.ChangePwdView;
import com.evterix.longding.utils.EditCheckUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangePwdPresenterImp implements OnNetLoadListener,ChangePwdPresenter {


    private ChangePwdView changePwdView;
    private String oldPwd;
    private String newPwd;
    private Context mContext;

    private ChangePwdModel changePwdModel;
    private String userId;

    public ChangePwdPresenterImp(Activity activity){
        // The activity must implement ChangePwdView, or this cast throws ClassCastException.
        this.changePwdView= (ChangePwdView) activity;
        mContext=activity;
    }

    @Override
    public void initData() {
        changePwdModel =new ChangePwdModelImp(this);
        // A missing stored id leaves userId null, which changePwd rejects before any request is
        // sent.
        userId= SPUtils.getString(SPUtils.USERID,null);
    }

    @Override
    public void changePwd() {
        newPwd=changePwdView.getNewPwd();
        oldPwd=changePwdView.getOldPwd();
        // Checks run in order: empty old password, empty new password, disallowed characters in
        // the new one, then a missing user id. The first check that fails shows a toast and stops.
        if(oldPwd.length()==0){
            changePwdView.showShortToast("密码不能为空！");
            return;
        }
        if(newPwd.length()==0){
            changePwdView.showShortToast("密码不能为空！");
            return;
        }

        if(EditCheckUtils.checkPwd(newPwd)){
            changePwdView.showShortToast("密码包含特殊字符！");
            return;
        }

        if(userId==null){
            changePwdView.showShortToast("出现点问题  请稍后再试！");
            return;
        }
        changePwdView.showLoadingView(true);
        changePwdModel.changePwd(userId,oldPwd,newPwd);
    }

    @Override
    public void onSuccess(Object object) {
        changePwdView.showLoadingView(false);
        if(object instanceof StatusAndMsg){
            StatusAndMsg statusAndMsg=(StatusAndMsg)object;
            Logger.e("message:"+statusAndMsg);
            // Code 0 counts as success here; UserSetPresenterImp subscribes to the CHANGEPWD event
            // and logs the user out.
            if(statusAndMsg.getCode()==0){
                reminder("密码修改成功 请重新登录！");
                EventBus.getDefault().post(new MessageEvent(MessageEventType.CHANGEPWD.value(),"修改用户密码！"));
            }else {
                changePwdView.showShortToast(statusAndMsg.getMsg());
            }
        }
    }

    @Override
    public void onError(Object object) {
        // The error argument is ignored, so every failure gets the same toast.
        changePwdView.showLoadingView(false);
        changePwdView.showShortToast("修改密码失败 请稍后再试！");
    }

    /**
     * Builds a one-button dialog showing the message; pressing the button dismisses the dialog and
     * closes the screen.
     */
    private void reminder(String message){
        View view = View.inflate(mContext, R.layout.dialog_reminder, null);
        final Button ensure= view.findViewById(R.id.btn_ensure);
        TextView tv= view.findViewById(R.id.tv_message);
        tv.setText(message);

        final Dialog dialog =new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changePwdView.finishView();
            }
        });
    }
}
