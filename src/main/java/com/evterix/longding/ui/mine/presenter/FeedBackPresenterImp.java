/*
 * Connects a feedback screen to its model. The constructor casts the given activity to
 * FeedBackView. initData must run before feedBack so that the model exists. feedBack reads the
 * text, shows loading and passes the text with the agent id to the model, which reports back
 * through onSuccess or onError; both hide loading. A StatusAndMsg result opens a reminder dialog
 * whose button closes the dialog and finishes the view. addSuggestItem separately joins the view's
 * non-empty suggestion strings.
 */
package com.evterix.longding.ui.mine.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.mine.model.FeedBackModel;
import com.evterix.longding.ui.mine.model.FeedBackModelImp;
import com.evterix.longding.ui.mine.view.FeedBackView;
import com.evterix.longding.utils.AppUtils;

import java.util.ArrayList;

public class FeedBackPresenterImp implements OnNetLoadListener, FeedBackPresenter {

    private FeedBackView feedBackView;  //View接口
    private Context mContext;
    private FeedBackModel feedBackModel; //M的接口
    private String suggestItem;
    public FeedBackPresenterImp(Activity mContext) {
        // The activity must implement FeedBackView, or this cast throws ClassCastException at
        // construction.
        this.feedBackView=(FeedBackView)mContext;
        this.mContext=mContext;

    }

    @Override
    public void initData() {
        // Passes this presenter as the model's listener, so the model's outcomes arrive in
        // onSuccess and onError.
        feedBackModel=new FeedBackModelImp(this);
    }

    @Override
    public void feedBack() {
        String content=feedBackView.getFeedBack();  //获取用户反馈意见
        feedBackView.showLoading();                 //显示加载框
        feedBackModel.feedBack(content, AppUtils.getAgentId()); //用户反馈
    }

    @Override
    public void onSuccess(Object result) {
        feedBackView.hideLoading();
        // Any result that is not a StatusAndMsg only hides the loading indicator and shows nothing
        // else.
        if(result instanceof StatusAndMsg){//成功
            StatusAndMsg statusAndMsg = (StatusAndMsg)result;
            // Code 1 gets the fixed thank-you text; every other code shows the server's own
            // message in the same dialog.
            if (statusAndMsg.getCode() == 1){
                reminder("您的意见已收到，感谢使用！");
            }else{
                reminder(statusAndMsg.getMsg());
            }
        }
    }

    @Override
    public void onError(Object error) {
        feedBackView.hideLoading();
        // Casts the error to String, so a non-String error object throws ClassCastException here,
        // after loading is already hidden.
        feedBackView.showShortToast((String) error); //根据错误原因显示不一样的Toast
    }


    /**
     * 显示提示框,提示用户是否成功
     * @param message
     */
    private void reminder(String message){
        View view = View.inflate(mContext,R.layout.dialog_reminder,null);
        Button ensure = view.findViewById(R.id.btn_ensure);
        TextView tv_message= view.findViewById(R.id.tv_message);
        tv_message.setText(message);
        // The dialog is local and referenced only by the click listener, which is why it is final.
        final Dialog dialog = new Dialog(mContext,R.style.dialog);
        dialog.setContentView(view);
        dialog.show();

        //设置对话框的按钮点击事件
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both success and failure messages end the feedback screen once the user
                // confirms.
                feedBackView.finshView();
            }
        });

    }
   //生成输入信息的字符串
    @Override
    public String addSuggestItem() {
        ArrayList<String> suggestItemList=feedBackView.getSuggestItemList();
         // Reset on every call, so results never accumulate across calls.
         suggestItem="";

        for(int i=0;i<suggestItemList.size();i++){
            if(!"".equals(suggestItemList.get(i))) {
                // Each kept item is prefixed with a slash, e.g. ["a", "", "b"] gives "/a/b", and
                // an empty or all-empty list gives "".
                suggestItem =suggestItem+"/"+suggestItemList.get(i);
            }
        }
        // Empties the list object the view returned, after its items have been joined.
        suggestItemList.clear();

        return suggestItem;

    }
}
