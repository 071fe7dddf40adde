/*
 * Carries the reply to a registration or login: a StatusAndMsg result plus the account's id,
 * credentials, numeric type and nickname. Fields are set through the constructors or setters
 * without checks and read back unchanged, and the nested StatusAndMsg is held by reference.
 */
package com.evterix.longding.bean;

/**
 * Description:注册返回的用户信息
 */
public class RegisterLoginMessageBean {
    /**
     * The field shares its type's name. Where a simple name could mean either, Java picks the
     * variable, so inside this class StatusAndMsg.x resolves against the field, not the class.
     */
    private StatusAndMsg StatusAndMsg;
    private String UserId;
    private String Account;
    private String Password;
    /**
     * As in NewUserInfoBean, this int field hides the UserType enum's simple name inside this
     * class.
     */
    private int UserType;
    private String NickName;

    public RegisterLoginMessageBean(){}

    public RegisterLoginMessageBean(StatusAndMsg statusAndMsg, String userId, String account, String password, int userType, String nickName) {
        StatusAndMsg = statusAndMsg;
        UserId = userId;
        Account = account;
        Password = password;
        UserType = userType;
        NickName = nickName;
    }

    @Override
    public String toString() {
        // Appends StatusAndMsg through its own toString, e.g. StatusAndMsg=StatusAndMsg{Code=0,
        // Msg='ok'}, or StatusAndMsg=null when unset.
        return "RegisterLoginMessageBean{" +
                "StatusAndMsg=" + StatusAndMsg +
                ", UserId='" + UserId + '\'' +
                ", Account='" + Account + '\'' +
                ", Password='" + Password + '\'' +
                ", UserType=" + UserType +
                ", NickName='" + NickName + '\'' +
                '}';
    }

    public StatusAndMsg getStatusAndMsg() {
        return StatusAndMsg;
    }

    public void setStatusAndMsg(StatusAndMsg statusAndMsg) {
        StatusAndMsg = statusAndMsg;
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
}
