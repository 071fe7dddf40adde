/*
 * Drives the profile settings screen: it loads the user's profile through UserSetModelImp, fills
 * the view, and sends the edited gender, birthday, QQ and address back as an update. It also opens
 * dialogs and other activities for the icon, birthday, QQ and password, and routes their results
 * through onActivityResult by request code. It listens on EventBus, so initData must be called
 * before use and onDestroyView must unregister it. A CHANGEPWD event from the password screen
 * triggers logout, which clears stored data, posts a logged-out LoginEvent and closes the screen.
 */
package com.evterix.longding.ui.userset.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.NewUserInfoBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.userset.ChangePwdActivity;
import com.evterix.longding.ui.userset.ChangeQQActivity;
import com.evterix.longding.ui.userset.model.UserSetModel;
import com.evterix.longding.ui.userset.model.UserSetModelImp;
import com.evterix.longding.ui.userset.view.UserSetView;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.DateParseUtils;
import com.evterix.longding.utils.GetPhotoUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSetPresenterImp implements OnNetLoadListener,UserSetPresenter {

    /**
     * Request codes must stay distinct from each other and from USERSERT_CHANGE_QQ, because
     * onActivityResult tells results apart only by this value.
     */
    private final int PHOTO_REQUEST_CAREMA=1000;
    private final int PHOTO_REQUEST_CUT=1001;
    private final int PHOTO_REQUEST_GALLERY=1002;
    private static final int USERSERT_CHANGE_QQ=2000;

    private UserSetView userSetView;
    private UserSetModel userSetModel;
    private Activity activity;
    /**
     * Set by a successful profile load; saveUserInfo refuses to update while it is null.
     */
    private NewUserInfoBean userInfoBean;
    private String userId;

    private String phoneNumber;
    private String userName;
    private boolean userGender;
    private int userGenderIndex;
    private String userBirthDay;
    private String userQQ;
    private String userLocation;

    private PushAgent mPushAgent;

    /**
     * Camera output file in the external cache; the crop step reads from it.
     */
    private Uri imagePhotoUri;
    /**
     * Crop destination, shared by the camera and gallery paths and decoded when the crop returns.
     */
    private Uri imageUri;

    public UserSetPresenterImp(Activity activity){
        // The activity must implement UserSetView, or this cast fails.
        this.userSetView= (UserSetView) activity;
        this.activity=activity;
    }

    @Override
    public void initData() {
        // This registration pairs with the unregister in onDestroyView; without it the CHANGEPWD
        // event would not reach changePwd(MessageEvent).
        EventBus.getDefault().register(this);
        userSetModel =new UserSetModelImp(this);
        userId= SPUtils.getString(SPUtils.USERID,null);

        // Because the file names are fixed, each new photo or crop overwrites the previous one.
        File outputImage_photo = new File(MyApplication.mContext.getExternalCacheDir(), "image1.jpg");
        File outputImage_uri = new File(MyApplication.mContext.getExternalCacheDir(), "image2.jpg");
        imagePhotoUri = Uri.fromFile(outputImage_photo);
        imageUri=Uri.fromFile(outputImage_uri);

        mPushAgent= PushAgent.getInstance(activity);
    }

    @Subscribe
    public void changePwd(MessageEvent messageEvent){
        if(messageEvent.getCode()==MessageEventType.CHANGEPWD.value()){
            logout();
        }
    }

    @Override
    public void loadUserInfo() {
        userSetView.showLoading();
        // The result arrives in onSuccess as a NewUserInfoBean, or in onError as a message string.
        userSetModel.loadUserInfo(userId);
    }

    @Override
    public void saveUserInfo() {
        // Without loaded user info there is nothing to update.
        if(userInfoBean==null){
            userSetView.showShortToast("信息更新失败！");
            userSetView.finshView();
            return;
        }
        // Only gender, birthday, QQ and address are read back from the view; the other fields keep
        // the values from the last load.
        userGender=userSetView.isUserGender();
        userBirthDay=userSetView.getUserBirthDay();
        userQQ=userSetView.getUserQQ();
        userLocation=userSetView.getUserLocation();
        userInfoBean.setGender(userGender);
        userInfoBean.setBirthday(userBirthDay);
        userInfoBean.setQQ(userQQ);
        userInfoBean.setAddress(userLocation);
        userSetView.showLoading();
        Logger.e("更新的用户信息："+userInfoBean.toString());
        // The reply comes back as a StatusAndMsg in onSuccess, or as the Integer 1000 in onError.
        userSetModel.newUpDateUser(userInfoBean);
    }

    @Override
    public void logout() {
        //清除推送
        try {
            // The stored user id is read here as the alias to remove, ahead of
            // SPUtils.cleanAllMessage; the empty callback ignores the outcome.
            mPushAgent.removeAlias(SPUtils.getString(SPUtils.USERID, null), Constant.PUSH_QINLONG, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }catch (Exception e){
            // Catching here lets a push failure still fall through to clearing local data and
            // leaving the screen.
            e.printStackTrace();
        }
        SPUtils.cleanAllMessage();
        // Other subscribers learn of the logout through this event with a false flag.
        EventBus.getDefault().post(new LoginEvent(false,"退出登录"));
        userSetView.finshView();
    }

    @Override
    public void onSuccess( final Object object) {
        userSetView.hideLoading();
        // Handles both model replies by type: a NewUserInfoBean fills the view and is kept for
        // saving, while a StatusAndMsg from an update shows the server message and closes the
        // screen whatever its code.
        if(object instanceof  NewUserInfoBean){
            NewUserInfoBean bean= (NewUserInfoBean) object;
            userInfoBean=bean;
            Logger.e("用户信息："+bean);
            userSetView.setUserBirthDay(bean.getBirthday());
            userSetView.setUserLocation(bean.getAddress());
            userSetView.setUserName(bean.getNickName());
            userSetView.setUserQQ(bean.getQQ());
            userSetView.setUserIcon(bean.getUserType());
            userSetView.setUserGender(bean.isGender());
        }
        if(object instanceof StatusAndMsg){
            StatusAndMsg statusAndMsg= (StatusAndMsg) object;
            Logger.e("更新用户信息返回：code："+statusAndMsg.getCode()+" msg:"+statusAndMsg.getMsg());
            userSetView.showShortToast(statusAndMsg.getMsg());
            userSetView.finshView();
        }
    }

    @Override
    public void onError(Object object) {
        // Only the update failure code closes the screen; a failed load just hides the loading
        // view and leaves the fields as they were.
        if(object instanceof Integer && (Integer)object==1000){
            userSetView.showShortToast("信息更新失败！");
            userSetView.finshView();
        }
        userSetView.hideLoading();
    }

    @Override
    public void changeUserIcon() {
        // Offers camera or gallery; each choice launches its activity with its own request code
        // and dismisses the dialog.
        View view = View.inflate(activity, R.layout.dialog_change_icon, null);
        TextView tvCamera= view.findViewById(R.id.tv_camera);
        TextView tvPicture= view.findViewById(R.id.tv_picture);

        final Dialog dialog =new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePhotoUri);  //将拍取的照片保存到指定URI
                // The PHOTO_REQUEST_CAREMA branch reads the photo from imagePhotoUri, not from the
                // returned intent.
                activity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                dialog.dismiss();
            }
        });
        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with an image MIME type lets any picker return a content URI,
                // which onActivityResult resolves to a file path.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent,PHOTO_REQUEST_GALLERY);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void changeQQ() {
        Intent intent=new Intent(activity, ChangeQQActivity.class);
        // The current QQ is passed under the "QQ" key, the same key read back when the result code
        // is 2001.
        intent.putExtra("QQ",userSetView.getUserQQ());
        activity.startActivityForResult(intent,USERSERT_CHANGE_QQ);
    }

    @Override
    public void changePwd() {
        Intent intent=new Intent(activity, ChangePwdActivity.class);
        // Started without a request code; completion comes back only through the CHANGEPWD event.
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results both lead to the crop step, whose own result returns here as
        // PHOTO_REQUEST_CUT; for example, a gallery pick runs the GALLERY case and then the CUT
        // case.
        switch (requestCode){
            case USERSERT_CHANGE_QQ:
                if(resultCode==2001){
                    userQQ=data.getStringExtra("QQ");
                    userSetView.setUserQQ(userQQ);
                }
                break;
            case PHOTO_REQUEST_CAREMA:// 当取拍照时
                if (resultCode == Activity.RESULT_OK) {
                    if(null!=imagePhotoUri){
                        Logger.e("照片地址："+imagePhotoUri);
                        // Crops the captured photo to 200 by 200 into imageUri.
                        GetPhotoUtils.cropImageUri(activity, imagePhotoUri, imageUri, 200, 200, PHOTO_REQUEST_CUT);
                    }
                    else {
                        Logger.e("没有得到拍照图片");
                    }
                } else if(resultCode == Activity.RESULT_CANCELED){
                    Logger.e("取消拍照");
                }else{
                    Logger.e("拍照失败");
                }
                break;
            case PHOTO_REQUEST_CUT:// 返回的结果
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the cropped file at imageUri and rounds its corners.
                    GetPhotoUtils.getRoundedCornerBitmap(GetPhotoUtils.decodeUriAsBitmap(activity, imageUri));
                } else if(resultCode == Activity.RESULT_CANCELED){
                    Logger.e("取消剪切图片");
                }else{
                    Logger.e("剪切失败");
                }
                break;
            case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片的时候
                if (resultCode == Activity.RESULT_OK) {
                    // 得到图片的全路径
                    Uri uri = null;
                    // The path lookup differs by MyApplication.isKitKat; both branches turn the
                    // resolved path into a file URI for the crop input.
                    if (MyApplication.isKitKat) {
                        String path = GetPhotoUtils.getPath_above19(activity, data.getData());
                        uri = Uri.fromFile(new File(path).getAbsoluteFile() );
                    } else {
                        String path=GetPhotoUtils.getPath_below19(activity, data.getData());
                        uri = Uri.fromFile(new File(path).getAbsoluteFile());
                    }
                    Logger.e("照片地址："+uri.toString());

                    if(null!=uri){
                        GetPhotoUtils.cropImageUri(activity, uri, imageUri, 200, 200, PHOTO_REQUEST_CUT);
                    }
                    else {
                        Logger.e("没有得到相册图片");
                    }
                } else if(resultCode == Activity.RESULT_CANCELED){
                    Logger.e("从相册选取取消");
                }else{
                    Logger.e("从相册选取失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Must be called when the screen is destroyed, to balance the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void changeBirthday() {

        View view = View.inflate(activity, R.layout.dialog_datepicker, null);
        final DatePicker datePicker = view.findViewById(R.id.datepicker);
        // Birthdays are limited to dates from 1900-01-01 through the current moment.
        datePicker.setMinDate(DateParseUtils.parseStringToLong("1900-01-01"));
        datePicker.setMaxDate(new Date().getTime());
        Button ensure= view.findViewById(R.id.btn_ensure);
        Button cancel= view.findViewById(R.id.btn_cancel);
        final Dialog dialog =new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year=datePicker.getYear();
                // DatePicker months are zero-based, so 1 is added to get the calendar month.
                int month=datePicker.getMonth()+1;
                int day=datePicker.getDayOfMonth();
                showUserBirthDay(year,month,day);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats the date as year-month-day with a two-digit month and day; for example, 1990, 3, 7
     * gives "1990-03-07" and 2001, 11, 25 gives "2001-11-25". The view is updated here, and
     * saveUserInfo later reads the birthday back from the view.
     */
    private void showUserBirthDay(int year,int month,int day){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(year+"-");
        if(month<10){
            stringBuilder.append("0"+month+"-");
        }
        else {
            stringBuilder.append(month+"-");
        }
        if(day<10){
            stringBuilder.append("0"+day);
        }
        else {
            stringBuilder.append(day);
        }
        userBirthDay=stringBuilder.toString();

        userSetView.setUserBirthDay(userBirthDay);
    }
}
