// Stand-in for the Gensee live SDK's com.gensee.player.OnPlayListener: the callbacks of a Player and the join code that means success.
package com.gensee.player;

import com.gensee.entity.UserInfo;

public interface OnPlayListener {
    int JOIN_OK = 6;

    void onJoin(int result);

    void onLeave(int reason);

    void onUserJoin(UserInfo userInfo);

    void onUserLeave(UserInfo userInfo);

    void onUserUpdate(UserInfo userInfo);

    void onRosterTotal(int total);

    void onErr(int errCode);

    void onCaching(boolean isCaching);

    void onPublish(boolean isPlaying);

    void onInvite(int type, boolean isOpen);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onAudioLevel(int level);

    void onReconnecting();

    void onSubject(String subject);

    void onPageSize(int pos, int w, int h);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onLiveText(String language, String text);

    void onPublicMsg(long userId, String msg);

    void onDocSwitch(int docType, String docName);

    void onMicNotify(int notify);
}
