/*
 * Shows a static qualification page with two tappable partner entries, each opening WebActivity on
 * its own URL. Views come from the layout through ButterKnife, listeners are attached to this
 * activity, and onClick routes by view id. The second entry is started for a result: when
 * WebActivity answers with RESULTCODE, this screen passes the same data back to its own caller and
 * closes. Page-view analytics start in onResume and end in onPause.
 */
package com.evterix.longding.ui.qualification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.ui.webview.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class QualificationActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_quality_huazhong)
    LinearLayout layoutQualityHuazhong;
    @BindView(R.id.layout_quality_qinlong)
    LinearLayout layoutQualityQinlong;

    public static final String WEBLIVECLICK = "webLiveClick";
    public static final int REQUESTCODE = 3000;
    public static final int RESULTCODE = 3001;

    @Override
    protected void getIntents() {


    }

    @Override
    protected void bindView() {
        // The content view must be set before ButterKnife.bind, which looks the annotated ids up
        // in it; initViews and setListeners then rely on the bound fields being non-null.
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        //控制状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initViews() {
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("资质说明");
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        layoutQualityHuazhong.setOnClickListener(this);
        layoutQualityQinlong.setOnClickListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here has to match the one given to onPageEnd in onPause so the analytics
        // can pair up the visit.
        MobclickAgent.onPageStart("资质说明页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资质说明页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        Bundle mBundle = null;
        Intent intent = null;
        switch (view.getId()){
            case R.id.layout_quality_huazhong:
                mBundle = new Bundle();
                intent = new Intent(QualificationActivity.this, WebActivity.class);
                mBundle.putString(WebActivity.WEB_ACTIVITY_URL, "http://www.partner-one.example/");
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.layout_quality_qinlong:
                mBundle = new Bundle();
                intent = new Intent(QualificationActivity.this, WebActivity.class);
                mBundle.putString(WebActivity.WEB_ACTIVITY_URL, "http://www.partner-two.example/");
                intent.putExtras(mBundle);
                // Unlike the first entry, this one waits for a reply under REQUESTCODE, which
                // onActivityResult handles.
                startActivityForResult(intent,REQUESTCODE);
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to the second partner entry that carries RESULTCODE is forwarded; any other
        // request or result code falls through to the superclass untouched.
        if(requestCode == REQUESTCODE && resultCode == RESULTCODE){
            setResult(RESULTCODE,data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
