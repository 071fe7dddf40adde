/*
 * Shows the disclaimer text and, when the caller asks for them, agree and refuse buttons that set
 * a RegisterActivity result code and close the screen. The BasicActivity hooks split the setup:
 * bindView inflates and binds views, getIntents reads the show-button flag, initViews applies it,
 * and setListeners wires the three clicks. initViews therefore relies on getIntents having already
 * run.
 */
package com.evterix.longding.ui.systemset;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.ui.loginregister.RegisterActivity;
import com.evterix.longding.utils.Constant;

public class StatementActivity extends BasicActivity implements View.OnClickListener {
    /**
     * 是否显示同意与拒绝按钮
     */
    public static final String ISSHOWBUTTON="isShowButton";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.layout_window)
    LinearLayout layoutWindow;
    @BindView(R.id.tv_statement)
    TextView tvStatement;

    private boolean isShowButton;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_statement);
        // bind must follow setContentView because the views are looked up in that layout.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        try {
            isShowButton=getIntent().getBooleanExtra(ISSHOWBUTTON,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText("免责声明");
        tvStatement.setText(Constant.STATEMENT);
        // GONE also removes the button container from the layout, not just from sight.
        if (isShowButton){
            layoutWindow.setVisibility(View.VISIBLE);
        }else {
            layoutWindow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        layoutBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_agree:
                // Both buttons report the choice to the starting activity through setResult before
                // finish; the back row sets no result.
                setResult(RegisterActivity.REGISTERRESULTCODE_AGREE);
                finish();
                break;
            case R.id.btn_refuse:
                setResult(RegisterActivity.REGISTERRESULTCODE_REFUSE);
                finish();
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
