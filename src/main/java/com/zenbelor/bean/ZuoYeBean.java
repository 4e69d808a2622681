/*
 * Mutable holder for one ZuoYe record: names and ids, per-kind question counts, an exam time and
 * several codes, every one kept as a String. Its field names largely mirror Paper, where the
 * counts and time are ints instead, so a caller moving values between the two must parse or format
 * them. Only cando here has no counterpart in Paper, and Paper's blanknum has none here. Every
 * field reads null until its setter runs.
 */
package com.zenbelor.bean;

public class ZuoYeBean {
    private String name;
    private String chapterid;
    private String createName;
    private String sxh;
    private String introduction;
    /**
     * Held as text, so comparing or adding times needs parsing first, and a null or non-numeric
     * value has to be handled at that point.
     */
    private String examTime;
    /**
     * The counts are strings too, so they compare in text order: "10" sorts before "9" unless both
     * are parsed to numbers first.
     */
    private String singleNum;
    private String multiNum;

    private String questionNum;
    private String zt;
    private String scorelevel;
    private String subjectId;
    private String id;

    private String strategy;
    /**
     * Its allowed values are not fixed by this class; any string, or null, is accepted.
     */
    private String cando;
    private String type;

    private String remark;

    /**
     * Declared last, but it is a per-kind count alongside singleNum and multiNum, and is just as
     * much a string.
     */
    private String judgeNum;

    public String getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(String judgeNum) {
        this.judgeNum = judgeNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCando() {
        return cando;
    }

    public void setCando(String cando) {
        this.cando = cando;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMultiNum() {
        return multiNum;
    }

    public void setMultiNum(String multiNum) {
        this.multiNum = multiNum;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getScorelevel() {
        return scorelevel;
    }

    public void setScorelevel(String scorelevel) {
        this.scorelevel = scorelevel;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
