/*
 * Plain mutable holder for three course strings, each null until its setter runs.
 */
package com.zenbelor.bean;

public class Course {
    private String CourseImg;//课程图片
    private String CourseTextName;//课程名称
    private String CourseTime;//课程时间

    public String getCourseImg() {
        return CourseImg;
    }

    /**
     * The fields start with a capital letter, so the setters assign without this.
     */
    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
    }

    public String getCourseTextName() {
        return CourseTextName;
    }

    public void setCourseTextName(String courseTextName) {
        CourseTextName = courseTextName;
    }

    public String getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(String courseTime) {
        CourseTime = courseTime;
    }
}
