/*
 * Shows one s_bbs_yueke post and a paged list of its replies. onCreate sets up the header and
 * buttons, then query() loads the post row for SessionApp.applyid. Its handler fills the text
 * views and gives the right-hand buttons the post id. Only after that does it request the first
 * reply page through query(int, int). Reply pages go through ReplyListAsyncTask, which builds the
 * adapter on the first page and appends to it afterwards. Paging state lives in the static
 * SessionApp fields startrow, pagenum and maxrow.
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
import com.zenbelor.activityo.adapter.YuekeReplyItemAdapter;
import com.zenbelor.activityo.listener.DetailFormIdClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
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

/**
 * bbs帖子显示
 */
public class BbsYuekeActivity extends BaseActivity {
	
	/**
	 * Relative path that ReplyListenr appends to CommunicationUtil.SUFFIX_URL to form the full
	 * save address.
	 */
	public static String SAVE_REPLY_URL = "appController.do?saveReply";
	/**
	 * Stays null until the first reply page arrives; ReplyListAsyncTask uses the null to choose
	 * between creating the adapter and appending rows to it.
	 */
	YuekeReplyItemAdapter yuekeReplyAdapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setButtonView and the task handlers call findViewById, or
		// those lookups return null.
		setContentView(R.layout.activity_bbs_yueke);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		query();
	}
	
	/**
	 * Loads the single post row; with islist false the response body is read as one JSON object,
	 * not an array.
	 */
	void query(){
		YuekeReplyAsyncTask aform = new YuekeReplyAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		aform.islist = false;
		aform.usesql = true;
		// The post id is bound through the ? placeholder from values, and the join to exam_subject
		// supplies the name shown after the course label.
		aform.sql = " select k.id , k.bt, k.nr,  k.hts , k.cjry, DATE_FORMAT(k.cjsj,'%Y-%m-%d %H:%i') as cjsj , s.name from s_bbs_yueke k "
						+ ", exam_subject s"
						+ " where k.kc = s.id"
						+ " and k.id = ?";
		aform.values.add(SessionApp.applyid);
		aform.execute();
	}
	@Override
	public void query(int startrow , int pagenum){
		// Fetches one page of replies, newest first; for example startrow 20 and pagenum 10 give
		// "limit 20,10", which is rows 21 to 30 of the ordered result.
		ReplyListAsyncTask mquery = new ReplyListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		mquery.sql = " select dd , sj , nr , cjry , DATE_FORMAT(cjsj,'%Y-%m-%d %H:%i') as cjsj from S_BBS_YUEKE_REPLY"
				+ " where tzid = ?"
				+ " order by cjsj desc " 
				+ " limit " + startrow + "," + pagenum;
		// The single value fills the tzid placeholder, so the replies match the post that query()
		// loaded.
		mquery.values.add(SessionApp.applyid);
		mquery.execute();
	}
	class YuekeReplyAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				JSONObject obj;
				try {
					obj = new JSONObject(bean.getBody());
					String id = obj.getString("id");
					// The values for bt, hts and cjsj are discarded, but getString still throws
					// when a key is absent, which skips the rest of the handler via the catch.
					obj.getString("bt");
					String nr = obj.getString("nr");
					String name = obj.getString("name");
					obj.getString("hts");
					String cjry = obj.getString("cjry");
					obj.getString("cjsj");
					
					TextView post_nr_text = (TextView) findViewById(R.id.yueke_nr_text);
					post_nr_text.setText(nr);
					
					TextView post_other_text = (TextView) findViewById(R.id.yueke_other_text);
					post_other_text.setText( "发帖人：" + cjry + "    课程：" + name );
					
					ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
					TextView right_text = (TextView) findViewById(R.id.right_text);
					// The listener receives the id from the response rather than from SessionApp,
					// so the button acts on the post that was actually shown.
					DetailFormIdClickListener dcl = new DetailFormIdClickListener("yueke_form_reply",SessionApp.menuname,BbsYuekeActivity.this,id);
					rfb.setOnClickListener(dcl);
					right_text.setOnClickListener(dcl);
					// Replies are requested only here, so the reply list always follows a
					// successfully rendered post.
					query(SessionApp.startrow, SessionApp.pagenum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	class ReplyListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONArray replys = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.yueke_reply_list);
					// maxrow comes from each page's response and is stored globally so paging code
					// can tell when the last row has been loaded.
					SessionApp.maxrow = bean.getMaxrow();
					// setOnScrollListener replaces the previous listener, so each page leaves
					// exactly one listener bound to this activity's query(int, int).
					lv.setOnScrollListener(new PageScrollListener(BbsYuekeActivity.this, lv));
					if(yuekeReplyAdapter == null){
						yuekeReplyAdapter = new YuekeReplyItemAdapter(BbsYuekeActivity.this, replys);
						lv.setAdapter(yuekeReplyAdapter);
					}else{
						// GsonUtils.addAll merges the new page's JSON body into the adapter's
						// existing array; notifyDataSetChanged then redraws the list without
						// resetting it.
						yuekeReplyAdapter.array = GsonUtils.addAll(yuekeReplyAdapter.array, bean.getBody());
						yuekeReplyAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * On click, posts the reply text as nr with cjry and tzid (SessionApp.detailid) to the save
	 * URL; ToNextCommitAsyncTask is handed BbsYuekeActivity.class as its target.
	 */
	class ReplyListenr implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if( vail() ){
				Map<String ,String> params = new HashMap<String, String>();
				params.put("cjry", SessionApp.username);
				params.put("tzid", SessionApp.detailid);
				EditText reply_nr_text = (EditText) findViewById(R.id.reply_nr_text);
				String nrStr = reply_nr_text.getText().toString();
				params.put("nr", nrStr);
				ToNextCommitAsyncTask task = new ToNextCommitAsyncTask(CommunicationUtil.SUFFIX_URL + SAVE_REPLY_URL, params, BbsYuekeActivity.this, true,BbsYuekeActivity.class);
				task.execute();
			}
		}
		
	}
	/**
	 * Returns false and shows the not_nr_tip toast when the reply box is empty; otherwise returns
	 * true.
	 */
	boolean vail(){
		boolean flag = true;
		EditText reply_nr_text = (EditText) findViewById(R.id.reply_nr_text);
		String nrStr = reply_nr_text.getText().toString(); 
		if(StringUtil.isEmpty(nrStr) ){
			flag = false;
			Toast.makeText(BbsYuekeActivity.this, getString(R.string.not_nr_tip), Toast.LENGTH_LONG).show();;
		}
		return flag;
	}
	
	/**
	 * The back controls return to SessionApp.secondHistoryActivity. The right-hand add control is
	 * relabelled, and it is hidden for usertype "2", where INVISIBLE keeps its space in the
	 * layout.
	 */
	void setButtonView(){
		//返回按钮
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(BbsYuekeActivity.this, SessionApp.secondHistoryActivity));
		rtv.setOnClickListener(new ToBackClickListener(BbsYuekeActivity.this, SessionApp.secondHistoryActivity));
		//新增按钮
		ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
		TextView right_text = (TextView) findViewById(R.id.right_text);
		rfb.setImageResource(R.drawable.add_btn_normal);
		right_text.setText("约课");
		// Calling equals on the literal gives false rather than an exception when usertype is
		// null.
		if("2".equals(SessionApp.usertype)){
			rfb.setVisibility(View.INVISIBLE);
			right_text.setVisibility(View.INVISIBLE);
		}else{
			rfb.setVisibility(View.VISIBLE);
			right_text.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bbs_yueke, menu);
		return true;
	}

}
