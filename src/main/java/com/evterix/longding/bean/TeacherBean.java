/*
 * Holds one teacher's card data as strings plus an admire flag; constructors and setters store
 * values as given, and the full constructor takes them in field order. TeacherInfoBean repeats
 * these nine fields under the same names and adds detail fields. The two classes share no
 * supertype, so a field added here does not appear there.
 */
package com.evterix.longding.bean;

public class TeacherBean {
    private String tid;              //老师长链ID
    private String account;     //老师账号
    private String nickname;    //老师称呼
    private String roomID;      //老师所在的房间ID
    private String introduce;   //老师简介
    private String picurl;       //头像url
    private String videoUrl;    //老师视频地址
    /**
     * Stored as a String, so any arithmetic needs parsing by the caller, and toString quotes it
     * like text, e.g. admiredCount='12'.
     */
    private String admiredCount;   //被关注度
    /**
     * The accessors are isAdmire and setAdmire, so the bean property is admire while the field is
     * IsAdmire; a field-based view and a getter-based view of this object use different keys.
     */
    private boolean IsAdmire;  //是否已关注

    public TeacherBean() {
    }

    public TeacherBean(String tid, String account, String nickname, String roomID, String introduce, String picurl, String videoUrl, String admiredCount, boolean isAdmire) {
        this.tid = tid;
        this.account = account;
        this.nickname = nickname;
        this.roomID = roomID;
        this.introduce = introduce;
        this.picurl = picurl;
        this.videoUrl = videoUrl;
        this.admiredCount = admiredCount;
        IsAdmire = isAdmire;
    }

    @Override
    public String toString() {
        return "TeacherBean{" +
                "tid='" + tid + '\'' +
                ", account='" + account + '\'' +
                ", nickname='" + nickname + '\'' +
                ", roomID='" + roomID + '\'' +
                ", introduce='" + introduce + '\'' +
                ", picurl='" + picurl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", admiredCount='" + admiredCount + '\'' +
                ", IsAdmire=" + IsAdmire +
                '}';
    }

    public boolean isAdmire() {
        return IsAdmire;
    }

    public void setAdmire(boolean admire) {
        IsAdmire = admire;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAdmiredCount() {
        return admiredCount;
    }

    public void setAdmiredCount(String admiredCount) {
        this.admiredCount = admiredCount;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
