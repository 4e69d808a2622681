/*
 * Small string helpers: an emptiness test that also rejects the literal text null, comma joining
 * of a list, and stripping of HTML markup down to plain text.
 */
package com.zenbelor.util;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtil {

	/** 空串、null 及服务器返回的 "null" 均视为空 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty. The "null" test is exact and case-sensitive, so
		// "NULL" and " null " count as not empty.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 集合按逗号拼接 */
	public static String getString4List(List<String> list) {
		// ["a","b"] gives "a,b"; a null or empty list gives "".
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (String s : list) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/** 去掉 html 标签及转义空格，得到纯文本 */
	public static String removeHTMLLableExe(String html) {
		if (html == null) {
			return "";
		}
		// First removes script and style elements together with their content, matching
		// case-insensitively across lines and requiring the same closing tag name. It then strips
		// the remaining tags and turns &nbsp; into spaces, so "<p>a&nbsp;b</p>" gives "a b". Other
		// entities stay as written.
		return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").replaceAll("<[^>]+>", "")
				.replace("&nbsp;", " ").trim();
	}
}
