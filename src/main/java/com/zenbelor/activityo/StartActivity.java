/*
 * Shows a welcome screen for about two seconds and then opens MainActivity. A background thread
 * sleeps and then posts STAY_FOR_WELCOME_FLAG to the handler. On the main thread, the handler
 * copies any stored login from SharePreUtils into SessionApp before switching screens.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tellaVel.luzh.R;
import com.zenbelor.bean.LoginedBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.SharePreUtils;

public class StartActivity extends BaseActivity {
	/**
	 * Only tags the delayed message; the handler ignores any other what value.
	 */
	public static final int STAY_FOR_WELCOME_FLAG = 4194305;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (StartActivity.STAY_FOR_WELCOME_FLAG == msg.what) {
				Intent intent = new Intent();
				// 登录信息保存
				LoginedBean lb = null;
				// If reading the stored login fails, lb stays null and SessionApp keeps its
				// current values.
				try {
					lb = SharePreUtils.getUserinfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 保存进入session
				if (lb != null) {
					SessionApp.username = lb.username;
					SessionApp.realname = lb.realname;
					SessionApp.userid = lb.userid;
					SessionApp.usertype=lb.usertype;
					SessionApp.clazzid=lb.clazzid;
				}
				// MainActivity is opened whether or not a stored login was found.
				intent.setClass(StartActivity.this, MainActivity.class);
				startActivity(intent);
				/** 结束掉当前Activity，也就是上面的welcome页面的活动销毁了 **/
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		stayForWelcome();
	}

	// 欢迎页停留2秒后跳转
	void stayForWelcome() {
		new Thread() {
			@Override
			public void run() {
				try {
					// If the sleep is interrupted, the message is still sent, only earlier.
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				msg.what = STAY_FOR_WELCOME_FLAG;
				handler.sendMessage(msg);
			}
		}.start();
	}
	
}
