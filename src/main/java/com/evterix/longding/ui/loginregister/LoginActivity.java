/*
 * Presents the login screen and acts as the view side of LoginPresenterImp. It gives the presenter
 * the trimmed phone number and password, shows or hides a loading overlay, shows toasts and closes
 * itself when asked. Two text watchers share the isAccoutEdit and isPassWordEdit flags, so the
 * login button is enabled only while both fields hold text. The register link opens
 * RegisterActivity for a result; when that returns with LOGINRESULTCODE, the returned phone number
 * and password are filled in and login runs at once. Lifecycle hooks start and stop the loading
 * animation and report page start and end to MobclickAgent.
 */
package com.evterix.longding.ui.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.drawable.LevelLoadingRenderer;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.listener.MyTextWatcher;
import com.evterix.longding.ui.loginregister.presenter.LoginPresenterImp;
import com.evterix.longding.ui.loginregister.view.LoginView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BasicActivity implements View.OnClickListener,LoginView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edt_phoneNumber)
    ClearEditText edtPhoneNumber;
    @BindView(R.id.edt_password)
    ClearEditText edtPassWord;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Set by the phone watcher when the field holds at least one character, and read by both
     * watchers.
     */
    boolean isAccoutEdit;

    /**
     * The password counterpart of isAccoutEdit, set only by the password watcher.
     */
    boolean isPassWordEdit;

    private LoadingDrawable loadingDrawable;

    /**
     * Created in initData. onClick and onActivityResult both call into it, so they rely on
     * initData having run first.
     */
    private LoginPresenterImp loginPresenterImp;

    /**
     * Request code used when starting RegisterActivity; onActivityResult checks for it.
     */
    public static int LOGINREQUESTCODE = 1001;
    /**
     * Result code that RegisterActivity sets in finshViewWithPhone. Only this code triggers the
     * auto-fill and login.
     */
    public static int LOGINRESULTCODE = 1000;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A translucent status bar lets the layout draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(this.getText(R.string.tv_login));
        ivRight.setImageResource(R.mipmap.iv_right_service);
        // The overlay starts hidden; showLoading and hideLoading toggle it.
        layoutLoading.setVisibility(View.GONE);

        // Kept in a field because onStart and onStop run and halt its animation.
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    protected void setListeners() {
        btnLogin.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        edtPhoneNumber.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The length is taken from the raw text, so a field holding only spaces counts as
                // filled even though getPhoneNumber trims it to empty.
                if(s.length() > 0){
                    isAccoutEdit = true;
                }else{
                    isAccoutEdit = false;
                }
                // Both flags must be true. Each watcher recomputes the button state, so whichever
                // field changed last decides it.
                if(isPassWordEdit && isAccoutEdit){
                    btnLogin.setEnabled(true);
                }else{
                    btnLogin.setEnabled(false);
                }
            }

        });

        edtPassWord.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    isPassWordEdit = true;
                }else{
                    isPassWordEdit = false;
                }
                if(isPassWordEdit && isAccoutEdit){
                    btnLogin.setEnabled(true);
                }else{
                    btnLogin.setEnabled(false);
                }
            }

        });

        // The watchers are attached before this setText, so restoring a saved account sets
        // isAccoutEdit; with no saved account the default is empty. With a saved number, focus
        // goes to the password field, and login stays disabled until a password is typed;
        // otherwise focus goes to the phone field.
        String phoneNumber = SPUtils.getString(SPUtils.ACCOUNT,"");
        edtPhoneNumber.setText(phoneNumber);
        if(phoneNumber.length()> 0){
            edtPassWord.requestFocus();
        }else{
            edtPhoneNumber.requestFocus();
        }

    }

    @Override
    protected void initData() {
        loginPresenterImp = new LoginPresenterImp(this);
        loginPresenterImp.initData();
    }

    @Override
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public String getPhoneNumber() {
        return edtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return edtPassWord.getText().toString().trim();
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        longToast(msg);
    }

    @Override
    public void finshView() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login://登录
                loginPresenterImp.login();
                break;
            case R.id.tv_register://注册
                // Clearing both fields fires the watchers, so the login button is disabled when
                // this screen shows again.
                edtPassWord.setText("");
                edtPhoneNumber.setText("");
                Intent intent = new Intent(this,RegisterActivity.class);
                // Started for a result so that onActivityResult can receive the new account's
                // credentials.
                startActivityForResult(intent,LOGINREQUESTCODE);
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;
            case R.id.layout_back://返回
                finish();
                break;
            case R.id.iv_right://右边
                AppUtils.openQQ(this);
                break;
        }
    }

    @Override
    protected void onStart() {
        // Needs the loadingDrawable created in initViews. The animation runs only while the
        // activity is visible.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name is paired with onPageEnd in onPause, so the analytics cover the time this
        // screen is shown.
        MobclickAgent.onPageStart("登录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 注册后返回到登录页面的操作
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. Any other result, such as leaving registration with back, leaves
        // the fields unchanged. The extras are read under the same "PHONENUM" and "PASSWORD" keys
        // that RegisterActivity writes.
        if(requestCode == LOGINREQUESTCODE){
            if(resultCode == LOGINRESULTCODE){
                Bundle bundle=data.getExtras();
                String phoneNum=bundle.getString("PHONENUM");
                String password = bundle.getString("PASSWORD");
                edtPhoneNumber.setText(phoneNum);
                edtPassWord.setText(password);
                // The setText calls above fire the watchers, so the button state matches the new
                // text. Login then runs without waiting for a tap.
                loginPresenterImp.login();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
