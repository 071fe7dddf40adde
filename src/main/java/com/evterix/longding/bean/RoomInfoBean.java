/*
 * Describes one room as fifteen plain mutable fields: identity, description, capacity and current
 * occupancy, an open flag, a password, numeric speaking and entry modes, a video code, an admin
 * value, a picture path, time span text, a URL and a sort order. The full constructor takes the
 * values in field declaration order and, like every setter, stores them without any check.
 * Instances are carried in lists held by RoomListBean.
 */
package com.evterix.longding.bean;

public class RoomInfoBean {
    private String RoomId;
    private String RoomName;
    private String Introduce;
    /**
     * Nothing here ties CurrentCount to MaxCount: a CurrentCount of 120 with MaxCount 100 is
     * stored as given, so any capacity rule has to be applied by callers.
     */
    private int MaxCount;
    private boolean Opened;
    private String Pwd;
    /**
     * SpeakType, IntoType and RoomAdmin are bare ints with no enum or range check in this class.
     */
    private int SpeakType;
    private int IntoType;
    private String VideoCode;
    private int RoomAdmin;
    private String PicPath;
    /**
     * TimeSpan is kept as text; no parsing or time arithmetic happens here.
     */
    private String TimeSpan;
    private String RoomUrl;
    /**
     * Orderby is only stored; this class does not sort anything by it.
     */
    private int Orderby;
    private int CurrentCount;

    /**
     * Leaves Strings null, ints 0 and Opened false.
     */
    public RoomInfoBean() {
    }

    /**
     * Fifteen parameters of mixed types in field order. Swapping two adjacent int arguments such
     * as speakType and intoType still compiles, so check positions when changing calls.
     */
    public RoomInfoBean(String roomId, String roomName, String introduce, int maxCount, boolean opened, String pwd, int speakType, int intoType, String videoCode, int roomAdmin, String picPath, String timeSpan, String roomUrl, int orderby, int currentCount) {
        RoomId = roomId;
        RoomName = roomName;
        Introduce = introduce;
        MaxCount = maxCount;
        Opened = opened;
        Pwd = pwd;
        SpeakType = speakType;
        IntoType = intoType;
        VideoCode = videoCode;
        RoomAdmin = roomAdmin;
        PicPath = picPath;
        TimeSpan = timeSpan;
        RoomUrl = roomUrl;
        Orderby = orderby;
        CurrentCount = currentCount;
    }

    @Override
    public String toString() {
        // Quotes String fields and leaves numbers and Opened bare, e.g. a fresh instance shows
        // MaxCount=0, Opened=false.
        return "RoomInfoBean{" +
                "RoomId='" + RoomId + '\'' +
                ", RoomName='" + RoomName + '\'' +
                ", Introduce='" + Introduce + '\'' +
                ", MaxCount=" + MaxCount +
                ", Opened=" + Opened +
                ", Pwd='" + Pwd + '\'' +
                ", SpeakType=" + SpeakType +
                ", IntoType=" + IntoType +
                ", VideoCode='" + VideoCode + '\'' +
                ", RoomAdmin=" + RoomAdmin +
                ", PicPath='" + PicPath + '\'' +
                ", TimeSpan='" + TimeSpan + '\'' +
                ", RoomUrl='" + RoomUrl + '\'' +
                ", Orderby=" + Orderby +
                ", CurrentCount=" + CurrentCount +
                '}';
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(int maxCount) {
        MaxCount = maxCount;
    }

    public boolean isOpened() {
        return Opened;
    }

    public void setOpened(boolean opened) {
        Opened = opened;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public int getSpeakType() {
        return SpeakType;
    }

    public void setSpeakType(int speakType) {
        SpeakType = speakType;
    }

    public int getIntoType() {
        return IntoType;
    }

    public void setIntoType(int intoType) {
        IntoType = intoType;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }

    public int getRoomAdmin() {
        return RoomAdmin;
    }

    public void setRoomAdmin(int roomAdmin) {
        RoomAdmin = roomAdmin;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getTimeSpan() {
        return TimeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        TimeSpan = timeSpan;
    }

    public String getRoomUrl() {
        return RoomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        RoomUrl = roomUrl;
    }

    public int getOrderby() {
        return Orderby;
    }

    public void setOrderby(int orderby) {
        Orderby = orderby;
    }

    public int getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(int currentCount) {
        CurrentCount = currentCount;
    }
}
