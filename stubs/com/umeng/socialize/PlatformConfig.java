// Stand-in for Umeng Share's com.umeng.socialize.PlatformConfig: the platform keys. Plain stand-in:
// the stand-in ShareAction shares without the platforms, so the keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
