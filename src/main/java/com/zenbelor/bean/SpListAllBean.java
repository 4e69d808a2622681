/*
 * Carries one answer for submission: question id, student answer, question type code and paper id.
 * paperId has a setter but no getter, so this class can write it but not read it back.
 */
package com.zenbelor.bean;

/**
 * 一道题的作答：题目id、学生答案、题型代码（1判断 2单选 3多选 4论述）、试卷id
 */
public class SpListAllBean {
    private String questionId;
    private String stuAnswer;
    private String tmlxDm;
    private String paperId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public String getTmlxDm() {
        return tmlxDm;
    }

    public void setTmlxDm(String tmlxDm) {
        this.tmlxDm = tmlxDm;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

}
