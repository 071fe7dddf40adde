/*
 * Shows the fragment_grade_firmoffer layout with view binding and has no arguments, data or
 * listeners of its own.
 */
package com.evterix.longding.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;

public class FirmofferFragment extends BasicFragment {
    private Unbinder bind;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View view=View.inflate(mActivity,R.layout.fragment_grade_firmoffer,null);
        // Kept so that onDestroyView can release the bindings; unbinding there assumes initViews
        // has already run.
        bind=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroyView() {
        bind.unbind();
        super.onDestroyView();
    }
}
