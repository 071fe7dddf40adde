/*
 * Drives the main screen. It holds four tab fragments in one container and switches between them
 * with show/hide transactions. It also shows a randomly chosen promotional banner from the loaded
 * activity list. The model reports network results back through onSuccess and onError, which
 * branch on the result's type, while EventBus events update the login flag, the system-message
 * badge and an update download progress dialog. initData must run first, since it creates the
 * model, fragment manager and fragment list the other methods use, and it registers for events
 * that onDestroyView unregisters.
 */
package com.evterix.longding.ui.main.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.Download;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.ServiceListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.fragment.DiscoverFragment;
import com.evterix.longding.ui.home.NewHomeFragment;
import com.evterix.longding.ui.main.listener.OnBottomRBClickListener;
import com.evterix.longding.ui.main.model.MainModelImp;
import com.evterix.longding.ui.main.view.MainView;
import com.evterix.longding.ui.mine.AboutUsFragment;
import com.evterix.longding.ui.videolist.NewVideoListFragment;
import com.evterix.longding.ui.webview.WebActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.utils.UpDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPresenterImp implements OnNetLoadListener,OnBottomRBClickListener,MainPresenter{

    private FragmentActivity activity;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private List<Fragment> fragmentList;
    private NewHomeFragment homeFragment;
    private NewVideoListFragment videoListFragment;
    private DiscoverFragment discoverFragment;
    private AboutUsFragment aboutUsFragment;
    /**
     * Index into fragmentList of the fragment now visible; it starts at 0, so initData adds the
     * home tab first.
     */
    private int currentTabIndex = 0;
    /**
     * Tab last chosen by the user; onBackPressed returns to home while this is not 0.
     */
    private int pageIndex = 0;
    private boolean isLogin;
    private ProgressDialog pd;
    MainView mainView;
    private MainModelImp mainModelImp;
    /**
     * True while the banner is shown, so the back key closes it before doing anything else.
     */
    private boolean isBannerShowing;
    /**
     * Activity drawn for the current banner; its link is opened when the banner image is clicked.
     */
    private ActiveBean activeBean;

    public MainPresenterImp(FragmentActivity activity) {
        mainView = (MainView)activity;
        this.activity = activity;
    }

    @Override
    public void initData(){
        // The model gets this presenter as its listener, so load results arrive in onSuccess and
        // onError.
        mainModelImp = new MainModelImp(activity,this);
        EventBus.getDefault().register(this);
        fm = activity.getSupportFragmentManager();
        ft = fm.beginTransaction();
        isLogin = SPUtils.getBoolean(SPUtils.LOGIN, false);
        fragmentList = new ArrayList<>();
        homeFragment = new NewHomeFragment();
        fragmentList.add(homeFragment);
        videoListFragment = new NewVideoListFragment();
        fragmentList.add(videoListFragment);
        discoverFragment = new DiscoverFragment();
        fragmentList.add(discoverFragment);
        aboutUsFragment = new AboutUsFragment();
        fragmentList.add(aboutUsFragment);
        // Only the home fragment is added here; showFragment adds each other tab the first time it
        // is chosen.
        ft.add(R.id.frameLayout, fragmentList.get(currentTabIndex)).commit();
    }

    @Override
    public void onBottomRBClick(int checkedId) {
        // Each bottom button maps to its fragment's index in fragmentList: home 0, live 1,
        // discover 2, mine 3. Opening the mine tab also clears the new-system-message indicator.
        switch (checkedId) {
            case R.id.rb_home:
                showFragment(0);
                pageIndex = 0;
                break;
            case R.id.rb_live:
                showFragment(1);
                pageIndex = 1;
                break;
            case R.id.rb_discover:
                showFragment(2);
                pageIndex = 2;
                break;
            case R.id.rb_mine:
                showFragment(3);
                pageIndex = 3;
                mainView.showNewSysMsg(false);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the current fragment and adds or shows the target in one transaction; choosing the
     * current tab does nothing. Example: going from tab 0 to tab 2 the first time adds fragment 2
     * and hides 0, and returning to 0 later only shows 0 and hides 2, so each fragment keeps its
     * views.
     */
    public void showFragment(int newTab) {
        // A fresh transaction is begun each time, because a committed transaction cannot be
        // reused.
        ft = fm.beginTransaction();
        if (newTab != currentTabIndex) {
            Fragment currentFragment = fragmentList.get(currentTabIndex);
            Fragment newFragment = fragmentList.get(newTab);
            if (!newFragment.isAdded()) {
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state has been saved, at the cost of the change possibly not being restored.
                ft.add(R.id.frameLayout, newFragment).hide(currentFragment).commitAllowingStateLoss();
            } else {
                ft.show(newFragment).hide(currentFragment).commitAllowingStateLoss();
            }

            currentTabIndex = newTab;
        }
    }

    /**
     * Keeps isLogin in step with login and logout events.
     */
    @Subscribe
    public void login(LoginEvent event) {
        if (event.isLogin()) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    @Subscribe
    public void hasNewSysMsg(MessageEvent event) {
        // Only the new-system-message code turns the badge on; other message codes are ignored
        // here.
        if (event.getCode() == MessageEventType.NEWSYSMSG.value()) {
            mainView.showNewSysMsg(true);
        }
    }

    @Subscribe
    public void showDownloadProgress(final Download download) {
        // The first event only creates the dialog and its progress value is not applied; later
        // events update progress once pd exists.
        if (pd == null) {
            // Dialog creation is posted to the UI thread, because this handler is not assumed to
            // run there. Events that arrive before the first posted task has run post tasks too;
            // only the first creates the dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pd != null) {
                        return;
                    }
                    pd = new ProgressDialog(activity);
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载更新");
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                }
            });
        } else {
            // Example: a progress of 40 shows 40 of 100, and a report of exactly 100 dismisses the
            // dialog.
            pd.setMax(100);
            pd.setProgress(download.getProgress());
            if (pd.getProgress() == 100) {
                pd.dismiss();
            }
        }

    }

    //获取有关广告
    @Override
    public void loadActiveList(){
        mainModelImp.loadActiveList(AppUtils.getAgentId());
    }

    @Override
    public void loadServiceList(){
        mainModelImp.loadServiceList();
    }

    @Override
    public void onSuccess(Object object) {
        if(object instanceof ActiveListBean){
            try{
                List<ActiveBean> activeBeanList = ((ActiveListBean)object).getActivepiclist();
                int num = activeBeanList.size();
                // Math.random is below 1, so the index falls in 0 to num minus 1; with 3
                // activities it is 0, 1 or 2. An empty or null list throws here, and the catch
                // hides the banner.
                activeBean = activeBeanList.get((int)(Math.random()*num));
                // The banner appears only the first time a given activity id is drawn;
                // wasBannerShown records each id it sees.
                if(!wasBannerShown(activeBean)) {
                    isBannerShowing = true;
                    mainView.showBanner(Constant.getPicUrl(activeBean.getPicpath2()));
                }
            }catch (Exception e){
                isBannerShowing = false;
                mainView.hideBanner();
                Logger.e("获取活动信息出错："+e.getMessage());
            }
        }
        if(object instanceof ServiceListBean){
            try{
                // A new list replaces the shared service list, so a repeated load does not append
                // duplicates.
                MyApplication.serviceBeanList = new ArrayList<>();
                MyApplication.serviceBeanList.addAll(((ServiceListBean) object).getServicelist());
            }catch (Exception e){
                Logger.e("获取客服信息出错:"+e.getMessage());
            }
        }
    }

    @Override
    public void onError(Object object) {
        // Only String errors hide the banner; the model passes error messages as strings.
        if(object instanceof String){
            mainView.hideBanner();
        }
    }

    @Override
    public void onClick(View view){
        // Clicking the banner background only closes it; clicking the image also opens the drawn
        // activity's link in WebActivity.
        switch (view.getId()){
            case R.id.layout_banner:
                mainView.hideBanner();
                isBannerShowing = false;
                break;
            case R.id.iv_banner:
                mainView.hideBanner();
                isBannerShowing = false;
                Intent intent = new Intent(activity,WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(WebActivity.WEB_ACTIVITY_URL,activeBean.getLink());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open banner, then from any other tab checks the home button in the
        // view, and only on the home tab asks whether to exit.
        if(isBannerShowing){
            mainView.hideBanner();
            isBannerShowing = false;
        }else if (pageIndex != 0) {
            mainView.setRbcheck(R.id.rb_home);
        } else {
            showExitDialog();
        }
    }

    @Override
    public void upDate(){
        new UpDateUtils(activity).checkUpdate(false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData; without it the bus keeps a reference to this
        // presenter and its activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirming dismisses the dialog and asks the view to finish; cancelling only dismisses it.
     */
    private void showExitDialog() {
        View view = View.inflate(activity, R.layout.dialog_exit, null);
        Button ensureButton = view.findViewById(R.id.btn_ensure);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mainView.finshView();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //判断活动banner是否已显示过，未显示过则记录其id
    private boolean wasBannerShown(ActiveBean activeBean){
        boolean shownBefore = false;
        // Shown ids are stored in preferences as one string, each id followed by a colon. Example:
        // with "3:7:" stored, id 7 splits to [3, 7] and returns true, while id 9 is appended to
        // give "3:7:9:" and returns false. With nothing stored, the id is saved as the first
        // entry.
        String activeId = SPUtils.getString(SPUtils.ACTIVEID , null);
        Logger.e("activeId:"+activeId);
        if(activeId == null){
            SPUtils.saveString(SPUtils.ACTIVEID,activeBean.getId()+":");
        }else{
            String ids[] = activeId.split(":");
            boolean hasActiveBeanId = false;
            // Comparing whole entries keeps id 1 from matching a stored 12.
            for (int  k = 0 ; k < ids.length ; k++){
                if(ids[k].equals(activeBean.getId()+"")){
                    hasActiveBeanId = true;
                }
            }
            if(hasActiveBeanId){
                shownBefore = true;
            }else{
                SPUtils.saveString(SPUtils.ACTIVEID,activeId + activeBean.getId()+":");
            }
        }
        return shownBefore;
    }
}
