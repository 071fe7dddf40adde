/*
 * Holds one method entry as five strings: its name, summary and content plus a teacher name and
 * teacher type. There is no no-arg constructor. The one-argument form sets only methodsName and
 * leaves the other four null, while the full form sets all five in declaration order.
 */
package com.evterix.longding.bean;

public class TacticBean {
    private String methodsName;
    private String methodsSummary;
    private String methodsContent;
    private String teacherName;
    private String teacherType;

    public TacticBean(String methodsName) {
        this.methodsName = methodsName;
    }

    public TacticBean(String methodsName, String methodsSummary, String methodsContent, String teacherName, String teacherType) {
        this.methodsName = methodsName;
        this.methodsSummary = methodsSummary;
        this.methodsContent = methodsContent;
        this.teacherName = teacherName;
        this.teacherType = teacherType;
    }

    @Override
    public String toString() {
        return "TacticBean{" +
                "methodsName='" + methodsName + '\'' +
                ", methodsSummary='" + methodsSummary + '\'' +
                ", methodsContent='" + methodsContent + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teachertype='" + teacherType + '\'' +
                '}';
    }

    /**
     * Accessor names spell Teachertype with a lowercase t while the field is teacherType. The bean
     * property derived from these methods is therefore teachertype, the same spelling as
     * TeacherInfoBean's field, and toString uses that label too.
     */
    public String getTeachertype() {
        return teacherType;
    }

    public void setTeachertype(String teacherType) {
        this.teacherType = teacherType;
    }

    public String getMethodsName() {
        return methodsName;
    }

    public void setMethodsName(String methodsName) {
        this.methodsName = methodsName;
    }

    public String getMethodsSummary() {
        return methodsSummary;
    }

    public void setMethodsSummary(String methodsSummary) {
        this.methodsSummary = methodsSummary;
    }

    public String getMethodsContent() {
        return methodsContent;
    }

    public void setMethodsContent(String methodsContent) {
        this.methodsContent = methodsContent;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
