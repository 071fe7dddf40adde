/*
 * Holds one user's profile as plain mutable fields: identity, contact details, login credentials,
 * a numeric user type and display data. Both constructors and every setter store their arguments
 * as given, with no checks, copying or normalising, and each getter returns the stored value. An
 * instance is therefore only as complete as whoever filled it.
 */
package com.evterix.longding.bean;

public class NewUserInfoBean {
    /**
     * Field names start with a capital letter while the accessors use getRealName style. A mapper
     * that works from field names sees keys like RealName, while one that works from getters sees
     * realName, so renaming a field changes the former.
     */
    private String RealName;
    private String PhoneNum;
    private String Email;
    private String Birthday;
    /**
     * Birthday is kept as free text; no format is parsed or enforced here.
     */
    private boolean Gender;
    private String UserId;
    private String Account;
    private String Password;
    /**
     * Within this class the simple name UserType means this int field, because Java prefers a
     * variable over a type of the same name, so the UserType enum must be written with its full
     * name here. Nothing checks the int against that enum's range 0 to 5.
     */
    private int UserType;
    private String NickName;
    private String UserIcon;
    private String QQ;
    private String Weixin;
    private String Address;

    /**
     * Leaves every String null, Gender false and UserType 0.
     */
    public NewUserInfoBean(){}

    /**
     * Parameters follow field declaration order; the QQ parameter keeps the field's own name, so
     * that one assignment needs this. to reach the field.
     */
    public NewUserInfoBean(String realName, String phoneNum, String email, String birthday, boolean gender, String userId, String account, String password, int userType, String nickName, String userIcon, String QQ, String weixin, String address) {
        RealName = realName;
        PhoneNum = phoneNum;
        Email = email;
        Birthday = birthday;
        Gender = gender;
        UserId = userId;
        Account = account;
        Password = password;
        UserType = userType;
        NickName = nickName;
        UserIcon = userIcon;
        this.QQ = QQ;
        Weixin = weixin;
        Address = address;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null String prints as 'null', e.g. a fresh
        // no-arg instance renders RealName='null', ..., Gender=false, ..., UserType=0.
        return "NewUserInfoBean{" +
                "RealName='" + RealName + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", Email='" + Email + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Gender=" + Gender +
                ", UserId='" + UserId + '\'' +
                ", Account='" + Account + '\'' +
                ", Password='" + Password + '\'' +
                ", UserType=" + UserType +
                ", NickName='" + NickName + '\'' +
                ", UserIcon='" + UserIcon + '\'' +
                ", QQ='" + QQ + '\'' +
                ", Weixin='" + Weixin + '\'' +
                ", Address='" + Address + '\'' +
                '}';
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String userIcon) {
        UserIcon = userIcon;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWeixin() {
        return Weixin;
    }

    public void setWeixin(String weixin) {
        Weixin = weixin;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
