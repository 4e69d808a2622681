-- 替身数据库的基础数据（stand-in seed）：门户栏目、几篇文章、申请类型、一名教师和一名学生。
-- 两个账号的密码都是 123456，password 列是 PasswordUtil.encrypt(username, "123456", PasswordUtil.getStaticSalt()) 的结果。
-- 每条语句以行尾分号结束（StandIn.reset() 按语句重新执行本文件）。
SET NAMES utf8mb4;

-- 门户栏目：根节点 typecode 01/02/04/05/06，子节点 typepid 指向父节点 id；value = '2' 的栏目打开文章列表
INSERT INTO t_s_type (id, typename, typecode, typepid, typegroupid, value) VALUES
('cmstype001', '学院门户', '01', NULL, NULL, '1'),
('cmstype001001', '学校概况', '01001', 'cmstype001', NULL, '1'),
('cmstype001002', '机构设置', '01002', 'cmstype001', NULL, '1'),
('cmstype001003', '师资队伍', '01003', 'cmstype001', NULL, '1'),
('cmstype001004', '通知公告', '01004', 'cmstype001', NULL, '2'),
('cmstype001005', '新闻动态', '01005', 'cmstype001', NULL, '2'),
('cmstype001006', '成果荟萃', '01006', 'cmstype001', NULL, '1'),
('cmstype001007', '校园文化', '01007', 'cmstype001', NULL, '1'),
('cmstype001008', '招生报名', '01008', 'cmstype001', NULL, '1'),
('cmstype001008001', '报名须知', '01008001', 'cmstype001008', NULL, '1'),
('cmstype001008002', '招生简章', '01008002', 'cmstype001008', NULL, '1'),
('cmstype001008003', '我要报名', '01008003', 'cmstype001008', NULL, '1'),
('cmstype001009', '校园地图', '01009', 'cmstype001', NULL, '1'),
('cmstype002', '教学服务', '02', NULL, NULL, '1'),
('cmstype002001', '成绩查询', '02001', 'cmstype002', NULL, '1'),
('cmstype002002', '考场查询', '02002', 'cmstype002', NULL, '1'),
('cmstype002003', '课表查询', '02003', 'cmstype002', NULL, '1'),
('cmstype002004', '移动课堂', '02004', 'cmstype002', NULL, '1'),
('cmstype002005', '消息中心', '02005', 'cmstype002', NULL, '1'),
('cmstype002006', '图书资料', '02006', 'cmstype002', NULL, '1'),
('cmstype002007', '导学约课', '02007', 'cmstype002', NULL, '1'),
('cmstype002008', '师生交流', '02008', 'cmstype002', NULL, '1'),
('cmstype004', '学历教育', '04', NULL, NULL, '1'),
('cmstype004001', '学历简介', '04001', 'cmstype004', NULL, '1'),
('cmstype004002', '招生专业', '04002', 'cmstype004', NULL, '2'),
('cmstype005', '非学历教育', '05', NULL, NULL, '1'),
('cmstype005001', '发展中心', '05001', 'cmstype005', NULL, '1'),
('cmstype005001001', '中心简介', '05001001', 'cmstype005001', NULL, '1'),
('cmstype005001002', '培训动态', '05001002', 'cmstype005001', NULL, '1'),
('cmstype005002', '干部教育', '05002', 'cmstype005', NULL, '1'),
('cmstype005003', '社区教育', '05003', 'cmstype005', NULL, '1'),
('cmstype005004', '继续教育', '05004', 'cmstype005', NULL, '1'),
('cmstype006', '学历继续教育', '06', NULL, NULL, '1'),
('cmstype006001', '项目介绍', '06001', 'cmstype006', NULL, '1'),
('cmstype006002', '教学动态', '06002', 'cmstype006', NULL, '2');

-- 申请类型（s_process.sqzt = typecode）
INSERT INTO t_s_type (id, typename, typecode, typepid, typegroupid, value) VALUES
('sqlx001', '请假申请', '1', NULL, 'e4e481e749f3dc780149f3dd0efd0001', NULL),
('sqlx002', '出差申请', '2', NULL, 'e4e481e749f3dc780149f3dd0efd0001', NULL),
('sqlx003', '用车申请', '3', NULL, 'e4e481e749f3dc780149f3dd0efd0001', NULL);

-- 门户文章（nr 为 HTML，图片写作 /sm/uploadfile/…，由 App 改写到 SUFFIX_URL）
INSERT INTO cms_content (id, tid, zt, nr, cjsj, sffx, sfqy) VALUES
('cms0001', 'cmstype001001', '学校概况', '<p>本校是一所面向成人的开放学校，设有学历教育与非学历教育。</p><p><img src="/sm/uploadfile/school.png"/></p>', '2024-03-01 09:00:00', '1', '1'),
('cms0002', 'cmstype001005', '新学期开学典礼举行', '<p><img src="/sm/uploadfile/news1.png"/></p><p>3月4日上午，学校举行新学期开学典礼。</p>', '2024-03-04 10:00:00', '1', '1'),
('cms0003', 'cmstype001005', '图书馆延长开放时间', '<p>即日起图书馆周末开放至晚上九点。</p>', '2024-03-02 08:30:00', '0', '1'),
('cms0004', 'cmstype001004', '清明节放假通知', '<p>4月4日至6日放假，共3天。</p>', '2024-03-28 15:00:00', '0', '1'),
('cms0005', 'cmstype001008002', '2024年春季招生简章', '<p>招收会计、计算机应用等专业学员。</p>', '2024-01-10 09:00:00', '1', '1'),
('cms0006', 'cmstype001008003', '我要报名', '<p>请填写报名表，我们会尽快与您联系。</p>', '2024-01-10 09:00:00', '0', '1'),
('cms0007', 'cmstype004001', '学历教育简介', '<p>开设专科、本科学历教育。</p>', '2024-02-01 09:00:00', '0', '1'),
('cms0008', 'cmstype005001001', '发展中心简介', '<p>发展中心承担各类培训。</p>', '2024-02-01 09:00:00', '0', '1'),
('cms0009', 'cmstype006001', '学历继续教育项目介绍', '<p>面向在职人员的学历提升项目。</p>', '2024-02-01 09:00:00', '0', '1');

-- 报名专业
INSERT INTO l_profession (id, name, status, sortnum) VALUES
('prof001', '会计', '1', 1),
('prof002', '计算机应用技术', '1', 2);

-- 部门、班级、学期
INSERT INTO t_s_depart (id, departname, sortnum) VALUES
('dept001', '教务处', 1),
('dept002', '学生', 9);
INSERT INTO l_clazz (id, name, SORTNUM) VALUES ('clazz001', '2024级会计一班', 1);
INSERT INTO l_team (ID, BJ, zt) VALUES ('team001', 'clazz001', '1');

-- 教师：teacher / 123456（usertype 2）
INSERT INTO t_s_base_user (id, username, realname, password, departid) VALUES ('user-teacher', 'teacher', '王老师', '2e5e3db3c43c51a6', 'dept001');
INSERT INTO t_s_user (id, usertype, clazzid, mobilephone) VALUES ('user-teacher', '2', 'clazz001', '13800000001');
INSERT INTO l_teacher (id, gh, gw) VALUES ('tea001', 'teacher', '班主任');

-- 学生：student / 123456（usertype 1），学号 = 用户名
INSERT INTO t_s_base_user (id, username, realname, password, departid) VALUES ('user-student', 'student', '李同学', 'd15484d5f1edab74', 'dept002');
INSERT INTO t_s_user (id, usertype, clazzid, mobilephone) VALUES ('user-student', '1', 'clazz001', '13900000001');
INSERT INTO l_student (id, xm, XH, BJ, dahh, lxdh) VALUES ('stu001', '李同学', 'student', 'clazz001', 'DA2024001', '13900000001');
