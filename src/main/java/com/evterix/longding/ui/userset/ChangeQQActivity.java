/*
 * Screen for editing the user's QQ number. It takes the current value from the "QQ" intent extra,
 * shows it in a focused editable field, and checks the input when the save text is tapped. A valid
 * value goes back to the caller as a "QQ" extra with result code 2001, and then the screen
 * finishes. The back button goes through onBackPressed and sets no result here.
 */
package com.evterix.longding.ui.userset;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class ChangeQQActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_QQ)
    ClearEditText edtQQ;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;

    private String userQQ;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_changeqq);
        ButterKnife.bind(this);
        // 将状态栏颜色设置为透明
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        // Null when the caller passes no "QQ" extra.
        userQQ = getIntent().getStringExtra("QQ");
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.tv_userqq));
        tvRight.setText(getText(R.string.tv_save));
        edtQQ.setText(userQQ);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        edtQQ.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                String QQ = edtQQ.getText().toString();
                if (checkQQ(QQ)) {
                    Intent intent = new Intent();
                    intent.putExtra("QQ", QQ);
                    // Callers must check for result code 2001 and read the "QQ" extra. Invalid
                    // input keeps the screen open and shows the toast from checkQQ.
                    setResult(2001, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only length is checked, from 5 to 11 inclusive: "1234" fails with the format toast, "12345"
     * and "12345678901" pass, and non-digit text of a valid length passes too.
     */
    private boolean checkQQ(String qq) {
        boolean isValid;
        if (qq.isEmpty()) {
            shortToast("输入不能为空哦");
            isValid = false;
        } else if (qq.length() < 5 || qq.length() > 11) {
            shortToast("请输入正确的QQ");
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void onResume() {
        super.onResume();
        // This page name must match the one given to onPageEnd in onPause.
        MobclickAgent.onPageStart("修改用户QQ页面");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改用户QQ页面");
        MobclickAgent.onPause(this);
    }
}
