/*
 * Gives subclasses a floating guide bar and a full-screen share panel, both built as PopupWindows
 * in onCreate. A subclass calls showGuide with an anchor view to drop the guide bar down. The
 * bar's four entries open the account screen, open the message screen, launch QQ through AppUtils,
 * or open the share panel. The share panel only appears once setShareRootLayout has supplied a
 * root view, and its buttons pass the text from Constant, with a title and URL for most platforms,
 * to ShareUtils. One GuidOnClickListener serves both windows and dismisses the window that was
 * tapped before acting.
 */
package com.evterix.longding.basic;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.ui.message.NewMessageActivity;
import com.evterix.longding.ui.openaccount.OpenAccountActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.ShareUtils;
import com.evterix.longding.widget.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Abstract, so it is only used through subclasses, which inherit popupWindow and the protected
 * guide-bar views.
 */
public abstract class BasicGuideFragment extends BasicFragment {

    /**××××××××××××××××固定广告条需要的变量变量××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××××× ×××××*/
    protected PopupWindow popupWindow;
    /**
     * The four guide-bar entries, protected so subclasses can reach them; each gets
     * guidOnClickListener in initGuidPopwindows.
     */
    protected   LinearLayout layoutOpen;
    protected   LinearLayout layoutService;
    protected   LinearLayout layoutMessage;
    protected   LinearLayout layoutShare;

    /**
     * Stays null until setShareRootLayout is called, and while it is null the share entry only
     * logs an error and shows nothing.
     */
    protected View shareRootLayout;//用来设置屏幕的rootLayout
    private PopupWindow shareWindow;
    private ShareUtils mShareUtils;
    private ShareView shareQQ;
    private ShareView shareQzone;
    private ShareView shareSina;

    private ShareView shareWechat;
    private ShareView shareWcpyq;
    private ShareView shareSns;

    private ImageView ivShareClose;

    /**
     * Created first in onCreate because both init methods attach this same instance; if it were
     * built after them, every view would get a null listener and ignore taps.
     */
    private GuidOnClickListener guidOnClickListener;//固定广告条内的点击事件

    /**
     * Filled from Constant at the end of onCreate and reused unchanged for every platform.
     */
    private String shareTitle;//分享内容
    private String shareText;//分享内容
    private String shareUrl;//地址

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //广告条和分享窗口共用的点击事件
         guidOnClickListener = new GuidOnClickListener();
        //  过度  广告 条
        initGuidPopwindows();
        //  分享  按钮
        initSharePopWindows();
        //  实例化  分享工具类
        mShareUtils = new ShareUtils(mActivity);

        shareUrl = Constant.SHAREURL;
        shareText =Constant.SHARETEXT;
        shareTitle =Constant.SHARETITLE;
    }

    //  设置  分享  窗口 的  rootview
    public void setShareRootLayout(View rootLayout) {
        // Must run before the user taps the share entry; showAtLocation uses this view's window,
        // so the view should already be attached.
        this.shareRootLayout = rootLayout;
    }


    //=================================分享的弹出窗口==============================================
    //=================================分享的弹出窗口==============================================

    private void initSharePopWindows() {

        View contentView = View.inflate(mActivity, R.layout.popupwindows_share, null);
        // MATCH_PARENT in both directions, so the panel covers the whole window it is shown over.
        shareWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.setAnimationStyle(R.style.popwin_anim_style);

        shareQQ = contentView.findViewById(R.id.share_qq);
        shareQzone = contentView.findViewById(R.id.share_qzone);
        shareSina = contentView.findViewById(R.id.share_sina);
        shareSns = contentView.findViewById(R.id.share_sns);
        shareWechat = contentView.findViewById(R.id.share_wechat);
        shareWcpyq = contentView.findViewById(R.id.share_wcpyq);

        ivShareClose = contentView.findViewById(R.id.iv_shareclose);

        shareQQ.setOnClickListener(guidOnClickListener);
        shareQzone.setOnClickListener(guidOnClickListener);
        shareSina.setOnClickListener(guidOnClickListener);
        shareSns.setOnClickListener(guidOnClickListener);
        shareWechat.setOnClickListener(guidOnClickListener);
        shareWcpyq.setOnClickListener(guidOnClickListener);

        ivShareClose.setOnClickListener(guidOnClickListener);

        // A non-null background together with outside-touchable lets a tap outside the content
        // dismiss the panel; focusable lets it receive keys such as Back.
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setFocusable(true);
        shareWindow.setOutsideTouchable(true);
    }


    /**
     * Switches on the clicked view's id, and ids not listed do nothing. Guide-bar cases dismiss
     * popupWindow first and share cases dismiss shareWindow first, so the popup is gone before
     * another screen, app or window appears.
     */
    public class GuidOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_service:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    AppUtils.openQQ(mActivity);
                    break;
                case R.id.layout_open:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Intent intent_open = new Intent(mActivity, OpenAccountActivity.class);
                    mActivity.startActivity(intent_open);
                    break;
                case R.id.layout_message:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Intent intent_message = new Intent(mActivity, NewMessageActivity.class);

                    mActivity.startActivity(intent_message);

                    break;
                case R.id.layout_share:
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    //弹出分享
                    if (shareRootLayout != null) {
                        // Gravity.TOP with zero offsets pins the full-size panel to the top of the
                        // root layout's window.
                        shareWindow.showAtLocation(shareRootLayout, Gravity.TOP, 0, 0);
                    }else {
                        Logger.e("未设置分享窗口的根布局rootLayout！");
                    }
                    break;
                case R.id.share_wechat:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    // The share buttons differ only in the SHARE_MEDIA target; each sends the same
                    // title, text and URL.
                    mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN,
                            shareTitle,
                            shareText,
                            shareUrl);
                    break;
                case R.id.share_wcpyq:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN_CIRCLE,
                            shareTitle,
                            shareText,
                            shareUrl);
                    break;
                case R.id.share_qq:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    mShareUtils.ShareAction(SHARE_MEDIA.QQ,
                            shareTitle,
                            shareText,
                            shareUrl);
                    break;
                case R.id.share_qzone:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    mShareUtils.ShareAction(SHARE_MEDIA.QZONE,
                            shareTitle,
                            shareText,
                            shareUrl);
                    break;
                case R.id.share_sina:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    // Sina goes through the ShareUtils overload that takes text and URL only, so
                    // no title is sent.
                    mShareUtils.ShareAction(SHARE_MEDIA.SINA,
                            shareText,
                            shareUrl);
                    break;
                case R.id.share_sns:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    //短信分享：链接直接拼在文字后面
                    mShareUtils.ShareAction(SHARE_MEDIA.SMS,
                            shareText + " http://www.brand.example");
                    break;
                case R.id.iv_shareclose:
                    if (shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    break;
            }
        }

    }

    //=================================悬浮广告条==============================================
    //=================================悬浮广告条==============================================

    private void initGuidPopwindows() {
        // Inflated from MyApplication.mContext with no parent, so the root's own layout width and
        // height are ignored and the window size comes from the dimensions below.
        View contentView = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.popupwindows_guide, null);

        layoutOpen = contentView.findViewById(R.id.layout_open);
        layoutService = contentView.findViewById(R.id.layout_service);
        layoutMessage = contentView.findViewById(R.id.layout_message);
        layoutShare = contentView.findViewById(R.id.layout_share);


        //宽度  高度
        int width = (int) MyApplication.mContext.getResources().getDimension(R.dimen.x290);
        int height = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y340);
        Logger.e("width----->" + width + "   height------>" + height);
        // The final true already makes the window focusable; setFocusable below repeats it.
        popupWindow = new PopupWindow(contentView, width,height, true);
        layoutOpen.setOnClickListener(guidOnClickListener);
        layoutMessage.setOnClickListener(guidOnClickListener);
        layoutService.setOnClickListener(guidOnClickListener);
        layoutShare.setOnClickListener(guidOnClickListener);

        // The background and outside-touchable pair lets a tap outside the bar dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

    }


    /**
     * Call only after onCreate has built popupWindow. showAsDropDown measures x from the anchor's
     * left edge. With mDisplayWitdh 1080, a popup width of 290 and y24 of 24, the offset is 766,
     * which leaves a 24 px right margin only when the anchor starts at the screen's left edge.
     */
    public void  showGuide(View win) {
        //  在 win 下方弹出，右边缘距屏幕右侧 y24
        int y24 = (int) MyApplication.mContext.getResources().getDimension(R.dimen.y24);
        popupWindow.showAsDropDown(win, MyApplication.mDisplayWitdh - popupWindow.getWidth() - y24, 0);
    }



}
