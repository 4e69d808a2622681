/*
 * Public fields holding a menu id, name and int icon, all filled by the constructor.
 */
package com.zenbelor.bean;

public class MenuBean {
    public MenuBean(String menuid,String menuname,int menuico){
        this.menuid=menuid;
        this.menuname=menuname;
        this.menuico=menuico;
    }
    public String menuid;
    public String menuname;
    public int menuico;
}
