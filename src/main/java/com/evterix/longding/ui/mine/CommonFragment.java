/*
 * Shows the registered-member grade page. It inflates and binds its layout, and wires the contact
 * and upgrade buttons to one click handler, where both open the same target through
 * AppUtils.openQQ.
 */
package com.evterix.longding.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.utils.AppUtils;

/**
 * 注册会员界面
 * A simple {@link Fragment} subclass.
 */
public class CommonFragment extends BasicFragment implements View.OnClickListener {


    @BindView(R.id.tv_common_service)
    TextView tvCommonService;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    @BindView(R.id.layout_common_user)
    LinearLayout layoutCommonUser;
    private Unbinder bind;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_grade_common, null);
        // The Unbinder is kept for onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        btnContact.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled before super.onDestroyView runs, so the base class's teardown must not
        // touch them.
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact:
                AppUtils.openQQ(mActivity);
                break;
            // The upgrade button does the same thing as the contact button.
            case R.id.btn_upgrade:
                AppUtils.openQQ(mActivity);
                break;
        }
    }


}
