-- 作业与考试的替身数据：课程下试卷（seed-learning.sql 中 hwA01、exA01）的题目，另两份已交的作业/考试
-- 及其成绩，以及 MyExaminationActivity 固定打开的那份试卷。学生 stu001（账号 student）。
-- exam_question.TMLX：1 单选 2 多选 3 判断 4 问答（见 schema.sql）；多选答案为逗号分隔的字母。
-- 文字中不用单引号：App 解析试卷前会删掉所有单引号。
SET NAMES utf8mb4;

INSERT INTO exam_paper (ID, SUBJECTID, CHAPTERID, NAME, TYPE, TEACHER, INTRODUCTION, REMARK, STRATEGY, EXAMTIME, SCORELEVEL, ZT, SXH) VALUES
('hwA02', 'kcA01', 'zjA02', '第二章课后作业', '2', '王老师', '会计要素练习', '', '1', 0, 60, '1', 3),
('hwA03', 'kcA02', '', '计算机应用作业一', '2', '赵老师', '', '', '1', 0, 60, '1', 1),
('exA02', 'kcA01', '', '会计基础期中考试', '1', '王老师', '闭卷考试', '', '1', 30, 60, '1', 4),
('exA03', 'kcA02', '', '计算机应用期中考试', '1', '赵老师', '', '', '1', 30, 60, '1', 2),
('4028e49f4d5a8ba5014d625499960217', 'kcA01', '', '会计基础模拟考试', '1', '王老师', '', '', '1', 30, 60, '1', 5);

-- 第一章课后作业：判断 2、单选 2、多选 1、问答 2（最后一页是问答）
-- 会计基础期末考试：判断 1、单选 1、多选 1（最后一页是多选）
INSERT INTO exam_question (ID, PAPERID, SUBJECTID, TMLX, CONTENT, SELECTA, SELECTB, SELECTC, SELECTD, SELECTE, SELECTF, ANSWER, DETAILS, CREATOR, SXH) VALUES
('tmH101', 'hwA01', 'kcA01', '3', '会计的基本职能是核算和监督。', NULL, NULL, NULL, NULL, NULL, NULL, 'Y', '', '王老师', 1),
('tmH102', 'hwA01', 'kcA01', '3', '会计主体一定是法律主体。', NULL, NULL, NULL, NULL, NULL, NULL, 'N', '', '王老师', 2),
('tmH103', 'hwA01', 'kcA01', '1', '会计核算的基本前提不包括', '会计主体', '持续经营', '会计分期', '权责发生制', NULL, NULL, 'D', '', '王老师', 3),
('tmH104', 'hwA01', 'kcA01', '1', '我国会计年度的起止是', '公历1月1日至12月31日', '农历正月初一至除夕', '4月1日至次年3月31日', '7月1日至次年6月30日', NULL, NULL, 'A', '', '王老师', 4),
('tmH105', 'hwA01', 'kcA01', '2', '下列属于会计要素的有', '资产', '负债', '利润', '预算', '收入', '费用', 'A,B,C,E,F', '', '王老师', 5),
('tmH106', 'hwA01', 'kcA01', '4', '简述会计核算的基本前提。', NULL, NULL, NULL, NULL, NULL, NULL, '会计主体、持续经营、会计分期、货币计量。', '', '王老师', 6),
('tmH107', 'hwA01', 'kcA01', '4', '简述权责发生制。', NULL, NULL, NULL, NULL, NULL, NULL, '收入费用按归属期确认，不论款项是否收付。', '', '王老师', 7),
('tmE101', 'exA01', 'kcA01', '3', '借贷记账法以“有借必有贷，借贷必相等”为记账规则。', NULL, NULL, NULL, NULL, NULL, NULL, 'Y', '', '王老师', 1),
('tmE102', 'exA01', 'kcA01', '1', '资产负债表反映企业的', '财务状况', '经营成果', '现金流量', '所有者权益变动', NULL, NULL, 'A', '', '王老师', 2),
('tmE103', 'exA01', 'kcA01', '2', '下列属于流动资产的有', '库存现金', '应收账款', '固定资产', '存货', '无形资产', '短期投资', 'A,B,D,F', '', '王老师', 3);

-- 已交并评分的作业、考试，以及模拟考试：判断 1、单选 2、多选 1、问答 1
INSERT INTO exam_question (ID, PAPERID, SUBJECTID, TMLX, CONTENT, SELECTA, SELECTB, SELECTC, SELECTD, SELECTE, SELECTF, ANSWER, DETAILS, CREATOR, SXH)
SELECT concat('tm', left(p.id, 5), q.sfx), p.id, 'kcA01', q.tmlx, concat(p.mc, q.content), q.a, q.b, q.c, q.d, q.e, q.f, q.answer, '', '王老师', q.sxh
FROM (SELECT 'hwA02' AS id, '【作业】' AS mc UNION ALL SELECT 'exA02', '【期中】' UNION ALL SELECT '4028e49f4d5a8ba5014d625499960217', '【模拟】') p,
(SELECT '1' AS sfx, '3' AS tmlx, '资产是企业拥有或控制的资源。' AS content, NULL AS a, NULL AS b, NULL AS c, NULL AS d, NULL AS e, NULL AS f, 'Y' AS answer, 1 AS sxh
 UNION ALL SELECT '2', '1', '负债按偿还期限分为', '流动与非流动负债', '长期与短期投资', '实收资本与资本公积', '收入与费用', NULL, NULL, 'A', 2
 UNION ALL SELECT '3', '1', '所有者权益等于', '资产减负债', '资产加负债', '收入减费用', '负债减资产', NULL, NULL, 'A', 3
 UNION ALL SELECT '4', '2', '会计等式涉及的要素有', '资产', '负债', '所有者权益', '成本', '现金', '预算', 'A,B,C', 4
 UNION ALL SELECT '5', '4', '简述会计等式。', NULL, NULL, NULL, NULL, NULL, NULL, '资产=负债+所有者权益。', 5) q;

-- 成绩：SCORELEVEL 1 通过、2 未通过，其余为评分中
INSERT INTO exam_score (ID, STU_ID, TYPE, STARTTIME, PAPER_ID, PAPER_NAME, SUBJECT_NAME, SCORELEVEL, SCORE) VALUES
('cjA01', 'stu001', '2', '2024-04-10 10:00:00', 'hwA02', '第二章课后作业', '会计基础', '1', '90'),
('cjA02', 'stu001', '2', '2024-04-12 10:00:00', 'hwA03', '计算机应用作业一', '计算机应用', '0', ''),
('cjA03', 'stu001', '1', '2024-04-20 10:00:00', 'exA02', '会计基础期中考试', '会计基础', '2', '55'),
('cjA04', 'stu001', '1', '2024-04-22 10:00:00', 'exA03', '计算机应用期中考试', '计算机应用', '0', '');
