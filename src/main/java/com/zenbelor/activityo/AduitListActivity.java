/*
 * Shows a paged list of process records awaiting the logged-in user's review, newest first.
 * onCreate calls SessionApp.setProcessTime and then requests a page using SessionApp.startrow and
 * pagenum. query overrides a BaseActivity method, so it can be called again with other offsets.
 * Each result either creates the adapter or appends its rows to the existing one, and stores the
 * server's maxrow in SessionApp.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.AduitItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**
 * 业务审核列表
 * 
 */
public class AduitListActivity extends BaseActivity {
	
	/**
	 * Null until the first non-empty page arrives; afterwards it is kept, so later pages are
	 * appended instead of replacing the list.
	 */
	AduitItemAdapter applyAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aduit_list);
		setHeadTitle(this.getString(R.string.aduit_label));
		setButtomEvent();
		setButtonView();
		SessionApp.setProcessTime();
		query(SessionApp.startrow,SessionApp.pagenum);
	}

	void setButtonView(){
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		// Unlike the form screen, both back controls name WorkActivity as their target.
		rb.setOnClickListener(new ToBackClickListener(this, WorkActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(this, WorkActivity.class));
		
	}

	@Override
	public void query(int startrow,int pagenum){
		AduitListAsyncTask alist = new AduitListAsyncTask();
		alist.method = HttpRequest.HttpMethod.POST;
		alist.url = "appController.do?commonSql";
		alist.islist = true;
		alist.usesql = true;
		alist.sql = "   select id ,"
				+ "(select typename from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001' and typecode = sqzt) as sqzt ,  "
				+ "zt , sqry , date_format(sqsj,'%Y-%m-%d') as sqsj , shzt , shrymc"
				+ " from s_process where  shry = ? and  shry is not null and ( isover='0' or datediff(now() , sqsj) <= 15) "
				+ " order by sqsj desc limit "+startrow+","+pagenum;
		alist.values.add(SessionApp.userid);
		alist.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.aduit_list, menu);
		return true;
	}

	/**
	 * 查询对象
	 */
	class AduitListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					
					JSONArray applys = new JSONArray(bean.getBody());
					ListView lv = (ListView) AduitListActivity.this.findViewById(R.id.aduit_list);
					// A new scroll listener is attached on every non-empty result, replacing the
					// previous one.
					lv.setOnScrollListener(new PageScrollListener(AduitListActivity.this, lv));
					
					// Each page overwrites the shared total with the server's maxrow.
					SessionApp.maxrow = bean.getMaxrow();
					
					if(applyAdapter == null){
						applyAdapter = new AduitItemAdapter(AduitListActivity.this, applys);
						lv.setAdapter(applyAdapter);
					}else{
						// Later pages merge the raw body into the adapter's array through
						// GsonUtils.addAll rather than using the parsed applys.
						applyAdapter.array = GsonUtils.addAll(applyAdapter.array, bean.getBody());
						applyAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
}
