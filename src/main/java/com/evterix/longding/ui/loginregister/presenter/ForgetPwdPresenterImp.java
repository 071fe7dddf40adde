/*
 * Drives the forgot-password screen. It reads input from the hosting Activity, which must
 * implement ForgetPwdView, validates it, and calls ForgetPwdModelImp, which reports back through
 * this class's onSuccess and onError. Requesting a code also starts a 60-second button countdown:
 * a background thread posts ticks to a Handler that updates the button. The guid returned with a
 * sent code is kept and sent with the later password change. initData must run before getSms or
 * changePwd, because it creates the model and the countdown runnable.
 */
package com.evterix.longding.ui.loginregister.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.model.ForgetPwdModel;
import com.evterix.longding.ui.loginregister.model.ForgetPwdModelImp;
import com.evterix.longding.ui.loginregister.view.ForgetPwdView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.EditCheckUtils;
import com.evterix.longding.utils.Logger;

public class ForgetPwdPresenterImp implements OnNetLoadListener, ForgetPwdPresenter {
    private ForgetPwdModel forgetPwdModel;
    private ForgetPwdView forgetPwdView;
    /**
     * Set only by a successful SMS reply. It stays null until then and is passed as is to
     * changePwd.
     */
    private String smsGuid;

    /**
     * Seconds shown on the button. Each tick lowers it by one, and every new code request resets
     * it to 60.
     */
    private int count = 60;

    private Runnable runnable;
    private Thread thread;
    private Activity mActivity;


    public ForgetPwdPresenterImp(Activity mActivity) {
        this.mActivity = mActivity;
        // The cast throws ClassCastException if the Activity does not implement ForgetPwdView.
        forgetPwdView = (ForgetPwdView) mActivity;
    }

    @Override
    public void initData() {
        forgetPwdModel = new ForgetPwdModelImp(this);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Sends one tick per second, up to 60 times, and stops early if the Activity is
                // finishing. Either way, the final message 2 re-enables the button.
                for (int i = 0; i < 60 && !mActivity.isFinishing(); i++) {
                    handler.sendEmptyMessage(1);
                    SystemClock.sleep(1000);
                }
                handler.sendEmptyMessage(2);
            }
        };
        thread = new Thread(runnable);
    }


    @Override
    public void getSms() {
        String phoneNumber = forgetPwdView.getPhoneNumber();
        if (!EditCheckUtils.checkPhoneNumber(phoneNumber)) {
            forgetPwdView.showShortToast("请输入正确的手机号!");
            return;
        }
        if (phoneNumber.length() == 0) {
            forgetPwdView.showShortToast("手机号为空！");
        } else {
            forgetPwdView.showLoading();
            // The countdown starts at once, without waiting for the SMS reply, so a failed request
            // still locks the button for up to 60 seconds.
            forgetPwdModel.getSms(phoneNumber, AppUtils.getAgentId());
            // 倒计时
            handler.sendEmptyMessage(0);
            count = 60;
            // A Thread can be started only once, so each request wraps the same runnable in a
            // fresh Thread.
            thread = new Thread(runnable);
            thread.start();// 启动线程

        }
    }

    @Override
    public void changePwd() {
        String phoneNumber = forgetPwdView.getPhoneNumber();
        String passWord = forgetPwdView.getPassWord();
        String smsCode = forgetPwdView.getSmsCode();

        if (!EditCheckUtils.checkPhoneNumber(phoneNumber)) {
            forgetPwdView.showShortToast("请输入正确的手机号!");
            return;
        }
        if (phoneNumber.length() == 0) {
            forgetPwdView.showShortToast("手机号为空！");
        } else if (EditCheckUtils.checkPwd(passWord)) {
            forgetPwdView.showShortToast("密码包含特殊字符！");
        } else if (smsCode.length() == 0) {
            forgetPwdView.showShortToast("验证码为空！");
        } else if (passWord.length() == 0) {
            forgetPwdView.showShortToast("密码为空！");
        } else if (passWord.length() < 6) {
            forgetPwdView.showShortToast("请输入六位以上的密码！");
        } else {
            forgetPwdView.showLoading();
            // smsGuid is still null if no code was sent successfully on this screen.
            forgetPwdModel.changePwd(phoneNumber, passWord, smsCode, smsGuid);
        }
    }

    @Override
    public void onSuccess(Object result) {
        forgetPwdView.hideLoading();
        // The two model calls are told apart by reply type: SmsResponBean comes from getSms and
        // StatusAndMsg from changePwd.
        if (result instanceof SmsResponBean) {
            SmsResponBean smsRespones = (SmsResponBean) result;
            Logger.e(smsRespones.toString());
            // Status 0 means the code was sent. Any other status shows the server's message and
            // leaves smsGuid unchanged.
            if (smsRespones.getStatus() == 0) {
                forgetPwdView.showShortToast("验证码发送成功");
                smsGuid = smsRespones.getSendGuid();// 获取短信返回的的ID
                Logger.e("smsGuid:" + smsGuid);
            } else {
                forgetPwdView.showShortToast(smsRespones.getMsg());
            }
        }
        if (result instanceof StatusAndMsg) {
            StatusAndMsg statusAndMsg = (StatusAndMsg) result;
            // Code 0 closes the screen. Any other code shows the server's message so the user can
            // retry.
            if (statusAndMsg.getCode() == 0) {
                forgetPwdView.showShortToast("密码修改成功！");
                forgetPwdView.finshView();
            } else {
                forgetPwdView.showShortToast(statusAndMsg.getMsg());
            }
        }
    }

    @Override
    public void onError(Object error) {
        // ForgetPwdModelImp always passes a String, so this cast holds for its errors.
        forgetPwdView.showShortToast((String) error);
        forgetPwdView.hideLoading();
    }


    /**
     * 获取短信验证码的倒计时handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() with no arguments binds to the Looper of the thread that creates the
            // presenter. As long as that is the UI thread, these view updates are made there.
            switch (msg.what) {
                case 0:
                    // 倒计时开始，禁止点击
                    forgetPwdView.setBtnSmsEnabled(false);
                    forgetPwdView.setBtnSmsText("(60 s)");
                    break;
                case 1:
                    // The post-decrement shows the current value, then lowers it. The first tick
                    // shows "(60 s)" and the sixtieth shows "(1 s)".
                    forgetPwdView.setBtnSmsText("(" + count-- + " s)");
                    break;
                case 2:
                    // 允许点击
                    forgetPwdView.setBtnSmsEnabled(true);
                    forgetPwdView.setBtnSmsText("获取验证码");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void openQQ() {
        View view = View.inflate(mActivity, R.layout.dialog_open_qq, null);
        final Button ensureButton = view.findViewById(R.id.btn_ensure);
        final Button cancelButton = view.findViewById(R.id.btn_cancel);
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != MyApplication.serviceBeanList) {
                    // Math.random() is in [0, 1), so the index runs from 0 to size - 1; for
                    // example, size 3 gives 0, 1 or 2. With an empty list, get throws, and the
                    // catch shows the error toast.
                    int index = (int) (MyApplication.serviceBeanList.size() * Math.random());
                    try {
                        String serviceqq = MyApplication.serviceBeanList.get(index).getServiceqq();
                        Logger.e("serviceqq" + serviceqq);
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceqq;
                        // If no installed app handles this URI, startActivity throws and the catch
                        // shows the error toast.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        forgetPwdView.showShortToast("打开QQ出错！");
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(MyApplication.mContext, "客服正在忙哦，请稍后再试....", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
