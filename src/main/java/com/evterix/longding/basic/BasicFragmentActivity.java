package com.evterix.longding.basic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the activities that host fragments. onCreate runs bindView, getIntents, initViews,
 * initData and setListeners, in that order.
 */
public abstract class BasicFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        getIntents();
        initViews();
        initData();
        setListeners();
    }

    protected abstract void bindView();

    protected abstract void getIntents();

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
