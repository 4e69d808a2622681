-- 替身数据库表结构（stand-in）：按 App 发出的 SQL 所用到的表和列建立；db.sh 装入，再次装入即重建。
-- select * 读取的表保留 App 读取时用的大写列名。MariaDB，utf8mb4，lower_case_table_names=1。
SET NAMES utf8mb4;

DROP TABLE IF EXISTS t_s_type, t_s_base_user, t_s_user, t_s_depart, l_teacher, l_student, l_clazz, l_team,
	l_clazz_subject, exam_subject, s_bss_topic, s_bbs_post, s_bbs_reply, s_bbs_yueke, S_BBS_YUEKE_REPLY, s_message,
	s_stu_score, S_EXAM_PLACE, s_salary, s_process, s_process_log, s_document_detail, s_document, s_document_people,
	s_meet, s_meet_party, s_sign_day, cms_content, l_profession, exam_subject_question, S_PICWORD_LOOP, exam_score,
	s_cert, s_student_cert, s_credit_exchange, l_learn, l_lrean_courseware, exam_chapter, exam_courseware,
	exam_paper, exam_question, exam_paper_answer, l_timetable, l_plan, s_sms_log, s_process_mb;

-- 栏目/字典：门户菜单（typecode 01/04/05/06 开头）与申请类型（typegroupid）
CREATE TABLE t_s_type (id varchar(50) PRIMARY KEY, typename varchar(100), typecode varchar(50), typepid varchar(50), typegroupid varchar(32), value varchar(50)) DEFAULT CHARSET=utf8mb4;
-- 用户：username/realname/password 只在 t_s_base_user，usertype/clazzid 只在 t_s_user（登录 SQL 不带表名）
CREATE TABLE t_s_base_user (id varchar(32) PRIMARY KEY, username varchar(50), realname varchar(50), password varchar(100), departid varchar(32)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE t_s_user (id varchar(32) PRIMARY KEY, usertype varchar(2), clazzid varchar(500), mobilephone varchar(30)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE t_s_depart (id varchar(32) PRIMARY KEY, departname varchar(100), sortnum int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_teacher (id varchar(32) PRIMARY KEY, gh varchar(50), gw varchar(50)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_student (id varchar(32) PRIMARY KEY, xm varchar(50), XH varchar(50), BJ varchar(32), dahh varchar(50), lxdh varchar(30)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_clazz (id varchar(32) PRIMARY KEY, name varchar(100), SORTNUM int) DEFAULT CHARSET=utf8mb4;
-- 学期（班级开课批次）
CREATE TABLE l_team (ID varchar(32) PRIMARY KEY, BJ varchar(32), zt varchar(1)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_clazz_subject (id varchar(32) PRIMARY KEY, SUBJECTCODE varchar(32), CLAZZCODE varchar(32)) DEFAULT CHARSET=utf8mb4;

-- 课程、章节、课件、试卷/作业、题目、答卷
CREATE TABLE exam_subject (ID varchar(32) PRIMARY KEY, NAME varchar(100), PICPATH varchar(255), REMARK text, CREDIT varchar(10), TOTALHOUR varchar(10), SXH int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_chapter (ID varchar(32) PRIMARY KEY, SUBJECTID varchar(32), NAME varchar(100), SXH int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_courseware (ID varchar(32) PRIMARY KEY, SUBJECTID varchar(32), ZJID varchar(32), ZJ varchar(100), NAME varchar(200), RESTYPE varchar(10), PATH varchar(255), REALPATH varchar(255), SXH int) DEFAULT CHARSET=utf8mb4;
-- TYPE：1 考试 2 作业（与 exam_score.TYPE 一致）
CREATE TABLE exam_paper (ID varchar(32) PRIMARY KEY, SUBJECTID varchar(32), CHAPTERID varchar(32), NAME varchar(200), TYPE varchar(2), TEACHER varchar(50), INTRODUCTION text, REMARK text, STRATEGY varchar(20), EXAMTIME int, SCORELEVEL int, ZT varchar(2), SXH int) DEFAULT CHARSET=utf8mb4;
-- TMLX：1 单选 2 多选 3 判断 4 问答
CREATE TABLE exam_question (ID varchar(32) PRIMARY KEY, PAPERID varchar(32), SUBJECTID varchar(32), TMLX varchar(2), CONTENT text, SELECTA varchar(500), SELECTB varchar(500), SELECTC varchar(500), SELECTD varchar(500), SELECTE varchar(500), SELECTF varchar(500), ANSWER varchar(500), DETAILS text, CREATOR varchar(50), SXH int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_paper_answer (ID varchar(32) PRIMARY KEY, PAPER_ID varchar(32), QUESTION_ID varchar(32), STU_ID varchar(32), STU_ANSWER text, TMLX_DM varchar(2), TJSJ datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_score (ID varchar(32) PRIMARY KEY, STU_ID varchar(32), TYPE varchar(2), STARTTIME datetime, PAPER_ID varchar(32), PAPER_NAME varchar(200), SUBJECT_NAME varchar(100), SCORELEVEL varchar(2), SCORE varchar(10)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE exam_subject_question (ID varchar(32) PRIMARY KEY, KCID varchar(32), XSID varchar(32), XSXM varchar(50), KCXM varchar(50), WT text, TWSJ datetime) DEFAULT CHARSET=utf8mb4;
-- 选课（studentSubjectController.do?save 写入）与学习进度
CREATE TABLE l_learn (id varchar(32) PRIMARY KEY, kcid varchar(32), xsid varchar(32), xqid varchar(32), lx varchar(2), cjsj datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_lrean_courseware (id varchar(32) PRIMARY KEY, kcid varchar(32), xsid varchar(32), kjid varchar(32), dqwz varchar(20), sc varchar(20)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE S_PICWORD_LOOP (ID varchar(32) PRIMARY KEY, TP varchar(255), NR text, MC varchar(100), SXH int) DEFAULT CHARSET=utf8mb4;
-- 证书：s_cert 不能有 FZSJ 列
CREATE TABLE s_cert (ID varchar(32) PRIMARY KEY, ZS varchar(100), ZSTP varchar(255), CJSJ datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_student_cert (id varchar(32) PRIMARY KEY, zsid varchar(32), xsid varchar(32), fzsj datetime) DEFAULT CHARSET=utf8mb4;
-- 学分兑换：ce.* 不能有 PICPATH 列
CREATE TABLE s_credit_exchange (ID varchar(32) PRIMARY KEY, KCID varchar(32), XSID varchar(32), KC varchar(100), XF varchar(10), DHKC varchar(100), DHXF varchar(10), DHSJ datetime) DEFAULT CHARSET=utf8mb4;

-- 论坛与导学约课
CREATE TABLE s_bss_topic (id varchar(32) PRIMARY KEY, ztmc varchar(100), ztjt varchar(255), tzsl int DEFAULT 0, zt varchar(1), sxh int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_bbs_post (id varchar(32) PRIMARY KEY, ztid varchar(32), bt varchar(200), nr text, hts int DEFAULT 0, cjry varchar(50), cjsj datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_bbs_reply (id varchar(32) PRIMARY KEY, tzid varchar(32), nr text, cjry varchar(50), cjsj datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_bbs_yueke (id varchar(32) PRIMARY KEY, bt varchar(200), nr text, hts int DEFAULT 0, cjry varchar(50), cjryid varchar(32), cjsj datetime, kc varchar(32), bj varchar(32), bjmc varchar(100)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE S_BBS_YUEKE_REPLY (id varchar(32) PRIMARY KEY, tzid varchar(32), sj varchar(50), dd varchar(200), nr text, cjry varchar(50), cjryid varchar(32), cjsj datetime) DEFAULT CHARSET=utf8mb4;

-- 消息（ydsj 为空 = 未读）；短信发送记录
CREATE TABLE s_message (id varchar(32) PRIMARY KEY, nr text, fsr varchar(50), fsrid varchar(32), jsr varchar(50), jsrid varchar(32), fssj datetime, zt varchar(2), ydsj datetime) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_sms_log (id varchar(32) PRIMARY KEY, czry varchar(32), czrymc varchar(50), jsrid varchar(32), jsrmc varchar(50), sjhm varchar(30), nr text, fssj datetime) DEFAULT CHARSET=utf8mb4;

-- 查询类：成绩、考场、工资、课表
CREATE TABLE s_stu_score (xh varchar(50), kcm varchar(100), mc varchar(100), cj varchar(20), ksdm varchar(50)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE S_EXAM_PLACE (xh varchar(50), xm varchar(50), kskm varchar(100), ri varchar(20), kssj varchar(30), ksjs varchar(50), khfs varchar(50)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_salary (gh varchar(50), xm varchar(50), yf varchar(20), gz varchar(20)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_timetable (id varchar(32) PRIMARY KEY, bjid varchar(32), kcid varchar(32), kc varchar(100), skxs varchar(50), sksj varchar(100), bzr varchar(50), bzrsj varchar(30), bzrqq varchar(30), rkjs varchar(50), lxfs varchar(30), rkqq varchar(30), sxh int) DEFAULT CHARSET=utf8mb4;

-- 移动办公：申请/审批、公文、会议、签到
CREATE TABLE s_process (id varchar(32) PRIMARY KEY, sqzt varchar(10), zt varchar(200), sqnr text, sqry varchar(50), sqryid varchar(32), sqsj datetime, shzt varchar(2), shry varchar(32), shrymc varchar(50), sfmb varchar(1), islast varchar(1), mbshry varchar(32), mbshrymc varchar(50), isover varchar(1)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_process_log (id varchar(32) PRIMARY KEY, lcid varchar(32), czry varchar(50), czlx varchar(20), czsj datetime, jy text) DEFAULT CHARSET=utf8mb4;
-- 替身：模板流程（sfmb = 1）的审核人，每种申请类型（sqzt）按 sxh 依次审核；App 不读，saveProcess/toNextProcess 据此填 mbshry、islast
CREATE TABLE s_process_mb (id varchar(32) PRIMARY KEY, sqzt varchar(10), sxh int, shry varchar(32)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_document_detail (id varchar(32) PRIMARY KEY, wbid varchar(32), wjm varchar(200), lj varchar(255)) DEFAULT CHARSET=utf8mb4;
-- fssj 只在 s_document（SQL 不带表名）
CREATE TABLE s_document (id varchar(32) PRIMARY KEY, bt varchar(200), nr text, fssj datetime, fsry varchar(50), zt varchar(1)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_document_people (id varchar(32) PRIMARY KEY, gwid varchar(32), jsrid varchar(32), sfyd varchar(1)) DEFAULT CHARSET=utf8mb4;
-- kssj、dd、zt 只在 s_meet（SQL 不带表名）
CREATE TABLE s_meet (id varchar(32) PRIMARY KEY, hyzt varchar(200), kssj datetime, hynr text, cyry text, dd varchar(200), zt int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_meet_party (id varchar(32) PRIMARY KEY, hyid varchar(32), QDRYID varchar(32), sfqd varchar(1), qdsj datetime, jqm varchar(100)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE s_sign_day (id varchar(32) PRIMARY KEY, ryid varchar(32), qdsj datetime, jqm varchar(100)) DEFAULT CHARSET=utf8mb4;

-- 门户文章；报名专业与报名登记（savePlan 写入）
CREATE TABLE cms_content (id varchar(32) PRIMARY KEY, tid varchar(50), zt varchar(200), nr longtext, cjsj datetime, sffx varchar(1), sfqy varchar(1)) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_profession (id varchar(32) PRIMARY KEY, name varchar(100), status varchar(1), sortnum int) DEFAULT CHARSET=utf8mb4;
CREATE TABLE l_plan (id varchar(32) PRIMARY KEY, xm varchar(50), fybs varchar(30), sj varchar(30), sbzyy varchar(32), entrytype varchar(20), sbzye varchar(32), qtyq text, cjsj datetime) DEFAULT CHARSET=utf8mb4;
