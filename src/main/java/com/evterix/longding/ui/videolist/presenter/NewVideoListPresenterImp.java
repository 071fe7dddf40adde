/*
 * Drives the live room list screen: it loads rooms through the model, builds a rotating banner
 * with one image and one dot per room, shows a course fragment per room, and opens a room on a
 * banner tap or a web click event. initData must run first, as it registers with EventBus and
 * creates the lists and model. loadVideoList clears the old banner and fragments, then the model
 * calls onSuccess or onError on the main thread, and onSuccess rebuilds the fragments before the
 * banner. entryRoom runs the chosen room through ordered checks before starting the live activity.
 */
package com.evterix.longding.ui.videolist.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalong.library.listener.OnItemClickListener;
import com.dalong.library.listener.OnItemSelectedListener;
import com.dalong.library.view.LoopRotarySwitchView;
import com.gc.flashview.ImageLoaderTools;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.bean.RoomInfoBean;
import com.evterix.longding.bean.RoomListBean;
import com.evterix.longding.bean.WebClickEvent;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.videolist.VideoListCourseFragment;
import com.evterix.longding.ui.videolist.model.VideoListModel;
import com.evterix.longding.ui.videolist.model.VideoListModelImp;
import com.evterix.longding.ui.videolist.view.NewVideoListView;
import com.evterix.longding.ui.videolive.VideoLiveActivity;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewVideoListPresenterImp implements OnItemClickListener, OnItemSelectedListener, OnNetLoadListener,NewVideoListPresenter {

    /**
     * Hosting activity; it supplies the fragment manager and is the context for created views,
     * dialogs and started activities.
     */
    private FragmentActivity mActivity;

    /** 当前视频id位置 默认进入第一个*/
    private int currentindex = 0;
    /**
     * Index of the room chosen in the banner, which entryRoom reads; currentindex instead tracks
     * which course fragment is on screen.
     */
    private int currentPosition = 0;
    /** 视频列表model*/
    private VideoListModel videoListModel;
    /** videolist视频*/
    private List<RoomInfoBean> roomInfoList;
    /** 首页横向切换滚动条*/
    private LoopRotarySwitchView loopView;
    /** banner布局*/
    private RelativeLayout layoutBanner;
    private LinearLayout layoutDot;
    /** 点集合*/
    private List<ImageView> dotList;
    /** 图片加载工具*/
    private ImageLoaderTools imageLoaderTools;
    /** 加载横向切换的fragment*/
    private FragmentManager fragmentManager;
    /**
     * Reused for every fragment change; each commit starts a new transaction from fragmentManager.
     */
    private FragmentTransaction ft;
    /** 课程fragment集合*/
    private List<VideoListCourseFragment> fragmentList;
    /** 是否登录*/
    private boolean isLogin;
    /** 直播间跳转携带参数*/
    private Bundle liveBundle;
    /** videoList视图*/
    private NewVideoListView newVideoListView;

    /**
     * Only stores references here; initData must run before any other method, because it creates
     * the lists, the model and the view references.
     */
    public NewVideoListPresenterImp(FragmentActivity mActivity,NewVideoListView newVideoListView) {
        this.mActivity = mActivity;
        this.newVideoListView = newVideoListView;
        imageLoaderTools = ImageLoaderTools.getInstance(mActivity);
    }

    @Override
    public void initData() {
        // Registration lets login and webClick receive events; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        // Starts from the stored login flag, defaulting to false; each later LoginEvent overwrites
        // it.
        isLogin = SPUtils.getBoolean(SPUtils.LOGIN, false);
        // The model reports back through this presenter's onSuccess and onError.
        videoListModel = new VideoListModelImp(this);
        roomInfoList = new ArrayList<>();
        dotList = new ArrayList<>();
        liveBundle = new Bundle();
        layoutBanner = newVideoListView.getLayoutBanner();
        layoutDot = newVideoListView.getDotLayout();
        fragmentManager = mActivity.getSupportFragmentManager();
        fragmentList = new ArrayList<>();
    }

    /** 初始化首页滑动图片 点 fragment*/
    private void initLayoutBanner(){
        /** banner 进行移除点击*/
        int childcount = layoutBanner.getChildCount();
        for (int i = 0 ;i<childcount;i++){
            View childview = layoutBanner.getChildAt(i);
            if(childview instanceof LoopRotarySwitchView){
                layoutBanner.removeView(childview);
            }
        }
        // A new carousel replaces the removed one on every load, so images from the previous list
        // do not remain.
        loopView = new LoopRotarySwitchView(mActivity);
        int bannerheight = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y332);
        RelativeLayout.LayoutParams loopParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,bannerheight);
        loopView.setLayoutParams(loopParms);
        loopView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layoutBanner.addView(loopView);
        loopView.setR(mActivity.getResources().getDimension(R.dimen.x300));
        // Taps go to onItemClick and selection changes go to selected on this presenter.
        loopView.setOnItemClickListener(this);
        loopView.setOnItemSelectedListener(this);
        if(layoutDot.getChildCount()>0){
            layoutDot.removeAllViews();
        }
        dotList.clear();
        // Both indices return to 0 because initCourseFragment adds fragment 0 as the visible one,
        // and showCourseByindex compares against currentindex.
        currentPosition = 0;
        currentindex = 0;
        // fragmentList still holds the previous load's fragments here; initCourseFragment clears
        // and refills it. A failed removal is only logged, so the remaining fragments are still
        // removed.
        if(fragmentList.size() > 0){
            for (int i=0 ;i<fragmentList.size();i++){
                try {
                    // 每次提交都需要新的事务
                    ft = fragmentManager.beginTransaction();
                    ft.remove(fragmentList.get(i)).commitAllowingStateLoss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe
    public void login(LoginEvent loginEvent) {
        // Tracks the flag carried by each LoginEvent so entryRoom's login check sees the current
        // state.
        if (loginEvent.isLogin()) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    @Override
    public void loadVideoList() {
        // The indicator is turned off again in onSuccess or onError.
        newVideoListView.showRefresh(true);
        // Clearing runs before the request, so the old banner items and fragments are gone even if
        // the request fails.
        initLayoutBanner();
        videoListModel.loadVideoList();
    }

    @Subscribe
    public void webClick(WebClickEvent webClickEvent) {
        // Events are ignored until the view reports it is opened, and while no rooms are loaded.
        if(newVideoListView.isOpened()){
            Logger.e("已经打开过了!!!!!!");
            if(roomInfoList != null && roomInfoList.size()!=0){
                // Each web click type maps to a fixed banner position; an unknown type keeps the
                // current position. A position past the end of the list makes entryRoom find no
                // room.
                switch (webClickEvent.getWebClickType()){
                    case WebClickEvent.SHIPIN:
                        currentPosition = 0;
                        break;
                    case WebClickEvent.YUYIN:
                        currentPosition = 1;
                        break;
                    case WebClickEvent.BAIJIA:
                        currentPosition = 2;
                        break;
                }
                entryRoom();
            }
        }
    }

    /**
     * 进入直播间
     */
    @Override
    public void entryRoom() {
        // If currentPosition is out of range the exception is only logged and roomInfoBean stays
        // null, so the network and login checks still run, but the open check throws and the error
        // action shows its toast.
        RoomInfoBean roomInfoBean = null;
        try {
            roomInfoBean = roomInfoList.get(currentPosition);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The checks run in order on the calling thread, and the first one that fails shows its
        // own prompt and ends the chain: network, then login, then room open, then live time. Only
        // a room passing all four reaches the subscriber.
        Observable.just(roomInfoBean)
                .filter(new Func1<RoomInfoBean, Boolean>() {
                    @Override
                    public Boolean call(RoomInfoBean roomInfoBean) {
                        boolean isNetworkConnected = MyApplication.isNetworkConnected;
                        if (isNetworkConnected) {
                            return true;
                        } else {
                            newVideoListView.showShortToast("请检查网络连接...");
                            return false;
                        }
                    }
                })
                .filter(new Func1<RoomInfoBean, Boolean>() {
                    @Override
                    public Boolean call(RoomInfoBean roomInfoBean) {
                        if (isLogin) {
                            return true;
                        } else {
                            // A logged-out user is sent to the login screen and no room is opened;
                            // a later LoginEvent updates isLogin for the next attempt.
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            mActivity.startActivity(intent);
                            return false;
                        }
                    }
                })
                .filter(new Func1<RoomInfoBean, Boolean>() {
                    @Override
                    public Boolean call(RoomInfoBean roomInfoBean) {
                        if (roomInfoBean.isOpened()) {
                            return true;
                        } else {
                            reminder("直播室暂未开放！");
                            return false;
                        }
                    }
                })
                .filter(new Func1<RoomInfoBean, Boolean>() {
                    @Override
                    public Boolean call(RoomInfoBean roomInfoBean) {
                        boolean isLive = isLive(roomInfoBean.getTimeSpan());
                        if (isLive) {
                            return true;
                        } else {
                            reminder("老师还没有开始直播哦！");
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<RoomInfoBean>() {
                    @Override
                    public void call(RoomInfoBean roomInfoBean) {
                        // The same Bundle is reused for every entry, so each key is overwritten
                        // with the current room's values.
                        liveBundle.putString("roomId", roomInfoBean.getRoomId());
                        liveBundle.putString("videoCode", roomInfoBean.getVideoCode());
                        liveBundle.putString("roomName", roomInfoBean.getRoomName());
                        liveBundle.putString("roomUrl", roomInfoBean.getRoomUrl());
                        Intent intent = new Intent(mActivity, VideoLiveActivity.class);
                        intent.putExtras(liveBundle);
                        mActivity.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception thrown inside a filter or the subscriber ends up here.
                        newVideoListView.showShortToast("出现点小问题 请稍后再试...");
                    }
                });
    }

    @Override
    public int getVideoListSize() {
        // Valid only after initData creates roomInfoList; before the first successful load it
        // returns 0.
        return roomInfoList.size();
    }

    @Override
    public void onDestroyView() {
        // Undoes initData's EventBus registration, so no further login or web click events reach
        // this presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(Object data) {
        // The indicator stops whatever the result, including data of another type, which is
        // otherwise ignored.
        newVideoListView.showRefresh(false);
        if (data instanceof RoomListBean) {
            RoomListBean roomListBean = (RoomListBean) data;
            int status = roomListBean.getStatus();
            // Status 0 is the only success value; any other status is shown in a toast and leaves
            // roomInfoList as it was.
            if (status == 0) {
                roomInfoList.clear();
                roomInfoList.addAll(roomListBean.getRoomList());
                // Fragments come before the carousel because initLoopView calls selected(0), which
                // reads fragmentList. Both need a room, so an empty list leaves the banner empty.
                if (!roomInfoList.isEmpty()) {
                    initCourseFragment();
                    initLoopView();
                }
            } else {
                newVideoListView.showShortToast("获取直播室列表出错：" + status);
            }
        }
    }

    /** 初始化横向切换的fragment*/
    private void initCourseFragment(){
        // One fragment per room in list order, so a fragment's index equals its banner position.
        // Only fragment 0 is added now; showCourseByindex adds the others on first display. A
        // non-empty list is required, which onSuccess ensures.
        fragmentList.clear();
        for (RoomInfoBean roomInfoBean : roomInfoList) {
            VideoListCourseFragment fragment = VideoListCourseFragment.getInstence(roomInfoBean.getRoomId(), roomInfoBean.isOpened());
            fragmentList.add(fragment);
        }
        ft = fragmentManager.beginTransaction();
        ft.add(R.id.courseframeLayout, fragmentList.get(0)).commitAllowingStateLoss();
    }

    /** 显示课程*/
    private void showCourseByindex(int index) {
        ft = fragmentManager.beginTransaction();
        // Selecting the fragment already shown does nothing. Otherwise an added fragment is shown
        // and one not yet added is added, and the previous one is hidden in the same commit.
        // Example: with fragment 0 visible, selecting 2 adds fragment 2 and hides 0; selecting 0
        // again shows 0 and hides 2.
        if (index != currentindex) {
            VideoListCourseFragment fragment = fragmentList.get(index);
            VideoListCourseFragment prefragment = fragmentList.get(currentindex);
            if (fragment.isAdded()) {
                ft.show(fragment).hide(prefragment).commitAllowingStateLoss();
            } else {
                ft.add(R.id.courseframeLayout, fragment).hide(prefragment).commitAllowingStateLoss();
            }
            currentindex = index;
        }
    }

    /** 初始化横向切换图片*/
    private void initLoopView() {
        LinearLayout.LayoutParams dotParms;
        int bannnerwidth = (int) MyApplication.mContext.getResources().getDimension(R.dimen.x612);
        int bannerheight = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y311);
        dotParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        dotParms.setMargins(2,0,2,0);
        // Each room gets one banner image and one dot at the same index, so dotList and
        // roomInfoList have equal sizes; the first dot starts highlighted.
        for (int i = 0; i < roomInfoList.size(); i++) {
            ImageView img = new ImageView(mActivity);
            img.setLayoutParams(new RelativeLayout.LayoutParams(bannnerwidth, bannerheight));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoaderTools.displayImage(Constant.getPicUrl(roomInfoList.get(i).getPicPath()), img);
            loopView.addView(img);
            ImageView dotimg = new ImageView(mActivity);
            if(i == 0){
                dotimg.setBackgroundResource(R.drawable.dot_white);
            }else {
                dotimg.setBackgroundResource(R.drawable.dot_light);
            }
            dotimg.setLayoutParams(dotParms);
            dotList.add(dotimg);
        }
        // 添加好视图以后启动
        loopView.checkChildView();
        // Calling selected directly fills the dots, course fragment and room details for the first
        // item; the null view is safe because selected never reads it.
        selected(0, null);
        // Dots are attached to the layout only after their backgrounds are set.
        for(int i=0 ;i<dotList.size();i++){
            layoutDot.addView(dotList.get(i));
        }
    }

    /** 设置切换点背景  切换图片小点选中*/
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < dotList.size(); i++) {
            // The modulo maps any position onto a dot index, for example position 5 with 3 dots
            // highlights dot 2; with no dots the loop body, and so the modulo, never runs.
            if (i == selectItems % dotList.size()) {
                dotList.get(i).setBackgroundResource(R.drawable.dot_white);
            } else {
                dotList.get(i).setBackgroundResource(R.drawable.dot_light);
            }
        }
    }

    @Override
    public void onError(Object error) {
        newVideoListView.showRefresh(false);
        // The cast holds for errors from VideoListModelImp, which always passes a String.
        Logger.e("直播列表页出错：" + (String) error);
    }

    private void reminder(String message) {
        View dialogView = View.inflate(mActivity, R.layout.dialog_reminder, null);
        Button btnClose = dialogView.findViewById(R.id.btn_ensure);
        TextView tv_msg = dialogView.findViewById(R.id.tv_message);
        tv_msg.setText(message);
        // Final so the button's click listener can capture it and dismiss it.
        final Dialog reminderDialog = new Dialog(mActivity, R.style.dialog);
        reminderDialog.setContentView(dialogView);
        reminderDialog.show();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reminderDialog.dismiss();
            }
        });
    }

    /**
     * timeSpan is a list of "HH:mm-HH:mm" segments joined by "|", for example
     * "09:00-11:30|20:00-02:00". Both ends are exclusive, so exactly 09:00 is not live. A null
     * span or a segment without "-" throws, which is caught here and stops the check.
     */
    public static boolean isLive(String timeSpan) {
        boolean live = false;
        try {
            //1.获取系统时间
            Date date = new Date();
            // The current time is formatted to HH:mm and parsed back, which drops the date and
            // seconds so it lies on the same base day as the parsed segment times and compares
            // directly with them.
            SimpleDateFormat FORMAT = new SimpleDateFormat("HH:mm");
            String format = FORMAT.format(date);
            long timeMillis = FORMAT.parse(format).getTime();
            //2.直播间时间段
            String[] liveTimes = timeSpan.split("\\|");
            //3.对比系统时间和直播时间
            for (String liveTime : liveTimes) {
                String[] startTimeAndEndTime = liveTime.split("-");
                String startTime = startTimeAndEndTime[0].trim();
                String endTime = startTimeAndEndTime[1].trim();

                long startTimeMillis = FORMAT.parse(startTime).getTime();
                long endTimeMillis = FORMAT.parse(endTime).getTime();
                // A start later than the end means the segment crosses midnight, so the room is
                // live after the start or before the end. Example: at 01:00 with "20:00-02:00",
                // 01:00 is before 02:00 and live is true; at 14:00 neither holds.
                if (startTimeMillis > endTimeMillis) {//当开始时间大于结束时间
                    if (timeMillis > startTimeMillis || timeMillis < endTimeMillis) {
                        live = true;
                    }
                } else {
                    if (timeMillis > startTimeMillis && timeMillis < endTimeMillis) {
                        live = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return live;
    }

    @Override
    public void onItemClick(int position,View convertView) {
        // A tap both moves the chosen position and tries to enter that room.
        currentPosition = position;
        entryRoom();
    }

    @Override
    public void selected(int position,View convertView) {
        currentPosition = position;
        setImageBackground(currentPosition);
        showCourseByindex(currentPosition);
        RoomInfoBean roomInfoBean = roomInfoList.get(currentPosition);
        /**直播详情 背景和文字*/
        newVideoListView.setLiveInclude(roomInfoBean.getIntroduce());
        String timeSpan = roomInfoBean.getTimeSpan();
        // A missing time span is shown as empty text.
        newVideoListView.setLiveSpan(timeSpan != null ? timeSpan.trim() : "");
        newVideoListView.setLiveData(DateParseUtils.getNowDate());
        /**当不是直播时  人气设置为0*/
        int currentCount = roomInfoBean.getCurrentCount();
        // The audience count is shown only for an opened room whose count is not 1111; in every
        // other case 0 is shown.
        if (roomInfoBean.isOpened() && currentCount != 1111) {
            newVideoListView.setLiveCount("" + currentCount);
        } else {
            newVideoListView.setLiveCount("0");
        }
        newVideoListView.setLiveName(roomInfoBean.getRoomName());
    }
}
