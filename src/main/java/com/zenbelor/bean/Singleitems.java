/*
 * Mutable holder for one single-item question read from JSON, with content, answer, details, ids
 * and up to six choice texts. Its shape is the same as Multiitems, so the two differ only in type,
 * and code handling one can be mirrored for the other. Choice fields E and F stay null when the
 * JSON offers only four options.
 */
package com.zenbelor.bean;

import com.google.gson.annotations.SerializedName;

public class Singleitems {
    /**
     * Kept as raw text, with no link enforced to the select fields.
     */
    private String answer;
    private String chartsetid;
    private String content;
    private String creator;
    private String details;
    private String id;
    /**
     * Gson reads key selectA into this field; the other select fields follow the same pattern
     * through F.
     */
    @SerializedName("selectA")
    private String selecta;
    @SerializedName("selectB")
    private String selectb;
    @SerializedName("selectC")
    private String selectc;
    @SerializedName("selectD")
    private String selectd;
    @SerializedName("selectE")
    private String selecte;
    @SerializedName("selectF")
    private String selectf;
    /**
     * Maps key subjectId; id and chartsetid have no annotation and bind by their exact field
     * names.
     */
    @SerializedName("subjectId")
    private String subjectid;
    /**
     * type is a plain string here, and this class places no limit on its values.
     */
    private String type;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setChartsetid(String chartsetid) {
        this.chartsetid = chartsetid;
    }

    public String getChartsetid() {
        return chartsetid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator() {
        return creator;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSelecta(String selecta) {
        this.selecta = selecta;
    }

    public String getSelecta() {
        return selecta;
    }

    public void setSelectb(String selectb) {
        this.selectb = selectb;
    }

    public String getSelectb() {
        return selectb;
    }

    public void setSelectc(String selectc) {
        this.selectc = selectc;
    }

    public String getSelectc() {
        return selectc;
    }

    public void setSelectd(String selectd) {
        this.selectd = selectd;
    }

    public String getSelectd() {
        return selectd;
    }

    public void setSelecte(String selecte) {
        this.selecte = selecte;
    }

    public String getSelecte() {
        return selecte;
    }

    public void setSelectf(String selectf) {
        this.selectf = selectf;
    }

    public String getSelectf() {
        return selectf;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
