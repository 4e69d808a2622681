/*
 * Lists the current user's recent meetings page by page and offers a scan button for checking in.
 * query builds a SQL page from startrow and pagenum. MeetListAsyncTask stores the server's maxrow
 * in SessionApp, attaches a PageScrollListener, and either creates the adapter for the first page
 * or appends later pages to it. A scan result comes back through onActivityResult and is submitted
 * the same way as in MeetFormActivity.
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
import com.zenbelor.activityo.adapter.MeetItemAdapter;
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

public class MeetListActivity  extends BaseActivity{
	/**
	 * Created on the first non-empty response and kept for the activity's life, so later pages are
	 * appended instead of replacing the list.
	 */
	MeetItemAdapter meetAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_list);
		setHeadTitle(SessionApp.menuname);
		setButtomEvent();
		setButtonView();
		query(SessionApp.startrow , SessionApp.pagenum);
	}
	@Override
	public void query(int startrow , int pagenum) {
		MeetListAsyncTask mquery = new MeetListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		// Paging is concatenated into the SQL text, so startrow 0 and pagenum 10 give "limit
		// 0,10". DATEDIFF(now(), m.kssj) <= 1 keeps meetings that started today or yesterday plus
		// every future one, because future dates give a negative difference.
		mquery.sql = "   select m.id , m.hyzt , date_format(kssj , '%Y-%m-%d  %H:%i') as kssj , m.hynr , dd ,"+
		    "p.sfqd from s_meet m , s_meet_party p where m.id = p.hyid "+
				" and p.QDRYID = ? " + 
				" and DATEDIFF(now(),m.kssj)<=1 and zt = 1 "+
				" order by m.kssj desc limit "+startrow+","+pagenum;
		mquery.values.add(SessionApp.userid);
		mquery.execute();
	}
	 void setButtonView(){
		 ImageView rb = (ImageView) findViewById(R.id.return_button);
	     TextView rtv = (TextView) findViewById(R.id.return_text);
	     rb.setVisibility(View.VISIBLE);
	     rtv.setVisibility(View.VISIBLE);
	     // Unlike the detail screen, going back here opens WorkActivity explicitly instead of
	     // closing itself.
	     rb.setOnClickListener(new ToBackClickListener(MeetListActivity.this , WorkActivity.class));
	     rtv.setOnClickListener(new ToBackClickListener(MeetListActivity.this , WorkActivity.class));
	     // The scan controls are always shown on this screen, whatever each meeting's check-in
	     // state.
	     TextView rightText = (TextView) findViewById(R.id.right_text);
	     rightText.setText("签到");
         ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
         rfb.setVisibility(View.VISIBLE);
         rfb.setImageResource(R.drawable.code_pic);
         ScanCodeClickListener scl = new ScanCodeClickListener(MeetListActivity.this);
         rfb.setOnClickListener(scl);
         rightText.setOnClickListener(scl);
	 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.meet_list, menu);
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// request 1: the scanned code comes back as the "result" extra
		case 1: {
			if (resultCode == RESULT_OK) {
				String url = data.getExtras().getString("result");
				// 只把签到提交给本校服务器
				if (!url.startsWith(CommunicationUtil.SUFFIX_URL)) {
					Toast.makeText(this, "不是本校的签到二维码", Toast.LENGTH_LONG).show();
					break;
				}
		        String jqm = SystemUtil.getPhoneCode(MeetListActivity.this);
                url = url+"&jqm="+jqm;
				Map<String,String> params = new HashMap<String,String>();
				params.put("userid", SessionApp.userid);
                ApplyCommitAsyncTask task = new ApplyCommitAsyncTask(url , params , MeetListActivity.this , false);
                task.toActivity = MeetListActivity.this;
                task.tonext = true;
                task.execute();
			}
			break;
		}
		}
	}
	class MeetListAsyncTask extends BaseAsyncTask{
		
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray meets = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.meet_list);
					// maxrow is written to shared SessionApp state on every page, so it always
					// reflects the latest response.
					SessionApp.maxrow = bean.getMaxrow();
					// Each response sets a new scroll listener, which replaces the previous one
					// because a ListView holds a single OnScrollListener.
					lv.setOnScrollListener(new PageScrollListener(MeetListActivity.this , lv));
					if(meetAdapter == null){
						meetAdapter = new MeetItemAdapter(MeetListActivity.this, meets);
						lv.setAdapter(meetAdapter);
					}else{
						// GsonUtils.addAll takes the current array and the raw body string. Its
						// result replaces the adapter's array before the change notice redraws the
						// list.
						meetAdapter.array = GsonUtils.addAll(meetAdapter.array, bean.getBody());
						meetAdapter.notifyDataSetChanged();
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
