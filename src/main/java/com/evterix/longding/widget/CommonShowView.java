/*
 * Switches a content container between its content and a shared empty/error status layout. At
 * construction the status layout is inflated and added, at full size, to the content view's
 * parent, so the content must already be attached to a ViewGroup parent. showByType first hides
 * every child of that parent, then makes one view visible and sets the status text and buttons for
 * that case. The retry button returns to the content view before calling the registered
 * OnRefreshClickListener. The check-network text opens a settings screen chosen by API level and
 * manufacturer.
 */
package com.evterix.longding.widget;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evterix.longding.R;

/**
 * 单独包装显示无内容,或者显示错误时候的界面的容器
 */
public class CommonShowView {

    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_CONTENT = 3;

    private ViewGroup mParentView;
    private ViewGroup mContentView;
    private ViewGroup mEmptyOrErrorView;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The status layout is inflated with a null root, so these MATCH_PARENT params give it its
     * size each time it is added to the parent.
     */
    private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean mViewsAdded;

    /**
     * Only setContentView writes this, setting it to TYPE_CONTENT just before calling showByType.
     */
    private int mType = TYPE_EMPTY;

    private TextView no_net;
    private TextView tvCheckNet;
    private Button load_btn;
    private OnRefreshClickListener onRefreshClickListener;


    public CommonShowView(Context context, ViewGroup viewGroup) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mContentView = viewGroup;
        // The parent is taken once, here; all the add, remove and hide calls below work on this
        // ViewGroup.
        mParentView = (ViewGroup) viewGroup.getParent();
        initViews();
    }


    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    public void setOnRefreshClickListener(CommonShowView.OnRefreshClickListener listener) {
        this.onRefreshClickListener = listener;
    }


    @SuppressLint("InflateParams")
    private void initViews() {
        mEmptyOrErrorView = (ViewGroup) mInflater.inflate(R.layout.common_show, null);
        no_net = mEmptyOrErrorView.findViewById(R.id.no_net);
        load_btn = mEmptyOrErrorView.findViewById(R.id.load_btn);
        tvCheckNet = mEmptyOrErrorView.findViewById(R.id.tv_checknet);

        // Adds the status layout to the parent at most once per instance, next to the content
        // view.
        if (!mViewsAdded) {
            mViewsAdded = true;
            mParentView.addView(mEmptyOrErrorView, mLayoutParams);
        }
        load_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing. With one, the content is made
                // visible before onRefreshClick runs, so a reload begins from the content state.
                if (onRefreshClickListener != null) {
                    hideAllViews();
                    mContentView.setVisibility(View.VISIBLE);
                    onRefreshClickListener.onRefreshClick();
                }
            }
        });
        //设置进入网络设置界面
        tvCheckNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Build.MANUFACTURER is compared with a case-sensitive equals. Above API 10, any
                // other manufacturer gets wireless settings; above API 17 the named one gets the
                // general settings screen; every remaining case opens the WirelessSettings
                // component directly.
                if (Build.VERSION.SDK_INT > 10 && !Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else if (Build.VERSION.SDK_INT > 17 && Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                mContext.startActivity(intent);
            }
        });

    }


    //获取显示空数据或则是错误时候的根view,可以用来添加一些其他内容
    public ViewGroup getEmptyOrErrorView() {
        return mEmptyOrErrorView;
    }

    //使用自定义的布局
    public void setEmptyOrErrorView(ViewGroup viewGroup) {
        // Swaps in the caller's layout at full size; getEmptyOrErrorView and the visibility
        // changes in showByType then act on the new layout.
        mParentView.removeView(mEmptyOrErrorView);
        mParentView.addView(viewGroup, mLayoutParams);
        mEmptyOrErrorView = viewGroup;
    }

    //使用自定义的布局
    public void setEmptyOrErrorView(int layout) {
        ViewGroup view = (ViewGroup) mInflater.inflate(layout, null);
        mParentView.removeView(mEmptyOrErrorView);
        mParentView.addView(view, mLayoutParams);
        mEmptyOrErrorView = view;
    }

    //获取显示内容的容器
    public ViewGroup getContentView() {
        return mContentView;
    }

    public ViewGroup getRootView() {
        return mParentView;
    }

    //切换为显示内容
    public void setContentView(ViewGroup viewGroup) {
        mType = TYPE_CONTENT;
        showByType(mType);
    }

    //设置显示的类型
    public void showByType(int type) {
        // Everything is hidden first, so exactly one view ends up visible. A type other than the
        // three constants leaves every child hidden.
        hideAllViews();
        if (mContentView != null) {
            switch (type) {
                case TYPE_EMPTY:
                    if (mEmptyOrErrorView != null) {
                        mEmptyOrErrorView.setVisibility(View.VISIBLE);
                        no_net.setVisibility(View.VISIBLE);
                        no_net.setText("暂时没有数据...");
                        // Only the empty case sets a text colour; the error case changes the text
                        // but keeps whatever colour the view already has.
                        no_net.setTextColor(mContext.getResources().getColor(R.color.text_normal));
                        load_btn.setVisibility(View.GONE);
                        tvCheckNet.setVisibility(View.GONE);

                    }
                    break;
                case TYPE_ERROR:
                    if (mEmptyOrErrorView != null) {
                        mEmptyOrErrorView.setVisibility(View.VISIBLE);
                        no_net.setVisibility(View.VISIBLE);
                        no_net.setText("数据加载失败");
                        load_btn.setVisibility(View.VISIBLE);
                        // The error case shows both the retry button and the network-settings
                        // link, while the empty case hides them.
                        tvCheckNet.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_CONTENT:
                    if (mContentView != null) {
                        mContentView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Sets GONE on every child of the parent, including siblings that this class did not add, not
     * just the content and status views.
     */
    private void hideAllViews() {
        if (mParentView != null && mParentView.getChildCount() > 0) {
            int count = mParentView.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = mParentView.getChildAt(i);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

}
