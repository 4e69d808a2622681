/*
 * Opens the selected courseware document in a WebView titled with SessionApp.coursewarename. It
 * loads the server base URL joined with SessionApp.swfpath, and links tapped inside the page keep
 * loading in the same view.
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
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;

/**
 * 文档课件学习：在页面中打开课件文档
 */
public class LearnActivity extends BaseActivity {

	private WebView learn_view;

	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// 回到打开课件的页面
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn);
		setHeadTitle(SessionApp.coursewarename);
		setButtonView();
		learn_view = (WebView) findViewById(R.id.learn_view);
		WebSettings webSettings = learn_view.getSettings();
		// JavaScript is enabled so that script-driven document pages can render.
		webSettings.setJavaScriptEnabled(true);
		// A wide viewport combined with overview mode makes the page open zoomed out to the screen
		// width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Built-in zoom lets the reader enlarge the zoomed-out page.
		webSettings.setBuiltInZoomControls(true);
		learn_view.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}
		});
		// The path is concatenated directly to SUFFIX_URL, so swfpath must be relative to that
		// base.
		learn_view.loadUrl(CommunicationUtil.SUFFIX_URL + SessionApp.swfpath);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.learn, menu);
		return true;
	}
}
