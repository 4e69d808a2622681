/*
 * Read-only holder for a judgment question's id, content, answer and chartsetid. It has no setters
 * or constructor, so the fields are filled by reflection.
 */
package com.zenbelor.bean;

/**
 * 判断题（JSON 键 judgeItems 的一项），由 Gson 填充
 */
public class Judgeitems {
    private String answer;
    private String chartsetid;
    private String content;
    private String id;

    public String getAnswer() {
        return answer;
    }

    public String getChartsetid() {
        return chartsetid;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

}
