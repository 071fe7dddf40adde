/*
 * Sets up process-wide state when the app starts: it keeps the application context and screen size
 * in static fields, starts the file downloader, records whether a network is connected, configures
 * analytics and share platforms, and registers for push messages. Other classes read the static
 * fields, such as mContext, so those fields only hold values once onCreate has run. When a
 * notification push arrives, it is saved through DataHelper and announced on the EventBus, and
 * then the push library's default handling continues.
 */
package com.evterix.longding;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.liulishuo.filedownloader.FileDownloader;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.bean.ServiceBean;
import com.evterix.longding.service.DataHelper;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyApplication extends Application{
	public static boolean isDebug = false;
	public static boolean isNetworkConnected = false;
	public static boolean isWifiNetwork = false;//当前网络是否为wifi
	public static Context mContext;//全局context
	public static List<ServiceBean> serviceBeanList;//全局设置的服务流程
	private DataHelper dataHelper;
	public static int mDisplayWitdh,mDisplayHeight; // 屏幕的像素值，单位px
	public static final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;//判断当前版本是否是kitkat

	public static final boolean isLOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	public static final boolean isM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;//判断当前版本是否是Marshmallow

	@Override
	public void onCreate() {
		// mContext must be set first because initDisplay reads it. dataHelper is created before
		// initPush so that the push handler has a store to save into.
		mContext = getApplicationContext();
		dataHelper = new DataHelper(mContext);
		initDisplay();
		FileDownloader.init(getApplicationContext());
		// This captures the network state once at startup; nothing in this class updates it later.
		isNetworkConnected = AppUtils.isNetworkConnected(mContext);
		MobclickAgent.openActivityDurationTrack(false);//关闭默认的Activity页面统计
		// 1000*60 = 60000 ms, so a return to the app within 60 seconds counts as the same
		// analytics session.
		MobclickAgent.setSessionContinueMillis( 1000*60 );
		PlatformConfig.setWeixin("", "");
		PlatformConfig.setSinaWeibo("", "");
		PlatformConfig.setQQZone("", "");
		initPush();
		super.onCreate();
	}

	private void initPush() {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		//注册推送服务
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
			}
			@Override
			public void onFailure(String s, String s1) {
			}
		});

		UmengMessageHandler messageHandler = new UmengMessageHandler(){
			@Override
			public void dealWithNotificationMessage(Context context, final UMessage msg) {
				//保存收到的推送消息
				Observable.just(msg)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io())
						.subscribe(new Action1<UMessage>() {
							@Override
							public void call(UMessage msg) {
								// Because of observeOn, this callback runs on the main thread even
								// though the emission is subscribed on the io scheduler. The
								// stored time is the moment of receipt in epoch milliseconds, kept
								// as a string.
								dataHelper.savePushMessage(new PushMessageBean(msg.title,msg.custom,msg.text,new Date().getTime()+"",0));
								//将收到的新的系统消息通知
								EventBus.getDefault().post(new MessageEvent(MessageEventType.NEWSYSMSG.value(),"收到新的系统通知！"));
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								Logger.e("保存推送消息出错：" + throwable.getMessage());
							}
						});
				// This is called right after subscribing, so the default notification handling
				// does not wait for the save or the EventBus post.
				super.dealWithNotificationMessage(context, msg);
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
	}

	/**
	 * 初始化屏幕尺寸（像素）
	 */
	private void initDisplay() {
		// The pixel sizes reflect the display at startup; this class reads them only from
		// onCreate.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		mDisplayWitdh = dm.widthPixels;
		mDisplayHeight = dm.heightPixels;
	}
}
