-- 移动办公中公文、会议等的替身数据：公文、会议及参会人、签到、消息（收发）、工资。账号见 seed.sql（教师 user-teacher）。
-- 会议时间按当前时间给出，因为会议列表只列出开始不超过一天的会议。
SET NAMES utf8mb4;

-- 公文：发给教师的两份，一份带附件
INSERT INTO s_document (id, bt, nr, fssj, fsry, zt) VALUES
('o2-doc1', '关于做好期末考试工作的通知', '各部门：期末考试定于6月20日开始，请做好监考安排。', '2024-06-01 09:00:00', '教务处', '1'),
('o2-doc2', '五一劳动节放假安排', '5月1日至5日放假调休，共5天。', '2024-04-25 15:30:00', '办公室', '1');
INSERT INTO s_document_people (id, gwid, jsrid, sfyd) VALUES
('o2-dp1', 'o2-doc1', 'user-teacher', '0'),
('o2-dp2', 'o2-doc2', 'user-teacher', '1');
INSERT INTO s_document_detail (id, wbid, wjm, lj) VALUES
('o2-dd1', 'o2-doc1', '监考安排.txt', 'uploadfile/jiankao.txt');

-- 会议：一个未签到（带附件），一个已签到；参会人为教师
INSERT INTO s_meet (id, hyzt, kssj, hynr, cyry, dd, zt) VALUES
('o2-meet1', '期末工作布置会', NOW() + INTERVAL 1 DAY, '布置期末考试及阅卷工作。', '王老师、教务处全体', '行政楼302会议室', 1),
('o2-meet2', '教研活动', NOW() - INTERVAL 2 HOUR, '交流网上教学经验。', '王老师', '教学楼201', 1);
INSERT INTO s_meet_party (id, hyid, QDRYID, sfqd, qdsj, jqm) VALUES
('o2-mp1', 'o2-meet1', 'user-teacher', '0', NULL, NULL),
('o2-mp2', 'o2-meet2', 'user-teacher', '1', NOW() - INTERVAL 2 HOUR, NULL);
INSERT INTO s_document_detail (id, wbid, wjm, lj) VALUES
('o2-dd2', 'o2-meet1', '会议议程.txt', 'uploadfile/yicheng.txt');

-- 日常签到记录
INSERT INTO s_sign_day (id, ryid, qdsj, jqm) VALUES
('o2-sd1', 'user-teacher', '2024-06-03 08:01:00', NULL),
('o2-sd2', 'user-teacher', '2024-06-04 07:55:00', NULL);

-- 消息：教师发出的一条（两位接收人，均已读），教务处发给教师的一条（未读）
INSERT INTO s_message (id, nr, fsr, fsrid, jsr, jsrid, fssj, zt, ydsj) VALUES
('o2-msg1', '请各位同学按时参加期末考试', '王老师', 'user-teacher', '李同学', 'user-student', '2024-05-01 10:00:00', '1', '2024-05-01 10:00:00'),
('o2-msg2', '请各位同学按时参加期末考试', '王老师', 'user-teacher', '王老师', 'user-teacher', '2024-05-01 10:00:00', '1', '2024-05-01 10:00:00'),
('o2-msg3', '请于周五前提交课程总结', '教务处', 'dept001', '王老师', 'user-teacher', '2024-06-06 09:00:00', '1', NULL);

-- 工资（工号 = 登录名）
INSERT INTO s_salary (gh, xm, yf, gz) VALUES
('teacher', '王老师', '2024-04', '5200'),
('teacher', '王老师', '2024-05', '5350');
