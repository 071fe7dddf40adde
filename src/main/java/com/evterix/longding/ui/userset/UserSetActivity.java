/*
 * Shows and edits the signed-in user's profile, using UserSetPresenterImp for loading, saving,
 * password change and logout. The base class hooks set up the screen: bindView fills the view
 * fields, initViews and setListeners prepare them, and initData creates the presenter and asks it
 * to load the profile. The presenter writes values back through the UserSetView setters and reads
 * edits through the getters. An isChange flag records edits: leaving the screen saves when it is
 * set and finishes directly when it is not. Location is picked in a dialog of three linked wheels
 * backed by inherited province, city and district data.
 */
package com.evterix.longding.ui.userset;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicCountryActivity;
import com.evterix.longding.drawable.LevelLoadingRenderer;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.ui.userset.presenter.UserSetPresenterImp;
import com.evterix.longding.ui.userset.view.UserSetView;
import com.umeng.analytics.MobclickAgent;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;

public class UserSetActivity extends BasicCountryActivity implements View.OnClickListener, UserSetView, OnWheelChangedListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_usericon)
    ImageView ivUserIcon;
    @BindView(R.id.layout_usericon)
    LinearLayout layoutUserIcon;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.layout_username)
    LinearLayout layoutUserName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.radioGroup_gender)
    RadioGroup rgGender;
    @BindView(R.id.layout_usergander)
    LinearLayout layoutUserGander;
    @BindView(R.id.tv_userbirthday)
    TextView tvUserBirthday;
    @BindView(R.id.layout_userbirthday)
    LinearLayout layoutUserBirthday;
    @BindView(R.id.tv_userQQ)
    TextView tvUserQQ;
    @BindView(R.id.layout_userQQ)
    LinearLayout layoutUserQQ;
    @BindView(R.id.tv_userlocation)
    TextView tvUserLocation;
    @BindView(R.id.layout_userlocation)
    LinearLayout layoutUserLocation;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.layout_change_pwd)
    LinearLayout layoutChangePwd;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    private String userName;//用户名
    /**
     * True means male; kept in step with userGenderIndex, where 0 is male and 1 is female.
     */
    private boolean mUserGender;//用户性别
    private String userBirthDay;//用户出生年月
    private String userQQ;//用户QQ
    private String userLocation;//用户地址
    /**
     * Set by gender, birthday, location and activity-result edits, and cleared by setUserGender;
     * onBackPressed reads it to choose between saving and finishing.
     */
    private boolean isChange;
    private LoadingDrawable loadingDrawable;
    private UserSetPresenterImp userSetPresenterImp;
    /**
     * Used as a child index into rgGender, so it assumes the man button is child 0 and the woman
     * button child 1.
     */
    private int userGenderIndex;
    private WheelView mWheelProvince;
    private WheelView mWheelCity;
    private WheelView mWheelDistrict;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_userset);
        // Must follow setContentView, since the bound views are looked up in that layout; all
        // later hooks dereference these fields.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initViews() {
        // Needs bindView to have run first, because tvTitle is null until ButterKnife.bind.
        tvTitle.setText(getText(R.string.tv_my_set));
        tvRight.setVisibility(View.GONE);

        // Ripple backgrounds are applied only when this flag is set; otherwise the rows keep their
        // layout backgrounds.
        if (MyApplication.isLOLLIPOP) {
            layoutUserBirthday.setBackgroundResource(R.drawable.ripple_bg);
            layoutUserGander.setBackgroundResource(R.drawable.ripple_bg);
            layoutUserIcon.setBackgroundResource(R.drawable.ripple_bg);
            layoutUserLocation.setBackgroundResource(R.drawable.ripple_bg);
            layoutUserName.setBackgroundResource(R.drawable.ripple_bg);
            layoutUserQQ.setBackgroundResource(R.drawable.ripple_bg);
            layoutChangePwd.setBackgroundResource(R.drawable.ripple_bg);
        }

        // The loading overlay starts hidden and is toggled only through showLoading and
        // hideLoading.
        layoutLoading.setVisibility(View.GONE);
        // Created here and started in onStart, so onStart depends on initViews having run first.
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(this));
        ivLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        layoutUserQQ.setOnClickListener(this);
        layoutUserIcon.setOnClickListener(this);
        layoutUserLocation.setOnClickListener(this);
        layoutUserBirthday.setOnClickListener(this);
        layoutUserGander.setOnClickListener(this);
        layoutChangePwd.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the two buttons leaves the gender fields unchanged but still marks
                // the profile as edited.
                switch (checkedId) {
                    case R.id.rb_man:
                        userGenderIndex = 0;
                        mUserGender = true;
                        break;
                    case R.id.rb_woman:
                        userGenderIndex = 1;
                        mUserGender = false;
                        break;
                }
                isChange = true;
            }
        });
    }

    @Override
    protected void initData() {
        // The dimension is truncated to int, so 27.6 pixels gives 27×27 bounds for both icons.
        float imgWidth
                = getResources().getDimension(R.dimen.x28);
        Drawable drawableMan = getResources().getDrawable(R.drawable.slt_rb_man_drawable);
        // setCompoundDrawables uses the bounds already on the drawable, so they must be set before
        // the call or the icon has no size.
        drawableMan.setBounds(0, 0, (int) imgWidth, (int) imgWidth);
        rbMan.setCompoundDrawables(drawableMan, null, null, null);
        Drawable drawableWoman = getResources().getDrawable(R.drawable.slt_rb_woman_drawable);
        drawableWoman.setBounds(0, 0, (int) imgWidth, (int) imgWidth);
        rbWoman.setCompoundDrawables(drawableWoman, null, null, null);

        // The presenter is created with this view before it loads data, so the setters below can
        // be called back during loadUserInfo.
        userSetPresenterImp = new UserSetPresenterImp(this);
        userSetPresenterImp.initData();
        userSetPresenterImp.loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Birthday is flagged as edited on click, before any value is chosen, so opening the
            // picker is enough to trigger a save on back.
            case R.id.layout_userbirthday:
                userSetPresenterImp.changeBirthday();
                isChange = true;
                break;
            // QQ and password taps do not set isChange here; any change they make reaches this
            // screen through onActivityResult.
            case R.id.layout_userQQ:
                userSetPresenterImp.changeQQ();
                break;
            case R.id.layout_userlocation:
                changeLocation();
                break;
            case R.id.layout_change_pwd:
                userSetPresenterImp.changePwd();
                break;
            case R.id.btn_logout:
                userSetPresenterImp.logout();
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result marks the profile edited, whatever its requestCode or resultCode,
        // so back then always routes through saveUserInfo.
        isChange = true;
        userSetPresenterImp.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserName(String name) {
        tvUserName.setText(name);
    }

    @Override
    public void setUserIcon(int userType) {
        // Types 1 and 3 share one icon; any value outside 0 to 5 leaves the current image
        // unchanged.
        switch (userType) {
            case 0:
                ivUserIcon.setImageResource(R.mipmap.iv_user_tourist);
                break;
            case 1:
            case 3:
                ivUserIcon.setImageResource(R.mipmap.iv_user_common);
                break;
            case 2:
                ivUserIcon.setImageResource(R.mipmap.iv_user_analyst);
                break;
            case 4:
                ivUserIcon.setImageResource(R.mipmap.iv_user_admin);
                break;
            case 5:
                ivUserIcon.setImageResource(R.mipmap.iv_user_firmoffer);
                break;
        }
    }

    @Override
    public void setUserBirthDay(String birthDay) {
        this.userBirthDay = birthDay;
        tvUserBirthday.setText(userBirthDay);
    }

    @Override
    public void setUserQQ(String qq) {
        this.userQQ = qq;
        tvUserQQ.setText(userQQ);
    }

    @Override
    public void setUserLocation(String location) {
        this.userLocation = location;
        tvUserLocation.setText(this.userLocation);
    }

    @Override
    public void setUserGender(boolean isMale) {
        this.mUserGender = isMale;
        userGenderIndex = mUserGender ? 0 : 1;
        ((RadioButton) rgGender.getChildAt(userGenderIndex)).setChecked(true);
        // A value pushed in by the presenter is not a user edit, so loading the profile alone
        // never triggers a save.
        isChange = false;
    }

    @Override
    public boolean isUserGender() {
        return mUserGender;
    }

    @Override
    public String getUserBirthDay() {
        return userBirthDay;
    }

    @Override
    public String getUserQQ() {
        return userQQ;
    }

    @Override
    public String getUserLocation() {
        return userLocation;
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
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        longToast(msg);
    }

    @Override
    public void finshView() {
        finish();
    }

    /**
     * With edits pending, this asks the presenter to save instead of finishing here; without edits
     * the screen closes at once. The toolbar back row is routed through here too.
     */
    @Override
    public void onBackPressed() {
        if (isChange) {
            userSetPresenterImp.saveUserInfo();
        } else {
            finish();
        }
    }

    /**
     * Each call inflates a new dialog and new wheels, replacing the wheel fields, so onChanged
     * only matches the wheels of the latest dialog.
     */
    private void changeLocation() {
        View dialogView = View.inflate(this, R.layout.dialog_country, null);
        mWheelProvince = dialogView.findViewById(R.id.wheelProvince);
        mWheelCity = dialogView.findViewById(R.id.wheelCity);
        mWheelDistrict = dialogView.findViewById(R.id.wheelDistrict);
        initProvinceDatas();

        Button btn_ensure = dialogView.findViewById(R.id.btn_ensure);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are joined with no separator; a province "A", city "B" and empty
                // district give "AB".
                userLocation = mCurrentProviceName + mCurrentCityName + mCurrentDistrictName;
                tvUserLocation.setText(userLocation);
                isChange = true;
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the province adapter is set here; updateCities then fills the city wheel, and
        // updateAreas fills the district wheel from it.
        mWheelProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mWheelDistrict.addChangingListener(this);
        mWheelCity.addChangingListener(this);
        mWheelProvince.addChangingListener(this);
        mWheelProvince.setVisibleItems(4);
        mWheelCity.setVisibleItems(4);
        mWheelDistrict.setVisibleItems(4);
        updateCities();
        updateAreas();
    }

    private void updateAreas() {
        // Reads the city at the city wheel's position within the current province's list; with the
        // wheel at 2, the city is that list's third entry.
        int pCurrent = mWheelCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        // A city with no district list gets one empty entry, so the wheel has something to show
        // and areas[0] is valid.
        if (areas == null) {
            areas = new String[]{""};
        }
        mWheelDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mWheelDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
    }

    private void updateCities() {
        // Picks the province at the wheel position, then resets the city wheel to 0 and cascades
        // into updateAreas so the district wheel follows.
        int pCurrent = mWheelProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mWheelCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mWheelCity.setCurrentItem(0);
        updateAreas();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mWheelProvince) {
            updateCities();
        } else if (wheel == mWheelCity) {
            updateAreas();
        } else if (wheel == mWheelDistrict) {
            // Reads the district straight from the map at the new position and looks up its zip
            // code by district name.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls use the same page name so the analytics pair them;
        // onPause ends the page opened here.
        MobclickAgent.onPageStart("用户个人信息页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户个人信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        // Starts the loading animation whenever the screen becomes visible; onStop stops it, so it
        // never runs while the screen is hidden.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Notifies the presenter before the activity is torn down, so anything it holds for this
        // view can be released first.
        userSetPresenterImp.onDestroyView();
        super.onDestroy();
    }
}
