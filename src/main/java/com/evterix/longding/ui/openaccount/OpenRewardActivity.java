/*
 * Shows the account-opening reward page. Its setup hooks inflate the layout, bind the views, set
 * the title and attach this activity as click listener for the back area and the open-account
 * button, and onClick routes those clicks. onResume and onPause report the page to Umeng analytics
 * under one fixed label.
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

public class OpenRewardActivity extends BasicActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_open_account)
    Button btnOpenAccount;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_open_reward);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  //设置状态栏透明
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("开户有奖");
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        btnOpenAccount.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计页面启动(手动调用，参数为页面类或页面标识)
        MobclickAgent.onPageStart("开户有奖页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计页面结束(手动调用，参数为页面类或页面标识)
        MobclickAgent.onPageEnd("开户有奖页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in setListeners reach here; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            //开户流程有奖
            case R.id.btn_open_account:
                startActivity(new Intent(this, OpenAccountActivity.class));
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
        }
    }
}
