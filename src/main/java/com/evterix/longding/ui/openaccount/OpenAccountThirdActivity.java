/*
 * A finish screen with a title bar. The back bar closes it without setting a result, while the
 * finish button closes it with result 3001.
 */
package com.evterix.longding.ui.openaccount;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;

/**
 * Last step of opening an account, started by AccountSecondPresenterImp for request 3000. Its
 * button sets result 3001, which closes OpenAccountSecondActivity and OpenAccountActivity too.
 */
public class OpenAccountThirdActivity extends BasicActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvRight;
    private LinearLayout layoutBack;
    private Button btnFinish;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_openaccount_third);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutBack = findViewById(R.id.layout_back);
        btnFinish = findViewById(R.id.btn_finish);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.tv_openaccount));
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        // One listener serves both views; onClick tells them apart by id.
        layoutBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                // No result is set here, so the caller gets RESULT_CANCELED and not 3001.
                finish();
                break;
            case R.id.btn_finish:
                // The result code must be set before finish so the caller receives 3001.
                setResult(3001);
                finish();
                break;
            default:
                break;
        }
    }
}
