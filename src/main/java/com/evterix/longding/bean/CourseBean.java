/*
 * Describes one scheduled course: its date, start and end times, teacher id and name, program name
 * and a recommended flag, with the date and times kept as strings. It implements Parcelable so it
 * can be put into an Intent or Bundle, which means writeToParcel and the Parcel constructor must
 * stay in step field by field.
 */
package com.evterix.longding.bean;

import android.os.Parcel;
import android.os.Parcelable;

//
//  {
//      "Date": 课程日期,
//      "beginTime": 课程开始时间,
//      "endTime": 课程结束时间,
//      "teacherid": 老师id,
//      "teachername": 老师姓名,
//      "programName": 节目单名字,
//      "recommend": 是否推荐
//    }


public class CourseBean  implements  Parcelable  {
    //课程日期
    private String Date;
    //课程开始时间
    private String beginTime;
    //课程结束时间
    private String endTime;
    //老师id
    private String teacherid;
    //老师姓名
    private  String teachername;
    // 节目单名字
    private String programName;
    // 是否是 推荐课程
    private boolean recommend;


    /**
     * Leaves every String null and recommend false.
     */
    public CourseBean(){}

    public CourseBean(String date, String beginTime, String endTime, String teacherid, String teachername, String programName, boolean recommend) {
        this.Date = date;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.teacherid = teacherid;
        this.teachername = teachername;
        this.programName = programName;
        this.recommend = recommend;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, dropping or moving
     * a field on one side only shifts every later read onto the wrong value.
     */
    protected CourseBean(Parcel in) {
        //课程日期
        Date = in.readString();
        //课程开始时间
        beginTime = in.readString();
        //课程结束时间
        endTime = in.readString();
        //老师id
        teacherid = in.readString();
        //老师姓名
        teachername = in.readString();
        // 节目单名字
        programName = in.readString();
        // 是否是 推荐课程
        recommend = in.readByte()!= 0;
    }
    /**
     * Required by Parcelable: the framework uses it to rebuild instances from a Parcel and to
     * allocate typed arrays, and newArray returns an array whose slots are all null.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            return new CourseBean(in);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };


    @Override
    public String toString() {
        return "CourseBean{" +
                "Date='" + Date + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", teacherid='" + teacherid + '\'' +
                ", teachername='" + teachername + '\'' +
                ", programName='" + programName + '\'' +
                ", recommend=" + recommend +
                '}';
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the order the Parcel constructor reads them; a null String is
        // written and read back as null.
        dest.writeString(Date);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(teacherid);
        dest.writeString(teachername);
        dest.writeString(programName);
        // recommend goes last as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte((byte) (recommend ? 1 : 0));
    }
}
