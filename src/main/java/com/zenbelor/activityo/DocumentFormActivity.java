/*
 * Shows one document addressed to the current user together with its attached files. onCreate sets
 * the title, wires the close buttons and calls query, which asks for the row matching
 * SessionApp.applyid and SessionApp.userid. DocumentFormAsyncTask then fills the title, send time,
 * sender and body text views from the single object returned. Only after that step does it call
 * queryFile, whose DocumentFileAsyncTask hands the attachment rows for the same applyid to a
 * DocumentFileItemAdapter. Both tasks ignore empty bodies and print any exception.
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
import com.zenbelor.activityo.adapter.DocumentFileItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**公文详细
 * @ClassName: DocumentFormActivity 
 */
public class DocumentFormActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_form);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		query();
	}
	void query(){
		DocumentFormAsyncTask aform = new DocumentFormAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		// With islist false, the reply body is read as one JSON object rather than an array.
		aform.islist = false;
		aform.usesql = true;
		// Joins the document to its recipient rows. The two placeholders are bound in the order
		// values are added: first applyid for d.id, then userid for p.jsrid, so reversing the adds
		// would swap them.
		aform.sql = " select d.id , d.bt , date_format(fssj,'%Y-%m-%d %H:%i') as fssj , d.fsry , p.sfyd , d.nr" + 
				  " from s_document d , s_document_people p where d.id = p.gwid  and d.id = ? "
				+ " and p.jsrid = ? ";
		aform.values.add(SessionApp.applyid);
		aform.values.add(SessionApp.userid);
		aform.execute();
	}
	
	void queryFile(){
		DocumentFileAsyncTask dlist = new DocumentFileAsyncTask();
		dlist.method = HttpRequest.HttpMethod.POST;
		dlist.url = "appController.do?commonSql";
		dlist.islist = true;
		dlist.usesql = true;
		// Selects the file name and path for every attachment whose wbid is the open document's
		// id; the single placeholder takes applyid.
		dlist.sql = " select wjm,lj  from s_document_detail where wbid = ? ";
		dlist.values.add(SessionApp.applyid);
		dlist.execute();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.document_form, menu);
		return true;
	}
	
	/**
	 * 按钮集合
	 */
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}
	
	class DocumentFormAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
			if(notEmpty){
					JSONObject obj = new JSONObject(bean.getBody());
					obj.getString("id");
					String bt = obj.getString("bt");
					String fssj = obj.getString("fssj");
					String fsry = obj.getString("fsry");
					String nr = obj.getString("nr");
					TextView title_text = (TextView) findViewById(R.id.document_title_text);
					TextView fssj_text = (TextView) findViewById(R.id.document_fssj_text);
					TextView fsr_text = (TextView) findViewById(R.id.document_fsr_text);
					TextView nr_text = (TextView) findViewById(R.id.document_nr_text);
					title_text.setText(bt);
					fssj_text.setText(fssj);
					fsr_text.setText(fsry);
					nr_text.setText(nr);
					// The file query is chained here, so attachments load only after the document
					// itself has been parsed and shown. An empty or failed document reply means no
					// file list is requested.
					queryFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	class DocumentFileAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
			if(notEmpty){
					JSONArray files = new JSONArray(bean.getBody());
					ListView lv = (ListView) findViewById(R.id.document_file_list);
					// Each reply builds a new adapter holding all returned files; this list has no
					// paging.
					DocumentFileItemAdapter fileAdapter = new DocumentFileItemAdapter(DocumentFormActivity.this, files);
					lv.setAdapter(fileAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
