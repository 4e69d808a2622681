/*
 * Lists the logged-in user's scores. onCreate calls query, which builds a parameterised SQL string
 * from SessionApp.queryMap and posts it to the common SQL endpoint through a BaseAsyncTask. The
 * task's handler parses the response body into a JSONArray and binds it to the score list. Without
 * a non-empty "kcm" value, only the newest ten rows are requested.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.ScoreItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;

/**
 * 功能：成绩列表
 */

public class ScoreListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_list);
		setHeadTitle(SessionApp.menuname);
		
		
		setButtonView();
		query();
	}
	void query() {
		ScoreListAsyncTask mquery = new ScoreListAsyncTask();
		mquery.method = HttpRequest.HttpMethod.POST;
		mquery.url = "appController.do?commonSql";
		mquery.islist = true;
		mquery.usesql = true;
		
		// The first placeholder is always bound to the session username, so every variant of the
		// query stays restricted to that user's rows.
		mquery.sql=" select xh , kcm , mc , cj from s_stu_score where xh = ? ";
		mquery.values.add(SessionApp.username);
		Map<String , String> params=SessionApp.queryMap;
		// A null map, which the query screen sets when its field is empty, falls through to the
		// ten-row default.
		if(params!=null) {
		if(params.containsKey("kcm")&&StringUtil.isNotEmpty(params.get("kcm"))) {
			String kcm=params.get("kcm");
			// The same text fills both placeholders, so it may match xh or mc; for example kcm
			// "Math" gives values [username, "Math", "Math"]. The filtered query has no limit
			// clause.
			mquery.sql+=" and (xh = ? or mc = ?)";
			mquery.values.add(kcm);
			mquery.values.add(kcm);
			mquery.sql+=" order by ksdm desc";
		}else {
			mquery.sql+=" order by ksdm desc limit 0 , 10";
		}
		}else{
			mquery.sql+=" order by ksdm desc limit 0 , 10";
		}
		mquery.execute();
	}
	
	class ScoreListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=========登录啊登录的账号数据"+result);
			// Only a non-empty body is parsed; otherwise the list keeps whatever it showed before.
			if(StringUtil.isNotEmpty(bean.getBody())) {
				JSONArray scorelist;
				try {
					// A body that is not a JSON array throws here, and the exception is only
					// printed, so no adapter is set.
					scorelist = new JSONArray(bean.getBody());
					ListView lv=(ListView)findViewById(R.id.score_list);
					// Each response builds a fresh adapter over the whole result, because this
					// list is not paged.
					ScoreItemAdapter scoreAdapter=new ScoreItemAdapter(ScoreListActivity.this, scorelist);
					lv.setAdapter(scoreAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		
	}
	
	void setButtonView() {
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.score_list, menu);
		return true;
	}

}
