/*
 * Mutable holder for an id, name, value, type code and pid, plus a nested list of further CmsBean
 * objects, so instances can form a tree.
 */
package com.zenbelor.bean;

import java.util.ArrayList;
import java.util.List;

public class CmsBean {
    public String id;
    public String name;
    public String value;

    public String typecode;
    public String pid;

    /**
     * Starts as an empty list rather than null, so callers can add children at once; setBeanList
     * replaces it wholesale, and passing null there makes getBeanList return null.
     */
    public List<CmsBean> beanList=new ArrayList<CmsBean>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CmsBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<CmsBean> beanList) {
        this.beanList = beanList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
