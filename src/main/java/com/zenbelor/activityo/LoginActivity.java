/*
 * Staff login screen. teacherLogin checks that both fields are filled, then login hashes the
 * password and posts a parameterised user lookup through LoginAsyncTask. Its handler checks the
 * reply, stores the returned user in SessionApp and shared preferences, starts the background
 * service and opens the screen for the user's type. The back icon and text return to MainActivity.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.bean.LoginedBean;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.PasswordUtil;
import com.zenbelor.util.SharePreUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONObject;

/**
 * 类名称：LoginActivity
 * 类描述：教务管理人员登陆界面
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setHeadTitle(getString(R.string.login_label));
		setButtonView();
	}
    
	void setButtonView(){
		ImageView rb = (ImageView)this.findViewById(R.id.return_button);
		TextView rtv = (TextView)this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(LoginActivity.this, MainActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(LoginActivity.this, MainActivity.class));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	/**
	 * Takes a View so it can serve as a click handler; nothing is sent unless vailForm passes.
	 */
	public void teacherLogin(View v){
		if(!vailForm()){
			return;
		}else{
			login();
		}
	}
	
	void login(){
		EditText usertext = (EditText) findViewById(R.id.login_user_text);
		EditText passtext = (EditText) findViewById(R.id.login_pwd_text);
		String username = usertext.getText().toString();
		String password = passtext.getText().toString();

		LoginAsyncTask login = new LoginAsyncTask();
		login.method = HttpRequest.HttpMethod.POST;
		login.url = "appController.do?commonSql";
		login.islist = false;
		login.usesql = true;
		// The password is hashed with the username and the static salt before sending, so the
		// query compares against the stored hash, not the typed text.
		password = PasswordUtil.encrypt(username, password, PasswordUtil.getStaticSalt());
		login.sql = " select u.id , username , realname , usertype , clazzid from t_s_base_user b , t_s_user u "
				+ " where b.id = u.id and username = ? and password = ?";
		// Values fill the ? placeholders in order, so the username must be added before the hashed
		// password.
		login.values.add(username);
		login.values.add(password);
		login.execute();

	}

	/**
	 * The username is checked first, so with both fields empty only the username tip is shown, and
	 * the password is checked only once a username is present; returns true only when neither is
	 * empty.
	 */
	boolean vailForm(){
		boolean vail = true;
		EditText usertext = (EditText) findViewById(R.id.login_user_text);
		EditText passtext = (EditText) findViewById(R.id.login_pwd_text);
		String username = usertext.getText().toString();
		String password = passtext.getText().toString();
		if (username == null || "".equals(username)) {
			Toast.makeText(getApplicationContext(), R.string.username_text_tip,
					Toast.LENGTH_LONG).show();
			vail = false;
		} else if (password == null || "".equals(password)) {
			Toast.makeText(getApplicationContext(), R.string.password_text_tip,
					Toast.LENGTH_LONG).show();
			vail = false;
		}
		return vail;
	}
	
	class LoginAsyncTask extends BaseAsyncTask {

		@Override
		protected void handler(String result) {
			System.out.println(result);
			LogUtils.i("=========登录啊登录的账号数据" + result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// A null parse result or any status other than 200 is reported as a system error. An
			// empty body with status 200 means no row matched the name and hashed password.
			if (bean == null || bean.getStatus() != 200) {
				Toast.makeText(getApplicationContext(),
						R.string.system_error_info, Toast.LENGTH_LONG).show();
			} else {
				try {
					if (StringUtil.isEmpty(bean.getBody())) {
						Toast.makeText(getApplicationContext(),
								R.string.no_user_error_password_tip, Toast.LENGTH_LONG).show();
						return;
					}
					// 解析数据
					JSONObject userObj = new JSONObject(bean.getBody());
					// All five fields are read before any state is written, so a missing key
					// throws into the catch below and leaves SessionApp and the stored user info
					// unchanged by this attempt.
					String username = (String) userObj.get("username");
					String realname = (String) userObj.get("realname");
					String id = userObj.getString("id");
					String usertype = userObj.getString("usertype");
					String clazzid = userObj.getString("clazzid");
					
					SessionApp.username = username;
					SessionApp.realname = realname;
					SessionApp.userid = id;
					SessionApp.usertype = usertype;
					SessionApp.clazzid = clazzid;
					
					LoginedBean lb = new LoginedBean();
					lb.setClazzid(clazzid);
					lb.setRealname(realname);
					lb.setUsername(username);
					lb.setUserid(id);
					lb.setUsertype(usertype);
					SharePreUtils.setUserinfo(lb);
					
					SessionApp.setLoginTime();
					LogUtils.i("===登陆之前走不===|||||" + usertype);
					
					// 隐式服务 Intent 需指明本应用的包名，否则 Android 5.0 起启动服务会抛异常
					startService(new Intent("com.zenbelor.service.SystemService").setPackage(getPackageName()));

					// Type "2" opens WorkActivity and "1" opens JiaoxueActivity; any other type is
					// stored and logged in but stays on this screen.
					if ("2".equals(usertype)) {
						Intent intent = new Intent(LoginActivity.this, WorkActivity.class);
						LoginActivity.this.startActivity(intent);

					} else if ("1".equals(usertype)) {
						Intent intent = new Intent(LoginActivity.this, JiaoxueActivity.class);
						LoginActivity.this.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

	}

}
