// 替身后台（stand-in）：学校后台拿不到时代替它的 HTTP 服务，见 StandIn 的类注释。
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身后台（stand-in）：学校的后台拿不到，这是一个只监听 127.0.0.1 的小 HTTP 服务，按 App 的调用实打实地读写
 * MariaDB（stubs/server/db.sh 建库装数）。commonSql 原样执行 App 发来的 SQL；各保存/提交接口用带参数的 SQL 写入
 * 之后会被 App 查询的表。start() 之后系统属性 luzh.server = 服务地址（CommunicationUtil.SUFFIX_URL 读取它）。
 * 设置：环境变量（或同名系统属性）LUZH_DB_PORT LUZH_DB_NAME LUZH_DB_USER LUZH_DB_PASSWORD，luzh.server.dir = stubs/server 目录。
 */
public class StandIn {

	/** 已启动的标记放在系统属性里：Robolectric 可能用多个类加载器加载本类 */
	static final String STARTED = "luzh.standin.started";

	static HttpServer server;

	static String setting(String name, String def) {
		String v = System.getProperty(name);
		if (v == null) {
			v = System.getenv(name);
		}
		return v == null || v.isEmpty() ? def : v;
	}

	static File dir() {
		return new File(setting("luzh.server.dir", "stubs/server"));
	}

	/** 启动服务（每个 JVM 一个，空闲端口），返回地址，重复调用无副作用 */
	public static synchronized String start() {
		String url = System.getProperty(STARTED);
		if (url != null) {
			System.setProperty("luzh.server", url);
			return url;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			s.createContext("/", StandIn::handle);
			s.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "standin-http");
				t.setDaemon(true);
				return t;
			}));
			s.start();
			server = s;
			url = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
			System.setProperty(STARTED, url);
			System.setProperty("luzh.server", url);
			return url;
		} catch (IOException e) {
			throw new IllegalStateException("替身后台无法启动", e);
		}
	}

	public static void main(String[] args) throws Exception {
		String url = start();
		System.out.println("替身后台已启动: " + url);
		Thread.currentThread().join();
	}

	// ------------------------------------------------------------------ 数据库

	static Connection conn() throws SQLException {
		Properties p = new Properties();
		p.setProperty("user", setting("LUZH_DB_USER", "luzh"));
		p.setProperty("password", setting("LUZH_DB_PASSWORD", "luzh"));
		String url = "jdbc:mariadb://127.0.0.1:" + setting("LUZH_DB_PORT", "3307") + "/" + setting("LUZH_DB_NAME", "luzh");
		Connection c = new org.mariadb.jdbc.Driver().connect(url, p);
		if (c == null) {
			throw new SQLException("无法连接数据库 " + url);
		}
		return c;
	}

	static void bind(PreparedStatement ps, Object... params) throws SQLException {
		for (int k = 0; k < params.length; k++) {
			Object v = params[k];
			ps.setObject(k + 1, v instanceof java.math.BigDecimal ? v.toString() : v);
		}
	}

	/** 带参数查询，每行一个 Map（列标签 → 文本，NULL 为 null） */
	static List<Map<String, String>> rows(Connection c, String sql, Object... params) throws SQLException {
		if (params.length == 0) {
			try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
				return read(rs);
			}
		}
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			bind(ps, params);
			try (ResultSet rs = ps.executeQuery()) {
				return read(rs);
			}
		}
	}

	static int update(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			bind(ps, params);
			return ps.executeUpdate();
		}
	}

	/** 测试用：带参数查询 */
	public static List<Map<String, String>> rows(String sql, Object... params) {
		try (Connection c = conn()) {
			return rows(c, sql, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 测试用：查询第一行第一列（无行为 null） */
	public static String scalar(String sql, Object... params) {
		List<Map<String, String>> r = rows(sql, params);
		return r.isEmpty() ? null : r.get(0).values().iterator().next();
	}

	/** 测试用：带参数写入，返回影响行数 */
	public static int exec(String sql, Object... params) {
		try (Connection c = conn()) {
			return update(c, sql, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<Map<String, String>> read(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		while (rs.next()) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int k = 1; k <= n; k++) {
				String v;
				if (md.getColumnType(k) == Types.TIMESTAMP) {
					java.sql.Timestamp t = rs.getTimestamp(k);
					v = t == null ? null : dt.format(t);
				} else {
					v = rs.getString(k);
				}
				row.put(md.getColumnLabel(k), v);
			}
			out.add(row);
		}
		return out;
	}

	/** 测试用：在一个事务里清空所有表，重新执行 seed.sql 与 seed-*.sql（表结构由 db.sh 建好） */
	public static synchronized void reset() {
		try (Connection c = conn(); Statement st = c.createStatement()) {
			List<String> tables = new ArrayList<String>();
			try (ResultSet rs = st.executeQuery("select table_name from information_schema.tables where table_schema = database() and table_type = 'BASE TABLE'")) {
				while (rs.next()) {
					tables.add(rs.getString(1));
				}
			}
			c.setAutoCommit(false);
			for (String t : tables) {
				st.execute("delete from `" + t + "`");
			}
			File[] seeds = dir().listFiles((d, name) -> name.startsWith("seed-") && name.endsWith(".sql"));
			List<File> files = new ArrayList<File>();
			files.add(new File(dir(), "seed.sql"));
			if (seeds != null) {
				Arrays.sort(seeds);
				files.addAll(Arrays.asList(seeds));
			}
			for (File f : files) {
				for (String sql : splitSql(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))) {
					st.execute(sql);
				}
			}
			c.commit();
		} catch (SQLException | IOException e) {
			throw new IllegalStateException("替身数据库重置失败", e);
		}
	}

	/** 把 SQL 文件拆成语句：分号结束（引号内的除外），跳过 -- 注释 */
	static List<String> splitSql(String text) {
		List<String> out = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		char quote = 0;
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (quote != 0) {
				cur.append(c);
				if (c == '\\' && k + 1 < text.length()) {
					cur.append(text.charAt(++k));
				} else if (c == quote) {
					quote = 0;
				}
			} else if (c == '\'' || c == '"' || c == '`') {
				quote = c;
				cur.append(c);
			} else if (c == '-' && text.startsWith("-- ", k)) {
				while (k < text.length() && text.charAt(k) != '\n') {
					k++;
				}
			} else if (c == ';') {
				if (cur.toString().trim().length() > 0) {
					out.add(cur.toString().trim());
				}
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		if (cur.toString().trim().length() > 0) {
			out.add(cur.toString().trim());
		}
		return out;
	}

	static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	// ------------------------------------------------------------------ HTTP

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			String query = ex.getRequestURI().getRawQuery();
			if (!path.endsWith(".do")) {
				file(ex, path);
				return;
			}
			Map<String, String> form = new LinkedHashMap<String, String>();
			String method = "";
			if (query != null) {
				// The first query segment is taken as the method name, not as a key=value pair;
				// for example viewContent&id=5 gives method viewContent and form id=5, and body
				// pairs parsed afterwards replace query keys of the same name.
				String[] parts = query.split("&");
				method = decode(parts[0]);
				parseForm(form, Arrays.asList(parts).subList(1, parts.length));
			}
			InputStream in = ex.getRequestBody();
			String body = new String(readAll(in), StandardCharsets.UTF_8);
			if (body.length() > 0) {
				parseForm(form, Arrays.asList(body.split("&")));
			}
			String controller = path.substring(path.lastIndexOf('/') + 1);
			String reply = Endpoints.dispatch(controller, method, form);
			if (reply == null) {
				send(ex, 404, "text/plain; charset=utf-8", ("没有这个接口: " + controller + "?" + method).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// App 的提交任务收到非 JSON 回复会出错，所以出错也回 JSON：status 500，body 为提示
			e.printStackTrace();
			send(ex, 200, "application/json; charset=utf-8", reply(500, "服务器出错：" + e.getMessage(), null, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static void parseForm(Map<String, String> form, List<String> pairs) {
		for (String p : pairs) {
			if (p.isEmpty()) {
				continue;
			}
			int eq = p.indexOf('=');
			if (eq < 0) {
				form.put(decode(p), "");
			} else {
				form.put(decode(p.substring(0, eq)), decode(p.substring(eq + 1)));
			}
		}
	}

	static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// In the JDK HttpServer API a length of -1 means the response has no body, so an empty
		// reply sends headers only and skips opening the stream.
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(data);
			}
		}
	}

	/** 静态文件：stubs/server/files 下的同名路径；带 /sm/ 等上下文前缀时去掉前缀再找 */
	static void file(HttpExchange ex, String rawPath) throws IOException {
		String path = decode(rawPath);
		File root = dir().getAbsoluteFile();
		File root2 = new File(root, "files").getCanonicalFile();
		File f = new File(root2, path).getCanonicalFile();
		if (!f.isFile()) {
			int slash = path.indexOf('/', 1);
			if (slash > 0) {
				f = new File(root2, path.substring(slash)).getCanonicalFile();
			}
		}
		if (!f.toPath().startsWith(root2.toPath()) || !f.isFile()) {
			send(ex, 404, "text/plain; charset=utf-8", ("没有这个文件: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = Files.probeContentType(f.toPath());
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	// ------------------------------------------------------------------ commonSql / execSql

	static final Pattern LIMIT = Pattern.compile("(?is)^(.*?)\\s+limit\\s+\\d+\\s*,\\s*\\d+\\s*$");

	/** {"status":200,"body":…,"maxrow":n,"errCode":"","errMessage":""}；出错时 status 500，body "" */
	static String reply(int status, Object body, Integer maxrow, String err) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("status", status);
		m.put("body", body);
		if (maxrow != null) {
			m.put("maxrow", maxrow);
		}
		m.put("errCode", status == 200 ? "" : String.valueOf(status));
		m.put("errMessage", err == null ? "" : err);
		return Json.write(m);
	}

	/** commonSql：原样执行 sql；islist 为真回数组，否则回第一行；无行回 ""；maxrow 为去掉末尾 limit a,b 后的行数 */
	@SuppressWarnings("unchecked")
	static String commonSql(Map<String, String> form) {
		try (Connection c = conn()) {
			Map<String, Object> req = (Map<String, Object>) Json.parse(form.get("json"));
			String sql = (String) req.get("sql");
			boolean islist = Boolean.TRUE.equals(req.get("islist"));
			List<Object> params = req.get("params") instanceof List ? (List<Object>) req.get("params") : new ArrayList<Object>();
			Object[] p = params.toArray();
			List<Map<String, String>> rows = rows(c, sql, p);
			int maxrow = rows.size();
			Matcher m = LIMIT.matcher(sql.trim());
			if (m.matches()) {
				try {
					maxrow = Integer.parseInt(scalarIn(c, "select count(*) from (" + m.group(1) + ") x", p));
				} catch (SQLException e) {
					// 子查询里列名重复等情况数不出总行数，退回本页行数
				}
			}
			if ("recv".equals(form.get("type")) && form.get("id") != null) {
				update(c, "update s_message set ydsj = now() where id = ? and ydsj is null", form.get("id"));
			}
			Object body = rows.isEmpty() ? "" : islist ? rows : rows.get(0);
			return reply(200, body, maxrow, null);
		} catch (Exception e) {
			return reply(500, "", null, String.valueOf(e.getMessage()));
		}
	}

	static String scalarIn(Connection c, String sql, Object... params) throws SQLException {
		List<Map<String, String>> r = rows(c, sql, params);
		return r.isEmpty() ? null : r.get(0).values().iterator().next();
	}

	/** execSql：sqlList（JSON 字符串数组）在一个事务里逐条执行 */
	@SuppressWarnings("unchecked")
	static String execSql(Map<String, String> form) {
		try (Connection c = conn()) {
			List<Object> list = (List<Object>) Json.parse(form.get("sqlList"));
			c.setAutoCommit(false);
			try (Statement st = c.createStatement()) {
				for (Object sql : list) {
					st.execute((String) sql);
				}
				c.commit();
			} catch (SQLException e) {
				c.rollback();
				throw e;
			}
			return reply(200, "操作成功", null, null);
		} catch (Exception e) {
			return reply(500, "操作失败：" + e.getMessage(), null, String.valueOf(e.getMessage()));
		}
	}
}
