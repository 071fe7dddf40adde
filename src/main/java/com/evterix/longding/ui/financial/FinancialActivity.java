/*
 * Shows a screen titled 财经快讯 with two pages, a message fragment and a financial fragment, held in
 * a ViewPager and chosen by a two-button RadioGroup. bindView sets the layout and binds the view
 * fields. setListeners wires the back layout, the right text and the group. initData builds the
 * pages and the adapter. Checking a radio button recolours the tab texts and icons and moves the
 * pager to the matching page. onResume and onPause report the page start and end, plus the session
 * resume and pause, to MobclickAgent.
 */
package com.evterix.longding.ui.financial;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.adapter.HomePagerAdapter;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.evterix.longding.ui.fragment.FinancialFragment;
import com.evterix.longding.ui.fragment.MessageFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 财经快讯
 */
public class FinancialActivity extends BasicFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Pages in pager order: index 0 is the message fragment and index 1 the financial fragment,
     * matching the indexes used in onCheckedChanged.
     */
    private List<Fragment> fragmentList;
    private HomePagerAdapter homePagerAdapter;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_homerb_left)
    ImageView ivHomerbLeft;
    @BindView(R.id.tv_homerb_left)
    TextView tvHomerbLeft;
    @BindView(R.id.iv_homerb_right)
    ImageView ivHomerbRight;
    @BindView(R.id.tv_homerb_right)
    TextView tvHomerbRight;
    @BindView(R.id.viewPager_web)
    ViewPager viewPagerWeb;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.layout_header)
    View layoutHeader;
    @BindView(R.id.rb_message)
    RadioButton radio_btn_left;
    @BindView(R.id.rb_financial)
    RadioButton radio_btn_right;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_financial);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout. Every method that reads these fields depends on this step having run, or the
        // fields are null.
        ButterKnife.bind(this);
        // Adds the translucent status flag, so the window can draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        // onClick has no case for tv_right, so a click on it falls to the default branch and does
        // nothing.
        tvRight.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

        tvRight.setVisibility(View.GONE);
        tvTitle.setText("财经快讯");

        // The message fragment is added before the financial one even though it is created second;
        // the add order alone sets the page indexes.
        fragmentList = new ArrayList<>();
        Fragment financial = new FinancialFragment();
        Fragment message = new MessageFragment();
        fragmentList.add(message);
        fragmentList.add(financial);

        // The adapter gets the support fragment manager and the ordered list, so each page index
        // follows the list order.
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPagerWeb.setAdapter(homePagerAdapter);

    }

    @Override
    public void onClick(View view) {
        // Only the back layout is handled: finish() closes the activity.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_message:
                // The left tab is shown blue with its checked icon and the right tab grey with its
                // unchecked icon; then the pager shows page 0, the message fragment.
                tvHomerbLeft.setTextColor(getResources().getColor(R.color.rb_color_blue));
                tvHomerbRight.setTextColor(getResources().getColor(R.color.rb_color_gray));
                ivHomerbLeft.setImageResource(R.mipmap.iv_homerb_left_checked);
                ivHomerbRight.setImageResource(R.mipmap.iv_homerb_right_unchecked);
                viewPagerWeb.setCurrentItem(0);
                break;
            case R.id.rb_financial:
                // Mirror of the case above: the right tab is highlighted, and the pager moves to
                // page 1, the financial fragment.
                tvHomerbLeft.setTextColor(getResources().getColor(R.color.rb_color_gray));
                tvHomerbRight.setTextColor(getResources().getColor(R.color.rb_color_blue));
                ivHomerbLeft.setImageResource(R.mipmap.iv_homerb_left_unchecked);
                ivHomerbRight.setImageResource(R.mipmap.iv_homerb_right_checked);
                viewPagerWeb.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start is reported before the session resume; onPause reports the end under the
        // same page name, so start and end refer to one page.
        MobclickAgent.onPageStart("财经日历");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财经日历");
        MobclickAgent.onPause(this);
    }
}
