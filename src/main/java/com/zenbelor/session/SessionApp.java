package com.zenbelor.session;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.zenbelor.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SessionApp extends Application {

	public static String ZuoYeId;
	
	public static String piconclick = "0";
	
	public static Map<String,String> queryMap;
	/**
	 * 登陆用户的id
	 */
	public static String userid;
	
	public static String typecode;
	
	public static String applyid;

	public static TextView fillTextView;
	public static String subjectname;
	public static String subjectcontent;

	public static String realname;

	public static String studentid;

	public static Date lastMesDate;
	
	public static Date lastProDate;
	
	public static Date loginDate;
	
	public static boolean hasMessage = false;
	
	public static boolean hasProcess = false;
	
	public static String username;
	/** 登录的用户类型 */
	public static String usertype;

	public static String cntTyper;
	public static String menuid;
	public static String menuname;
	
	
	public static String loginType = "2";

	/** 用户部门集合 */
	public static String departname;

	public static Activity frist_activity = null;
	public static Activity home_activity=null;

	public static Class<Activity> historyActivity = null;
	public static Class<Activity> secondHistoryActivity = null;

	public static String subjectid;
	public static String swfpath;
	public static String subjectteacher;
	public static String videoUrl;
	public static String pdfUrl;
	public static String coursewareid;
	public static String coursewarename;
	public static String kjid;
	public static String sckcid;
	public static String kcid;
	public static String shijuanid;
	/**
	 * 考试详情主键id
	 */
	public static String detailid;
	
	public static String peopletype;
	public static String peopleid;
	
	public static String kaoshitime;
	public static String classname;
	public static int select_button_index;
	public static String clazzid;
	public static String classId;
	public static String termID;
	public static  boolean containStudent = false;//true 代表包含学生  false代表不包含学生
	public static  boolean isStudent = false;//true 代表选择的是学生  false代表不是学生
	public static  boolean issend = false;
	/**
	 * 系统根目录
	 */
	public static String APK_FILE_PATH = "/sdcard/yydd/";
	

	/**
	 * 分页查询
	 * 
	 */
	public static int startrow = 0;
	public static int maxrow;
	public static int pagenum = 0;
	/**
	 * 第一级部门ID
	 */
	public static String selectid;
	/**
	 * 第一级部门name
	 */
	public static String selectname;
	/**
	 * 全部选择Id集合
	 */
	public static List<String> alllist;
	/**
	 * 已经选择的id集合
	 */
	public static List<String> selectids;
	/**
	 * 已经选择的name集合
	 */
	public static List<String> selectnames;
	/**
	 * 存放部门id
	 */
	public static List<String> deptlist;
	/**
	 * 最后选择的部门id
	 */
	public static List<String> sdeptlist;
	
	/**
	 * 存放部门Name
	 */
	public static List<String> namelist;
	
	public static void setProcessTime(){
		lastProDate = new Date();
		hasProcess = false;
	}
	
	public static void setMessageTime(){
		lastMesDate = new Date();
		hasMessage = false;
	}
	
	public static void setLoginTime(){
		loginDate = new Date();
		lastMesDate = loginDate;
		lastProDate = loginDate;
		hasMessage = false;
		hasProcess = false;
	}
	
	public static void clearOtherMultiPeople(){
		alllist=new ArrayList<String>();
		deptlist=new ArrayList<String>();
		namelist=new ArrayList<String>();
	}
	
	public static void clearMultiPeople(){
		alllist=new ArrayList<String>();
		selectids=new ArrayList<String>();
		selectnames=new ArrayList<String>();
		deptlist=new ArrayList<String>();
		sdeptlist=new ArrayList<String>();
		namelist=new ArrayList<String>();
	}
	
	public static String getIds(){
		return StringUtil.getString4List(selectids);
	}
	public static String getNames(){
		for(int i=0;i<alllist.size();i++){
			if(selectids.contains(alllist.get(i))){
				if(!selectnames.contains(namelist.get(i)))
				selectnames.add(namelist.get(i));
			}
		}
		return StringUtil.getString4List(selectnames);
	}
	
	
	
	public static boolean containParent(String id){
		return sdeptlist.contains(id);
	}
	
	public static void removeParent(String id){
		sdeptlist.remove(id);
		List<String> rlist=new ArrayList<String>();
		for(String child:selectids){
			if(child.startsWith(id+"_")){
				if(selectids.contains(child)){
					rlist.add(child);
					selectnames.remove(namelist.get(alllist.indexOf(child)));
				}
			}
		}
		selectids.removeAll(rlist);
	}
	
	public static void addParent(String id){
		sdeptlist.add(id);
		for(String child:alllist){
			if(child.startsWith(id+"_")){
				if(!selectids.contains(child)){
					selectids.add(child);
				}
			}
		}
	}
	
	public static void addMultiPeople(String id,String name){
		selectids.add(id);
		selectnames.add(name);
		for(String dept:deptlist){
			boolean isall=true;
			for(String child:alllist){
				if(child.startsWith(dept+"_")){
					if(!selectids.contains(child)){
						isall=false;
						break;
					}
				}
			}
			if(isall && !sdeptlist.contains(dept)){
				sdeptlist.add(dept);
			}
		}
	}
	
	public static void removeMultiPeople(String id,String name){
		selectids.remove(id);
		selectnames.remove(name);
		List<String> rlist=new ArrayList<String>();
		for(String dept:sdeptlist){
			boolean isall=true;
			for(String child:alllist){
				if(child.startsWith(dept+"_")){
					if(!selectids.contains(child)){
						isall=false;
						break;
					}
				}
			}
			if(!isall){
				rlist.add(dept);
			}
		}
		sdeptlist.removeAll(rlist);
	}
	
	public static boolean containMultiPeople(String id){
		if(selectids.contains(id)||sdeptlist.contains(id)){
			return true;
		}
		return false;
	}
	
}
