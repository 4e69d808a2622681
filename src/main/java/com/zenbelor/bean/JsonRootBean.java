/*
 * Top-level shape of a JSON document holding one paper and its question lists, split by kind into
 * judge, multi, single and question items. The @SerializedName annotations let Gson match
 * camel-case keys such as judgeItems to the lower-case fields, while id, paper and view bind by
 * their own names. Each list is null, not empty, when its key is absent.
 */
package com.zenbelor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonRootBean {


    private String id;
    @SerializedName("judgeItems")
    private List<Judgeitems> judgeitems;
    @SerializedName("multiItems")
    private List<Multiitems> multiitems;
    private Paper paper;
    @SerializedName("questionItems")
    private List<Questionitems> questionitems;
    @SerializedName("singleItems")
    private List<Singleitems> singleitems;
    /**
     * A primitive, so it reads false when the key is absent or never set; its getter is named
     * getView rather than isView.
     */
    private boolean view;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJudgeitems(List<Judgeitems> judgeitems) {
        this.judgeitems = judgeitems;
    }

    public List<Judgeitems> getJudgeitems() {
        return judgeitems;
    }

    public void setMultiitems(List<Multiitems> multiitems) {
        this.multiitems = multiitems;
    }

    public List<Multiitems> getMultiitems() {
        return multiitems;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setQuestionitems(List<Questionitems> questionitems) {
        this.questionitems = questionitems;
    }

    public List<Questionitems> getQuestionitems() {
        return questionitems;
    }

    public void setSingleitems(List<Singleitems> singleitems) {
        this.singleitems = singleitems;
    }

    public List<Singleitems> getSingleitems() {
        return singleitems;
    }

    public void setView(boolean view) {
        this.view = view;
    }

    public boolean getView() {
        return view;
    }

}
