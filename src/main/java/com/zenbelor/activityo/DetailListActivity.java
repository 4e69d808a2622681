/*
 * Shows a paged list of content items for the column in SessionApp.menuid, newest first. onCreate
 * records the column id, wires the bottom events and back buttons, then requests the first page
 * with SessionApp.startrow and SessionApp.pagenum. query builds the SQL and sends it through
 * DetailListAsyncTask, whose handler parses the reply. The first non-empty reply creates the
 * adapter and fills the head item's title, image and click target from row 0. Later replies are
 * appended to that adapter. Each reply also stores the server's maxrow in SessionApp and attaches
 * a new PageScrollListener to the list.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.DetailItemAdapter;
import com.zenbelor.activityo.listener.DetailFormIdClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.DownImage;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailListActivity extends BaseActivity {
	public DowdloadImage imageLoader; // 图片封装为一个工具类
	DetailItemAdapter detailAdapter = null;
	String menuid; // 打开时的栏目；点开文章会改 SessionApp.menuid

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_list);
		setHeadTitle(SessionApp.menuname);
		// Read once here, and query builds every page's SQL from this field, so later pages stay
		// on the column this screen was opened for.
		menuid = SessionApp.menuid;
		setButtomEvent();
		setButtonView();
		query(SessionApp.startrow, SessionApp.pagenum);
		imageLoader = new DowdloadImage(getApplicationContext());
	}

	@Override
	public void query(int startrow, int pagenum) {
		super.query(startrow, pagenum);
		DetailListAsyncTask dlist = new DetailListAsyncTask();
		dlist.method = HttpRequest.HttpMethod.POST;
		dlist.url = "appController.do?commonSql";
		dlist.islist = true;
		dlist.usesql = true;
		// The LIMIT clause is startrow,pagenum. For example, startrow 20 and pagenum 10 return
		// rows 21 to 30 ordered by cjsj descending, and cjsj comes back formatted as
		// year-month-day hour:minute.
		dlist.sql = " select id , zt , " + " date_format(cjsj , '%Y-%m-%d %H:%i') as cjsj , nr from" + " cms_content"
				+ " where tid = '" + menuid + "' " + "order by cjsj desc"
				+ " limit " + startrow + "," + pagenum;
		dlist.execute();
	}

	/**
	 * 按钮集合
	 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detail_list, menu);
		return true;
	}

	class DetailListAsyncTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				// An empty body leaves the screen unchanged, and any JSON or view error is printed
				// and the reply is dropped.
				if (notEmpty) {
					JSONArray details = new JSONArray(bean.getBody());
					ListView lv = (ListView) findViewById(R.id.detail_list);
					// maxrow is shared through SessionApp and refreshed on every non-empty page,
					// and the scroll listener set below replaces the one from the previous page.
					SessionApp.maxrow = bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(DetailListActivity.this, lv));
					// A null adapter marks the first page, which builds the head item and a new
					// adapter; otherwise the else branch appends to the rows already shown.
					if (detailAdapter == null) {
						JSONArray array = new JSONArray();
						RelativeLayout frist_new = (RelativeLayout) findViewById(R.id.frist_new);
						if (details != null && details.length() > 0) {
							frist_new.setVisibility(View.GONE);
							JSONObject obj = details.getJSONObject(0);
							ImageView frist_image = (ImageView) findViewById(R.id.frist_image);
							TextView frist_textview = (TextView) findViewById(R.id.frist_textview);
							String id = obj.getString("id");
							String zt = obj.getString("zt");
							String nr = obj.getString("nr");
							frist_new.setOnClickListener(new DetailFormIdClickListener("cmstype001_detail", // 动态获取菜单名称，而不是在对应页面写死名称
									SessionApp.menuname, DetailListActivity.this, id));
							// Titles of 15 characters or more are cut to their first 15, so a
							// 20-character zt keeps characters 0 to 14.
							if (zt.length() >= 15) {
								zt = zt.substring(0, 15);
							}
							frist_textview.setText(zt);
							// Rewrites quoted paths that begin with /sm/uploadfile so they start
							// with CommunicationUtil.SUFFIX_URL followed by uploadfile, before the
							// image source is looked up.
							nr = nr.replace("\"/sm/uploadfile", "\""+CommunicationUtil.SUFFIX_URL + "uploadfile");
							String img = null;
							// Finds the first src=" ignoring case and takes the text up to the
							// next quote, so a body containing src="pic/a.jpg" gives pic/a.jpg;
							// with no src the head image is not loaded.
							int p = nr.toLowerCase().indexOf("src=\"");
							if (p >= 0) {
								img = nr.substring(p + "src=\"".length(), nr.indexOf("\"", p + "src=\"".length()));
								System.out.println("图片路径：" + img);
							}
							if (img != null) {
								DownImage di = new DownImage(frist_image);
								di.execute(img);
							}

							// Every row, including row 0 used for the head item, is copied into
							// the array the adapter is built from.
							for (int i = 0; i < details.length(); i++) {
								array.put(i, details.get(i));
							}
						}else{// 没有内容时隐藏
							frist_new.setVisibility(View.GONE);
						}
						detailAdapter = new DetailItemAdapter(DetailListActivity.this, array);
						lv.setAdapter(detailAdapter);
					} else {
						// For later pages, the new body's rows are merged onto the adapter's
						// current array with GsonUtils.addAll, and then the list is redrawn.
						detailAdapter.array = GsonUtils.addAll(detailAdapter.array, bean.getBody());
						detailAdapter.notifyDataSetChanged();
					}
					System.out.println("个数：" + detailAdapter.array.length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
