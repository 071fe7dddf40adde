/*
 * Pairs one date string with the list of CourseBean entries for it; AllCourseListBean keeps a list
 * of these.
 */
package com.evterix.longding.bean;

import java.util.List;

/*

          {
            "Date": 日期,
            "DayOfCourseInfoModel": [
              { CourseBean },
              { ... },
             ]
           }

 */

public class DayCourseBean {
    //某天单独的节目单
    private String Date;
    //某天所包含的课程
    private List<CourseBean> DayOfCourseInfoModel;


    /**
     * This is the only constructor, so both values must be given; unlike the other list beans
     * there is no empty constructor.
     */
    public DayCourseBean(String date, List<CourseBean> courseBeanList) {
        this.Date = date;
        this.DayOfCourseInfoModel = courseBeanList;
    }

    @Override
    public String toString() {
        return "DayCourseBean{" +
                "Date='" + Date + '\'' +
                ", DayOfCourseInfoModel=" + DayOfCourseInfoModel +
                '}';
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<CourseBean> getDayOfCourseInfoModel() {
        return DayOfCourseInfoModel;
    }

    public void setDayOfCourseInfoModel(List<CourseBean> dayOfCourseInfoModel) {
        this.DayOfCourseInfoModel = dayOfCourseInfoModel;
    }
}
