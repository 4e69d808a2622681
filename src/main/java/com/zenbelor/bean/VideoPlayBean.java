/*
 * Mutable holder for three video strings: SCTime, a play URL and PlayTiem, each null until set.
 */
package com.zenbelor.bean;

public class VideoPlayBean {
    private String SCTime;
    private String PlayUrl;
    private String PlayTiem;

    public String getSCTime() {
        return SCTime;
    }

    public void setSCTime(String SCTime) {
        this.SCTime = SCTime;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    /**
     * The parameter differs from the field only in case, so no this is needed.
     */
    public void setPlayUrl(String playUrl) {
        PlayUrl = playUrl;
    }

    public String getPlayTiem() {
        return PlayTiem;
    }

    public void setPlayTiem(String playTiem) {
        PlayTiem = playTiem;
    }
}
