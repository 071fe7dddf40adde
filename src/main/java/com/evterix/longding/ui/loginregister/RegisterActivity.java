/*
 * Presents the registration form and serves as the view behind RegisterPresenterImp. It hands over
 * the trimmed user name, phone, SMS code and password, and exposes the rule-agreement flag. It
 * also lets the presenter toggle the submit and SMS buttons, change the SMS button text, show
 * loading, show toasts and close the screen. Four watchers each keep one flag per field and enable
 * submit only when all four hold; the phone flag also needs exactly 11 characters and drives the
 * SMS button. The statement link opens StatementActivity for a result that checks or unchecks the
 * agreement box, and finshViewWithPhone returns the phone and password to LoginActivity.
 */
package com.evterix.longding.ui.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.evterix.longding.ui.loginregister.presenter.RegisterPresenterImp;
import com.evterix.longding.ui.loginregister.view.RegisterView;
import com.evterix.longding.ui.systemset.StatementActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BasicActivity implements View.OnClickListener, RegisterView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edt_userName)
    ClearEditText edtUserName;
    @BindView(R.id.edt_phoneNumber)
    ClearEditText edtPhoneNumber;
    @BindView(R.id.edt_sms)
    ClearEditText edtSms;
    @BindView(R.id.btn_getSms)
    Button btnGetSms;
    @BindView(R.id.edt_password)
    ClearEditText edtPassWord;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.cb_follow_rule)
    CheckBox cbFollowRule;
    @BindView(R.id.tv_statement)
    TextView tvStatement;

    private LoadingDrawable loadingDrawable;

    private RegisterPresenterImp registerPresenterImp;

    /**
     * One flag per field. Each is written only by its own watcher, and all four are combined to
     * decide btnSubmit.
     */
    private boolean isUserNameEdit;
    private boolean isSmsEdit;
    private boolean isPasswordEdit;
    private boolean isPhoneEdit;

    /**
     * Mirrors the checkbox through its listener. It starts as true and keeps that value until the
     * box's state changes.
     */
    private boolean isFollowRule = true;

    /**
     * Request code for StatementActivity. The two result codes below tell agreement apart from
     * refusal.
     */
    public static int REGISTEREQUESTCODE = 1000;
    public static int REGISTERRESULTCODE_AGREE = 1001;
    public static int REGISTERRESULTCODE_REFUSE = 1002;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("注册");
        ivRight.setImageResource(R.mipmap.iv_right_service);
        layoutLoading.setVisibility(View.GONE);

        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    protected void setListeners() {
        btnGetSms.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvStatement.setOnClickListener(this);
        // The listener fires only on a change, so isFollowRule keeps its initial true until the
        // box is toggled.
        cbFollowRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFollowRule = isChecked;
            }
        });
        edtPhoneNumber.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Needs exactly 11 characters, counted before trimming. With 10 or 12 characters,
                // both the SMS button and isPhoneEdit stay off.
                if(s.length() == 11){
                    btnGetSms.setEnabled(true);
                    isPhoneEdit = true;
                }else{
                    btnGetSms.setEnabled(false);
                    isPhoneEdit = false;
                }

                // Every watcher runs the same four-way check, so whichever field changes last
                // decides the button. For example, filling in the name, code and password first,
                // then typing the eleventh phone digit, enables submit.
                if(isUserNameEdit && isSmsEdit && isPasswordEdit && isPhoneEdit){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });

        edtPassWord.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, including spaces.
                if(s.length() > 0){
                    isPasswordEdit= true;
                }else{
                    isPasswordEdit = false;
                }

                if(isUserNameEdit && isSmsEdit && isPasswordEdit && isPhoneEdit){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });

        edtSms.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    isSmsEdit = true;
                }else{
                    isSmsEdit = false;
                }
                if(isUserNameEdit && isSmsEdit && isPasswordEdit && isPhoneEdit){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });

        edtUserName.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    isUserNameEdit = true;
                }else{
                    isUserNameEdit = false;
                }

                if(isUserNameEdit && isSmsEdit && isPasswordEdit && isPhoneEdit){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        registerPresenterImp = new RegisterPresenterImp(this);
        registerPresenterImp.initData();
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
    public String getSmsCode() {
        return edtSms.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return edtUserName.getText().toString().trim();
    }

    /**
     * Lets the presenter override the watcher-driven submit state. The next text change in any
     * field recomputes it.
     */
    @Override
    public void setBtnEnable(boolean enable) {
        btnSubmit.setEnabled(enable);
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
    public void finshViewWithPhone() {
        // Reads the trimmed values, so LoginActivity receives the same strings the presenter used.
        String phoneNumber = getPhoneNumber();
        String password = getPassWord();
        Bundle bundle = new Bundle();
        // These keys must match the ones LoginActivity reads in onActivityResult.
        bundle.putString("PHONENUM", phoneNumber);
        bundle.putString("PASSWORD",password);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Uses LoginActivity's result code, which makes the login screen fill in both fields and
        // log in. The screen closes right after, which delivers the result.
        setResult(LoginActivity.LOGINRESULTCODE,intent);
        finshView();
    }

    @Override
    public boolean isFollowRule() {
        return isFollowRule;
    }

    @Override
    public void setBtnSmsText(String text) {
        // Lets the presenter relabel the SMS button without involving the phone watcher.
        btnGetSms.setText(text);
    }

    @Override
    public void setBtnSmsEnabled(boolean enable) {
        // A later phone change with exactly 11 characters re-enables the button through the
        // watcher, whatever was set here.
        btnGetSms.setEnabled(enable);
    }

    @Override
    protected void onStart() {
        // Depends on initViews having created loadingDrawable. The animation runs only while the
        // screen is visible.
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
        // Paired with onPageEnd in onPause, so the analytics cover the time this screen is shown.
        MobclickAgent.onPageStart("注册页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getSms://获取短信
                registerPresenterImp.getSms();
                break;
            case R.id.btn_submit://提交
                registerPresenterImp.register();
                break;
            case R.id.tv_statement:
                Intent intent = new Intent(this,StatementActivity.class);
                // Asks StatementActivity to show its button. The outcome comes back as one of the
                // two result codes.
                intent.putExtra(StatementActivity.ISSHOWBUTTON,true);
                startActivityForResult(intent,REGISTEREQUESTCODE);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the agree and refuse codes change the box; any other result leaves it as it is.
        // setChecked fires the checkbox listener whenever the state changes, and that listener
        // updates isFollowRule.
        if(requestCode == REGISTEREQUESTCODE){
            if(resultCode == REGISTERRESULTCODE_AGREE){
                cbFollowRule.setChecked(true);
            }else if(resultCode == REGISTERRESULTCODE_REFUSE){
                cbFollowRule.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
