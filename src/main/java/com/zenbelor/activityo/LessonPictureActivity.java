/*
 * Shows a lesson's HTML content in a WebView. onCreate takes the fragment passed as the "NR"
 * Intent extra, wraps it in a full UTF-8 page with a viewport and a table border style, points
 * upload paths at the server and renders it. setButtonView puts the "MC" extra in the title bar
 * and makes both the back icon and the title close the screen.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;

public class LessonPictureActivity extends BaseActivity  {
	
	private WebView wv;
	private String nr = null;
	private String mc = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lessonpictureactivity);
		
		wv = (WebView) this.findViewById(R.id.lessonpicture_web);
		// Both extras are read through getExtras(), so the starting Intent must carry extras;
		// otherwise b is null here and in setButtonView.
		Bundle b = this.getIntent().getExtras();
		nr = b.getString("NR");
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		WebSettings webSettings = this.wv.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// Loading the URL in the same view and returning true keeps followed links inside this
		// WebView instead of handing them to another app.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		wv.setVisibility(View.VISIBLE);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		nr = 
				"<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
				+ "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>"
				+ "<style type='text/css'>table td{border: 1px #808080 solid;}</style>"
				+ "</head>"
				+ "<body style='background-color: #eef9ff'>"
				+ nr
				+ "</body></html>";
		// Relative upload paths in the content become absolute, e.g. src='/sm/uploadfile/a.jpg'
		// becomes SUFFIX_URL + "uploadfile/a.jpg"; this is needed because the page is loaded with
		// a null base URL, so relative paths would not reach the server.
		nr = nr.replace("/sm/uploadfile", CommunicationUtil.SUFFIX_URL + "uploadfile");
		System.out.println(nr);
		this.wv.loadDataWithBaseURL(null, nr, "text/html", "UTF-8", null);
	}
	
	void setButtonView() {
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.app_title);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		Bundle b = this.getIntent().getExtras();
		mc = b.getString("MC");
		rtv.setText(mc);
		rb.setOnClickListener(new CloseSelfClickListener(LessonPictureActivity.this));
		rtv.setOnClickListener(new CloseSelfClickListener(LessonPictureActivity.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.salary_query, menu);
		return true;
	}

}
