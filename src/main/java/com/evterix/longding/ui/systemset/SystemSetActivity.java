/*
 * Runs the settings screen. A switch turns push messages on or off through PushAgent and stores
 * the choice with SPUtils, and rows check for updates, open the disclaimer without its buttons,
 * share the app or open the app's store page; a label shows the version. Every click from the
 * screen and from the share popup lands in the one onClick switch keyed on view id, and initData
 * builds that popup, so the share cases rely on it having run. Turning push off goes through a
 * confirmation dialog first, and page analytics are reported from onResume and onPause.
 */
package com.evterix.longding.ui.systemset;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.evterix.longding.utils.ShareUtils;
import com.evterix.longding.utils.UpDateUtils;
import com.evterix.longding.widget.ShareView;
import com.evterix.longding.widget.SwitchView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SystemSetActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_check_update)
    LinearLayout layoutCheckUpdate;
    @BindView(R.id.layout_free_duty_declare)
    LinearLayout layoutFreeDutyDeclare;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_share_app)
    LinearLayout layoutShareApp;
    @BindView(R.id.sv_open_message)
    SwitchView svOpenMessage;
    @BindView(R.id.layout_system_settings)
    LinearLayout layoutSystemSettings;
    @BindView(R.id.layout_service)
    LinearLayout layoutService;
    @BindView(R.id.layout_market_grade)
    LinearLayout layoutMarketGrade;

    /**
     * Fetched in initViews; the switch listener and both dialog buttons call enable or disable on
     * it.
     */
    private PushAgent mPushAgent;
    /**
     * Holds the latest dialog from remind so onBackPressed can dismiss it if it is still open.
     */
    private Dialog dialog;

    private ShareUtils mShareUtils;
    /**
     * Filled from Constant in initData and passed to the ShareUtils calls in onClick.
     */
    private String shareUrl,shareText,shareTitle;

    /**
     * 分享窗口
     */
    private PopupWindow shareWindow;

    private ImageView ivShareClose;
    /**
     * Views of the share popup, found in initPopWindow; each routes its clicks to onClick.
     */
    private ShareView shareQQ, shareQzone, shareSina,shareSns, shareWechat,shareWcpyq;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_systemset);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        // Ripple backgrounds are set only when MyApplication.isLOLLIPOP is true; otherwise the
        // rows keep the layout's backgrounds.
        if(MyApplication.isLOLLIPOP){
            layoutService.setBackgroundResource(R.drawable.ripple_bg);
            layoutCheckUpdate.setBackgroundResource(R.drawable.ripple_bg);
            layoutFreeDutyDeclare.setBackgroundResource(R.drawable.ripple_bg);
            layoutShareApp.setBackgroundResource(R.drawable.ripple_bg);
            layoutMarketGrade.setBackgroundResource(R.drawable.ripple_bg);
        }
        tvTitle.setText("系统设置");
        tvRight.setVisibility(View.GONE);
        mPushAgent = PushAgent.getInstance(this);
        // The switch starts from the saved flag and shows on when nothing has been saved yet.
        svOpenMessage.setState(SPUtils.getBoolean(SPUtils.ISRECEIVEMESSAGE,true));
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        layoutCheckUpdate.setOnClickListener(this);
        layoutFreeDutyDeclare.setOnClickListener(this);
        layoutShareApp.setOnClickListener(this);
        layoutMarketGrade.setOnClickListener(this);
        // Turning on acts at once; turning off only opens the confirmation dialog, whose buttons
        // set the final switch state and call the SDK.
        svOpenMessage.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                //打开消息推送
                svOpenMessage.toggleSwitch(SwitchView.STATE_SWITCH_ON);
                // The flag is saved only from this callback, so it records what the SDK reports:
                // true on success, false on failure, even though the switch already shows on.
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,true);
                        Logger.e("打开推送成功");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,false);
                        Logger.e("打开推送失败:"+s+"   "+s1);
                    }
                });
            }

            @Override
            public void toggleToOff() {
                remind("关闭消息就不能接收最新的系统消息咯!");
            }
        });
    }

    @Override
    protected void initData() {
        // The popup must exist before any share click, since the share cases call shareWindow
        // methods.
        initPopWindow();
        mShareUtils=new ShareUtils(this);
        shareUrl= Constant.SHAREURL;
        shareText=Constant.SHARETEXT;
        shareTitle=Constant.SHARETITLE;
        try {
            // For a versionName of 2.1 the label reads "V 2.1"; if the lookup throws, the error is
            // only printed and the label keeps its layout text.
            String versionName=getVersionName();
            tvVersion.setText("V "+versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * setCancelable(false) keeps back and outside touches from closing the dialog, so one of its
     * two buttons must be pressed.
     */
    private void remind(String msg){
        View view=View.inflate(this,R.layout.dialog_open_qq,null);
        Button dialogBtnEnsure= view.findViewById(R.id.btn_ensure);
        Button dialogBtnCancel= view.findViewById(R.id.btn_cancel);
        TextView message= view.findViewById(R.id.message);
        message.setText(msg);
        dialog=new Dialog(this,R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        dialogBtnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭消息推送
                svOpenMessage.toggleSwitch(SwitchView.STATE_SWITCH_OFF);
                // The switch is turned off before the SDK answers; the saved flag then follows the
                // result, false on success and true on failure.
                mPushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,false);
                        Logger.e("关闭推送成功");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,true);
                        Logger.e("关闭推送失败:"+s+"   "+s1);
                    }
                });
                dialog.dismiss();
            }
        });
        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel puts the switch back on, saves true at once and re-enables push; the
                // callback later overwrites the flag with the SDK result.
                svOpenMessage.toggleSwitch(SwitchView.STATE_SWITCH_ON);
                SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,true);
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,true);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        SPUtils.saveBoolean(SPUtils.ISRECEIVEMESSAGE,false);
                    }
                });
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_check_update:
                // Checks need a network. When MyApplication.isM is true, storage read and write
                // permission is requested first under code 100, and the check runs from
                // doSomething once granted.
                if (MyApplication.isNetworkConnected){
                    if(MyApplication.isM){
                        PermissionGen
                                .with(this)
                                .addRequestCode(100)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request();
                    }else {
                        upDate();
                    }
                }else {
                    shortToast("请检查网络连接！");
                }
                break;
            case R.id.layout_free_duty_declare:
                Intent intent=new Intent(this,StatementActivity.class);
                // false hides the agree and refuse buttons, so the disclaimer opens read-only from
                // here.
                intent.putExtra(StatementActivity.ISSHOWBUTTON,false);
                startActivity(intent);
                break;
            case R.id.layout_share_app:
                if (MyApplication.isNetworkConnected){
                    showPopupwindow();
                }else {
                    shortToast("请检查网络连接！");
                }
                break;
            case R.id.layout_market_grade:
                // Builds a market details URI with this package's name as its id; with no app to
                // handle it, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                String url="market://details?id="+getPackageName();
                Intent intent1=new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(url));
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    shortToast("没有找到应用市场！");
                }
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.share_wechat:
                // Each share target closes the popup if it is showing, then hands title, text and
                // link to ShareUtils for that platform.
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN,shareTitle,shareText,shareUrl);
                break;
            case R.id.share_wcpyq:
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN_CIRCLE,shareTitle,shareText,shareUrl);
                break;
            case R.id.share_qq:
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.QQ,shareTitle,shareText,shareUrl);
                break;
            case R.id.share_qzone:
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.QZONE,shareTitle,shareText,shareUrl);
                break;
            case R.id.share_sina:
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                // SINA uses the ShareAction overload without a title, and SMS another that takes
                // one string: the share text followed by a fixed link.
                mShareUtils.ShareAction(SHARE_MEDIA.SINA,shareText,shareUrl);
                break;
            case R.id.share_sns:
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.SMS,shareText+" http://www.app-home.example");
                break;
            case R.id.iv_shareclose:
                // The close icon dismisses directly, without the isShowing check of the share
                // cases.
                shareWindow.dismiss();
                break;
        }
    }


    //弹出的分享窗口
    public void initPopWindow() {
        View view = View.inflate(this, R.layout.popupwindows_share, null);
        // The popup covers the whole screen in both dimensions and opens with the
        // popwin_anim_style animation.
        shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.setAnimationStyle(R.style.popwin_anim_style);
        shareQQ = view.findViewById(R.id.share_qq);
        shareQzone = view.findViewById(R.id.share_qzone);
        shareSina= view.findViewById(R.id.share_sina);
        shareSns=view.findViewById(R.id.share_sns);
        shareWechat = view.findViewById(R.id.share_wechat);
        shareWcpyq= view.findViewById(R.id.share_wcpyq);
        ivShareClose=view.findViewById(R.id.iv_shareclose);

        // Each popup child uses this activity as its listener, which is why the share ids appear
        // in onClick.
        shareQzone.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareSina.setOnClickListener(this);
        shareSns.setOnClickListener(this);
        shareWechat.setOnClickListener(this);
        shareWcpyq.setOnClickListener(this);
        ivShareClose.setOnClickListener(this);
    }

    //显示选择窗口
    private void showPopupwindow(){
        // layoutSystemSettings only supplies the window for showAtLocation; TOP gravity with zero
        // offsets places the popup at the top of the screen.
        shareWindow.showAtLocation(layoutSystemSettings, Gravity.TOP,0,0);
        shareWindow.setFocusable(true);
        shareWindow.setOutsideTouchable(true);
    }

    @Override
    public void onBackPressed() {
        // A still-open confirmation dialog is closed before leaving the screen.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics can pair start and
        // end.
        MobclickAgent.onPageStart("系统设置"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("系统设置");
        MobclickAgent.onPause(this);
    }

    public void upDate() {
        // A new UpDateUtils is built for each check, called from the permission callback or
        // directly when isM is false.
        UpDateUtils upDateUtils = new UpDateUtils(SystemSetActivity.this);
        upDateUtils.checkUpdate(true);
    }

    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageInfo throws NameNotFoundException if the package is unknown; the throws clause
        // passes it to the catch in initData.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        return packInfo.versionName;
    }

    /**
     * PermissionGen calls this for a granted request 100 and doFailSomething for a refused one;
     * both depend on onRequestPermissionsResult forwarding results.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething(){
        upDate();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething(){
        shortToast("拒绝该权限就不能体验最新版APP咯！");
    }

    // 在具体的Activity（或者Fragment）中去执行请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //添加处理回调的代码
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
