/*
 * Wraps a single SpListAllBean under the property name questionId, with a plain getter and setter.
 */
package com.zenbelor.bean;

public class QuestionIdBean {
    private SpListAllBean questionId;

    public SpListAllBean getQuestionId() {
        return questionId;
    }

    public void setQuestionId(SpListAllBean questionId) {
        this.questionId = questionId;
    }

}
