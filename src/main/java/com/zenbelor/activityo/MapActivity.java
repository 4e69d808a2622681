/*
 * Loads a fixed mobile map place-detail page into a WebView with JavaScript, DOM storage, database
 * storage and geolocation turned on. The back key reopens MainActivity and closes this screen,
 * while the back icon and text only close it.
 */
package com.zenbelor.activityo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.session.SessionApp;

public class MapActivity extends BaseActivity {
	/**
	 * A fixed, already percent-encoded page address that is loaded as-is; nothing in it is filled
	 * in at run time.
	 */
	static String MAP_URL = "http://map.baidu.com/mobile/webapp/place/detail"
			+ "/qt=ninf&wd=%E6%B3%B8%E5%B7%9E%E5%B9%BF%E6%92%AD%E7%94%B5%E8%A7%86%E5%A4%A7%E5%AD%A6&uid=fe33f8750bff0e416fc02cc6&industry=education&qid=17220002172371977428"
			+ "/showall=1&pos=1&da_ref=listclk&da_qrtp=11&da_adtp="
			+ "&da_log=sampid%3A3_eno%3A206_adnum%3A0_sid%3A3147329322797971_from%3Awebappmap_exptype%3Aurl_query%3A%E6%B3%B8%E5%B7%9E%E5%B9%BF%E6%92%AD%E7%94%B5%E8%A7%86%E5%A4%A7%E5%AD%A6_adids%3A_killnum%3A0_userids%3A"
			+ "&da_adquery=%E6%B3%B8%E5%B7%9E%E5%B9%BF%E6%92%AD%E7%94%B5%E8%A7%86%E5%A4%A7%E5%AD%A6&da_adtitle=%E6%B3%B8%E5%B7%9E%E5%B9%BF%E6%92%AD%E7%94%B5%E8%A7%86%E5%A4%A7%E5%AD%A6&da_adindus=%E6%95%99%E8%82%B2%E5%9F%B9%E8%AE%AD;%E9%AB%98%E7%AD%89%E9%99%A2%E6%A0%A1"
			+ "&detail_from=list%26pos%3D1%26ad_page_logs%3D%26semStatType%3Dlist";
	MapView mapView;
	BaiduMap baiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		WebView wv = (WebView) findViewById(R.id.map_content);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv.getSettings().setSupportMultipleWindows(false);
		wv.getSettings().setDatabaseEnabled(true);
		// Geolocation data is kept under the app's private "database" directory, which getDir
		// creates if it is absent.
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		wv.getSettings().setGeolocationEnabled(true);
		wv.getSettings().setGeolocationDatabasePath(dir);
		wv.getSettings().setDomStorageEnabled(true);
		wv.loadUrl(MAP_URL);
		Log.e("1111111111111111111", MAP_URL);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts a new MainActivity before finishing, so the user lands on the home menu
		// whichever screen opened this one; super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unlike the back key, these listeners only close this screen and start nothing.
	 */
	void setButtonView() {
		ImageView rb = (ImageView)MapActivity.this.findViewById(R.id.return_button);
		TextView rtv = (TextView)MapActivity.this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(MapActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(MapActivity.this));
	}
	
	RoutePlanSearch mSearch = null; // 搜索模块

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.map, menu);
		return true;
	}

}
