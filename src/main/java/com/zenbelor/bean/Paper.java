/*
 * Mutable holder for one paper's settings as read from JSON: counts per question kind, an exam
 * time, identifiers, descriptive text and a few codes. Counts and time are ints, so they stay at 0
 * when a key is missing from the JSON. Several fields carry @SerializedName to map camel-case keys
 * onto lower-case field names; the rest must match the JSON key exactly. JsonRootBean holds one of
 * these beside the question lists.
 */
package com.zenbelor.bean;

import com.google.gson.annotations.SerializedName;

public class Paper {


    /**
     * Key blankNum; JsonRootBean holds judge, multi, single and question lists but none for this
     * kind.
     */
    @SerializedName("blankNum")
    private int blanknum;
    /**
     * chapterid binds as written, with no camel-case key.
     */
    private String chapterid;
    @SerializedName("createName")
    private String createname;
    /**
     * ZuoYeBean carries examTime and the per-kind counts as strings, whereas here they are ints,
     * so moving values between the two means parsing or formatting them.
     */
    @SerializedName("examTime")
    private int examtime;
    private String id;
    private String introduction;
    @SerializedName("judgeNum")
    private int judgenum;
    @SerializedName("multiNum")
    private int multinum;
    private String name;
    @SerializedName("questionNum")
    private int questionnum;
    private String remark;
    /**
     * No annotation, so the JSON key must be scorelevel in lower case, unlike the camel-case keys
     * mapped above.
     */
    private int scorelevel;
    @SerializedName("singleNum")
    private int singlenum;
    private String strategy;
    @SerializedName("subjectId")
    private String subjectid;
    /**
     * sxh, type and zt also bind by their exact field names.
     */
    private int sxh;
    private String type;
    private String zt;

    public void setBlanknum(int blanknum) {
        this.blanknum = blanknum;
    }

    public int getBlanknum() {
        return blanknum;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getCreatename() {
        return createname;
    }

    public void setExamtime(int examtime) {
        this.examtime = examtime;
    }

    public int getExamtime() {
        return examtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setJudgenum(int judgenum) {
        this.judgenum = judgenum;
    }

    public int getJudgenum() {
        return judgenum;
    }

    public void setMultinum(int multinum) {
        this.multinum = multinum;
    }

    public int getMultinum() {
        return multinum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setQuestionnum(int questionnum) {
        this.questionnum = questionnum;
    }

    public int getQuestionnum() {
        return questionnum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setScorelevel(int scorelevel) {
        this.scorelevel = scorelevel;
    }

    public int getScorelevel() {
        return scorelevel;
    }

    public void setSinglenum(int singlenum) {
        this.singlenum = singlenum;
    }

    public int getSinglenum() {
        return singlenum;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSxh(int sxh) {
        this.sxh = sxh;
    }

    public int getSxh() {
        return sxh;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getZt() {
        return zt;
    }

}
