/*
 * Lists the user's sign-in times in pages and lets them sign in by scanning a code. query posts a
 * paged SQL for the user's sign-in rows. The handler binds the first page and appends later ones,
 * attaching a PageScrollListener on each response. The header's scan button and label start
 * ScanCodeClickListener. onActivityResult takes the scanned URL, checks that it starts with the
 * school server prefix, adds the device code, and submits it together with the user id.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.SignItemAdapter;
import com.zenbelor.activityo.listener.ScanCodeClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ApplyCommitAsyncTask;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 功能：签到
 */

public class SignListActivity extends BaseActivity {

	/**
	 * Null until the first response arrives; later responses append to its array instead of
	 * replacing it.
	 */
	SignItemAdapter signAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_list);
		setHeadTitle(SessionApp.menuname);
		setButtomEvent();
		setButtonView();
		// The first request uses the session's paging values as they stand; nothing in this class
		// resets them.
		query(SessionApp.startrow,SessionApp.pagenum);
	}

	@Override
	public void query(int startrow, int pagenum) {
		SignListAsyncTask mquery=new SignListAsyncTask();
		mquery.method=HttpRequest.HttpMethod.POST;
		mquery.url="appController.do?commonSql";
		mquery.islist=true;
		mquery.usesql=true;
		// Times are formatted to the minute, and paging is concatenated into the limit clause; for
		// example startrow 20 and pagenum 10 request the 21st to 30th newest rows.
		mquery.sql=" "
				+ " select date_format(qdsj,'%Y-%m-%d %H:%i') as qdsj from s_sign_day"+
				" where ryid = ? order by qdsj desc"+
				" limit "+startrow+","+pagenum;
		mquery.values.add(SessionApp.userid);
		
		mquery.execute();
	}
	
	class SignListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean=GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())) {
				JSONArray signs;
				try {
					signs = new JSONArray(bean.getBody());
					ListView lv=(ListView)findViewById(R.id.sign_day_list);
					// The total row count is stored in the session before the scroll listener for
					// this list is attached.
					SessionApp.maxrow=bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(SignListActivity.this, lv));
					// A null adapter binds the first page; otherwise the raw body is merged into
					// the existing array and the list is refreshed.
					if(signAdapter == null) {
						signAdapter=new SignItemAdapter(SignListActivity.this, signs);
						lv.setAdapter(signAdapter);
					}else {
						signAdapter.array=GsonUtils.addAll(signAdapter.array, bean.getBody());
						signAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		
	}
	
	void setButtonView() {
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this,
				WorkActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(this,
				WorkActivity.class));
		TextView rightText=(TextView)this.findViewById(R.id.right_text);
		// The header label becomes the sign-in text and shares one scan listener with the code
		// icon.
		rightText.setText("签到");
		ImageView rfb = (ImageView) this.findViewById(R.id.right_frist_button);
		rfb.setVisibility(View.VISIBLE);
		rfb.setImageResource(R.drawable.code_pic);
		ScanCodeClickListener scl=new ScanCodeClickListener(this);
		rfb.setOnClickListener(scl);
		rightText.setOnClickListener(scl);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sign_list, menu);
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and only with RESULT_OK; cancelled scans and other codes
		// do nothing.
		switch (requestCode) {
		case 1:
			if(resultCode == RESULT_OK){
				// The scanned content is read from the "result" extra and treated as a URL.
				String url=data.getExtras().getString("result");
				// 只把签到提交给本校服务器
				if(!url.startsWith(CommunicationUtil.SUFFIX_URL)){
					// A URL without the school prefix stops here: the toast is shown and break
					// skips the submit.
					Toast.makeText(this, "不是本校的签到二维码", Toast.LENGTH_LONG).show();
					break;
				}
				String jqm = SystemUtil.getPhoneCode(this);
				// The device code is appended with a leading "&", as one more query parameter
				// after the scanned URL's own.
				url+="&jqm="+jqm;
				Map<String , String> params=new HashMap<String , String>();
				params.put("userid", SessionApp.userid);
				ApplyCommitAsyncTask task = new ApplyCommitAsyncTask(url, params, this, false);
				// The task receives this activity as toActivity with tonext set; the false
				// constructor flag and these fields are all set before execute.
				task.toActivity=this;
				task.tonext=true;
				task.execute();
			}
			break;

		default:
			break;
		}		
	}

}
