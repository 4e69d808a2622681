-- 教学教务的替身数据：成绩、考场、课表、发给学生的消息、论坛主题/帖子/回帖、导学约课帖及预约。
-- 账号与班级见 seed.sql（学生 user-student，学号 student，班级 clazz001，学期 team001；教师 user-teacher）。
SET NAMES utf8mb4;

-- 成绩：学生两门，另一名学生一门（mc 为课程名称）
INSERT INTO s_stu_score (xh, kcm, mc, cj, ksdm) VALUES
('student', '高等数学', '高等数学', '85', '2024001'),
('student', '大学英语', '大学英语', '78', '2024002'),
('S2024002', '高等数学', '高等数学', '60', '2024001');

-- 考场
INSERT INTO S_EXAM_PLACE (xh, xm, kskm, ri, kssj, ksjs, khfs) VALUES
('student', '李同学', '高等数学', '2024-06-20', '09:00-11:00', '教学楼101', '闭卷'),
('student', '李同学', '大学英语', '2024-06-21', '14:00-16:00', '教学楼102', '开卷'),
('S2024002', '张同学', '高等数学', '2024-06-20', '09:00-11:00', '教学楼103', '闭卷');

-- 课表：学生所在班两门课，另一个班一门
INSERT INTO l_timetable (id, bjid, kcid, kc, skxs, sksj, bzr, bzrsj, bzrqq, rkjs, lxfs, rkqq, sxh) VALUES
('tc-kb1', 'clazz001', 'tc-sub1', '高等数学', '面授', '周一 8:00-9:40', '王老师', '13800000001', '10001', '赵老师', '13800000011', '10011', 1),
('tc-kb2', 'clazz001', 'tc-sub2', '大学英语', '网络', '周三 19:00-20:40', '王老师', '13800000001', '10001', '钱老师', '13800000012', '10012', 2),
('tc-kb3', 'clazz-other', 'tc-sub1', '高等数学', '面授', '周二 8:00-9:40', '孙老师', '13800000002', '10002', '赵老师', '13800000011', '10011', 1);

-- 发给学生的消息：12 条（多于一页），未读
INSERT INTO s_message (id, nr, fsr, fsrid, jsr, jsrid, fssj, zt, ydsj)
SELECT CONCAT('tc-msg', seq), CONCAT('第', seq, '周学习提醒：请按时完成作业'), '王老师', 'user-teacher', '李同学', 'user-student',
	'2024-03-01 08:00:00' + INTERVAL seq WEEK, '1', NULL FROM seq_1_to_12;

-- 论坛：两个主题（一个停用的不显示），帖子与回帖，tzsl / hts 与行数一致
INSERT INTO s_bss_topic (id, ztmc, ztjt, tzsl, zt, sxh) VALUES
('tc-topic1', '学习交流', 'uploadfile/bbs_topic.png', 2, '1', 1),
('tc-topic2', '校园生活', '', 0, '1', 2),
('tc-topic3', '旧版块', '', 0, '0', 3);
INSERT INTO s_bbs_post (id, ztid, bt, nr, hts, cjry, cjsj) VALUES
('tc-post1', 'tc-topic1', '高数复习方法', '大家是怎么复习高等数学的？', 1, 'student', '2024-05-10 10:00:00'),
('tc-post2', 'tc-topic1', '英语听力资料', '分享几个练听力的网站。', 0, 'teacher', '2024-05-11 09:30:00');
INSERT INTO s_bbs_reply (id, tzid, nr, cjry, cjsj) VALUES
('tc-reply1', 'tc-post1', '多做历年真题。', 'teacher', '2024-05-10 12:00:00');

-- 导学约课：班级课程与教师发布的约课帖，一个已有预约
INSERT INTO exam_subject (ID, NAME, PICPATH, REMARK, CREDIT, TOTALHOUR, SXH) VALUES
('tc-sub1', '高等数学', '', '', '4', '64', 91),
('tc-sub2', '大学英语', '', '', '3', '48', 92);
INSERT INTO l_clazz_subject (id, SUBJECTCODE, CLAZZCODE) VALUES
('tc-cs1', 'tc-sub1', 'team001'),
('tc-cs2', 'tc-sub2', 'team001');
INSERT INTO s_bbs_yueke (id, bt, nr, hts, cjry, cjryid, cjsj, kc, bj, bjmc) VALUES
('tc-yk1', '高数答疑约课', '本周可预约高数答疑，请写明时间和地点。', 1, '王老师', 'user-teacher', '2024-05-12 08:00:00', 'tc-sub1', 'clazz001', '2024级会计一班'),
('tc-yk2', '英语口语辅导', '口语辅导每周一次。', 0, '王老师', 'user-teacher', '2024-05-13 08:00:00', 'tc-sub2', 'clazz001', '2024级会计一班');
INSERT INTO S_BBS_YUEKE_REPLY (id, tzid, sj, dd, nr, cjry, cjryid, cjsj) VALUES
('tc-ykr1', 'tc-yk1', '2024-05-15 14:00', '图书馆二楼', '想问极限的题目', '李同学', 'user-student', '2024-05-12 09:00:00');
