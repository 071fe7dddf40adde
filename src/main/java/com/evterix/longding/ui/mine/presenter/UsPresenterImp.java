/*
 * Drives the personal-center screen. initData registers with EventBus, reads login state, nickname
 * and user type from SPUtils, fills the header and flags unread system messages; onDestroyView
 * must later unregister. The EventBus callbacks login and hasNewSysMsg update the header and the
 * message badge as events arrive. onClick routes each row to its activity, or to login for rows
 * that need login while isLogin is false. Cache clearing runs on a worker thread and reports back
 * through a Handler that shows loading, then toasts and refreshes the size through getCache.
 */
package com.evterix.longding.ui.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.evterix.longding.R;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.service.DataHelper;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.message.NewMessageActivity;
import com.evterix.longding.ui.mine.FeedBackActivity;
import com.evterix.longding.ui.mine.UserGradeActivity;
import com.evterix.longding.ui.mine.view.UsView;
import com.evterix.longding.ui.systemset.SystemSetActivity;
import com.evterix.longding.ui.userset.UserSetActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.DataCleanManager;
import com.evterix.longding.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class UsPresenterImp implements UsPresenter{

    private Activity mActivity;
    private UsView usView;
    /**
     * Set by initData and by login events; it decides whether the user-info and VIP-grade rows
     * open their pages or the login page.
     */
    private boolean isLogin;
    private String userName;
    private DataHelper dataHelper;
    private int userIcon,userType;


    public UsPresenterImp(Activity mActivity, UsView usView) {
        this.mActivity = mActivity;
        this.usView = usView;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the cleaning thread's messages run their view calls there.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 1 means clearing has started and 2 means it has finished; any other code falls
            // through untouched.
            switch (msg.what) {
                case 1:
                    usView.showLoading();
                    break;
                case 2:
                    usView.hideLoading();
                    usView.showShortToast("缓存清理成功！");
                    // Re-reads the cache size so the displayed value reflects the clearing.
                    getCache();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initData() {
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        isLogin=SPUtils.getBoolean(SPUtils.LOGIN,false);
        userName= SPUtils.getString(SPUtils.NICKNAME,null);
        // Must be created before checkNewSysMsg runs below, since that method reads from it.
        dataHelper=new DataHelper(mActivity);

        if(isLogin){
            // A missing nickname reads as null here and leaves the name view unchanged.
            if(userName!=null) {
                usView.showUserName(userName);
            }
            //显示头像
            usView.showUserType();
            // Both the type label and the icon come from the stored user type, defaulting to 0
            // when none is saved.
            usView.showUserType(SPUtils.getInt(SPUtils.USERTYPE,0));
            usView.showUserIcon(SPUtils.getInt(SPUtils.USERTYPE,0));
        }else {
            usView.showUserName("登录/注册");
            //显示默认头像
            usView.showDefaultIcon();
            usView.hideUserType();
        }

        // Only ever turns the badge on here; with no unread message the badge keeps whatever state
        // the view had.
        if(checkNewSysMsg())
        {
            usView.showHasNewMsg(true);
        }
    }


    public void getCache() {
        try {
            // Any exception while measuring, not only I/O, ends in the failure toast instead of a
            // size.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mActivity);
            usView.showCache(totalCacheSize);
        } catch (Exception e) {

            usView.showShortToast("获取缓存失败！");
        }
    }



    /**用户登录/退出EventBus回调方法*/
    @Subscribe
    public void login(LoginEvent loginEvent){
        // A login event mirrors initData's logged-in branch and also updates isLogin, so later
        // clicks route correctly.
        if(loginEvent.isLogin()){
            isLogin=true;
            //显示用户头像
            usView.showUserIcon(SPUtils.getInt(SPUtils.USERTYPE,0));
            //显示用户昵称
            usView.showUserName(SPUtils.getString(SPUtils.NICKNAME,null));
            usView.showUserType();
            usView.showUserType(SPUtils.getInt(SPUtils.USERTYPE,0));
        }else{
            isLogin=false;
            usView.showUserName("登录/注册");
            //显示默认头像
            usView.showDefaultIcon();
            usView.hideUserType();

        }

    }

    public void onClick(View view) {
        switch (view.getId()){
            //系统设置
            case R.id.layout_system_settings:
                mActivity.startActivity(new Intent(mActivity, SystemSetActivity.class));
                break;

            //用户信息设置
            case R.id.layout_userInfo:
                //如果已登录
                if(isLogin){
                    mActivity.startActivity(new Intent(mActivity, UserSetActivity.class));
                }else{
                    //否则登录
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;

            //消息
            case R.id.layout_mynews:
                mActivity.startActivity(new Intent(mActivity, NewMessageActivity.class));
                //隐藏消息提示图标布局
                usView.showHasNewMsg (false);

                break;

            //客服
            case R.id.layout_my_service:
                AppUtils.openQQ(mActivity);
                break;

            //会员等级
            case R.id.layout_vip_grade:
                //如果已登录
                if(isLogin){
                    mActivity.startActivity(new Intent(mActivity, UserGradeActivity.class));
                }else{
                    //否则登录
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }

                break;

            //意见反馈
            case R.id.layout_suggestion_feedback:
                mActivity.startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            //清理缓存
            case R.id.layout_clean_Cache:

                // Clearing runs off the calling thread. The one-second sleep keeps the loading
                // indicator up at least that long before message 2 hides it.
                new Thread(){
                    public void run(){
                        handler.sendEmptyMessage(1);
                        DataCleanManager.clearAllCache(mActivity);
                        SystemClock.sleep(1000);
                        handler.sendEmptyMessage(2);

                    }
                }.start();
                break;

        }
    }

    /**
     * Fragment 滑出屏幕后，需要取消 EventBus  的注册
     */
    @Override
    public void onDestroyView() {
        // Must follow initData's register, so the presenter stops receiving login and message
        // events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    //检查系统消息是否为最新的
    public boolean checkNewSysMsg(){
        // Scans until the first message whose isNew is 0 and returns true; an empty list returns
        // false.
        boolean bIsNew = false;
        List<PushMessageBean> listMessages = dataHelper.getPushMessageList();
        for(int i = 0; i < listMessages.size(); i++)
        {
            if(listMessages.get(i).getIsNew() == 0){//没查看
                bIsNew = true;
                break;
            }
        }
        return bIsNew;
    }

    @Subscribe
    public void hasNewSysMsg(MessageEvent event){
        // Events with any other code are ignored, and this callback never hides the badge.
        if(event.getCode() == MessageEventType.NEWSYSMSG.value()){
            usView.showHasNewMsg(true);
        }
    }
}
