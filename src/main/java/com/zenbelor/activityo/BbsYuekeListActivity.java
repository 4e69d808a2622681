/*
 * Lists s_bbs_yueke posts page by page for the signed-in user. onCreate loads the first page from
 * SessionApp.startrow and pagenum. query() picks one of two SQL statements by SessionApp.usertype,
 * and both bind SessionApp.userid. YuekeListAsyncTask turns each page into a JSON array, creating
 * the adapter once and appending later pages to it.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.YuekeItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**
 * bbs约课 列表
 */
public class BbsYuekeListActivity extends BaseActivity {

	/**
	 * Null until the first page arrives, which tells the handler whether to create the adapter or
	 * append to it.
	 */
	YuekeItemAdapter yuekeAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_yueke_list);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		query(SessionApp.startrow,SessionApp.pagenum);
	}

	@Override
	public void query(int startrow , int pagenum){
		YuekeListAsyncTask mquery = new YuekeListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		if("2".equals(SessionApp.usertype)){//老师端查询自己发布的内容
			// This variant filters on the creator column cjryid and also returns bjmc.
			mquery.sql = " select k.id , k.bt, k.hts , k.cjry, DATE_FORMAT(k.cjsj,'%Y-%m-%d %H:%i') as cjsj , s.name ,k.bjmc from s_bbs_yueke k "
							+ ", exam_subject s"
							+ " where k.kc = s.id"
							+ " and k.cjryid = ?"
							+ " order by k.cjsj desc"
							+ " limit " + startrow + "," + pagenum;
		}else{
			// Links the user to posts through the tables: bu.id is the user, s.XH = bu.username
			// finds that user's student row, and p.bj = k.bj with the class-subject join keeps
			// posts for that student's class and subjects.
			mquery.sql = "select k.id , k.bt, k.hts , k.cjry, DATE_FORMAT(k.cjsj,'%Y-%m-%d %H:%i') as cjsj , es.name from s_bbs_yueke k "
							+ ", l_clazz_subject cs , l_team p , l_student s , t_s_base_user bu , exam_subject es "
							+ " where k.kc = cs.SUBJECTCODE and es.id = k.kc "
							+ " and cs.CLAZZCODE = p.ID and p.BJ = s.BJ and s.XH = bu.username and p.bj = k.bj "
							+ " and bu.id = ?"
							+ " order by k.cjsj desc" 
							+ " limit " + startrow + "," + pagenum;
		}
		// Each variant has exactly one placeholder, so this single value serves both branches.
		mquery.values.add(SessionApp.userid);
		
		mquery.execute();
	}
	class YuekeListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					// A body that is not a JSON array throws here, and the page is dropped in the
					// catch.
					JSONArray yuekearray = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.yueke_list);
					SessionApp.maxrow = bean.getMaxrow();
					// Re-setting the scroll listener on every page replaces the earlier one, so
					// only one listener stays bound.
					lv.setOnScrollListener(new PageScrollListener(BbsYuekeListActivity.this, lv));
					if(yuekeAdapter == null){
						yuekeAdapter = new YuekeItemAdapter(BbsYuekeListActivity.this, yuekearray);
						lv.setAdapter(yuekeAdapter);
					}else{
						// Later pages are merged into the adapter's existing array, so scrolling
						// extends the list instead of replacing it.
						yuekeAdapter.array = GsonUtils.addAll(yuekeAdapter.array , bean.getBody());
						yuekeAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	void setButtonView(){
		//返回按钮
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Unlike the post detail screen, no target activity is passed to the back listener here.
		rb.setOnClickListener(new ToBackClickListener(BbsYuekeListActivity.this));
		rtv.setOnClickListener(new ToBackClickListener(BbsYuekeListActivity.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bbs_yueke_list, menu);
		return true;
	}

}
