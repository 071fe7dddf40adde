/*
 * Second account-opening page, which collects a phone number and acts as the AccountSecondView for
 * AccountSecondPresenterImp. The next button is enabled only while the field holds exactly 11
 * characters. Tapping it asks the presenter to open the account, and the presenter drives the
 * loading overlay, toasts and finishView through this view. When a result for request code 3000
 * arrives with 3001, this page sets 3001 for OpenAccountActivity and finishes. An animated loading
 * drawable runs between onStart and onStop.
 */
package com.evterix.longding.ui.openaccount;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evterix.longding.ui.openaccount.presenter.AccountSecondPresenterImp;
import com.evterix.longding.ui.openaccount.view.AccountSecondView;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class OpenAccountSecondActivity extends BasicActivity implements TextWatcher,View.OnClickListener,AccountSecondView{

    @BindView(R.id.tv_title)        TextView tvTitle;
    @BindView(R.id.layout_back)     LinearLayout layoutBack;
    @BindView(R.id.tv_right)        TextView tvRight;
    @BindView(R.id.btn_next)        Button btnNext;
    @BindView(R.id.edt_phoneNumber) ClearEditText edtPhoneNumber;
    @BindView(R.id.iv_loading)      ImageView ivLoading;
    @BindView(R.id.layout_loading)  LinearLayout layoutLoading;

    //资源
    private LoadingDrawable loadingDrawable;

    //P的接口
    private AccountSecondPresenterImp accountSecondPresenterImp;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_openaccount_second);
        ButterKnife.bind(this);
        //状态栏变色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(this.getText(R.string.tv_openaccount));
        this.tvRight.setVisibility(View.GONE);

        // The overlay stays hidden until the presenter calls showLoading.
        layoutLoading.setVisibility(View.GONE);
        // onStart and onStop call start and stop on this drawable, so it must exist before onStart
        // runs.
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    protected void setListeners() {
        this.layoutBack.setOnClickListener(this);
        this.btnNext.setOnClickListener(this);
        // This activity is its own TextWatcher; only afterTextChanged does any work.
        this.edtPhoneNumber.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its view; onClick uses the field, so it must be
        // set before the next button is tapped.
        accountSecondPresenterImp = new AccountSecondPresenterImp(this);
        accountSecondPresenterImp.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Without a break this falls into default, which only breaks.
                accountSecondPresenterImp.openAccount();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==3000 && resultCode==3001){
            // Result code 3001 is what OpenAccountActivity checks for, so success closes that page
            // as well.
            setResult(3001);     //给上一个页面
            finish();   //当收到开户成功码时，结束本页面

        }
        super.onActivityResult(requestCode, resultCode, data);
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
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);

    }

    @Override
    public String getPhoneNumber() {
        // Only leading and trailing spaces are trimmed, e.g. " 1380000000" counts as 11 characters
        // and enables the button, yet this returns 10 characters.
        return edtPhoneNumber.getText().toString().trim();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the untrimmed length: 10 or 12 characters keep the button disabled, and exactly 11
        // enables it.
        if(s.length()==11){
            btnNext.setEnabled(true);
        }else{
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        // Starts the animation before the superclass onStart, and onStop stops it before the
        // superclass onStop.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    //umeng统计
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPageEnd so that Umeng pairs the two calls.
        MobclickAgent.onPageStart("开户第二页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开户第二页");
        MobclickAgent.onPause(this);
    }
}
