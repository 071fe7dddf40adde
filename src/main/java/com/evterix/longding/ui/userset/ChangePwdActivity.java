/*
 * Screen for changing the password. It inflates the layout, binds its views with Butterknife, and
 * hands the work to a ChangePwdPresenterImp created in initData. It passes itself as the
 * ChangePwdView, so the presenter can read the trimmed old and new passwords, toggle the loading
 * overlay, show toasts and close the screen. The confirm button is enabled only while both
 * password fields hold text, tracked by two flags shared by the text watchers. Umeng page tracking
 * brackets onResume and onPause.
 */
package com.evterix.longding.ui.userset;

import android.text.Editable;
import android.view.View;
import android.view.Window;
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
import com.evterix.longding.ui.userset.presenter.ChangePwdPresenterImp;
import com.evterix.longding.ui.userset.view.ChangePwdView;
import com.evterix.longding.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class ChangePwdActivity extends BasicActivity implements View.OnClickListener,ChangePwdView {

    @BindView(R.id.edt_new_pwd)
    ClearEditText edtNewPwd;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;

    /**
     * Whether each field currently holds at least one character. Both watchers read both flags, so
     * each watcher updates its own flag before recomputing the button state.
     */
    private boolean isNewPwdEdit;
    private boolean isOldPwdEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    /**
     * Created in initViews and used by onStart and onStop, so initViews must have run before the
     * activity starts.
     */
    private LoadingDrawable loadingDrawable;
    @BindView(R.id.edt_old_pwd)
    ClearEditText edtOldPwd;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private ChangePwdPresenterImp changePwdPresenterImp;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        // 将状态栏颜色设置为透明
        Window window = getWindow();
        // Lets the layout draw under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        
    }

    @Override
    protected void initViews() {
        tvTitle.setText("修改密码");
        tvRight.setVisibility(View.GONE);

        // The overlay starts hidden; after this, only showLoadingView changes it.
        layoutLoading.setVisibility(View.GONE);
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);

    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);

        edtOldPwd.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The length check counts untrimmed text, so a field holding only spaces still
                // sets the flag, while getOldPwd and getNewPwd would return empty strings.
                if(s.length()>0){
                    isOldPwdEdit = true;
                }else{
                    isOldPwdEdit = false;
                }

                // Example: old field "abc" with an empty new field gives true && false, so the
                // button stays disabled until the new field gets a character.
                if(isNewPwdEdit && isOldPwdEdit){
                    btnEnsure.setEnabled(true);
                }else{
                    btnEnsure.setEnabled(false);
                }
            }
        });

        edtNewPwd.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    isNewPwdEdit = true;
                }else{
                    isNewPwdEdit = false;
                }

                if(isNewPwdEdit && isOldPwdEdit){
                    btnEnsure.setEnabled(true);
                }else{
                    btnEnsure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
    	changePwdPresenterImp = new ChangePwdPresenterImp(this);
    	changePwdPresenterImp.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
            	finish();

                break;
            case R.id.btn_ensure:
            	// The presenter gets no arguments, so it must take anything it needs from the form
            	// through the ChangePwdView getters.
            	changePwdPresenterImp.changePwd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        // The animation starts before super.onStart and stops before super.onStop, so it runs only
        // while the screen is visible.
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
        // This page name must match the one given to onPageEnd in onPause so Umeng can pair the
        // two calls.
        MobclickAgent.onPageStart("修改密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码页面");
        MobclickAgent.onPause(this);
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
	public void showLoadingView(boolean isShow) {
		if (isShow) {
			layoutLoading.setVisibility(View.VISIBLE);
		} else {
			layoutLoading.setVisibility(View.GONE);
		}
	}

	@Override
	public void finishView() {
		finish();
	}

	@Override
	public String getOldPwd() {
		return edtOldPwd.getText().toString().trim();
	}

	@Override
	public String getNewPwd() {
		return edtNewPwd.getText().toString().trim();
	}
}
