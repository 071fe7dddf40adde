/*
 * Drives the registration screen: it reads form input from the Activity, which must implement
 * RegisterView, validates it, and passes requests to RegisterModelImp. Results come back through
 * the OnNetLoadListener and OnRegisterListener methods this class implements, which update the
 * view. Requesting an SMS code also starts a background countdown thread. Its ticks reach the UI
 * only through the handler, which disables the SMS button and rewrites its label each second. The
 * sendGuid from a successful SMS response is stored and later passed to the registration request,
 * and initData must run before getSms or register because it creates the model, the runnable and
 * the thread.
 */
package com.evterix.longding.ui.loginregister.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.evterix.longding.bean.RegStatus;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.listener.OnRegisterListener;
import com.evterix.longding.ui.loginregister.model.RegisterModel;
import com.evterix.longding.ui.loginregister.model.RegisterModelImp;
import com.evterix.longding.ui.loginregister.view.RegisterView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.EditCheckUtils;
import com.evterix.longding.utils.Logger;

public class RegisterPresenterImp implements OnNetLoadListener, OnRegisterListener, RegisterPresenter {
    private RegisterView registerView;
    private Activity mContext;
    /**
     * Set only by an SMS response with status 0; it stays null until then and is passed as it is
     * to Register.
     */
    private String smsGuid;
    private RegisterModel  registerModel;
    private Thread thread;
    private Runnable runnable;
    /**
     * The number shown on each tick. handler decrements it, and it goes back to 60 only when
     * getSms builds a new thread.
     */
    private int count=60;
    private String agentId;

    public RegisterPresenterImp(Activity mContext) {
        // The Activity must implement RegisterView, or this cast throws ClassCastException.
        this.registerView = (RegisterView) mContext;
        this.mContext=mContext;
    }
    @Override
    public void initData(){
        // This presenter is passed as both callback arguments of the model.
        registerModel=new RegisterModelImp(this,this);
        // Runs on a background thread and sends one tick (1) per second for 60 seconds, or until
        // the screen finishes, then a finish message (2). All view changes happen in handler.
        runnable=new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 60 && !mContext.isFinishing(); i++) {
                    handler.sendEmptyMessage(1);
                    SystemClock.sleep(1000);
                }
                handler.sendEmptyMessage(2);
            }
        };
        thread=new Thread(runnable);
        // Cached once here and sent with every registration request.
        agentId = AppUtils.getAgentId();
    }
    /**
     * 发送短信
     */
    @Override
    public void getSms() {
        String mobile = registerView.getPhoneNumber();
        // Only the first failing check shows a toast, and nothing is requested unless all of them
        // pass.
        if (!EditCheckUtils.checkPhoneNumber(mobile)){
            registerView.showShortToast("请输入正确的手机号!");
        }else if (mobile.length()==0){
            registerView.showShortToast("手机号为空！");
        }else{
                registerView.showLoading();
                registerModel.getSms(mobile, AppUtils.getAgentId());
            // Sent right after the request, so the SMS button is disabled before any response
            // arrives. A failed SMS response does not re-enable it; only message 2 at the end of
            // the countdown does.
            handler.sendEmptyMessage(0);
            // 一个线程只能启动一次，再次发送时重新创建并重置倒计时
            if (thread.getState() != Thread.State.NEW) {
                count = 60;
                thread = new Thread(runnable);
            }
            // The branch above makes sure the thread is in the NEW state here, since a Thread can
            // be started only once.
            thread.start();
        }
    }

    @Override
    public void register() {
        String phoneNumber = registerView.getPhoneNumber();
        String passWord = registerView.getPassWord();
        String smsCode = registerView.getSmsCode();
        String userName = registerView.getUserName();
        boolean followRule = registerView.isFollowRule();
        // The first failing check wins. For example, a valid phone with an empty user name stops
        // at the user-name toast, even if the code and password are also empty.
        if (!EditCheckUtils.checkPhoneNumber(phoneNumber)) {
            registerView.showShortToast("请输入正确的手机号!");
        } else if (phoneNumber.length() == 0) {
            registerView.showShortToast("手机号为空！");
        }else if (EditCheckUtils.checkPwd(passWord)) {
            registerView.showShortToast("密码包含特殊字符！");
            // 用户名为空
        } else if (userName.length() == 0) {
            registerView.showShortToast("用户名为空！");

        } else if (smsCode.length() == 0) {
            registerView.showShortToast("验证码为空！");
        } else if (passWord.length() == 0) {
            registerView.showShortToast("密码为空！");
        } else if (passWord.length() < 6) {
            registerView.showShortToast("请输入六位以上的密码！");
        } else if (!followRule) {
            registerView.showShortToast("是否同意服务条款！");
        } else {
            registerView.showLoading();
            // The register button stays disabled until onRegisterSuccess or onError re-enables it,
            // so it cannot be pressed again while the request is pending.
            registerView.setBtnEnable(false);
            registerModel.Register(userName,phoneNumber,smsCode,passWord,agentId,smsGuid);
        }
    }

    /**
     * 注册请求返回成功
     */
    @Override
    public void onRegisterSuccess(final RegisterLoginMessageBean message) {
        registerView.setBtnEnable(true);
        registerView.hideLoading();
        StatusAndMsg statusAndMsg = message.getStatusAndMsg();
        Logger.e(message.toString());
        // Only the RegStatus.SUCCESS code counts as registered. Any other code shows the server's
        // message and leaves the screen open.
        if (statusAndMsg.getCode()== RegStatus.SUCCESS.value()){
            registerView.showShortToast("注册成功！");
            registerView.finshViewWithPhone();
        }else{
            registerView.showShortToast(statusAndMsg.getMsg());
        }

    }


    /**
     * 请求数据成功
     *
     * @param object
     */
    @Override
    public void onSuccess(Object object) {
        registerView.hideLoading();
        if (object instanceof SmsResponBean){
            SmsResponBean message= (SmsResponBean) object;
            Logger.e(message.toString());
            // Status 0 means the code was sent, and only then is the guid replaced, so a failed
            // resend keeps the previous guid.
            if (message.getStatus()==0){
                registerView.showShortToast("验证码发送成功");
                smsGuid = message.getSendGuid();
            }else {
                registerView.showShortToast(message.getMsg());
            }
        }
    }

    /**
     * 请求数据失败
     *
     * @param object
     */
    @Override
    public void onError(Object object) {
        // Handles any failed request reported to this listener by re-enabling the register button
        // and hiding the loading indicator; the SMS countdown is not touched.
        registerView.setBtnEnable(true);
        registerView.showShortToast("出现了点小问题 请稍后再试！");
        registerView.hideLoading();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so it
     * must be created on the main thread for the view calls below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    registerView.setBtnSmsEnabled(false);
                    registerView.setBtnSmsText("(60 s)");
                    break;
                case 1:
                    // count-- yields its value before decrementing, so the 60 ticks show 60, 59
                    // and so on down to 1.
                    registerView.setBtnSmsText("(" + count-- + " s)");
                    break;
                case 2:
                    // Restores the button whether all 60 ticks ran or the loop stopped early
                    // because the screen was finishing.
                    registerView.setBtnSmsEnabled(true);
                    registerView.setBtnSmsText("获取验证码");
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
