// 替身后台（stand-in）：commonSql/execSql 以外的各个接口（保存、提交、签到、试卷等），写入 App 之后会查询的表。
package standin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台（stand-in）的各个接口：按 URL 的控制器名与查询串第一个词分派。保存类接口用带参数的 SQL 写入之后
 * App 会查询的表，回复 {"status":200,"body":"给用户看的提示"}（BaseCommitAsyncTask 把 body 当提示显示）。
 */
final class Endpoints {

	static String dispatch(String controller, String method, Map<String, String> form) throws Exception {
		switch (controller + "?" + method) {
		case "appController.do?commonSql": return StandIn.commonSql(form);
		case "appController.do?execSql": return StandIn.execSql(form);
		case "appController.do?savePost": return savePost(form);
		case "appController.do?saveReply": return saveReply(form);
		case "appController.do?saveYuekeReply": return saveYuekeReply(form);
		case "appController.do?saveProcess": return saveProcess(form);
		case "appController.do?toNextProcess": return toNextProcess(form);
		case "appController.do?sendSms": return sendSms(form);
		case "appController.do?savePlan": return savePlan(form);
		case "appController.do?meetSign": return meetSign(form);
		case "appController.do?daySign": return daySign(form);
		case "appController.do?test": return test(form);
		case "appController.do?submitPaper": return submitPaper(form);
		case "appController.do?saveSubjectQuestion": return saveSubjectQuestion(form);
		case "outerController.do?getSubjectInfo": return getSubjectInfo(form);
		case "studentSubjectController.do?save": return saveStudentSubject(form);
		case "coursewareController.do?uploadLearnTime": return uploadLearnTime(form);
		case "coursewareController.do?learn": return learn(form);
		case "cmsContentController.do?viewContent": return Portal.viewContent(form);
		default: return null;
		}
	}

	static String ok(String msg) {
		return StandIn.reply(200, msg, null, null);
	}

	static String fail(String msg) {
		return StandIn.reply(500, msg, null, msg);
	}

	static String v(Map<String, String> form, String key) {
		String s = form.get(key);
		return s == null ? "" : s;
	}

	/** 数据库当前时间（一次取出，多行共用同一发送时间） */
	static String now(Connection c) throws SQLException {
		return StandIn.scalarIn(c, "select date_format(now(), '%Y-%m-%d %H:%i:%s')");
	}

	// ------------------------------------------------------------------ 论坛

	/** 发帖：写 s_bbs_post，主题帖子数加一 */
	static String savePost(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			StandIn.update(c, "insert into s_bbs_post (id, ztid, bt, nr, hts, cjry, cjsj) values (?, ?, ?, ?, 0, ?, now())",
					StandIn.newId(), v(form, "ztid"), v(form, "bt"), v(form, "nr"), v(form, "cjry"));
			StandIn.update(c, "update s_bss_topic set tzsl = ifnull(tzsl, 0) + 1 where id = ?", v(form, "ztid"));
			return ok("发帖成功");
		}
	}

	/** 回帖：写 s_bbs_reply，帖子回复数加一 */
	static String saveReply(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			StandIn.update(c, "insert into s_bbs_reply (id, tzid, nr, cjry, cjsj) values (?, ?, ?, ?, now())",
					StandIn.newId(), v(form, "tzid"), v(form, "nr"), v(form, "cjry"));
			StandIn.update(c, "update s_bbs_post set hts = ifnull(hts, 0) + 1 where id = ?", v(form, "tzid"));
			return ok("回复成功");
		}
	}

	/** 约课回复：写 S_BBS_YUEKE_REPLY，约课帖回复数加一 */
	static String saveYuekeReply(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			StandIn.update(c, "insert into S_BBS_YUEKE_REPLY (id, tzid, sj, dd, nr, cjry, cjryid, cjsj) values (?, ?, ?, ?, ?, ?, ?, now())",
					StandIn.newId(), v(form, "tzid"), v(form, "sj"), v(form, "dd"), v(form, "nr"), v(form, "cjry"), v(form, "cjryid"));
			StandIn.update(c, "update s_bbs_yueke set hts = ifnull(hts, 0) + 1 where id = ?", v(form, "tzid"));
			return ok("回复成功");
		}
	}

	// ------------------------------------------------------------------ 申请与审批

	/** 新建申请：s_process 一行，审核状态 1（待提交）；提交审核时才记流程日志。模板流程的 mbshry 为模板第一位审核人 */
	static String saveProcess(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			String id = StandIn.newId();
			String[] mb = "1".equals(v(form, "sfmb")) ? mbNext(c, v(form, "sqzt"), "") : new String[] { "", "" };
			StandIn.update(c, "insert into s_process (id, sqzt, zt, sqnr, sqry, sqryid, sqsj, shzt, shry, shrymc, sfmb, islast, mbshry, mbshrymc, isover)"
					+ " values (?, ?, ?, ?, ?, ?, now(), '1', null, '', ?, '0', ?, ?, '0')",
					id, v(form, "sqzt"), v(form, "zt"), v(form, "sqnr"), v(form, "sqry"), v(form, "sqryid"), v(form, "sfmb"), mb[0], mb[1]);
			return ok("保存成功");
		}
	}

	/** 申请类型 sqzt 的模板（s_process_mb）中排在 shry 之后的审核人 {id, 姓名}（shry 不在模板中时为第一位），没有时为 {"", ""} */
	static String[] mbNext(Connection c, String sqzt, String shry) throws SQLException {
		List<Map<String, String>> r = StandIn.rows(c, "select m.shry, b.realname from s_process_mb m, t_s_base_user b where b.id = m.shry and m.sqzt = ?"
				+ " and m.sxh > ifnull((select k.sxh from s_process_mb k where k.sqzt = m.sqzt and k.shry = ?), 0) order by m.sxh limit 1", sqzt, shry);
		return r.isEmpty() ? new String[] { "", "" } : new String[] { r.get(0).get("shry"), r.get(0).get("realname") };
	}

	/**
	 * 流转：shzt 2 提交（oprtype 3）、3 通过并交下一审核人、4 回退（oprtype 2）、5 通过并完结。
	 * 有 shry 时改为该审核人，通过后交下一审核人即为其待审核（2）；完结时 isover = 1。
	 * 模板流程（sfmb = 1）交给新审核人时，mbshry 改为模板中他之后的一位，没有时 islast = 1（只有最后一位能归档）；
	 * 回退时 mbshry 回到模板第一位，重新提交后每位审核人再审一遍。
	 * 每次记一条 s_process_log，czlx 为 DictUtil 的操作码（1 审核通过、2 审核回退、3 提交申请）。
	 */
	static String toNextProcess(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			String id = v(form, "id");
			String shzt = v(form, "shzt");
			int n;
			if (form.containsKey("shry")) {
				n = StandIn.update(c, "update s_process set shzt = ?, shry = ?, shrymc = ?, isover = ? where id = ?",
						"3".equals(shzt) ? "2" : shzt, v(form, "shry"), v(form, "shrymc"), "5".equals(shzt) ? "1" : "0", id);
				String[] mb = mbNext(c, StandIn.scalarIn(c, "select sqzt from s_process where id = ?", id), v(form, "shry"));
				StandIn.update(c, "update s_process set mbshry = ?, mbshrymc = ?, islast = ? where id = ? and sfmb = '1'",
						mb[0], mb[1], mb[0].isEmpty() ? "1" : "0", id);
			} else {
				n = StandIn.update(c, "update s_process set shzt = ?, isover = ? where id = ?", shzt, "5".equals(shzt) ? "1" : "0", id);
			}
			if ("4".equals(shzt)) {
				String[] mb = mbNext(c, StandIn.scalarIn(c, "select sqzt from s_process where id = ?", id), "");
				StandIn.update(c, "update s_process set mbshry = ?, mbshrymc = ?, islast = '0' where id = ? and sfmb = '1'", mb[0], mb[1], id);
			}
			if (n == 0) {
				return fail("申请不存在");
			}
			StandIn.update(c, "insert into s_process_log (id, lcid, czry, czlx, czsj, jy) values (?, ?, ?, ?, now(), ?)",
					StandIn.newId(), id, v(form, "scczrymc"), v(form, "oprtype"), v(form, "shjy"));
			return ok("操作成功");
		}
	}

	// ------------------------------------------------------------------ 短信、报名、签到

	/** 短信群发：每个接收人一条 s_message（同一发送时间）和一条 s_sms_log；czry 是发送人登录名 */
	static String sendSms(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			String fsrid = StandIn.scalarIn(c, "select id from t_s_base_user where username = ?", v(form, "czry"));
			String[] ids = v(form, "ids").split(",");
			String[] names = v(form, "names").split(",");
			String fssj = now(c);
			int sent = 0;
			for (int k = 0; k < ids.length; k++) {
				String jsrid = ids[k].trim();
				if (jsrid.isEmpty()) {
					continue;
				}
				List<Map<String, String>> u = StandIn.rows(c, "select b.realname, u.mobilephone from t_s_base_user b left join t_s_user u on u.id = b.id where b.id = ?", jsrid);
				String jsr = !u.isEmpty() ? u.get(0).get("realname") : k < names.length ? names[k] : "";
				String sjhm = !u.isEmpty() ? u.get(0).get("mobilephone") : null;
				StandIn.update(c, "insert into s_message (id, nr, fsr, fsrid, jsr, jsrid, fssj, zt, ydsj) values (?, ?, ?, ?, ?, ?, ?, '1', null)",
						StandIn.newId(), v(form, "content"), v(form, "czrymc"), fsrid, jsr, jsrid, fssj);
				StandIn.update(c, "insert into s_sms_log (id, czry, czrymc, jsrid, jsrmc, sjhm, nr, fssj) values (?, ?, ?, ?, ?, ?, ?, ?)",
						StandIn.newId(), fsrid, v(form, "czrymc"), jsrid, jsr, sjhm, v(form, "content"), fssj);
				sent++;
			}
			return sent == 0 ? fail("请选择接收人") : ok("发送成功");
		}
	}

	/** 在线报名：写 l_plan */
	static String savePlan(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			StandIn.update(c, "insert into l_plan (id, xm, fybs, sj, sbzyy, entrytype, sbzye, qtyq, cjsj) values (?, ?, ?, ?, ?, ?, ?, ?, now())",
					StandIn.newId(), v(form, "xm"), v(form, "fybs"), v(form, "sj"), v(form, "sbzyy"), v(form, "entrytype"), v(form, "sbzye"), v(form, "qtyq"));
			return ok("报名成功");
		}
	}

	/** 会议签到（二维码内容 SUFFIX_URL + appController.do?meetSign&id=会议id）：参会记录置已签到 */
	static String meetSign(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			int n = StandIn.update(c, "update s_meet_party set sfqd = '1', qdsj = now(), jqm = ? where hyid = ? and QDRYID = ?",
					v(form, "jqm"), v(form, "id"), v(form, "userid"));
			return n == 0 ? fail("您不是本次会议的参会人员") : ok("签到成功");
		}
	}

	/** 日常签到（二维码内容 SUFFIX_URL + appController.do?daySign）：写 s_sign_day */
	static String daySign(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			if (v(form, "userid").isEmpty()) {
				return fail("请先登录");
			}
			StandIn.update(c, "insert into s_sign_day (id, ryid, qdsj, jqm) values (?, ?, now(), ?)", StandIn.newId(), v(form, "userid"), v(form, "jqm"));
			return ok("签到成功");
		}
	}

	// ------------------------------------------------------------------ 移动课堂

	static String s(String v) {
		return v == null ? "" : v;
	}

	static int n(String v) {
		return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	/** 题目数：TMLX 1 单选 2 多选 3 判断 4 问答 */
	static Map<String, Integer> counts(Connection c, String paperId) throws SQLException {
		Map<String, Integer> m = new LinkedHashMap<String, Integer>();
		for (Map<String, String> r : StandIn.rows(c, "select TMLX, count(1) as n from exam_question where PAPERID = ? group by TMLX", paperId)) {
			m.put(r.get("TMLX"), Integer.parseInt(r.get("n")));
		}
		return m;
	}

	static Map<String, Object> item(Map<String, String> q) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("answer", s(q.get("ANSWER")));
		m.put("chartsetid", "");
		m.put("content", s(q.get("CONTENT")));
		m.put("creator", s(q.get("CREATOR")));
		m.put("details", s(q.get("DETAILS")));
		m.put("id", q.get("ID"));
		for (String x : new String[] { "A", "B", "C", "D", "E", "F" }) {
			m.put("select" + x, s(q.get("SELECT" + x)));
		}
		m.put("subjectId", s(q.get("SUBJECTID")));
		m.put("type", s(q.get("TMLX")));
		return m;
	}

	/** 试卷/作业：body 为 {id, view, paper, judgeItems, multiItems, questionItems, singleItems}，另有 examTime（分钟） */
	static String test(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			List<Map<String, String>> ps = StandIn.rows(c, "select * from exam_paper where ID = ?", v(form, "id"));
			if (ps.isEmpty()) {
				return StandIn.reply(200, "", null, null);
			}
			Map<String, String> p = ps.get(0);
			Map<String, Integer> cnt = counts(c, p.get("ID"));
			Map<String, Object> paper = new LinkedHashMap<String, Object>();
			paper.put("blankNum", 0);
			paper.put("chapterid", s(p.get("CHAPTERID")));
			paper.put("createName", s(p.get("TEACHER")));
			paper.put("examTime", n(p.get("EXAMTIME")));
			paper.put("id", p.get("ID"));
			paper.put("introduction", s(p.get("INTRODUCTION")));
			paper.put("judgeNum", cnt.getOrDefault("3", 0));
			paper.put("multiNum", cnt.getOrDefault("2", 0));
			paper.put("name", s(p.get("NAME")));
			paper.put("questionNum", cnt.getOrDefault("4", 0));
			paper.put("remark", s(p.get("REMARK")));
			paper.put("scorelevel", n(p.get("SCORELEVEL")));
			paper.put("singleNum", cnt.getOrDefault("1", 0));
			paper.put("strategy", s(p.get("STRATEGY")));
			paper.put("subjectId", s(p.get("SUBJECTID")));
			paper.put("sxh", n(p.get("SXH")));
			paper.put("type", s(p.get("TYPE")));
			paper.put("zt", s(p.get("ZT")));
			Map<String, List<Object>> items = new LinkedHashMap<String, List<Object>>();
			String[][] kinds = { { "judgeItems", "3" }, { "multiItems", "2" }, { "questionItems", "4" }, { "singleItems", "1" } };
			for (String[] k : kinds) {
				List<Object> l = new ArrayList<Object>();
				for (Map<String, String> q : StandIn.rows(c, "select * from exam_question where PAPERID = ? and TMLX = ? order by SXH", p.get("ID"), k[1])) {
					l.add(item(q));
				}
				items.put(k[0], l);
			}
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("id", p.get("ID"));
			body.put("view", false);
			body.put("paper", paper);
			body.putAll(items);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("status", 200);
			m.put("body", body);
			m.put("examTime", String.valueOf(p.get("EXAMTIME") == null ? 60 : n(p.get("EXAMTIME"))));
			return Json.write(m);
		}
	}

	/** 交卷：json 为 [{questionId, stuAnswer, tmlxDm, paperId}]；写 exam_paper_answer，并写 exam_score（待评分） */
	@SuppressWarnings("unchecked")
	static String submitPaper(Map<String, String> form) throws SQLException {
		List<Object> answers = (List<Object>) Json.parse(v(form, "json"));
		String stu = v(form, "studentid");
		try (Connection c = StandIn.conn()) {
			c.setAutoCommit(false);
			List<String> papers = new ArrayList<String>();
			for (Object o : answers) {
				String pid = String.valueOf(((Map<String, Object>) o).get("paperId"));
				if (!papers.contains(pid)) {
					papers.add(pid);
					StandIn.update(c, "delete from exam_paper_answer where PAPER_ID = ? and STU_ID = ?", pid, stu);
					StandIn.update(c, "delete from exam_score where PAPER_ID = ? and STU_ID = ?", pid, stu);
				}
			}
			for (Object o : answers) {
				Map<String, Object> a = (Map<String, Object>) o;
				StandIn.update(c, "insert into exam_paper_answer (ID, PAPER_ID, QUESTION_ID, STU_ID, STU_ANSWER, TMLX_DM, TJSJ) values (?, ?, ?, ?, ?, ?, now())",
						StandIn.newId(), String.valueOf(a.get("paperId")), String.valueOf(a.get("questionId")), stu,
						a.get("stuAnswer") == null ? "" : String.valueOf(a.get("stuAnswer")), a.get("tmlxDm") == null ? "" : String.valueOf(a.get("tmlxDm")));
			}
			for (String pid : papers) {
				StandIn.update(c, "insert into exam_score (ID, STU_ID, TYPE, STARTTIME, PAPER_ID, PAPER_NAME, SUBJECT_NAME, SCORELEVEL, SCORE)"
						+ " select ?, ?, p.TYPE, now(), p.ID, p.NAME, s.NAME, '0', '' from exam_paper p left join exam_subject s on s.ID = p.SUBJECTID where p.ID = ?",
						StandIn.newId(), stu, pid);
			}
			c.commit();
			return ok("提交成功");
		}
	}

	/** 课程提问：写 exam_subject_question（课程名为空时取课程表中的名称） */
	static String saveSubjectQuestion(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			StandIn.update(c, "insert into exam_subject_question (ID, KCID, XSID, XSXM, KCXM, WT, TWSJ)"
					+ " values (?, ?, ?, ?, coalesce(nullif(?, ''), (select NAME from exam_subject where ID = ?), ''), ?, now())",
					StandIn.newId(), v(form, "kcid"), v(form, "xsid"), v(form, "xsxm"), v(form, "kcxm"), v(form, "kcid"), v(form, "wt"));
			return ok("提问成功");
		}
	}

	/** 选修：l_learn 一行（学生、课程、学期、类型），已选则不重复 */
	static String saveStudentSubject(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			if (StandIn.scalarIn(c, "select id from l_learn where xsid = ? and kcid = ?", v(form, "xsid"), v(form, "kcid")) == null) {
				StandIn.update(c, "insert into l_learn (id, kcid, xsid, xqid, lx, cjsj) values (?, ?, ?, ?, ?, now())",
						StandIn.newId(), v(form, "kcid"), v(form, "xsid"), v(form, "xqid"), v(form, "lx"));
			}
			return ok("选修成功");
		}
	}

	/** 学习进度：l_lrean_courseware 按学生与课件更新或新增；回复 msg */
	static String uploadLearnTime(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			int n = StandIn.update(c, "update l_lrean_courseware set dqwz = ?, sc = ?, kcid = ? where kjid = ? and xsid = ?",
					v(form, "dqwz"), v(form, "sc"), v(form, "kcid"), v(form, "kjid"), v(form, "xsid"));
			if (n == 0) {
				StandIn.update(c, "insert into l_lrean_courseware (id, kcid, xsid, kjid, dqwz, sc) values (?, ?, ?, ?, ?, ?)",
						StandIn.newId(), v(form, "kcid"), v(form, "xsid"), v(form, "kjid"), v(form, "dqwz"), v(form, "sc"));
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("status", 200);
			m.put("msg", "操作成功");
			return Json.write(m);
		}
	}

	/** 文档课件的学习页：课件名与它的文档（PATH 的 .swf 换成 .pdf，由静态文件服务给出） */
	static String learn(Map<String, String> form) throws SQLException {
		try (Connection c = StandIn.conn()) {
			List<Map<String, String>> r = StandIn.rows(c, "select NAME, PATH from exam_courseware where ID = ?", v(form, "id"));
			if (r.isEmpty()) {
				return "<html><head><meta charset='utf-8'/></head><body>没有这个课件</body></html>";
			}
			String name = Portal.escape(r.get(0).get("NAME"));
			String pdf = s(r.get(0).get("PATH")).replace(".swf", ".pdf");
			return "<html><head><meta charset='utf-8'/><title>" + name + "</title></head><body><h2>" + name
					+ "</h2><embed src='" + Portal.escape(pdf) + "' type='application/pdf' width='100%' height='600'/></body></html>";
		}
	}

	/**
	 * 课程详情：body = {yxscString, subject{remark,name}, testlist, joblist, subjectid,
	 * clist[{coursewarelist[{name, zjid, realpath, learnCourse{kjid,id,dqwz,sc,kcid,xsid}}]}]}。
	 * 考试 = exam_paper.TYPE 1，作业 = 2；cando 为 1 表示该学生还没交过。
	 */
	static String getSubjectInfo(Map<String, String> form) throws SQLException {
		String kcid = v(form, "id");
		String xsid = v(form, "studentid");
		try (Connection c = StandIn.conn()) {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			String total = StandIn.scalarIn(c, "select sum(sc) from l_lrean_courseware where kcid = ? and xsid = ?", kcid, xsid);
			body.put("yxscString", total == null ? "" : total.replaceAll("\\.0+$", "") + "分钟");
			Map<String, Object> subject = new LinkedHashMap<String, Object>();
			for (Map<String, String> r : StandIn.rows(c, "select NAME, REMARK from exam_subject where ID = ?", kcid)) {
				subject.put("remark", s(r.get("REMARK")));
				subject.put("name", s(r.get("NAME")));
			}
			body.put("subject", subject);
			List<Object> testlist = new ArrayList<Object>();
			List<Object> joblist = new ArrayList<Object>();
			for (Map<String, String> p : StandIn.rows(c, "select * from exam_paper where SUBJECTID = ? order by SXH", kcid)) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("id", p.get("ID"));
				m.put("scorelevel", s(p.get("SCORELEVEL")));
				m.put("zt", s(p.get("ZT")));
				m.put("subjectId", s(p.get("SUBJECTID")));
				m.put("name", s(p.get("NAME")));
				if ("1".equals(p.get("TYPE"))) {
					testlist.add(m);
					continue;
				}
				Map<String, Integer> cnt = counts(c, p.get("ID"));
				boolean done = StandIn.scalarIn(c, "select ID from exam_score where PAPER_ID = ? and STU_ID = ?", p.get("ID"), xsid) != null;
				m.put("judgeNum", String.valueOf(cnt.getOrDefault("3", 0)));
				m.put("singleNum", String.valueOf(cnt.getOrDefault("1", 0)));
				m.put("multiNum", String.valueOf(cnt.getOrDefault("2", 0)));
				m.put("questionNum", String.valueOf(cnt.getOrDefault("4", 0)));
				m.put("remark", s(p.get("REMARK")));
				m.put("cando", done ? "0" : "1");
				m.put("strategy", s(p.get("STRATEGY")));
				m.put("examTime", s(p.get("EXAMTIME")));
				m.put("type", s(p.get("TYPE")));
				m.put("chapterid", s(p.get("CHAPTERID")));
				m.put("createName", s(p.get("TEACHER")));
				m.put("sxh", s(p.get("SXH")));
				m.put("introduction", s(p.get("INTRODUCTION")));
				joblist.add(m);
			}
			body.put("testlist", testlist);
			body.put("joblist", joblist);
			body.put("subjectid", kcid);
			List<Object> clist = new ArrayList<Object>();
			for (Map<String, String> ch : StandIn.rows(c, "select ID, NAME from exam_chapter where SUBJECTID = ? order by SXH", kcid)) {
				List<Object> wares = new ArrayList<Object>();
				for (Map<String, String> w : StandIn.rows(c, "select ID, NAME, REALPATH from exam_courseware where ZJID = ? order by SXH", ch.get("ID"))) {
					Map<String, Object> lc = new LinkedHashMap<String, Object>();
					List<Map<String, String>> l = StandIn.rows(c, "select id, dqwz, sc from l_lrean_courseware where kjid = ? and xsid = ?", w.get("ID"), xsid);
					lc.put("kjid", w.get("ID"));
					lc.put("id", l.isEmpty() ? "" : l.get(0).get("id"));
					lc.put("dqwz", l.isEmpty() ? "0" : s(l.get(0).get("dqwz")));
					lc.put("sc", l.isEmpty() ? "0" : s(l.get(0).get("sc")));
					lc.put("kcid", kcid);
					lc.put("xsid", xsid);
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("name", s(w.get("NAME")));
					m.put("zjid", ch.get("ID"));
					m.put("realpath", s(w.get("REALPATH")));
					m.put("learnCourse", lc);
					wares.add(m);
				}
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("id", ch.get("ID"));
				m.put("name", s(ch.get("NAME")));
				m.put("coursewarelist", wares);
				clist.add(m);
			}
			body.put("clist", clist);
			return StandIn.reply(200, body, null, null);
		}
	}
}
