package com.evterix.longding.basic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's activities. onCreate runs bindView (setContentView and ButterKnife),
 * getIntents (extras), initViews, initData and setListeners, in that order.
 */
public abstract class BasicActivity extends FragmentActivity {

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

    public void longToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
