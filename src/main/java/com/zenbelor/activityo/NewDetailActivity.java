/*
 * Shows one CMS article in a WebView and lets the user share it. onCreate chooses one of three
 * single-row queries from SessionApp state: a given article id, a fixed category when the
 * picture-tap flag is "1", or the newest article in the current menu's category.
 * DetailInfoAsyncTask fills the title, date and HTML body, and shows the share button only when
 * the record's sffx is "1". Share results come in through the PlatformActionListener methods,
 * which post messages that handleMessage turns into toasts.
 */
package com.zenbelor.activityo;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.ShareAppClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.SharedPreferencesUtils;
import com.zenbelor.util.StringUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class NewDetailActivity extends BaseActivity implements PlatformActionListener ,Handler.Callback{
	
	/**
	 * Joined as SUFFIX_URL + SHARE_URL + article id to form the link passed to the share listener.
	 */
	static String SHARE_URL = "cmsContentController.do?viewContent&id=";
	private String zt;
	private String nr;
	private String cjsj;
	private String id;
	private String url;
	/**
	 * When true, the back controls simply finish this activity.
	 */
	private boolean islunboPic = false;
	
	private SharedPreferencesUtils sp = null;
	
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_detail);
		// 设置标题
		setHeadTitle(SessionApp.menuname);
		//设置底部
		setButtomEvent();
		// 设置返回按钮
		islunboPic = StringUtil.isEmpty(SessionApp.detailid) && "1".equals(SessionApp.piconclick);
		setButtonView();
		
		DetailInfoAsyncTask dinfo = new DetailInfoAsyncTask();
		dinfo.method = HttpRequest.HttpMethod.POST;
		dinfo.url = "appController.do?commonSql";
		dinfo.islist = false;
		dinfo.usesql = true;
		// Every query returns at most one row, the newest by cjsj. The id branch and the menu
		// branch bind their value to the ? placeholder.
		if (StringUtil.isNotEmpty(SessionApp.detailid)){
			dinfo.sql = " select id , zt , nr , date_format(cjsj,'%Y-%m-%d') as cjsj , sffx from cms_content where id = ? and  sfqy = '1' order by cjsj desc limit 0 ,1";
			dinfo.values.add(SessionApp.detailid);
			// Cleared after use, so the next time this screen opens it falls back to the other
			// branches unless a caller sets an id again.
			SessionApp.detailid = null;
		}else if(SessionApp.piconclick.equals("1")){
			islunboPic = true;
			// Reset so that the fixed-category branch applies only to the open that set the flag.
			SessionApp.piconclick = "0";
			setHeadTitle("学校概况");
			dinfo.sql = " select id , zt , nr , date_format(cjsj,'%Y-%m-%d') as cjsj , sffx  from cms_content where tid = 'cmstype001001' and  sfqy = '1' order by cjsj desc limit 0 ,1";
		}else{
			dinfo.sql = " select id , zt , nr , date_format(cjsj,'%Y-%m-%d') as cjsj , sffx  from cms_content where tid = ? and  sfqy = '1' order by cjsj desc limit 0 ,1";
			dinfo.values.add(SessionApp.menuid);
		}
		dinfo.execute();
	  }
	 
	 class DetailInfoAsyncTask extends BaseAsyncTask {

			@SuppressLint("SetJavaScriptEnabled")
			@Override
			protected void handler(String result) {
				CommunBean bean = GsonUtils.parseJsonRoot(result);
				
				// An empty body skips all of the filling below, leaving the layout as inflated.
				boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
				try{
					if(notEmpty){
						JSONObject userObj = new JSONObject(bean.getBody());
						// These casts throw if a column is not a string. The catch below then
						// stops filling, and the screen stays partly set.
						zt = (String)userObj.get("zt");
						nr = (String)userObj.get("nr");
						LogUtils.i("========分享内容："+nr);
						cjsj = (String)userObj.get("cjsj");
						id = (String)userObj.get("id");
						String sffx = (String)userObj.get("sffx");
						ImageView rfb = (ImageView)findViewById(R.id.right_frist_button);
						if("1".equals(sffx)){
							rfb.setVisibility(View.VISIBLE);
							rfb.setOnClickListener(new ShareAppClickListener(NewDetailActivity.this,CommunicationUtil.SUFFIX_URL+SHARE_URL+id,zt,"来自示例学院的分享"));
						}else{
							rfb.setVisibility(View.INVISIBLE);
						}
						
						TextView dtv = (TextView) findViewById(R.id.detail_title_text);
						dtv.setText(zt);
						
						TextView ttv = (TextView) findViewById(R.id.detail_time_text);
						ttv.setText(cjsj);
						
						WebView wv = (WebView)findViewById(R.id.detail_content);
				        WebSettings settings = wv.getSettings(); 
				        settings.setUseWideViewPort(true);
				        settings.setLoadWithOverviewMode(true);
				        settings.setSupportZoom(true);
				        settings.setUseWideViewPort(true);
				        settings.setLoadWithOverviewMode(true);
				        settings.setJavaScriptEnabled(true);  
				        settings.setBuiltInZoomControls(true);
				        // Returning true after loadUrl keeps tapped links inside this WebView.
				        wv.setWebViewClient(new WebViewClient(){
				        	@Override
				        	public boolean shouldOverrideUrlLoading(WebView view,
				        			String url) {
				        		view.loadUrl(url);
				        		return true;
				        	}
				        });
				        wv.setVisibility(View.VISIBLE);
				        wv.getSettings().setDefaultTextEncodingName("utf-8");  
				        // Wraps the fragment in a full page with a device-width viewport and a
				        // white background.
				        nr = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head><body style='background-color: #FFFFFF'>"+nr+"</body></html>";
				        // Rewrites server-relative upload paths, but only in double-quoted
				        // attributes. For example, src="/sm/uploadfile/a.jpg" becomes
				        // src="SUFFIX_URL + uploadfile/a.jpg".
				        nr = nr.replace("\"/sm/uploadfile", "\""+CommunicationUtil.SUFFIX_URL+"uploadfile");
				        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
				        // The base URL is null, which is why the upload paths are made absolute
				        // first.
				        wv.loadDataWithBaseURL(null, nr, "text/html", "UTF-8", null); 
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}	
	}
	 
	 
	 /**
	  * In picture-tap mode both controls finish the activity. Otherwise a pending detail id
	  * chooses CloseSelfClickListener, and in every other case ToBackClickListener is used.
	  */
	 void setButtonView(){
		 ImageView rb = (ImageView)findViewById(R.id.return_button);
		 TextView rtv = (TextView)findViewById(R.id.return_text);
		 if(islunboPic){
			 rb.setVisibility(View.VISIBLE);
			 rb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NewDetailActivity.this.finish();
				}
			});
			 rtv.setVisibility(View.VISIBLE);
			 rtv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NewDetailActivity.this.finish();
				}
			});
		 }else{
			 rb.setVisibility(View.VISIBLE);
			 rtv.setVisibility(View.VISIBLE);
			 if (StringUtil.isNotEmpty(SessionApp.detailid)){
				 rb.setOnClickListener(new CloseSelfClickListener(this));
				 rtv.setOnClickListener(new CloseSelfClickListener(this));
			 }else{
				 rb.setOnClickListener(new ToBackClickListener(this));
				 rtv.setOnClickListener(new ToBackClickListener(this));
			 }
		 }
		 
	  }
	 
	 
		private static final int MSG_TOAST = 1;
		private static final int MSG_ACTION_CCALLBACK = 2;
		private static final int MSG_CANCEL_NOTIFY = 3;

		@Override
		public boolean handleMessage(Message msg) {
			String text = "";
			switch (msg.what) {
				case MSG_TOAST: {
					text = String.valueOf(msg.obj);
					Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
				}
				break;
				case MSG_ACTION_CCALLBACK: {
					// arg1 is 1, 2 or 3 as set by onComplete, onError and onCancel. Any other
					// value returns false without a toast.
					switch (msg.arg1) {
						case 1: { // 成功
							text = "分享完成";
						}
						break;
						case 2: { // 失败
							text = "分享失败";
						}
						break;
						case 3: { // 取消
							text = "取消分享";
						}
						break;
						default:
							return false;
					}
					Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
				}
				break;
				case MSG_CANCEL_NOTIFY: {
					// Expects a NotificationManager in obj and the notification id in arg1; a null
					// manager is skipped.
					NotificationManager nm = (NotificationManager) msg.obj;
					if (nm != null) {
						nm.cancel(msg.arg1);
					}
				}
				break;
			}
			// Returns false for every message, including the ones it handled.
			return false;
		}

		@Override
		public void onCancel(Platform platform, int action) {
			// arg2 carries the action and obj the platform, but handleMessage reads only arg1 for
			// these.
			Message msg = new Message();
			msg.what = MSG_ACTION_CCALLBACK;
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> values) {
			Message msg = new Message();
			msg.what = MSG_ACTION_CCALLBACK;
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			t.printStackTrace();
			Message msg = new Message();
			msg.what = MSG_ACTION_CCALLBACK;
			msg.arg1 = 2;
			msg.arg2 = action;
			// Unlike the other two callbacks, this one puts the Throwable in obj instead of the
			// platform.
			msg.obj = t;
			UIHandler.sendMessage(msg, this);
		}

@Override
  public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	  getMenuInflater().inflate(R.menu.new_detail, menu);
	  return true;
  }

}
