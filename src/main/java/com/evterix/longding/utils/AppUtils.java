/*
 * Groups static helpers used across the app: a fixed agent id for requests, network and foreground
 * checks, the installed version code, and full-width to half-width text conversion. It also builds
 * two dialogs from layouts in the dialog style, one a plain notice and one that asks before
 * opening a customer-service chat. The chat and foreground helpers read MyApplication's static
 * mContext and serviceBeanList, so those must be set before they run.
 */
package com.evterix.longding.utils;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;

import java.util.List;

public class AppUtils {

    //代理商ID，所有接口用它区分本应用
    private static final String AGENT_ID = "1";

    public static String getAgentId() {
        return AGENT_ID;
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first. A network that exists but is still connecting counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前安装的版本号, 0 when it can't be read
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data, since only versionCode is read. A failed
            // lookup returns 0, which callers can't tell apart from a real version code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 联系QQ客服: asks first, then opens a chat with one of the service numbers picked at random.
     */
    public static void openQQ(final Context context) {
        View view = View.inflate(context, R.layout.dialog_open_qq, null);
        Button ensureButton = view.findViewById(R.id.btn_ensure);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != MyApplication.serviceBeanList) {
                    // Math.random is in [0,1), so the index stays in range: with 3 numbers it is
                    // 0, 1 or 2. An empty list gives index 0, whose get throws inside the try and
                    // shows the error toast.
                    int index = (int) (MyApplication.serviceBeanList.size() * Math.random());
                    try {
                        String serviceqq = MyApplication.serviceBeanList.get(index).getServiceqq();
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceqq;
                        // If no installed app handles the mqqwpa URL, startActivity throws
                        // ActivityNotFoundException, and the catch below turns that into a toast.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // The toasts use the application context rather than the context passed
                        // in.
                        Toast.makeText(MyApplication.mContext, "打开QQ出错！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyApplication.mContext, "客服正在忙哦，请稍后再试....", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 全角转半角 (DBC): full-width letters, digits and signs, and the full-width space, become
     * their half-width forms.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The full-width space maps to a plain space, and continue skips the range test for
            // it.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The bounds are exclusive, so the range is 65281 to 65374. Subtracting 65248 maps it
            // onto 33 to 126; for example, full-width A (65313) becomes 65, 'A'. Every other
            // character is left as it is.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) MyApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        if (appProcesses == null) {
            return false;
        }
        String packageName = MyApplication.mContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named exactly like the package is matched; other processes of the
            // app, named package:suffix, are not checked.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提示对话框
     */
    public static void reminder(String message, Context context) {
        View view = View.inflate(context, R.layout.dialog_reminder, null);
        Button btn = view.findViewById(R.id.btn_ensure);
        TextView tv = view.findViewById(R.id.tv_message);
        tv.setText(message);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
