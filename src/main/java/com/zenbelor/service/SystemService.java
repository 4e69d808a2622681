package com.zenbelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lidroid.xutils.http.client.HttpRequest;
import com.zenbelor.activityo.AduitListActivity;
import com.zenbelor.activityo.MessageActivity;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.DataUtils;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.SystemUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统后台service</br>
 */
public class SystemService extends Service {
	
	static int MESSAGE_FLAG = 774247;
	static int PROCESS_FLAG = 774132;

	Long duration = 180000L;

	Long start = 20000L;

	Timer timer = null;

	TimerTask task = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		System.out.println("start service");
		try{
			runMessageService();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void runMessageService() {
		System.out.println(SystemUtil.getCurrDateStr() + ": " + "系统启动...");
		if (task != null) {
			task.cancel();
			task = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		task = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		timer.schedule(task, start, duration);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				System.out.println("handler...");
				if(!SessionApp.hasMessage){
					getMessageCount();
				}
				if(!SessionApp.hasProcess){
					getProcessCount();
				}
			}
			super.handleMessage(msg);
		};
	};

	String pattern = "yyyy-MM-dd HH:mm:ss";
	public void getMessageCount(){
		GetMessageAsyncTask messageTask = new GetMessageAsyncTask();
		messageTask.method = HttpRequest.HttpMethod.POST;
		messageTask.url = "appController.do?commonSql";
		messageTask.islist = false;
		messageTask.usesql = true;
		messageTask.sql = " select count(1) as countnum from S_MESSAGE where jsrid = ? and ydsj is null and fssj > ?";
		messageTask.values.add(SessionApp.userid);
		messageTask.values.add(DataUtils.formatDate(SessionApp.lastMesDate, pattern));
		
		messageTask.execute();
	}
	
	public void getProcessCount(){
		GetProcessAsyncTask processTask = new GetProcessAsyncTask();
		processTask.method = HttpRequest.HttpMethod.POST;
		processTask.url = "appController.do?commonSql";
		processTask.islist = false;
		processTask.usesql = true;
		processTask.sql = " select count(distinct s.id) as countnum from  s_process s , s_process_log l where s.id = l.lcid and s.shry = ? and l.czsj > ?";
		processTask.values.add(SessionApp.userid);
		processTask.values.add(DataUtils.formatDate(SessionApp.lastProDate, pattern));
		
		processTask.execute();
	}
	
	// GetMessageAsyncTask
	class GetMessageAsyncTask extends BaseAsyncTask {
		protected void handler(String result) {
			System.out.println(result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			try {
				JSONObject obj = new JSONObject(bean.getBody());
				Integer messageNum = obj.getInt("countnum");
				if(messageNum!=null&&messageNum>=1){
					SystemUtil.sendNotification(SystemService.this, MessageActivity.class, "您有新的消息", "您有"+messageNum+"条消息未读，点击查看", MESSAGE_FLAG);
					SessionApp.hasMessage = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	
	// GetProcessAsyncTask
	class GetProcessAsyncTask extends BaseAsyncTask {
		protected void handler(String result) {
			System.out.println(result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			try {
				JSONObject obj = new JSONObject(bean.getBody());
				Integer processNum = obj.getInt("countnum");
				if(processNum!=null&&processNum>=1){
					SystemUtil.sendNotification(SystemService.this, AduitListActivity.class, "您有新待办任务", "您有"+processNum+"个待办任务，点击查看", PROCESS_FLAG);
					SessionApp.hasProcess = true;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	
	
}
