// Stand-in for kr.co.namee.permissiongen.PermissionGen (PermissionGen is not served): a small
// working replacement. request() asks Android for the permissions not yet granted, or, when all
// are granted already, runs the activity's @PermissionSuccess method of that request code;
// onRequestPermissionsResult runs the @PermissionSuccess or @PermissionFail method by reflection.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        if (Build.VERSION.SDK_INT < 23) {
            invokeAnnotated(activity, requestCode, true);
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotated(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invokeAnnotated(activity, requestCode, granted);
    }

    private static void invokeAnnotated(Object target, int requestCode, boolean success) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            boolean matches = success
                    ? method.isAnnotationPresent(PermissionSuccess.class)
                            && method.getAnnotation(PermissionSuccess.class).requestCode() == requestCode
                    : method.isAnnotationPresent(PermissionFail.class)
                            && method.getAnnotation(PermissionFail.class).requestCode() == requestCode;
            if (matches) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    // An exception from the annotated method is rethrown here as a
                    // RuntimeException, whereas PermissionGen itself only prints such exceptions.
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
