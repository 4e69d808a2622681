/*
 * Shows the posts of one forum topic, chosen by SessionApp.applyid, a page at a time with the
 * newest first. onCreate sends the first page using the counters that BaseActivity's constructor
 * just reset. Each response records maxrow, attaches a PageScrollListener, and either creates the
 * adapter or appends rows to it. A header button opens the post form through MenuClickListener.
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
import com.zenbelor.activityo.adapter.PostItemAdapter;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

public class BbsPostListActivity extends BaseActivity 
 {

	/**
	 * Null until the first page arrives; the null check decides whether a response creates the
	 * adapter or appends to it.
	 */
	PostItemAdapter postAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_post_list);
		setHeadTitle(SessionApp.menuname);
		setButtonView();

		query(SessionApp.startrow, SessionApp.pagenum);
	}

	@Override
	public void query(int startrow, int pagenum){
		
		PostListAsyncTask mquery = new PostListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true; 
		// MySQL LIMIT offset,count: startrow 10 with pagenum 10 gives "limit 10,10", rows 11 to
		// 20. The topic id is bound to the ? placeholder through values, while the two numbers are
		// concatenated.
		mquery.sql = " select id , bt, hts , cjry, DATE_FORMAT(cjsj,'%Y-%m-%d %H:%i') as cjsj from s_bbs_post where ztid = ?"
				+ " order by cjsj desc limit " + startrow + "," + pagenum;
		mquery.values.add(SessionApp.applyid);

		mquery.execute();
	}
	
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
		
		ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
		rfb.setImageResource(R.drawable.add_btn_normal);
		rfb.setVisibility(View.VISIBLE);
		rfb.setOnClickListener(new MenuClickListener("bbs_post_form", "发布帖子", this));
	}
	 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bbs_post_list, menu);
		return true;
	}
	
	/**
	 *  异步分页查询帖子列表
	 */
	class PostListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result){
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONArray postarray = new JSONArray(bean.getBody());
					
					ListView lv = (ListView) findViewById(R.id.post_list);
					// maxrow is refreshed from every response, and a new PageScrollListener
					// replaces the previous one each time.
					SessionApp.maxrow = bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(BbsPostListActivity.this, lv));
					if(postAdapter == null){
						postAdapter = new PostItemAdapter(BbsPostListActivity.this, postarray);
						lv.setAdapter(postAdapter);
					} else {
						// Later pages are merged into the existing array and the list is redrawn,
						// so rows accumulate instead of being replaced; two pages of 10 leave 20
						// rows.
						postAdapter.array = GsonUtils.addAll(postAdapter.array, bean.getBody());
						postAdapter.notifyDataSetChanged();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
}
