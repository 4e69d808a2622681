/*
 * Shows one process record for review and lets the current user send it onward or refuse it.
 * onCreate sets up the screen and calls query, which posts a SQL lookup keyed by
 * SessionApp.applyid. When AduitFormAsyncTask receives the record, it fills the form, decides
 * whether the reviewer is preset or chosen by hand, and sets which buttons show; only then does it
 * call queryFile to load the attachment list. The three submit handlers share vail for input
 * checks, build a parameter map from SessionApp state and the opinion field, and pass it to
 * commit.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.DocumentFileItemAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.ToChoisePeopleClickListener;
import com.zenbelor.activityo.listener.WebViewClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ApplyCommitAsyncTask;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 审核表单
 */
public class AduitFormActivity extends BaseActivity {
	
	/**
	 * Relative endpoint; commit prefixes it with CommunicationUtil.SUFFIX_URL to form the full
	 * address.
	 */
	static String TO_NEXT_URL = "appController.do?toNextProcess";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aduit_form);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		// Only the record query starts here; the attachment query is chained from its result
		// handler, so the two requests run in that order.
		query();
	}
	
	

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	/**
	 * Fetches one s_process row with a single placeholder bound to SessionApp.applyid. With islist
	 * false, the handler parses the body as one JSON object, and the SQL itself formats sqsj as
	 * year-month-day.
	 */
	void query(){
		AduitFormAsyncTask aform = new AduitFormAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		aform.islist = false;
		aform.usesql = true;
		aform.sql = "   select id ,"
				+ "(select typename from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001' and typecode = sqzt) as sqzt ,  "
				+ "zt , sqnr , sqry , date_format(sqsj,'%Y-%m-%d') as sqsj , shzt , shrymc ,"
				+ "sfmb , islast,mbshry , mbshrymc"
				+ " from s_process where  id = ? ";
		aform.values.add(SessionApp.applyid);
		aform.execute();
	}
	/**
	 * Lists the file name and path of every s_document_detail row whose wbid matches the current
	 * apply id; with islist true, the handler parses the body as a JSON array.
	 */
	void queryFile(){
		DocumentFileAsyncTask dlist = new DocumentFileAsyncTask();
		dlist.method = HttpRequest.HttpMethod.POST;
		dlist.url = "appController.do?commonSql";
		dlist.islist = true;
		dlist.usesql = true;
		dlist.sql = " select wjm,lj  from s_document_detail where wbid = ? ";
		dlist.values.add(SessionApp.applyid);
		dlist.execute();
	}
	/**
	 * Returns false and shows a long toast at the first failed check. When vail_shry is true, the
	 * reviewer text must be non-empty and differ from the placeholder prompt that the record
	 * handler sets by default, so an unchosen reviewer is rejected. The opinion field is checked
	 * in every case.
	 */
	boolean vail(boolean vail_shry){
		if(vail_shry){
			TextView tv = (TextView) findViewById(R.id.apply_shry_text);
			String shry = tv.getText().toString();
			if(StringUtil.isEmpty(shry) || getString(R.string.choise_people_tip).equals(shry)){
				Toast.makeText(this, getString(R.string.not_commit_people_tip), Toast.LENGTH_LONG).show();
				return false;
			}
		}
		
		EditText shyj = (EditText) findViewById(R.id.apply_shyj_text);
		String shyjStr = shyj.getText().toString();
		if(StringUtil.isEmpty(shyjStr)){
			Toast.makeText(this, getString(R.string.not_commit_advise_tip), Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
	/**
	 * Requires a chosen reviewer and sends the reviewer id and name held in SessionApp, with shzt
	 * 3 and oprtype 1. For template processes the record handler fills SessionApp.selectid and
	 * selectname from the preset reviewer.
	 */
	public void passSubmit(View view){
		if(vail(true)){
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("id", SessionApp.applyid);
			params.put("shry", SessionApp.selectid);
			params.put("shrymc", SessionApp.selectname);
			params.put("scczry", SessionApp.userid);
			params.put("scczrymc", SessionApp.realname);
			params.put("shzt", "3");
			params.put("oprtype", "1");
			
			EditText shyj = (EditText) findViewById(R.id.apply_shyj_text);
			String shyjStr = shyj.getText().toString();
			params.put("shjy", shyjStr);
			
			
			commit(params);
		}
	}
	/**
	 * Skips the reviewer check and sends no reviewer fields: only the id, the operator, shzt 5,
	 * oprtype 1 and the opinion.
	 */
	public void passFileSubmit(View view){
		if(vail(false)){
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("id", SessionApp.applyid);
			params.put("scczry", SessionApp.userid);
			params.put("scczrymc", SessionApp.realname);
			params.put("shzt", "5");
			params.put("oprtype", "1");
			
			EditText shyj = (EditText) findViewById(R.id.apply_shyj_text);
			String shyjStr = shyj.getText().toString();
			params.put("shjy", shyjStr);
			
			
			commit(params);
		}
	}
	/**
	 * Same shape as passFileSubmit but with shzt 4 and oprtype 2.
	 */
	public void resufeSubmit(View view){
		if(vail(false)){
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("id", SessionApp.applyid);
			params.put("scczry", SessionApp.userid);
			params.put("scczrymc", SessionApp.realname);
			params.put("shzt", "4");
			params.put("oprtype", "2");
			
			EditText shyj = (EditText) findViewById(R.id.apply_shyj_text);
			String shyjStr = shyj.getText().toString();
			params.put("shjy", shyjStr);
			
			
			commit(params);
		}
	}
	
	/**
	 * Posts the map to the full next-process URL through ApplyCommitAsyncTask, passing this
	 * activity and true as its last two arguments.
	 */
	void commit(Map<String, String> params){
		ApplyCommitAsyncTask task = new ApplyCommitAsyncTask(
				CommunicationUtil.SUFFIX_URL + TO_NEXT_URL,
				params,this, 
				true);
		task.execute();
		
	}
	
	/**
	 * Makes the return icon and label visible and gives each its own ToBackClickListener bound to
	 * this activity, with no target class.
	 */
	void setButtonView(){
		ImageView rb = (ImageView) this.findViewById(R.id.return_button);
		TextView rtv = (TextView) this.findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		
		rb.setOnClickListener(new ToBackClickListener(this));
		rtv.setOnClickListener(new ToBackClickListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.aduit_form, menu);
		return true;
	}

	/**
	 * 查询对象
	 */
	class AduitFormAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			// An empty body leaves the form unfilled. A JSON error, such as a key missing for
			// getString, is caught and printed, leaving the form partly filled and the attachment
			// list unloaded.
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONObject obj = new JSONObject(bean.getBody());
					String sqzt = obj.getString("sqzt");
					String zt = obj.getString("zt");
					String sqry = obj.getString("sqry");
					String sqsj = obj.getString("sqsj");
					String sqnr = obj.getString("sqnr");
					String sfmb = obj.getString("sfmb");
					String shzt = obj.getString("shzt");
					String mbshry = obj.getString("mbshry");
					String mbshrymc = obj.getString("mbshrymc");
					String islast = obj.getString("islast");
					
					TextView yewu_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_yewu_text);
					yewu_text.setText(sqzt);
					
					TextView zt_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_zt_text);
					zt_text.setText(zt);
					
					TextView sqnr_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_sqnr_text);
					// The label shows sqnr with its HTML removed, while the button below hands the
					// raw sqnr to WebViewClickListener.
					String outHtmlSqnr = StringUtil.removeHTMLLableExe(sqnr);
					sqnr_text.setText(outHtmlSqnr);
					
					TextView apply_sqnr_btn = (TextView) AduitFormActivity.this.findViewById(R.id.apply_sqnr_btn);
					apply_sqnr_btn.setOnClickListener(new WebViewClickListener(AduitFormActivity.this, sqnr));
					
					TextView sqry_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_sqry_text);
					sqry_text.setText(sqry);
					
					TextView sqsj_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_sqsj_text);
					sqsj_text.setText(sqsj);
					
					//默认提示选择审核人员
					TextView shry_text = (TextView) AduitFormActivity.this.findViewById(R.id.apply_shry_text);
					shry_text.setText(getString(R.string.choise_people_tip));
					ImageView shry_pic = (ImageView) AduitFormActivity.this.findViewById(R.id.apply_shry_pic);
					
					//模板流程使用预设审核人员，否则手动选择
					if("1".equals(sfmb)){
						// The preset reviewer is stored in SessionApp so that passSubmit sends it;
						// no chooser listener is attached on this branch.
						shry_text.setText(mbshrymc);
						SessionApp.selectid = mbshry;
						SessionApp.selectname = mbshrymc;
					}else{
						
						// Both the text and the icon open the chooser, which is given shry_text.
						shry_text.setOnClickListener(new ToChoisePeopleClickListener(AduitFormActivity.this, shry_text));
						shry_pic.setOnClickListener(new ToChoisePeopleClickListener(AduitFormActivity.this, shry_text));
					}
					
					ImageView pass_button = (ImageView) AduitFormActivity.this.findViewById(R.id.pass_button);
					ImageView pass_file_button = (ImageView) AduitFormActivity.this.findViewById(R.id.pass_file_button);
					
					pass_button.setVisibility(View.VISIBLE);
					// The second pass button shows unless the record is a template process not at
					// its last step: sfmb "1" with islast "0" hides it, while sfmb "0" shows it
					// whatever islast is. INVISIBLE keeps its layout space.
					if(!"1".equals(sfmb) || "1".equals(islast)){
						pass_file_button.setVisibility(View.VISIBLE);
					}else{
						pass_file_button.setVisibility(View.INVISIBLE);
					}
					// Called here so the attachments load only after a record has been parsed
					// successfully.
					AduitFormActivity.this.queryFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * 查询对象
	 */
	class DocumentFileAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			
			// An empty body leaves the list without an adapter.
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {
					JSONArray files = new JSONArray(bean.getBody());
					ListView lv = (ListView) AduitFormActivity.this.findViewById(R.id.meet_file_list);
					
					DocumentFileItemAdapter fileAdapter = new DocumentFileItemAdapter(AduitFormActivity.this, files);
					lv.setAdapter(fileAdapter);
					
					// Called after setAdapter, since the height is computed from the adapter's
					// rows.
					SystemUtil.setListViewHeightBasedOnChildren(lv);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
}
