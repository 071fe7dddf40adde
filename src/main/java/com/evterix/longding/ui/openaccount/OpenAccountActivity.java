/*
 * First account-opening page. BasicActivity's hooks set the layout, bind the views, set the title,
 * hide the right-hand text and route back and open-account clicks here. The button starts
 * OpenAccountSecondActivity with request code 3000. When that page returns result code 3001, this
 * page finishes too, so a success closes both pages. onResume and onPause report this page to
 * Umeng analytics in start and end pairs.
 */
package com.evterix.longding.ui.openaccount;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.umeng.analytics.MobclickAgent;

public class OpenAccountActivity extends BasicActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)            TextView tvTitle;
    @BindView(R.id.layout_back)         LinearLayout layoutBack;
    @BindView(R.id.tv_right)            TextView tvRight;
    @BindView(R.id.btn_openaccount)     Button btnOpenAccount;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_open_account);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        //状态栏变色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        this.tvTitle.setText(this.getText(R.string.tv_openaccount));
        this.tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        this.layoutBack.setOnClickListener(this);
        this.btnOpenAccount.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_openaccount:
                // Without a break this falls into default, which only breaks, so nothing more
                // happens.
                startActivityForResult(new Intent(this, OpenAccountSecondActivity.class), 3000);
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 3000 with result 3001 closes this page; a back press from the second page
        // returns another code and leaves this page open.
        if(requestCode==3000 && resultCode==3001){
            finish();   //当收到开户成功码时，结束本页面
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //umeng统计
    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPageEnd so that Umeng pairs the two calls.
        MobclickAgent.onPageStart("开户第一页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开户第一页");
        MobclickAgent.onPause(this);
    }

}
