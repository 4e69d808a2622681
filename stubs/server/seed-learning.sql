-- 移动课堂的替身数据：课程、章节课件（含视频文件）、课程下的作业与考试（题目见 seed-exam.sql）、
-- 选课、轮播图片、证书、学分兑换、课程问答。学生 stu001（账号 student）已学 kcA01、kcA02，kcA03 可选修。
SET NAMES utf8mb4;

INSERT INTO exam_subject (ID, NAME, PICPATH, REMARK, CREDIT, TOTALHOUR, SXH) VALUES
('kcA01', '会计基础', 'uploadfile/kc_kjjc.png', '讲授会计的基本概念、会计要素与借贷记账法。', '3', '48', 1),
('kcA02', '计算机应用', 'uploadfile/kc_jsj.png', '', '2', '32', 3),
('kcA03', '经济法基础', 'uploadfile/kc_jjf.png', '经济法的基本理论与常用法规。', '4', '64', 2);

INSERT INTO exam_chapter (ID, SUBJECTID, NAME, SXH) VALUES
('zjA01', 'kcA01', '第一章 总论', 1),
('zjA02', 'kcA01', '第二章 会计要素', 2);

-- RESTYPE：1 文档，其余为视频；视频文件在 stubs/server/files/uploadfile/video/（2 秒的小视频），文档在 files/doc/
-- （PATH 为 .swf，下载的是同名 .pdf）。文档不挂章节：课程详情（NewCoursewareActivity）的章节只放视频。经济法基础没有章节，在全部课程中不是最后一行。
INSERT INTO exam_courseware (ID, SUBJECTID, ZJID, ZJ, NAME, RESTYPE, PATH, REALPATH, SXH) VALUES
('kjA01', 'kcA01', 'zjA01', '第一章 总论', '总论视频讲解', '2', 'uploadfile/video/kjA01.mp4', 'uploadfile/video/kjA01.mp4', 1),
('kjA02', 'kcA01', 'zjA02', '第二章 会计要素', '会计要素视频', '2', 'uploadfile/video/kjA01.mp4', 'uploadfile/video/kjA01.mp4', 2),
('kjA04', 'kcA01', NULL, '第二章 会计要素', '会计要素讲义', '1', 'doc/kjA04.swf', '', 3);

-- 课程下的作业（TYPE 2）与考试（TYPE 1）
INSERT INTO exam_paper (ID, SUBJECTID, CHAPTERID, NAME, TYPE, TEACHER, INTRODUCTION, REMARK, STRATEGY, EXAMTIME, SCORELEVEL, ZT, SXH) VALUES
('hwA01', 'kcA01', 'zjA01', '第一章课后作业', '2', '王老师', '总论部分练习', '', '1', 0, 60, '1', 1),
('exA01', 'kcA01', '', '会计基础期末考试', '1', '王老师', '闭卷考试', '', '1', 30, 60, '1', 2);

-- 选课：学生已学的课程（lx 1 必修，2 选修）
INSERT INTO l_learn (id, kcid, xsid, xqid, lx, cjsj) VALUES
('learnA01', 'kcA01', 'stu001', 'team001', '1', '2024-03-01 09:00:00'),
('learnA02', 'kcA02', 'stu001', 'team001', '1', '2024-03-01 09:00:00');

-- 学习进度：已学时长 sc（分钟）
INSERT INTO l_lrean_courseware (id, kcid, xsid, kjid, dqwz, sc) VALUES
('lcA01', 'kcA01', 'stu001', 'kjA01', '0', '20');

INSERT INTO S_PICWORD_LOOP (ID, TP, NR, MC, SXH) VALUES
('lbA01', 'uploadfile/lunbo1.png', '<p>春季学期网上课程已全部开放。</p><p><img src="/sm/uploadfile/lunbo1.png"/></p>', '网上课程开放', 1),
('lbA02', 'uploadfile/lunbo2.png', '<p>期末考试安排在第十八周。</p>', '期末考试安排', 2),
('lbA03', 'uploadfile/lunbo3.png', '<p>学分兑换申请截止到五月底。</p>', '学分兑换通知', 3);

INSERT INTO s_cert (ID, ZS, ZSTP, CJSJ) VALUES
('zsA01', '会计从业资格证书', 'uploadfile/zs.png', '2024-01-15 10:00:00'),
('zsA02', '计算机等级证书', 'uploadfile/zs.png', '2023-12-20 10:00:00');
INSERT INTO s_student_cert (id, zsid, xsid, fzsj) VALUES
('sczA01', 'zsA01', 'stu001', '2024-01-20 10:00:00'),
('sczA02', 'zsA02', 'stu001', '2023-12-25 10:00:00');

INSERT INTO s_credit_exchange (ID, KCID, XSID, KC, XF, DHKC, DHXF, DHSJ) VALUES
('dhA01', 'kcA01', 'stu001', '会计基础', '3', '财务会计', '2', '2024-04-01 09:00:00');

INSERT INTO exam_subject_question (ID, KCID, XSID, XSXM, KCXM, WT, TWSJ) VALUES
('wtA01', 'kcA01', 'stu001', '李同学', '', '借贷记账法怎么理解？', '2024-03-10 09:00:00');
