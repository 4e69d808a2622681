/*
 * Shows one forum post with its replies and lets the user add a reply. onCreate loads the post by
 * SessionApp.detailid, and the handler of that response starts the paged reply query, so replies
 * load only after the post request returns a non-empty body. Reply pages share one adapter: the
 * first page creates it, later pages are appended, and SessionApp.maxrow records the server's
 * total. The check button in the header validates the text and submits it with the post id and
 * current username.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.ReplyItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ToNextCommitAsyncTask;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostReplyActivity extends BaseActivity {
	
	/**
	 * Null until the first reply page arrives; this null state tells the list task to create the
	 * adapter rather than append to it.
	 */
	ReplyItemAdapter replyAdapter = null ;
	
	public static String SAVE_REPLY_URL = "appController.do?saveReply" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_reply);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView() ;
		
		EditText reply_nr_text = (EditText) findViewById(R.id.reply_nr_text);
		
		// Drops focus from the reply box so it does not take input when the screen opens.
		reply_nr_text.clearFocus();
		
		query() ;
	}
	
	void query()
	{
		PostReplyAsyncTask aform = new PostReplyAsyncTask() ;
		aform.method = HttpRequest.HttpMethod.POST ;
		aform.url = "appController.do?commonSql" ;
		aform.islist = false ;
		aform.usesql = true ;
		
		// islist false asks for a single row, which the handler reads as one JSON object.
		aform.sql = " select id , bt, nr, hts , cjry, DATE_FORMAT(cjsj,'%Y-%m-%d %H:%i') as cjsj from s_bbs_post where id = ? " ;
		aform.values.add(SessionApp.detailid) ;
		
		aform.execute() ;
	}
	
	@Override
	public void query(int startrow , int pagenum)
	{
		ReplyListAsyncTask mquery = new ReplyListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST ;
		mquery.url = "appController.do?commonSql" ;
		mquery.islist = true ;
		mquery.usesql = true ;
		
		mquery.sql = " select nr , cjry , DATE_FORMAT(cjsj,'%Y-%m-%d %H:%i') as cjsj from s_bbs_reply where tzid = ? order by cjsj desc " ;
		mquery.values.add(SessionApp.detailid) ;
		
		mquery.sql +=" limit "+startrow+","+pagenum+"" ;
		
		mquery.execute() ;
	}
	
	void setButtonView()
	{
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new CloseSelfClickListener(PostReplyActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(PostReplyActivity.this));
		
		// The header's right image button serves as the send-reply action.
		ImageView rfb = (ImageView) findViewById(R.id.right_frist_button) ;
		
		rfb.setImageResource(R.drawable.completed_pic);
		
		rfb.setVisibility(View.VISIBLE);
		
		rfb.setOnClickListener(new ReplyListenr());
		
	}
	
	boolean vail()
	{
		boolean result = true ;
		
		EditText reply_nr_text = (EditText) findViewById(R.id.reply_nr_text);
		
		String nrStr = reply_nr_text.getText().toString();
		
		if(StringUtil.isEmpty(nrStr)){
			result = false ;
			Toast.makeText(PostReplyActivity.this, getString(R.string.not_nr_tip), Toast.LENGTH_LONG).show();
		}
		return result ;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.post_reply, menu);
		return true;
	}
	
	class PostReplyAsyncTask extends BaseAsyncTask
	{

		@Override
		protected void handler(String result) {
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			if(StringUtil.isNotEmpty(bean.getBody()))
			{
				try
				{
					JSONObject obj = new JSONObject(bean.getBody());
					
					// These unused reads still throw if a key is missing, so a body without id, bt
					// or hts skips filling the views.
					obj.getString("id");
					obj.getString("bt");
					String nr = obj.getString("nr");
					obj.getString("hts");
					String cjry = obj.getString("cjry");
					String cjsj = obj.getString("cjsj");
					
					TextView post_nr_text = (TextView) findViewById(R.id.post_nr_text);
					
					post_nr_text.setText(nr);
					
					TextView post_other_text = (TextView) findViewById(R.id.post_other_text);
					
					post_other_text.setText("发帖人："+cjry+"    发帖时间："+cjsj);
				}
				catch (Exception e) {
					e.printStackTrace() ;
					Toast.makeText(PostReplyActivity.this, R.string.system_error_info, Toast.LENGTH_LONG).show();
				}
				// 帖子内容解析失败时回帖列表照样加载
				query(SessionApp.startrow, SessionApp.pagenum) ;
			}
		}
		
	}
	
	class ReplyListAsyncTask extends BaseAsyncTask
	{

		@Override
		protected void handler(String result) {
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			if(StringUtil.isNotEmpty(bean.getBody()))
			{
				try
				{
					JSONArray replys = new JSONArray(bean.getBody());
					
					ListView lv = (ListView) findViewById(R.id.repty_list);
					
					
					// Records the total row count reported by the server for later paging.
					SessionApp.maxrow = bean.getMaxrow();
					
					// A new scroll listener is set on every page, replacing the previous one on
					// the same list view.
					lv.setOnScrollListener(new PageScrollListener(PostReplyActivity.this, lv));
					
					if(null == replyAdapter)
					{
						replyAdapter = new ReplyItemAdapter(PostReplyActivity.this, replys);
										
						lv.setAdapter(replyAdapter);
					}
					else
					{
						// Later pages merge the new body into the existing array and refresh, so
						// earlier rows stay above the new ones.
						replyAdapter.array = GsonUtils.addAll(replyAdapter.array, bean.getBody()) ;
						replyAdapter.notifyDataSetChanged();
					}
				}
				catch (Exception e) {
					e.printStackTrace() ;
				}
				
			}
		}	
	}
	
	class ReplyListenr implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(vail())
			{
				Map<String , String> params = new HashMap<String, String>();
				
				params.put("cjry", SessionApp.username);
				params.put("tzid", SessionApp.detailid);
				
				EditText reply_nr_text = (EditText) findViewById(R.id.reply_nr_text);
				
				String nrStr = reply_nr_text.getText().toString();
				
				params.put("nr", nrStr);
				
				// The target class given here is this activity itself, whereas the post form
				// passes the post list screen.
				ToNextCommitAsyncTask task = new ToNextCommitAsyncTask(CommunicationUtil.SUFFIX_URL+SAVE_REPLY_URL,
						params, PostReplyActivity.this, true, PostReplyActivity.class) ;
				
				task.execute() ;
			}
		
		}
		
	}


}
