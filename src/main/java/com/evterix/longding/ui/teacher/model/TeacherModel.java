/*
 * Declares the network calls behind the teacher screens; results go to a callback.
 */
package com.evterix.longding.ui.teacher.model;

public interface TeacherModel {

    void loadTeacherList(String userID);

    void clickFavour(String teacherID, String userID);

    void loadTeacherInfo(String teacherID, String userID);
}
