/*
 * Holds a teacher's full profile: the same nine fields as TeacherBean, including the IsAdmire
 * flag, plus a detailed introduction, the three method fields that TacticBean also carries, and a
 * teacher type. Every value is stored and returned as given, with no checks or copying.
 */
package com.evterix.longding.bean;

public class TeacherInfoBean {
    private String tid;
    private String account;
    private String nickname;
    private String roomID;
    private String introduce;
    private String picurl;
    private String videoUrl;
    /**
     * Kept as a String, as in TeacherBean; parse it before doing arithmetic.
     */
    private String admiredCount;
    /**
     * Stored separately from introduce; nothing here keeps the two consistent.
     */
    private String introduceDetail;
    /**
     * These three names match TacticBean's fields, so a TacticBean's values map across one to one.
     */
    private String methodsContent;
    private String methodsSummary;
    private String methodsName;
    /**
     * Accessors isAdmire and setAdmire give the bean property admire, not the field name IsAdmire.
     */
    private boolean IsAdmire;
    /**
     * Spelled teachertype, matching the property that TacticBean exposes through getTeachertype
     * even though its own field is teacherType.
     */
    private String teachertype;

    /**
     * Leaves every String null and IsAdmire false.
     */
    public TeacherInfoBean() {
    }

    /**
     * Arguments follow field order, so isAdmire comes thirteenth, after methodsName and before
     * teachertype. The surrounding parameters are all Strings, so misplacing one still compiles.
     */
    public TeacherInfoBean(String tid, String account, String nickname, String roomID, String introduce, String picurl, String videoUrl, String admiredCount, String introduceDetail, String methodsContent, String methodsSummary, String methodsName, boolean isAdmire, String teachertype) {
        this.tid = tid;
        this.account = account;
        this.nickname = nickname;
        this.roomID = roomID;
        this.introduce = introduce;
        this.picurl = picurl;
        this.videoUrl = videoUrl;
        this.admiredCount = admiredCount;
        this.introduceDetail = introduceDetail;
        this.methodsContent = methodsContent;
        this.methodsSummary = methodsSummary;
        this.methodsName = methodsName;
        IsAdmire = isAdmire;
        this.teachertype = teachertype;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, quoting Strings and leaving IsAdmire
        // bare, e.g. a fresh instance ends IsAdmire=false, teachertype='null'}.
        return "TeacherInfoBean{" +
                "tid='" + tid + '\'' +
                ", account='" + account + '\'' +
                ", nickname='" + nickname + '\'' +
                ", roomID='" + roomID + '\'' +
                ", introduce='" + introduce + '\'' +
                ", picurl='" + picurl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", admiredCount='" + admiredCount + '\'' +
                ", introduceDetail='" + introduceDetail + '\'' +
                ", methodsContent='" + methodsContent + '\'' +
                ", methodsSummary='" + methodsSummary + '\'' +
                ", methodsName='" + methodsName + '\'' +
                ", IsAdmire=" + IsAdmire +
                ", teachertype='" + teachertype + '\'' +
                '}';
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

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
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

    public String getIntroduceDetail() {
        return introduceDetail;
    }

    public void setIntroduceDetail(String introduceDetail) {
        this.introduceDetail = introduceDetail;
    }

    public String getMethodsContent() {
        return methodsContent;
    }

    public void setMethodsContent(String methodsContent) {
        this.methodsContent = methodsContent;
    }

    public String getMethodsSummary() {
        return methodsSummary;
    }

    public void setMethodsSummary(String methodsSummary) {
        this.methodsSummary = methodsSummary;
    }

    public String getMethodsName() {
        return methodsName;
    }

    public void setMethodsName(String methodsName) {
        this.methodsName = methodsName;
    }

    public boolean isAdmire() {
        return IsAdmire;
    }

    public void setAdmire(boolean admire) {
        IsAdmire = admire;
    }

    public String getTeachertype() {
        return teachertype;
    }

    public void setTeachertype(String teachertype) {
        this.teachertype = teachertype;
    }
}
