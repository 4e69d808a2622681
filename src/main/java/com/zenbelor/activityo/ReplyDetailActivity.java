/*
 * Shows one content item, with its title, date and HTML body, and offers two actions: opening the
 * registration form or starting a phone call. onCreate chooses the query. If SessionApp.detailid
 * is set, it loads that item and clears the id. Otherwise it loads the newest enabled item whose
 * tid is SessionApp.menuid. DetailInfoAsyncTask fills the views and shows a share icon when sffx
 * is "1".
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.ShareAppClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONObject;

import view.StuPopWindow;

public class ReplyDetailActivity extends BaseActivity {
	
	/**
	 * The content id is appended, and the whole is prefixed with SUFFIX_URL, to build the shared
	 * link.
	 */
	static String SHARE_URL = "cmsContentController.do?viewContent&id=";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_detail);
		setHeadTitle("我要报名");
		setButtonView();
		DetailInfoAsyncTask dinfo = new DetailInfoAsyncTask();
		dinfo.method = HttpRequest.HttpMethod.POST;
		dinfo.url = "appController.do?commonSql";
		// With islist false, the handler parses the body as a single JSON object, not an array.
		dinfo.islist = false;
		dinfo.usesql = true;
		if(StringUtil.isNotEmpty(SessionApp.detailid)){
			//如果有点击新闻中打开的
			dinfo.sql = " select id , zt , nr , date_format(cjsj,'%Y-%m-%d') as cjsj , sffx from cms_content where id = ? and  sfqy = '1' order by cjsj desc limit 0 ,1";
			dinfo.values.add(SessionApp.detailid);
			// detailid is cleared after use, so a later visit from the main menu takes the menuid
			// branch.
			SessionApp.detailid = null; //置空	
		}else{
			//如果是通过app主界面进入的
			dinfo.sql = " select id , zt , nr , date_format(cjsj,'%Y-%m-%d') as cjsj , sffx  from cms_content where tid = ? and  sfqy = '1' order by cjsj desc limit 0 ,1";
			dinfo.values.add(SessionApp.menuid);
		}
		dinfo.execute();
	}

	void setButtonView(){
		
		
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
		TextView right_text = (TextView)findViewById(R.id.right_text);
		// right_text is hidden with GONE but still gets its text and a click listener. The popup
		// can only open if something makes it visible.
		right_text.setVisibility(View.GONE);
		right_text.setTextSize(15);
		right_text.setText("我要报名\t\t\t");
		
		Button zaixian = (Button)findViewById(R.id.dianhuabaoming);
		Button dianhua = (Button)findViewById(R.id.zaixianbaoming);
		// The button with id dianhuabaoming opens RegProActivity without closing this screen.
		zaixian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReplyDetailActivity.this,RegProActivity.class);
				startActivity(intent);
			}
		});
		
		dianhua.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of opening the dialer, which needs
				// the CALL_PHONE permission. This screen then finishes.
				Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:0000—0000000"));
				startActivity(intent);
				ReplyDetailActivity.this.finish();
			}
		});
		

		right_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StuPopWindow addPopWindow = new StuPopWindow(ReplyDetailActivity.this);
				addPopWindow.showPopupWindow(v);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_detail, menu);
		return true;
	}
	/**
	 * 报名详情task
	 */
	class DetailInfoAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			LogUtils.i("--------报名的数据"+result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			// An empty body leaves the views exactly as the layout defines them.
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				if (notEmpty) {
					JSONObject userObj = new JSONObject(bean.getBody());
					// Each get() result is cast to String. A non-string or missing field throws,
					// and the catch below swallows it, so no views are filled.
					String zt = (String) userObj.get("zt");
					String nr = (String) userObj.get("nr");
					String cjsj = (String) userObj.get("cjsj");
					String id = (String) userObj.get("id");
					String sffx = (String) userObj.get("sffx");
					ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
					if("1".equals(sffx)){
						rfb.setVisibility(View.VISIBLE);
						// The share link is the content URL for this id, with zt as the title.
						rfb.setOnClickListener(new ShareAppClickListener(ReplyDetailActivity.this, CommunicationUtil.SUFFIX_URL + SHARE_URL + id, zt, ("来自掌上电大的分享")));
					}else{
						rfb.setVisibility(View.INVISIBLE);
					}
					TextView dtv = (TextView)findViewById(R.id.detail_title_text);
					dtv.setText(zt);
					TextView ttv = (TextView)findViewById(R.id.detail_time_text);
					ttv.setText(cjsj);
					WebView wv = (WebView)findViewById(R.id.detail_content);
					wv.setVisibility(View.VISIBLE);
					wv.getSettings().setDefaultTextEncodingName("utf-8");
					// The body fragment is wrapped in a full page with a UTF-8 meta tag and a
					// light background.
					nr = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head><body style='background-color: #eef9ff'>"+nr+"</body></html>";
					
					//替换一下图片路径
					nr = nr.replace("/sm/uploadfile", CommunicationUtil.SUFFIX_URL +"uploadfile");
					System.out.println(nr);
					wv.loadDataWithBaseURL(null, nr, "text/html", "UTF-8", null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
