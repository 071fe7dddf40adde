/*
 * Shows the signed-in user's avatar, nickname and membership grade, and switches between an
 * ordinary-member page and a real-account page held in a ViewPager. The stored user type read in
 * initData picks the avatar, the grade text and the starting page. Taps on either header block and
 * swipes of the pager all set the isFirmofferUser flag. They then call scaleIconByUserType and/or
 * showUserInfo, which enlarge the selected icon, shrink the other and show the selected block's
 * corner marker. The views must be bound in bindView before the other setup hooks touch them.
 */
package com.evterix.longding.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.evterix.longding.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserGradeActivity extends BasicFragmentActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_grade)
    TextView tvUserGrade;
    @BindView(R.id.iv_user_common)
    ImageView ivUserCommon;
    @BindView(R.id.iv_common_corner)
    ImageView ivCommonCorner;
    @BindView(R.id.layout_common)
    RelativeLayout layoutCommon;
    @BindView(R.id.iv_user_firmoffer)
    ImageView ivUserFirmoffer;
    @BindView(R.id.iv_firmoffer_corner)
    ImageView ivFirmofferCorner;
    @BindView(R.id.layout_firmoffer)
    RelativeLayout layoutFirmoffer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Records which page is selected: true for the real-account page (pager index 1), false for
     * the ordinary page (index 0).
     */
    private boolean isFirmofferUser;
    /**
     * isCommonScale and isFirmofferScale record whether each icon is currently enlarged, so
     * scaleIconByUserType plays an animation only when an icon's state actually changes.
     */
    private boolean isCommonScale = false;
    private boolean isFirmofferScale = false;
    /**
     * Both icons share these two animations. They are null until initViews loads them, so
     * showUserInfo and scaleIconByUserType need initViews to have run first.
     */
    private Animation scaleCheck;
    private Animation scaleUnCheck;
    /**
     * Index 0 holds CommonFragment and index 1 holds FirmofferFragment. This order matches
     * setCurrentItem(0) and setCurrentItem(1) and the cases in onPageSelected.
     */
    private List<Fragment> fragmentList;
    private GradeViewPagerAdapter mAdapter;


    /**
     * Filled from shared preferences in initData. When nothing is stored, the defaults are 0 and
     * an empty string.
     */
    private int userType;
    private String userName;

    @Override
    protected void bindView() {
        // setContentView must come before ButterKnife.bind, because the binder looks the views up
        // in the inflated layout.
        setContentView(R.layout.activity_user_grade);
        ButterKnife.bind(this);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("会员等级");

        // 获取缩放动画
        scaleCheck = AnimationUtils.loadAnimation(this, R.anim.scale_user_grade_check);
        scaleUnCheck = AnimationUtils.loadAnimation(this, R.anim.scale_user_grade_uncheck);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        layoutCommon.setOnClickListener(this);
        layoutFirmoffer.setOnClickListener(this);

        // Swipes reach the icons through onPageSelected. If this listener is registered when
        // showUserInfo changes the page, it fires too. By then the scale flags already match, so
        // scaleIconByUserType only resets the corner markers.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 页面切换
                switch (position) {
                    case 0:
                        isFirmofferUser = false;
                        break;
                    case 1:
                        isFirmofferUser = true;
                        break;
                    default:
                        break;
                }
                scaleIconByUserType();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

        // 获取用户类型
        userType = SPUtils.getInt(SPUtils.USERTYPE, 0);
        userName = SPUtils.getString(SPUtils.NICKNAME, "");

        // 显示用户头像
        showUserIcon(userType);
        // 显示用户名称
        tvUserName.setText(userName);

        // 创建 Fragment 列表
        fragmentList = new ArrayList<>();
        // 普通用户
        fragmentList.add(new CommonFragment());
        // 实盘用户
        fragmentList.add(new FirmofferFragment());

        // The adapter reads fragmentList on demand, so the list must be filled before setAdapter.
        mAdapter = new GradeViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        // 显示用户等级信息
        showUserGrade(userType);
    }

    // 显示用户等级信息
    private void showUserGrade(int type) {
        // Only types 1, 3 and 5 set a grade. Example: type 3 gives the registered-member text and
        // page 0, and type 5 gives page 1. For 0, 2, 4 or any other value, the grade text and
        // corner markers keep their layout defaults, the pager stays on page 0 and no icon is
        // enlarged.
        switch (type) {
            case 1:
            case 3:
                // 普通用户
                tvUserGrade.setText("注册会员");
                isFirmofferUser = false;
                // 切换 ViewPager
                showUserInfo();
                break;
            case 5:
                // 实盘用户
                tvUserGrade.setText("实盘会员");
                isFirmofferUser = true;
                // 切换 ViewPager
                showUserInfo();
                break;
            default:
                break;
        }
    }

    // 显示用户头像图标
    public void showUserIcon(int type) {
        // Types without a case keep whatever image the layout gives ivUserIcon.
        switch (type) {
            // 游客
            case 0:
                ivUserIcon.setImageResource(R.mipmap.iv_user_tourist);
                break;
            // 普通用户
            case 1:
            case 3:
                ivUserIcon.setImageResource(R.mipmap.iv_user_common);
                break;
            // 分析师
            case 2:
                ivUserIcon.setImageResource(R.mipmap.iv_user_analyst);
                break;
            // 实盘用户
            case 5:
                ivUserIcon.setImageResource(R.mipmap.iv_user_firmoffer);
                break;
            // 管理用户
            case 4:
                ivUserIcon.setImageResource(R.mipmap.iv_user_admin);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd get the same page name, so the analytics can pair the start
        // and end of each visit.
        MobclickAgent.onPageStart("用户等级页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户等级页面");
        MobclickAgent.onPause(this);
    }

    // 根据当前选择，切换到对应的页面
    private void showUserInfo() {
        // Unlike scaleIconByUserType, this always starts scaleCheck on the selected icon and
        // forces both scale flags. That makes it fit for the initial setup from showUserGrade,
        // when no icon is enlarged yet.
        if (isFirmofferUser) {
            // 实盘用户
            ivUserFirmoffer.startAnimation(scaleCheck);
            isFirmofferScale = true;
            isCommonScale = false;

            ivCommonCorner.setVisibility(View.GONE);
            ivFirmofferCorner.setVisibility(View.VISIBLE);
            // 切换到相应的页面
            viewPager.setCurrentItem(1);
        } else {
            // 普通用户
            ivUserCommon.startAnimation(scaleCheck);
            isCommonScale = true;
            isFirmofferScale = false;

            ivCommonCorner.setVisibility(View.VISIBLE);
            ivFirmofferCorner.setVisibility(View.GONE);
            // 切换到相应的页面
            viewPager.setCurrentItem(0);
        }
    }

    // 根据用户类型，切换对应的图标，并放大，缩小动画
    private void scaleIconByUserType() {
        // Compares the wanted selection with the two scale flags and animates only the icons whose
        // state differs. Example: with the real-account icon enlarged (isFirmofferScale true,
        // isCommonScale false) and isFirmofferUser set to false, the real-account icon gets
        // scaleUnCheck and the ordinary icon gets scaleCheck. The flags then flip to false and
        // true.
        if (isFirmofferUser) {
            // 实盘用户
            if (!isFirmofferScale) {
                ivUserFirmoffer.startAnimation(scaleCheck);
                isFirmofferScale = true;
            }
            if (isCommonScale) {
                ivUserCommon.startAnimation(scaleUnCheck);
                isCommonScale = false;
            }
            ivCommonCorner.setVisibility(View.GONE);
            ivFirmofferCorner.setVisibility(View.VISIBLE);
        } else {
            // 普通用户
            if (isFirmofferScale) {
                ivUserFirmoffer.startAnimation(scaleUnCheck);
                isFirmofferScale = false;
            }
            if (!isCommonScale) {
                ivUserCommon.startAnimation(scaleCheck);
                isCommonScale = true;
            }
            ivCommonCorner.setVisibility(View.VISIBLE);
            ivFirmofferCorner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The guard skips taps on the block that is already selected. Otherwise the flag
            // flips, scaleIconByUserType shrinks the old icon and enlarges the new one, and
            // showUserInfo moves the pager to page 0.
            case R.id.layout_common:
                if (isFirmofferUser) {
                    // 当前选中实盘时，才需要切换
                    isFirmofferUser = false;
                    scaleIconByUserType();
                    showUserInfo();
                }
                break;
            // Mirrors the case above, but moves to page 1.
            case R.id.layout_firmoffer:
                if (!isFirmofferUser) {
                    // 当前选中普通时，才需要切换
                    isFirmofferUser = true;
                    scaleIconByUserType();
                    showUserInfo();
                }
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public class GradeViewPagerAdapter extends FragmentPagerAdapter {
        public GradeViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances kept in fragmentList. With getCount at 2, position is
            // 0 or 1.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
