/*
 * Drives the Discover tab: it inflates its layout, binds the views, styles them and sends each tap
 * on a menu row to its own screen. initViews binds the fields that initData and setListeners then
 * use, so those two must run after it, and onDestroyView releases the binding. The fragment itself
 * is the single click listener and picks the action by switching on the view id. Page-view
 * analytics stay paired across resume, pause and tab hiding through the isHidden flag.
 */
package com.evterix.longding.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicGuideFragment;
import com.evterix.longding.ui.college.CollegeActivity;
import com.evterix.longding.ui.financial.FinancialActivity;
import com.evterix.longding.ui.message.ActiveMessageActivity;
import com.evterix.longding.ui.openaccount.OpenAccountActivity;
import com.evterix.longding.ui.qualification.QualificationActivity;
import com.umeng.analytics.MobclickAgent;

public class DiscoverFragment extends BasicGuideFragment implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_qinlong_college)
    LinearLayout layoutQinlongCollege;
    @BindView(R.id.layout_financial_news)
    LinearLayout layoutFinancialNews;
    @BindView(R.id.layout_activity_center)
    LinearLayout layoutActivityCenter;
    @BindView(R.id.layout_open_account)
    LinearLayout layoutOpenAccount;
    @BindView(R.id.layout_quality_centification)
    LinearLayout layoutQualityCentification;
    @BindView(R.id.header_layout_main)
    View headerLayoutMain;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    private Unbinder bind;

    /**
     * Holds the last value passed to onHiddenChanged, so the lifecycle callbacks can tell whether
     * the tab is on screen.
     */
    private boolean isHidden = false;


    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_discover, null);
        // The Unbinder is kept so onDestroyView can clear these fields; otherwise they would still
        // point at the old view.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Ripple backgrounds are set only when this flag is true; otherwise the rows keep the
        // backgrounds from the layout.
        if (MyApplication.isLOLLIPOP) {
            layoutActivityCenter.setBackgroundResource(R.drawable.ripple_bg);
            layoutQinlongCollege.setBackgroundResource(R.drawable.ripple_bg);
            layoutFinancialNews.setBackgroundResource(R.drawable.ripple_bg);
            layoutOpenAccount.setBackgroundResource(R.drawable.ripple_bg);
            layoutQualityCentification.setBackgroundResource(R.drawable.ripple_bg);
        }

        tvTitle.setText("发现");
        setShareRootLayout(rootLayout);

    }

    @Override
    protected void setListeners() {
        layoutQinlongCollege.setOnClickListener(this);
        layoutFinancialNews.setOnClickListener(this);
        layoutActivityCenter.setOnClickListener(this);
        layoutOpenAccount.setOnClickListener(this);
        layoutQualityCentification.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_qinlong_college:
                mActivity.startActivity(new Intent(getActivity(), CollegeActivity.class));
                break;
            case R.id.layout_financial_news:

                // Connectivity is read from an application-wide flag rather than checked here. The
                // financial page opens only while that flag says the device is online; otherwise a
                // toast asks the user to check the network.
                if (MyApplication.isNetworkConnected) {
                    mActivity.startActivity(new Intent(getActivity(), FinancialActivity.class));
                } else {
                    shortToast("请检查网络连接...");
                }

                break;
            case R.id.layout_activity_center:

                mActivity.startActivity(new Intent(getActivity(), ActiveMessageActivity.class));
                break;
            case R.id.layout_open_account:
                mActivity.startActivity(new Intent(getActivity(), OpenAccountActivity.class));
                break;
            case R.id.layout_quality_centification:
                // The request goes through the host activity with
                // QualificationActivity.REQUESTCODE, so the result goes to the activity's
                // onActivityResult and not to this fragment.
                mActivity.startActivityForResult(new Intent(mActivity, QualificationActivity.class), QualificationActivity.REQUESTCODE);
                break;
            case R.id.iv_right:
                // The right-hand icon shows the guide anchored on the header view.
                showGuide(headerLayoutMain);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class's teardown and nulls every bound field; a second call would
        // throw.
        bind.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume starts the page and onPause ends it only while the tab is shown. isHidden starts
        // as false, since the tab is added shown.
        if (!isHidden) {
            MobclickAgent.onPageStart("发现页面");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden) {
            MobclickAgent.onPageEnd("发现页面");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Example: resuming while shown starts the page. Switching away sets isHidden to true and
        // ends it. A pause while hidden then sends no second end, and showing the tab again starts
        // it once.
        isHidden = hidden;
        if (hidden) {
            MobclickAgent.onPageEnd("发现页面");
        } else {
            MobclickAgent.onPageStart("发现页面");

        }
        super.onHiddenChanged(hidden);
    }
}
