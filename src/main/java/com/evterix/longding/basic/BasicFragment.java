package com.evterix.longding.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the app's fragments. mActivity is set in onAttach, so it is there in onCreate.
 * onCreateView runs initBundle, initViews (which returns the root view), initData and
 * setListeners.
 */
public abstract class BasicFragment extends Fragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBundle();
        View view = initViews();
        initData();
        setListeners();
        return view;
    }

    protected abstract void initBundle();

    protected abstract View initViews();

    protected abstract void initData();

    protected abstract void setListeners();

    public void shortToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }
}
