/*
 * Shows one s_process record read-only, chosen by SessionApp.applyid, using two chained requests.
 * query fetches the record as a single object. ApplyFormAsyncTask's handler fills the text views
 * and then calls queryFile, and DocumentFileAsyncTask lists the record's attached files.
 * Attachments therefore load only after the record itself parsed without error. setShry receives
 * the record's template fields and is the point where a subclass can change the reviewer display.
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
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.WebViewClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyViewActivity extends BaseActivity {

	
	static String TO_NEXT_URL = "appController.do?toNextProcess";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_apply_commit_form);	
		// The title is whatever menu name is held in the shared session, not a fixed string.
		setHeadTitle( SessionApp.menuname );
		setButtonView();
		
		query();
	}
	
	
	void query(){
		ApplyFormAsyncTask aform = new ApplyFormAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		// islist false makes the body a single object, parsed with JSONObject in the handler
		// rather than JSONArray.
		aform.islist = false;
		aform.usesql = true;
		
		
		aform.sql = "   select id ,"
				  + " (select typename from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001' and typecode = sqzt) as sqzt , "
				  + " zt , sqnr , sqry , date_format(sqsj,'%Y-%m-%d') as sqsj , shzt , shrymc ,sfmb , islast,mbshry , mbshrymc from s_process"
				  + " where  id = '" + SessionApp.applyid + "' ";

		aform.execute();
	}
	
	void queryFile(){
		DocumentFileAsyncTask dlist = new DocumentFileAsyncTask();
		dlist.method = HttpRequest.HttpMethod.POST;
		dlist.url = "appController.do?commonSql";
		dlist.islist = true;
		dlist.usesql = true;
		// wbid links attachment rows to the record; only wjm and lj are fetched for the file
		// adapter.
		dlist.sql = " select wjm,lj  from s_document_detail where wbid = '" + SessionApp.applyid +"' ";
		
		dlist.execute();
	}
	 
	
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView  rtv= (TextView)  findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener( new ToBackClickListener(this) );
		rtv.setOnClickListener( new ToBackClickListener(this) );
	}
	
	/**
	 * 审核人员：只读查看时显示当前审核人；提交页（ApplyCommitFormActivity）在此改为选择第一位审核人
	 */
	void setShry(TextView shry_text, ImageView shry_pic, String sfmb, String mbshry, String mbshrymc){
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.apply_commit_form, menu);
		return true;
	}
	
	
	/**
	 * 这里要注意一下，异步任务的内部类中可以访问外部类的所有成员和方法，  
	 * 而handler里面调用的各种方法,有的需要是在UI线程中运行的（如： Toast.make）
	 * 
	 */
	class ApplyFormAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);	
			if( StringUtil.isNotEmpty( bean.getBody() ) ) {
				try {
					
					JSONObject obj = new JSONObject( bean.getBody() );
					
					// getString throws JSONException for a missing key, so one absent column skips
					// every view update below and the attachment query, leaving the catch to print
					// it.
					String sqzt = obj.getString("sqzt");
					String zt   = obj.getString("zt");
					String sqry = obj.getString("sqry");
					String sqsj = obj.getString("sqsj");
					String sqnr = obj.getString("sqnr");
					
					String sfmb = obj.getString("sfmb");
					String mbshry = obj.getString("mbshry");
					String mbshrymc = obj.getString("mbshrymc");
					String shrymc = obj.getString("shrymc");
					
					TextView yewu_text = (TextView)findViewById(R.id.apply_yewu_text);
					yewu_text.setText(sqzt);
					
					TextView zt_text = (TextView)findViewById(R.id.apply_zt_text);
					zt_text.setText(zt);
					
					TextView sqnr_text = (TextView)findViewById(R.id.apply_sqnr_text); 					
					// The field shows a tag-stripped copy of sqnr, while the button below hands
					// the unmodified sqnr to WebViewClickListener.
					String outHtmlSqnr = StringUtil.removeHTMLLableExe(sqnr);
					sqnr_text.setText( outHtmlSqnr   );
					
					TextView apply_sqnr_btn = (TextView)findViewById(R.id.apply_sqnr_btn);					
					apply_sqnr_btn.setOnClickListener( new WebViewClickListener(ApplyViewActivity.this, sqnr) );
					
					
					TextView sqry_text = (TextView)findViewById(R.id.apply_sqry_text);
					sqry_text.setText(sqry);
					
					TextView sqsj_text = (TextView)findViewById(R.id.apply_sqsj_text);
					sqsj_text.setText(sqsj);
					
					TextView shry_text = (TextView)findViewById(R.id.apply_shry_text);
					shry_text.setText( ApplyViewActivity.this.getString(R.string.choise_people_tip) );
					
					
					ImageView shry_pic = (ImageView)findViewById(R.id.apply_shry_pic);
					// shrymc from the record is what this screen shows in the reviewer field.
					shry_text.setText(shrymc);
					// Here setShry has an empty body, so the field keeps shrymc; an override can
					// replace it using sfmb, mbshry and mbshrymc.
					setShry(shry_text, shry_pic, sfmb, mbshry, mbshrymc);
					
					
					// Started from inside the handler so the second request runs only after the
					// first reply was parsed.
					queryFile();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	
	
	/**
	 * 申请附件文档的查询
	 */
	class DocumentFileAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);	
			if( StringUtil.isNotEmpty( bean.getBody() ) ) {
				try {
					
					JSONArray files = new JSONArray( bean.getBody() );					
					
					ListView lv = (ListView)findViewById(R.id.meet_file_list);
					
					// A fresh adapter is built on every reply rather than appended to.
					DocumentFileItemAdapter fileAdapter = new DocumentFileItemAdapter(ApplyViewActivity.this , files );
					lv.setAdapter(fileAdapter);
										
					// Runs after setAdapter because the height is computed from the adapter's
					// rows.
					SystemUtil.setListViewHeightBasedOnChildren( lv ) ;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}		
	}
	
	
	
}
