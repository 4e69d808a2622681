/*
 * Shows the signed-in person's profile. onCreate wires the header buttons and starts one POST
 * query whose SQL depends on SessionApp.peopletype, which is either staff ("2") or student. The
 * async task's handler parses the single-row JSON body, fills the text views with labels picked by
 * the same type check, and stores the phone number and department. Tapping the phone line opens a
 * confirm dialog whose two listeners share the phone and diglog fields with the handler, so a call
 * can only be placed after a successful load.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.LoginOutClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONObject;

import view.BlackDiglog;

public class PersonActivity extends BaseActivity {
	
	/**
	 * Written by the response handler and read by the call listener to build the tel: URI; it
	 * stays null until the profile loads.
	 */
	private String phone;
	/**
	 * Recreated on every tap of the phone line; both dialog listeners dismiss whichever instance
	 * was shown last.
	 */
	private BlackDiglog diglog ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		setHeadTitle(SessionApp.menuname);
		
		setButtonView();
		
		query();
	}
	
	void query()
	{
		PersionInfoAsyncTask pform = new PersionInfoAsyncTask() ;
		pform.method = HttpRequest.HttpMethod.POST ;
		pform.url = "appController.do?commonSql" ;
		pform.islist = false ;
		pform.usesql = true ;
		// Type "2" selects the staff query, which joins the teacher table by username to get the
		// job title. Any other type reads the student and class tables and returns a literal
		// student role. Both queries yield the same aliases, so the handler reads one shape.
		if("2".equals(SessionApp.peopletype))
		{
			pform.sql = " select b.* , t.gw as role from  "+
			" (select b.id as id , b.username as username, b.realname as realname, d.departname as departname, u.mobilephone as phone "+
			" from t_s_base_user b , t_s_user u , t_s_depart d  "+
			" where b.id = u.id and b.departid = d.id  and u.id = '"+SessionApp.peopleid+"') b "+
			" left join l_teacher t on t.gh = b.username" ;
		}
		else
		{	
			pform.sql = " select b.id as id , b.username as username, b.realname as realname , c.name as departname , s.lxdh as phone , '学生' as role  "+
					" from l_student s , t_s_base_user b , l_clazz c  "+
					" where s.XH = b.username and s.bj = c.id and b.id = '"+SessionApp.peopleid+"'";
		}
		pform.execute() ;
	}
	
	void setButtonView()
	{
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		TextView righttv = (TextView) findViewById(R.id.right_text);
		
		righttv.setText("注销");
		
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		righttv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new CloseSelfClickListener(PersonActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(PersonActivity.this));
		
		righttv.setOnClickListener(new LoginOutClickListener(PersonActivity.this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.person, menu);
		return true;
	}
	
	class PersionInfoAsyncTask extends BaseAsyncTask
	{

		@Override
		protected void handler(String result) {
			
			LogUtils.e("=======个人中心"+result) ;
			
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody()) ;
			try
			{
				if(notEmpty)
				{
					// org.json getString throws when a key is absent, so a missing field jumps to
					// the catch and leaves the later views unset. SessionApp.departname is stored
					// before phone is read, so it survives a missing phone or role.
					JSONObject obj = new JSONObject(bean.getBody());
					
					String username = obj.getString("username") ;
					String realname = obj.getString("realname") ;
					String departname = obj.getString("departname") ;
					SessionApp.departname = departname ;
					phone = obj.getString("phone") ;
					String role = obj.getString("role");
					
					// Blank values become "" so the labels never show a null; an empty phone
					// yields the URI "tel:".
					if(StringUtil.isEmpty(phone))
					{
						phone = "" ;
					}
					
					if(StringUtil.isEmpty(role))
					{
						role = "" ;
					}
					
					TextView user_name_text = (TextView) findViewById(R.id.user_name_text);
					user_name_text.setText("姓名："+realname);
					
					TextView user_number_text = (TextView) findViewById(R.id.user_number_text);
					// Labels follow the same type test as the query: staff see a staff number and
					// department, others a student number and class.
					user_number_text.setText(("2".equals(SessionApp.peopletype)?"工号：":"学号：")+username);
					
					TextView dept_text = (TextView) findViewById(R.id.dept_text);
					dept_text.setText(("2".equals(SessionApp.peopletype)?"部门：":"班级：")+departname);
					
					TextView tel_text = (TextView) findViewById(R.id.tel_text);
					tel_text.setText("电话号码："+phone);
					
					tel_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							diglog = new BlackDiglog(PersonActivity.this, ConfirmonClickListener, QuxiaoonClickListener,"是否拨打电话？");
							diglog.show();
						}
					});
					
					TextView role_text = (TextView) findViewById(R.id.role_text);
					role_text.setText(("2".equals(SessionApp.peopletype)?"职务：":"身份：")+role);
				}
			}
			catch (Exception e) {
				e.printStackTrace() ;
			}
		}
		
	}
	
	/**
	 * ACTION_CALL dials at once rather than opening the dialer; the dialog is dismissed after the
	 * call activity starts.
	 */
	View.OnClickListener ConfirmonClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
			startActivity(intent);
			diglog.dismiss();
		}
		
	};
	
	View.OnClickListener QuxiaoonClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			diglog.dismiss();
		}
		
	};

}
