/*
 * Shows the current user's documents as a paged list, newest send time first. onCreate sets the
 * title, wires the bottom events and back buttons, and requests the first page with
 * SessionApp.startrow and SessionApp.pagenum. query binds SessionApp.userid and sends the SQL
 * through DocumentListAsyncTask. Its handler builds the adapter on the first non-empty reply and
 * appends later pages to it. Each time, it also stores maxrow in SessionApp and attaches a
 * PageScrollListener.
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
import com.zenbelor.activityo.adapter.DocumentItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**公文列表
 * @ClassName: DocumentListActivity 
 */
public class DocumentListActivity extends BaseActivity {
	DocumentItemAdapter documentAdapter;
	private TextView tv_noData;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_list);
		setHeadTitle(SessionApp.menuname);
		setButtomEvent();
		setButtonView();
		query(SessionApp.startrow, SessionApp.pagenum);
	}
	
	@Override
	public void query(int startrow, int pagenum){
		DocumentListAsyncTask dlist = new DocumentListAsyncTask();
		dlist.method = HttpRequest.HttpMethod.POST;
		dlist.url = "appController.do?commonSql";
		dlist.islist = true;
		dlist.usesql = true;
		// Selects only documents whose zt is '1' and that list the user as a recipient. Paging
		// comes from the concatenated LIMIT, so startrow 0 and pagenum 10 return the first ten
		// rows.
		dlist.sql = " select d.id , d.bt , date_format(fssj,'%Y-%m-%d %H:%i') as fssj , d.fsry , p.sfyd from s_document d , s_document_people p where d.id = p.gwid "
				  + " and p.jsrid = ? and d.zt = '1' order by fssj desc limit "+startrow+","+pagenum;
		// Binds the single placeholder, p.jsrid, to the logged-in user's id.
		dlist.values.add(SessionApp.userid);
		dlist.execute();
	}
	
	/**
	 * 按钮集合
	 */
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.document_list, menu);
		return true;
	}
	
	class DocumentListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
			    if(notEmpty){
					JSONArray documents = new JSONArray(bean.getBody());
					ListView lv = (ListView) findViewById(R.id.document_list);
					// maxrow is shared through SessionApp and refreshed on every non-empty page,
					// and the scroll listener is replaced each time.
					SessionApp.maxrow = bean.getMaxrow();
					lv.setOnScrollListener(new PageScrollListener(DocumentListActivity.this, lv));
					// The first reply creates the adapter from this page's rows. Later replies
					// merge their body into the existing array and redraw the list, while an empty
					// body changes nothing.
					if (documentAdapter == null) {
						documentAdapter = new DocumentItemAdapter(DocumentListActivity.this, documents);
						lv.setAdapter(documentAdapter);
					} else {
						documentAdapter.array = GsonUtils.addAll(documentAdapter.array,bean.getBody());
						documentAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
