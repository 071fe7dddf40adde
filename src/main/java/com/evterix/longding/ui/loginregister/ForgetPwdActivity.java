/*
 * Screen for resetting a password with a phone number, an SMS code and a new password; it holds
 * the inputs and button states and leaves requests to ForgetPwdPresenterImp, which calls back
 * through ForgetPwdView. Three flags track which inputs are filled, and each text watcher
 * recomputes them so the confirm button is enabled only when all three hold. A loading drawable
 * runs between onStart and onStop, and Umeng page and session tracking runs between onResume and
 * onPause.
 */
package com.evterix.longding.ui.loginregister;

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
import com.evterix.longding.ui.loginregister.presenter.ForgetPwdPresenterImp;
import com.evterix.longding.ui.loginregister.view.ForgetPwdView;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends BasicActivity implements View.OnClickListener, ForgetPwdView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.edt_phoneNumber)
    ClearEditText edtPhoneNumber;
    @BindView(R.id.edt_sms)
    ClearEditText edtSms;
    @BindView(R.id.btn_getSms)
    Button btnGetSms;
    @BindView(R.id.edt_password)
    ClearEditText edtPassWord;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    private LoadingDrawable loadingDrawable;
    /**
     * 手机号，验证码，新密码是否输入完成
     */
    private boolean isPhoneNumEdit, isSmsEdit, isPasswordEdit;
    private ForgetPwdPresenterImp forgetPwdPresenterImp;

    @Override
    protected void bindView() {
        // setContentView must come before ButterKnife.bind, because bind looks the views up in the
        // layout just set.
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("忘记密码");
        ivRight.setImageResource(R.mipmap.iv_right_service);
        // The loading overlay starts hidden; showLoading and hideLoading toggle it for the
        // presenter.
        layoutLoading.setVisibility(View.GONE);
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        btnGetSms.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        edtPhoneNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters, counted before trimming, enables the SMS button; e.g. 10
                // digits disables both the SMS and the confirm button. Every edit here also
                // overrides whatever setBtnSmsEnabled set last.
                if (s.length() == 11) {
                    isPhoneNumEdit = true;
                    btnGetSms.setEnabled(true);
                } else {
                    isPhoneNumEdit = false;
                    btnGetSms.setEnabled(false);
                }
                // Each watcher repeats this check because any one of the three fields can be the
                // last to change.
                if (isSmsEdit && isPasswordEdit && isPhoneNumEdit) {
                    btnEnsure.setEnabled(true);
                } else {
                    btnEnsure.setEnabled(false);
                }
            }
        });
        edtPassWord.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as filled; no length or content rule is applied here.
                if (s.length() > 0) {
                    isPasswordEdit = true;
                } else {
                    isPasswordEdit = false;
                }
                if (isSmsEdit && isPasswordEdit && isPhoneNumEdit) {
                    btnEnsure.setEnabled(true);
                } else {
                    btnEnsure.setEnabled(false);
                }
            }
        });

        edtSms.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isSmsEdit = true;
                } else {
                    isSmsEdit = false;
                }
                if (isSmsEdit && isPasswordEdit && isPhoneNumEdit) {
                    btnEnsure.setEnabled(true);
                } else {
                    btnEnsure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view and must exist before any button click
        // reaches onClick.
        forgetPwdPresenterImp = new ForgetPwdPresenterImp(this);
        forgetPwdPresenterImp.initData();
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
        // Input is trimmed, so the presenter sees no leading or trailing spaces.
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
    public void showShortToast(String message) {
        shortToast(message);
    }

    @Override
    public void showLongToast(String message) {
        longToast(message);
    }

    @Override
    public void finshView() {
        finish();
    }

    @Override
    public void setBtnSmsText(String text) {
        btnGetSms.setText(text);
    }

    @Override
    public void setBtnSmsEnabled(boolean enable) {
        // Lets the presenter change the SMS button apart from the phone watcher; the next phone
        // edit resets it by length.
        btnGetSms.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // iv_right calls the presenter's openQQ, while back finishes the screen directly without
        // the presenter.
        switch (v.getId()) {
            case R.id.btn_ensure:
                forgetPwdPresenterImp.changePwd();
                break;
            case R.id.btn_getSms:
                forgetPwdPresenterImp.getSms();
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_right:
                forgetPwdPresenterImp.openQQ();
                break;
        }
    }

    @Override
    protected void onStart() {
        // Depends on initViews having created loadingDrawable before the activity starts.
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
        // onPageStart and onPageEnd take the same page name so the analytics can pair them; the
        // session calls take the activity itself.
        MobclickAgent.onPageStart("忘记密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码页面");
        MobclickAgent.onPause(this);
    }
}
