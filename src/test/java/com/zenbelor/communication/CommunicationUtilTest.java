/*
 * Exercises the commonSql endpoint through CommunicationUtil.communToService. ask posts the SQL
 * together with the islist and usesql flags, parses the JSON root into a CommunBean and requires
 * status 200. The test compares a full list query with a paged one, an object query and empty
 * results.
 */
package com.zenbelor.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.http.client.HttpRequest;
import com.zenbelor.AppTestBase;
import com.zenbelor.util.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** 每个页面都依赖的 commonSql 应答规则：列表与对象、无数据为空串、分页语句的总行数 */
public class CommunicationUtilTest extends AppTestBase {

	private CommunBean ask(boolean islist, String sql) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("islist", islist);
		params.put("usesql", true);
		params.put("sql", sql);
		CommunBean bean = GsonUtils.parseJsonRoot(
				CommunicationUtil.communToService("appController.do?commonSql", HttpRequest.HttpMethod.POST, islist, params));
		assertEquals(200, bean.getStatus());
		return bean;
	}

	@Test
	public void listObjectEmptyAndMaxrow() throws Exception {
		String menus = "select id, typename from t_s_type where typecode like '01%' order by typecode";
		JSONArray all = new JSONArray(ask(true, menus).getBody());
		assertTrue(all.length() > 2);

		// limit 1,2 skips one row and takes two. The page's first id therefore equals the full
		// list's second id, while maxrow reports the full row count rather than the page size.
		CommunBean page = ask(true, menus + " limit 1,2");
		assertEquals(2, new JSONArray(page.getBody()).length());
		assertEquals(all.length(), page.getMaxrow());
		assertEquals(all.getJSONObject(1).getString("id"), new JSONArray(page.getBody()).getJSONObject(0).getString("id"));

		// With islist false the body is the first row as a single JSON object.
		JSONObject first = new JSONObject(ask(false, menus).getBody());
		assertEquals(all.getJSONObject(0).getString("typename"), first.getString("typename"));

		// No rows gives an empty body string in both modes, so a caller must check for it before
		// parsing, because an empty string is not valid JSON.
		assertEquals("", ask(true, "select id from t_s_type where id = 'none'").getBody());
		assertEquals("", ask(false, "select id from t_s_type where id = 'none'").getBody());
	}
}
