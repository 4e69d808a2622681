package com.zenbelor.businessutil;

/**
 * 字典工具类</br>
 */
public class DictUtil {
	
	public static String getShztText(String shzt){
		if(shzt==null){
			return "";
		}
		if("1".equals(shzt)){//1待提交,2待审核,3审核通过,4审核回退,5完结
			return "待提交";
		}else if("2".equals(shzt)){
			return "待审核";
		}else if("3".equals(shzt)){
			return "审核通过";
		}else if("4".equals(shzt)){
			return "审核回退";
		}else if("5".equals(shzt)){
			return "完结";
		}
		return "";
	}
	
	public static String getCzlxText(String czlx){
		if(czlx==null){
			return "";
		}
		if("1".equals(czlx)){//1同意（审核通过）、2回退（审核回退）、3提交申请
			return "审核通过";
		}else if("2".equals(czlx)){//1同意（审核通过）、2回退（审核回退）、3提交申请
			return "审核回退";
		}else if("3".equals(czlx)){//1同意（审核通过）、2回退（审核回退）、3提交申请
			return "提交申请";
		}
		return "";
	}
}
