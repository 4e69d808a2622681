/*
 * Mutable holder for eight strings tied to one ZhangJie entry: its name and id, sc, dqwz, xsid,
 * kcid, kjid and realpath. No field has a default, so each reads null until its setter runs, and
 * nothing checks that realpath or the ids are well formed.
 */
package com.zenbelor.bean;

public class ZhangJieBean {

private String ZhangJieName;
private String ZhangJieId;
private String sc;
private String dqwz;
private String xsid;
private String kcid;
private String kjid;
private String realpath;

    public String getRealpath() {
        return realpath;
    }

    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }

    public String getKjid() {
        return kjid;
    }

    public void setKjid(String kjid) {
        this.kjid = kjid;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }



    public String getXsid() {
        return xsid;
    }

    public void setXsid(String xsid) {
        this.xsid = xsid;
    }

    public String getDqwz() {
    return dqwz;
}

    public void setDqwz(String dqwz) {
        this.dqwz = dqwz;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getZhangJieName() {
        return ZhangJieName;
    }

    /**
     * ZhangJieName and ZhangJieId start with a capital, so their setters assign without this.
     */
    public void setZhangJieName(String zhangJieName) {
        ZhangJieName = zhangJieName;
    }

    public String getZhangJieId() {
        return ZhangJieId;
    }

    public void setZhangJieId(String zhangJieId) {
        ZhangJieId = zhangJieId;
    }
}
