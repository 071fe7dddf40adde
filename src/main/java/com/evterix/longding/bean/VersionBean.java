/*
 * Holds one version record, a StatusAndMsg plus seven strings, filled either by the full
 * constructor or by the setters, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move only the seven strings, in the same fixed order.
 * CREATOR uses that constructor to rebuild instances, so a copy made from a parcel has
 * StatusAndMsg null.
 */
package com.evterix.longding.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {

    /**
     * Field and type share the name StatusAndMsg, so in an expression such as StatusAndMsg.x
     * inside this class the simple name means the field, not the type.
     */
    private StatusAndMsg StatusAndMsg;
    private String VersionNum;
    private String Introduce;
    private String PublishTime;
    private String Platform;
    private String Level;
    private String Description;
    private String Url;


    /**
     * Leaves every field null, for callers that fill the bean through the setters.
     */
    public VersionBean() {

    }

    public VersionBean(StatusAndMsg statusAndMsg, String versionNum, String introduce, String publishTime, String platform, String level, String description, String url) {
        StatusAndMsg = statusAndMsg;
        VersionNum = versionNum;
        Introduce = introduce;
        PublishTime = publishTime;
        Platform = platform;
        Level = level;
        Description = description;
        Url = url;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; swapping two reads, or two
     * writes, silently puts values into the wrong fields. StatusAndMsg is not read and stays null.
     */
    protected VersionBean(Parcel in) {
        VersionNum = in.readString();
        Introduce = in.readString();
        PublishTime = in.readString();
        Platform = in.readString();
        Level = in.readString();
        Description = in.readString();
        Url = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public String toString() {
        // StatusAndMsg is printed through its own toString, and any null field prints as null.
        return "VersionBean{" +
                "StatusAndMsg=" + StatusAndMsg +
                ", VersinNum='" + VersionNum + '\'' +
                ", Introduce='" + Introduce + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", Platform='" + Platform + '\'' +
                ", Level='" + Level + '\'' +
                ", Description='" + Description + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }

    public com.evterix.longding.bean.StatusAndMsg getStatusAndMsg() {
        return StatusAndMsg;
    }

    public void setStatusAndMsg(com.evterix.longding.bean.StatusAndMsg statusAndMsg) {
        StatusAndMsg = statusAndMsg;
    }

    public String getVersionNum() {
        return VersionNum;
    }

    public void setVersionNum(String versionNum) {
        VersionNum = versionNum;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }


    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; flags is not used.
        dest.writeString(VersionNum);
        dest.writeString(Introduce);
        dest.writeString(PublishTime);
        dest.writeString(Platform);
        dest.writeString(Level);
        dest.writeString(Description);
        dest.writeString(Url);
    }



}
