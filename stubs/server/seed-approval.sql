-- 移动办公中事务申请与审批的替身数据：两位审核人、模板流程、各种状态的申请、审核日志和一个附件。账号见 seed.sql（教师 user-teacher）。
-- 申请时间按当前时间给出，因为列表只列出未完结或 15 天内的申请。
SET NAMES utf8mb4;

-- 审核人：办公室张主任（与教务处同一排序号），教务处刘老师；可登录，密码 123456（做法同 seed.sql）
INSERT INTO t_s_depart (id, departname, sortnum) VALUES ('o1-dept1', '办公室', 1);
INSERT INTO t_s_base_user (id, username, realname, password, departid) VALUES
('o1-u1', 'liu', '刘老师', '8f6958dabefcff2f', 'dept001'),
('o1-u2', 'zhang', '张主任', '0db6d357799928b7', 'o1-dept1');
INSERT INTO t_s_user (id, usertype, clazzid, mobilephone) VALUES
('o1-u1', '2', NULL, '13800000011'),
('o1-u2', '2', NULL, '13800000012');

-- 模板流程的审核人（s_process_mb）：请假 王老师→张主任，出差 张主任→刘老师，用车 张主任
INSERT INTO s_process_mb (id, sqzt, sxh, shry) VALUES
('o1-m1', '1', 1, 'user-teacher'),
('o1-m2', '1', 2, 'o1-u2'),
('o1-m3', '2', 1, 'o1-u2'),
('o1-m4', '2', 2, 'o1-u1'),
('o1-m5', '3', 1, 'o1-u2');

-- 教师的申请：待提交、审核回退、待审核、待提交的模板流程（出差模板，第一位审核人张主任）
INSERT INTO s_process (id, sqzt, zt, sqnr, sqry, sqryid, sqsj, shzt, shry, shrymc, sfmb, islast, mbshry, mbshrymc, isover) VALUES
('o1-p1', '1', '病假一天', '<p>因病请假一天。</p>', '王老师', 'user-teacher', NOW() - INTERVAL 1 DAY, '1', NULL, '', '0', '0', '', '', '0'),
('o1-p2', '3', '公务用车', '<p>送材料到市教育局。</p>', '王老师', 'user-teacher', NOW() - INTERVAL 2 DAY, '4', 'o1-u2', '张主任', '0', '0', '', '', '0'),
('o1-p3', '2', '省城培训', '<p>参加省级骨干教师培训。</p>', '王老师', 'user-teacher', NOW() - INTERVAL 3 DAY, '2', 'o1-u2', '张主任', '0', '0', '', '', '0'),
('o1-p6', '2', '区里调研', '<p>到区教育局调研半天。</p>', '王老师', 'user-teacher', NOW() - INTERVAL 4 DAY, '1', NULL, '', '1', '0', 'o1-u2', '张主任', '0');
-- 等教师审核的申请：普通流程（带附件）、模板流程（下一审核人张主任，非最后一步）
INSERT INTO s_process (id, sqzt, zt, sqnr, sqry, sqryid, sqsj, shzt, shry, shrymc, sfmb, islast, mbshry, mbshrymc, isover) VALUES
('o1-p4', '2', '赴京调研', '<p>赴北京调研<b>远程教育</b>三天。</p>', '张主任', 'o1-u2', NOW() - INTERVAL 1 DAY, '2', 'user-teacher', '王老师', '0', '0', '', '', '0'),
('o1-p5', '1', '年假', '<p>申请年假五天。</p>', '刘老师', 'o1-u1', NOW() - INTERVAL 2 DAY, '2', 'user-teacher', '王老师', '1', '0', 'o1-u2', '张主任', '0');

-- 审核日志（czlx：1 审核通过 2 审核回退 3 提交申请）
INSERT INTO s_process_log (id, lcid, czry, czlx, czsj, jy) VALUES
('o1-l1', 'o1-p2', '王老师', '3', NOW() - INTERVAL 2 DAY, ''),
('o1-l2', 'o1-p2', '张主任', '2', NOW() - INTERVAL 1 DAY, '请写明用车时间'),
('o1-l3', 'o1-p3', '王老师', '3', NOW() - INTERVAL 3 DAY, ''),
('o1-l4', 'o1-p4', '张主任', '3', NOW() - INTERVAL 1 DAY, '');

-- 附件
INSERT INTO s_document_detail (id, wbid, wjm, lj) VALUES
('o1-dd1', 'o1-p4', '调研提纲.txt', 'uploadfile/diaoyan.txt');
