/*
 * Base screen for pages with a header, a user button and a bottom RadioGroup menu. Its constructor
 * resets the shared SessionApp paging counters, and onPause/onResume save and restore startrow and
 * maxrow so a page keeps its position after another page's constructor resets them. Subclasses
 * call setContentView first, then setHeadTitle, setButtomEvent or setUserInfoButton, which look up
 * views in that layout. The navigation helpers start the target and then finish the current
 * screen.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ButtomMenuClickListener;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.session.SessionApp;

public class BaseActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup main_radiogroup;
	
	private RadioButton zoujindianda_button;
	private RadioButton jiaoxuejiaoyu_button;
	private RadioButton yidongbanggong_button;
	private RadioButton xuelijiaoyu_button;
	private RadioButton feixuelijiaoyu_button;
	private RadioButton xljy_button;
	
	private int state = 0;
	
	/**
	 * Runs each time a subclass is instantiated, so a newly opened page starts at row 0 with 10
	 * rows per page and no known total before its onCreate sends its first query.
	 */
	public BaseActivity(){
		SessionApp.startrow = 0;
		SessionApp.pagenum = 10;
		SessionApp.maxrow = 0;
	}

	/** 本页的分页位置：打开别的页面时记下（那页的构造会重置分页），回到本页时放回 */
	private int[] paging;

	@Override
	protected void onPause() {
		super.onPause();
		// Example: a list at startrow 20 with maxrow 57 saves {20, 57}, the next page's
		// constructor sets both to 0, and onResume puts 20 and 57 back; pagenum is not saved.
		paging = new int[] { SessionApp.startrow, SessionApp.maxrow };
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paging != null) {
			SessionApp.startrow = paging[0];
			SessionApp.maxrow = paging[1];
		}
	}
	
	/**
	 * 默认查询方法
	 * @param startrow
	 * @param pagenum
	 */
	public void query(int startrow, int pagenum){
		// Only shows a loading toast; BbsPostListActivity overrides this with its paged request.
		Toast.makeText(getApplicationContext(), R.string.loading_data_tip, Toast.LENGTH_SHORT).show();
	}
	
	/** 
     * 覆写该方法可实现设定的物理按键（返回键、菜单键等）的点击事件响应处理 
     */  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean flag = false;  
  
        // 返回键的按键事件  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            // When the layout has a visible return_text, the key simulates a click on it, so the
            // page leaves the same way as the on-screen link; otherwise the activity just
            // finishes.
            if (findViewById(R.id.return_text)!=null && findViewById(R.id.return_text).getVisibility() == View.VISIBLE) {
            	findViewById(R.id.return_text).callOnClick();
    		} else {
    			finish();  
    		}
            flag = true;  
        } else {  
            flag = super.onKeyDown(keyCode, event);  
        }  
  
        return flag;  
    }  
	
	
	/** 设置Head的Title **/
	public void setHeadTitle(String title){
		// Precondition: setContentView must have loaded a layout containing app_title, or head is
		// null and setText throws.
		TextView head = (TextView) findViewById(R.id.app_title);
		head.setText(title);
	}
	
	/**
	 * 跳转到历史页面并关闭当前页面
	 */
	public void toHistory(){
		// finish() after startActivity drops this page from the back stack; toNext and toNextClass
		// follow the same order, and toNext uses only the passed instance's class.
		Intent intent = new Intent(this, SessionApp.historyActivity);
		startActivity(intent);
		finish();
	}

	public void toNext(BaseActivity toactivity){
		Intent intent = new Intent(this, toactivity.getClass());
		startActivity(intent);
		finish();
	}
	
	public void toNextClass(Class toactivityClass){
		Intent intent = new Intent(this, toactivityClass);
		startActivity(intent);
		finish();
	}
	
	
	public void setUserInfoButton(){
		final ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
		rfb.setVisibility(View.VISIBLE);
		rfb.setImageResource(R.drawable.user_btn);
		SessionApp.peopleid = SessionApp.userid;
		SessionApp.peopletype = SessionApp.usertype;
		rfb.setOnClickListener(new MenuClickListener("person001", "用户中心", this));
	}
	
	/**
	 * 底栏菜单点击事件
	 */
	public void setButtomEvent(){
		
	
		main_radiogroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		// Registered before the setChecked calls below, so checking the saved button fires
		// onCheckedChanged and gives that button its click listener.
		main_radiogroup.setOnCheckedChangeListener(this);
		zoujindianda_button = (RadioButton) findViewById(R.id.zoujindianda_button);
		jiaoxuejiaoyu_button = (RadioButton) findViewById(R.id.jiaoxuejiaoyu_button);
		yidongbanggong_button = (RadioButton) findViewById(R.id.yidongbanggong_button);
		xuelijiaoyu_button = (RadioButton) findViewById(R.id.xuelijiaoyu_button);
		feixuelijiaoyu_button = (RadioButton) findViewById(R.id.feixuelijiaoyu_button);
		xljy_button = (RadioButton) findViewById(R.id.xljy_button);
	
		LogUtils.i("===SessionApp.usertype====3333===" + SessionApp.usertype);
		// Usertype "2" swaps jiaoxuejiaoyu for yidongbanggong and "1" does the reverse; any other
		// value, null included, keeps the layout's visibility.
		if("2".equals(SessionApp.usertype)) {
			jiaoxuejiaoyu_button.setVisibility(View.GONE);
			yidongbanggong_button.setVisibility(View.VISIBLE);
		}
		if("1".equals(SessionApp.usertype)) {
			yidongbanggong_button.setVisibility(View.GONE);
			jiaoxuejiaoyu_button.setVisibility(View.VISIBLE);
		}
		// Restores the menu selection from select_button_index, where 0 to 5 match the indexes
		// passed in onCheckedChanged; any other value checks nothing here.
		switch(SessionApp.select_button_index){
		case 0:
			zoujindianda_button.setChecked(true);
			break;
		case 1:
			zoujindianda_button.setChecked(false);
			jiaoxuejiaoyu_button.setChecked(true);
			break;
		case 2:
			zoujindianda_button.setChecked(false);
			yidongbanggong_button.setChecked(true);
			break;
		case 3:
			zoujindianda_button.setChecked(false);
			xuelijiaoyu_button.setChecked(true);
			break;
		case 4:
			zoujindianda_button.setChecked(false);
			feixuelijiaoyu_button.setChecked(true);
			break;
		case 5:
			zoujindianda_button.setChecked(false);
			xljy_button.setChecked(true);
			break;
		default:
			break;
		}
	}

	

	/**
	 * 底栏RadioGroup选中状态监听
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Does not navigate by itself: it binds a ButtomMenuClickListener with the target activity
		// and its index to whichever button became checked; unknown ids are ignored.
		switch(checkedId){
		case R.id.zoujindianda_button:
			zoujindianda_button.setOnClickListener(new ButtomMenuClickListener(this, MainActivity.class, 0));
			break;
		case R.id.jiaoxuejiaoyu_button:
			jiaoxuejiaoyu_button.setOnClickListener(new ButtomMenuClickListener(this, JiaoxueActivity.class, 1));
			break;
		case R.id.yidongbanggong_button:
			yidongbanggong_button.setOnClickListener(new ButtomMenuClickListener(this, WorkActivity.class, 2));
			break;
		case R.id.xuelijiaoyu_button:	
			xuelijiaoyu_button.setOnClickListener(new ButtomMenuClickListener(this, XueliActivity.class, 3));
			break;
		case R.id.feixuelijiaoyu_button:
			feixuelijiaoyu_button.setOnClickListener(new ButtomMenuClickListener(this, FeiXueliActivity.class, 4));
			break;
		case R.id.xljy_button:
			xljy_button.setOnClickListener(new ButtomMenuClickListener(this, Xljy.class, 5));
			break;
		default:
				break;
		}
	}

	
	
}
