// 替身后台（stand-in）：门户文章分享链接 cmsContentController.do?viewContent 的文章页。
package standin;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * 替身后台（stand-in）的门户接口：
 * cmsContentController.do?viewContent&id=<cms_content.id> 回文章的网页（分享出去的链接），正文图片路径 /sm/uploadfile/… 由静态文件服务找到。
 */
final class Portal {

	static String viewContent(Map<String, String> form) throws Exception {
		try (Connection c = StandIn.conn()) {
			List<Map<String, String>> r = StandIn.rows(c, "select zt, nr, date_format(cjsj, '%Y-%m-%d') as cjsj from cms_content where id = ? and sfqy = '1'", form.get("id"));
			if (r.isEmpty()) {
				return "<html><head><meta charset='utf-8'/></head><body>没有这篇文章</body></html>";
			}
			Map<String, String> a = r.get(0);
			return "<html><head><meta charset='utf-8'/><title>" + escape(a.get("zt")) + "</title></head><body><h2>" + escape(a.get("zt"))
					+ "</h2><p>" + a.get("cjsj") + "</p>" + (a.get("nr") == null ? "" : a.get("nr")) + "</body></html>";
		}
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
