/*
 * Holds the logged-in user's name, real name, id, type and clazzid. The fields are public and also
 * have setters but no getters, so readers access the fields directly.
 */
package com.zenbelor.bean;

/**
 * 保存在本地的登录用户信息
 */
public class LoginedBean {

	public String username;
	public String realname;
	public String userid;
	public String usertype;
	public String clazzid;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setClazzid(String clazzid) {
		this.clazzid = clazzid;
	}
}
