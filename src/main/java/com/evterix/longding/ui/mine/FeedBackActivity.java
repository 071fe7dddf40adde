/*
 * Runs the user feedback screen: free-text feedback with a live remaining-character count, seven
 * suggestion checkboxes and a required mobile number, submitted through FeedBackPresenterImp. The
 * activity is its own click, text-change and checkbox listener, and each checkbox change records
 * that box's label in its own field, which getSuggestItemList exposes in box order. On submit,
 * onClick stores the presenter's addSuggestItem result and checks network, non-empty content and
 * the phone number; only then does it call feedBack. getFeedBack joins the text, the stored
 * suggestions and the phone. The FeedBackView methods below let the presenter show the loading
 * overlay, toast and close the screen.
 */
package com.evterix.longding.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.drawable.LevelLoadingRenderer;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.ui.mine.presenter.FeedBackPresenterImp;
import com.evterix.longding.ui.mine.view.FeedBackView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 用户意见反馈界面
 *
 */
public class FeedBackActivity extends BasicActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, FeedBackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_feedback)
    EditText edtFeedBack;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_feedback)
    Button btnFeedBack;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.cb_suggestion_1)
    CheckBox cbSuggestion1;
    @BindView(R.id.cb_suggestion_2)
    CheckBox cbSuggestion2;
    @BindView(R.id.cb_suggestion_3)
    CheckBox cbSuggestion3;
    @BindView(R.id.cb_suggestion_4)
    CheckBox cbSuggestion4;
    @BindView(R.id.cb_suggestion_5)
    CheckBox cbSuggestion5;
    @BindView(R.id.cb_suggestion_6)
    CheckBox cbSuggestion6;
    @BindView(R.id.cb_suggestion_7)
    CheckBox cbSuggestion7;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    /**
     * Created in initData, started in onStart and stopped in onStop; it is drawn by ivLoading
     * inside layoutLoading.
     */
    private LoadingDrawable loadingDrawable;
    private FeedBackPresenterImp feedBackPresenterImp;
    /**
     * Each of these seven fields holds its checkbox's label while the box is checked and "" while
     * it is unchecked.
     */
    private String suggestItem1 = "";
    private String suggestItem2 = "";
    private String suggestItem3 = "";
    private String suggestItem4 = "";
    private String suggestItem5 = "";
    private String suggestItem6 = "";
    private String suggestItem7 = "";
    /**
     * Refreshed from the phone field on every getFeedBack call.
     */
    private String phoneNumber = "";
    /**
     * Set from addSuggestItem on each submit click and reused by getFeedBack, so it reflects the
     * boxes as they were at that click.
     */
    private String suggestItem = "";
    /**
     * A single list reused by getSuggestItemList; its contents are replaced on every call.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.tv_feedback));
        // The title bar's right-hand text is not used on this screen.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        edtFeedBack.addTextChangedListener(this);
        edtFeedBack.setOnClickListener(this);
        // All seven boxes share onCheckedChanged, which tells them apart by view id.
        cbSuggestion1.setOnCheckedChangeListener(this);
        cbSuggestion2.setOnCheckedChangeListener(this);
        cbSuggestion3.setOnCheckedChangeListener(this);
        cbSuggestion4.setOnCheckedChangeListener(this);
        cbSuggestion5.setOnCheckedChangeListener(this);
        cbSuggestion6.setOnCheckedChangeListener(this);
        cbSuggestion7.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // The overlay starts hidden; showLoading and hideLoading toggle it later.
        layoutLoading.setVisibility(View.GONE);
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
        feedBackPresenterImp = new FeedBackPresenterImp(this);
        // The presenter gets this activity as its view, so it is created only after the views and
        // the drawable are ready.
        feedBackPresenterImp.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.btn_feedback:
                // When offline, a click only shows a toast; nothing is validated or sent.
                if (MyApplication.isNetworkConnected) {
                    // This must run before feedBack, because getFeedBack appends this stored value
                    // rather than recomputing it.
                    suggestItem = feedBackPresenterImp.addSuggestItem();
                    String feedback = (edtFeedBack.getText().toString().trim() + suggestItem).trim();
                    // Slashes are removed before the emptiness test, so content that is only
                    // slashes after trimming counts as empty. For example, text "" with
                    // suggestions "//" gives "" and only the empty-content toast is shown.
                    String withoutSlashes = feedback.replace("/", "");
                    if (withoutSlashes.length() == 0) {
                        showShortToast("反馈意见不能为空");
                    } else {
                        // Only the trimmed number is validated; getFeedBack later reads the field
                        // without trimming.
                        String phone = (etPhoneNumber.getText() + "").trim();
                        if (checkNumber(phone)) {
                            feedBackPresenterImp.feedBack();
                        }

                    }
                } else {
                    showShortToast("请检查您的网络连接...");
                }

                break;
        }
    }

    /**
     * 检查手机号码是否正确
     *
     * @param number
     */
    private boolean checkNumber(String number) {
        boolean flag = false;
        // Accepts exactly 11 digits: a three-character prefix from the listed groups (13x, 15x,
        // 17x, 18x, or the listed 14x forms) followed by eight digits. So "13812345678" passes,
        // while "1381234567" (ten digits) and "12812345678" fail.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(14[5,7,9]))\\d{8}$");
        // An empty number gets its own prompt and any non-matching number gets the format prompt;
        // both cases return false.
        if (number.equals("")) {
            showShortToast("请输入手机号");
        } else if (!pattern.matcher(number).matches()) {
            showShortToast("请输入正确的手机号");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the characters left out of 200, so 15 typed characters display "185". Nothing here
        // stops input past 200, which would show a negative count.
        tvNumber.setText((200 - s.length()) + "");
    }

    @Override
    protected void onStart() {
        // Relies on initData having already created loadingDrawable.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking are paired under the same page name: start and resume here,
        // end and pause in onPause.
        MobclickAgent.onPageStart("意见反馈页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈页面");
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
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public String getFeedBack() {
        phoneNumber = etPhoneNumber.getText() + "";
        // Produces text + suggestions + "/" + phone. For example, text "slow" with suggestions ""
        // and phone "13812345678" gives "slow/13812345678".
        return edtFeedBack.getText().toString().trim()+suggestItem+"/"+phoneNumber;
    }

    @Override
    public void finshView() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case stores the box's own label when it is checked and clears it when it is
        // unchecked; any other id is ignored.
        switch (buttonView.getId()) {
            case R.id.cb_suggestion_1:
                if (isChecked) {
                    suggestItem1 = buttonView.getText().toString();
                } else {
                    suggestItem1 = "";
                }
                break;
            case R.id.cb_suggestion_2:
                if (isChecked) {
                    suggestItem2 = buttonView.getText().toString();
                } else {
                    suggestItem2 = "";
                }
                break;
            case R.id.cb_suggestion_3:
                if (isChecked) {
                    suggestItem3 = buttonView.getText().toString();
                } else {
                    suggestItem3 = "";
                }
                break;
            case R.id.cb_suggestion_4:
                if (isChecked) {
                    suggestItem4 = buttonView.getText().toString();
                } else {
                    suggestItem4 = "";
                }
                break;
            case R.id.cb_suggestion_5:
                if (isChecked) {
                    suggestItem5 = buttonView.getText().toString();
                } else {
                    suggestItem5 = "";
                }
                break;
            case R.id.cb_suggestion_6:
                if (isChecked) {
                    suggestItem6 = buttonView.getText().toString();
                } else {
                    suggestItem6 = "";
                }
                break;
            case R.id.cb_suggestion_7:
                if (isChecked) {
                    suggestItem7 = buttonView.getText().toString();
                } else {
                    suggestItem7 = "";
                }
                break;
        }
    }

    @Override
    public ArrayList<String> getSuggestItemList() {
        // Returns seven entries in box order, with "" for unchecked boxes. The same list object is
        // refilled each time, so a previously returned reference changes too.
        list.clear();
        list.add(suggestItem1);
        list.add(suggestItem2);
        list.add(suggestItem3);
        list.add(suggestItem4);
        list.add(suggestItem5);
        list.add(suggestItem6);
        list.add(suggestItem7);
        return list;
    }
}
