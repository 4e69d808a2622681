/*
 * Shows sent or received messages in one paged list. SessionApp.issend chooses the mode, and
 * SessionApp.startrow and pagenum choose the page. query turns those numbers into a limit clause
 * and posts the SQL. The handler creates the matching adapter on the first response and appends
 * rows to it on later ones, registering a PageScrollListener with this activity and the list each
 * time. Tapping either tab resets paging and both adapters before querying again, so the next
 * response binds a fresh adapter.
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
import com.zenbelor.activityo.adapter.SendMessageItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**
 * 功能：发送和接收信息列表
 */

public class SendRecvMessActivity extends BaseActivity {

	/**
	 * Only the adapter for the current mode is filled; a null adapter means the next response is a
	 * first page and must call setAdapter.
	 */
	SendMessageItemAdapter sendAdapter;
	MessageItemAdapter messageAdapter;
	
	View sendView;
	View recvView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_recv_mess);
		setButtonView();
		setHeadTitle(SessionApp.menuname);
		SessionApp.setMessageTime();
		// The screen always opens on the sent tab, whatever mode was last used.
		SessionApp.issend = true;
		sendView=findViewById(R.id.send_message_view);
		recvView=findViewById(R.id.recv_message_view);
		TextView sendText=(TextView)findViewById(R.id.send_message_text);
		TextView recvText=(TextView)findViewById(R.id.recv_message_text);

		sendText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tosend();
			}
		});
		recvText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				torecv();
			}
		});
		// Uses the paging values the session already holds; within this class they are reset to 0
		// and 10 only by tosend and torecv.
		query(SessionApp.startrow, SessionApp.pagenum);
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
	}
	
	/**
	 * startrow and pagenum are concatenated into the limit clause; for example 10 and 10 give
	 * "limit 10,10", the second page of ten. Both SQL variants have a single placeholder, bound to
	 * the user id.
	 */
	@Override
	public void query(int startrow, int pagenum) {
		MessageListAsyncTask mlist=new MessageListAsyncTask();
		mlist.method=HttpRequest.HttpMethod.POST;
		mlist.url="appController.do?commonSql";
		mlist.islist=true;
		mlist.usesql=true;

		// Sent rows are grouped by content and send time, so one message sent to several receivers
		// becomes one row with the receiver count as jsr.
		if(SessionApp.issend) {
			// 发件查询sql语句
			mlist.sql = " select id, nr , fssj , count(1) as jsr from s_message where fsrid = ?" + " group by nr , fssj order by fssj desc limit "+startrow+","+pagenum;
		}else {
			// 收件查询sql语句
			mlist.sql=" select id , nr , fsr , date_format(fssj , '%Y-%m-%d %H:%i') as fssj ,zt ,jsr from s_message where jsrid = ? order by fssj desc limit "+startrow+","+pagenum;
		}
		mlist.values.add(SessionApp.userid);
		mlist.execute();
	}
	
	class MessageListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean=GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray messages=new JSONArray(bean.getBody());
					ListView lv=(ListView)findViewById(R.id.message_list);
					// The total row count from the response is stored in the session before a new
					// scroll listener is attached to the list.
					SessionApp.maxrow=bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(SendRecvMessActivity.this, lv));
					if(SessionApp.issend) {
						// A null adapter means the first page since the screen opened or the tab
						// changed, so it is created and bound. Otherwise the raw body is merged
						// into its existing array and the list is refreshed.
						if(sendAdapter==null) {
						sendAdapter=new SendMessageItemAdapter(SendRecvMessActivity.this, messages);
						lv.setAdapter(sendAdapter);
						}else {
							sendAdapter.array=GsonUtils.addAll(sendAdapter.array, bean.getBody());
							sendAdapter.notifyDataSetChanged();
						}
					}else {
						if(messageAdapter==null) {
						messageAdapter=new MessageItemAdapter(SendRecvMessActivity.this, messages);
						lv.setAdapter(messageAdapter);
						}else {
							messageAdapter.array=GsonUtils.addAll(messageAdapter.array, bean.getBody());
							messageAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	/**
	 * 发件列表
	 */
	public void tosend() {
		// INVISIBLE hides the receive indicator while keeping its space in the layout.
		recvView.setVisibility(View.INVISIBLE);
		sendView.setVisibility(View.VISIBLE);
		SessionApp.issend=true;
		SessionApp.startrow=0;
		SessionApp.pagenum=10;
		// Clearing both adapters makes the next response bind a new adapter instead of appending
		// to rows from the other mode.
		sendAdapter=null;
		messageAdapter=null;
		query(SessionApp.startrow, SessionApp.pagenum);
	}
	/**
	 * 收件列表
	 */
	public void torecv() {
		recvView.setVisibility(View.VISIBLE);
		sendView.setVisibility(View.INVISIBLE);
		SessionApp.issend=false;
		SessionApp.startrow=0;
		SessionApp.pagenum=10;
		sendAdapter=null;
		messageAdapter=null;
		query(SessionApp.startrow, SessionApp.pagenum);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.send_recv_mess, menu);
		return true;
	}

}
