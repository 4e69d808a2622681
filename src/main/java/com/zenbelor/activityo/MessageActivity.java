/*
 * Shows the user's received messages as a paged list. onCreate records the message time through
 * SessionApp.setMessageTime and sets SessionApp.issend to false, which MessageFormActivity later
 * reads to choose its receiver-side query. Paging works like the meeting list: query appends a
 * limit clause, and the handler appends each later page to the same adapter.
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
import com.zenbelor.activityo.adapter.MessageItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

public class MessageActivity  extends BaseActivity{
	MessageItemAdapter messageAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		setHeadTitle("消息中心");
		setButtomEvent();
		setButtonView();
		SessionApp.setMessageTime();
		SessionApp.issend = false;//收件箱：打开的是收到的消息
		query(SessionApp.startrow , SessionApp.pagenum);
	}
	@Override
	public void query(int startrow  , int pagenum) {
		MessageListAsyncTask mlist = new MessageListAsyncTask();
		mlist.method = HttpRequest.HttpMethod.POST;
		mlist.url = "appController.do?commonSql";
		mlist.islist = true;
		mlist.usesql = true;
		// Selects messages whose jsrid is the current user, newest first. startrow and pagenum go
		// into the limit clause as plain numbers, so 20 and 10 give rows 21 to 30.
		mlist.sql = " select id , nr , fsr , date_format(fssj , '%Y-%m-%d %H:%i') as fssj ,zt from s_message "+
				    "where jsrid = ? order by fssj desc limit "+startrow+","+pagenum+"";
		mlist.values.add(SessionApp.userid);
		 
		mlist.execute();
	}
	void setButtonView(){
		 ImageView rb = (ImageView) findViewById(R.id.return_button);
	     TextView rtv = (TextView) findViewById(R.id.return_text);
	     rb.setVisibility(View.VISIBLE);
	     rtv.setVisibility(View.VISIBLE);
	     // Only usertype "2" returns to WorkActivity. Any other value, including null, returns to
	     // JiaoxueActivity.
	     if("2".equals(SessionApp.usertype)){
	    	 rb.setOnClickListener(new ToBackClickListener(MessageActivity.this , WorkActivity.class));
	    	 rtv.setOnClickListener(new ToBackClickListener(MessageActivity.this , WorkActivity.class));
	     }else{
	    	 rb.setOnClickListener(new ToBackClickListener(MessageActivity.this , JiaoxueActivity.class));
	    	 rtv.setOnClickListener(new ToBackClickListener(MessageActivity.this , JiaoxueActivity.class));
	     }
	     
	} 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.message, menu);
		return true;
	}
	class MessageListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray messages = new JSONArray(bean.getBody());
					ListView lv = (ListView)findViewById(R.id.message_list);
					// maxrow and the scroll listener are refreshed on every response, but the
					// adapter is created only on the first.
					SessionApp.maxrow = bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(MessageActivity.this , lv));
					if(messageAdapter == null){
						messageAdapter = new MessageItemAdapter(MessageActivity.this, messages);
						lv.setAdapter(messageAdapter);
					}else{
						messageAdapter.array = GsonUtils.addAll(messageAdapter.array, bean.getBody());
						messageAdapter.notifyDataSetChanged();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}

}
