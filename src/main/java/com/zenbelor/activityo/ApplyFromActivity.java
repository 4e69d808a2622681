/*
 * Builds a submission form. On creation it fetches a type list from the server into a spinner.
 * applySubmit runs only once vail passes, then posts a parameter map to COMMIT_URL: the selected
 * typecode, the two text fields, the template switch and the session user. YewuAsyncTask turns
 * each reply row into a Map for the spinner, and both vail and applySubmit read the "typecode" key
 * back from the selected Map, so the query's column names and those keys must stay in step.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.SpinnerClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ApplyCommitAsyncTask;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.switchs.SwitchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ApplyFromActivity extends BaseActivity {

	/**
	 * Relative path; applySubmit prefixes it with CommunicationUtil.SUFFIX_URL before posting.
	 */
	static String COMMIT_URL = "appController.do?saveProcess";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before setButtonView and setSelector, since both look up views
		// with findViewById.
		setContentView(R.layout.activity_apply_from);
		setHeadTitle( this.getString(R.string.apply_form_text) );
		setButtomEvent();
		setButtonView();

		setSelector();
	}

	
	void setSelector(){
		
		YewuAsyncTask llist = new YewuAsyncTask();
		llist.method = HttpRequest.HttpMethod.POST;
		llist.url = "appController.do?commonSql";
		llist.islist = true;
		llist.usesql = true;
		
		// typename is the column the spinner displays and typecode is the one submitted as sqzt,
		// so both must stay in the select list.
		llist.sql = "  select typecode , typename from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001' ";
		
		llist.execute();
	}

	
	
	void setButtonView(){
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView  rtv= (TextView)  findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener( new ToBackClickListener(this) );
		rtv.setOnClickListener( new ToBackClickListener(this) );
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.apply_from, menu);
		return true;
	}
	
	
	
	/**
	 * 申请业务类型的查询
	 */
	class YewuAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);	
			// With an empty body no adapter is set, the spinner has no selection, and vail then
			// shows empty_yewu_msg.
			if( StringUtil.isNotEmpty( bean.getBody() ) ) {
				try {
					
					JSONArray types = new JSONArray( bean.getBody() );
										
					Spinner yewuSpinner = (Spinner)findViewById(R.id.yewu_spinner);					
					// Each JSON object becomes a Map, which is why getSelectedItem later returns a
					// Map keyed by column name.
					List<Map<String, Object>> datalist = GsonUtils.toList(types);
					
					yewuSpinner.setAdapter( new SimpleAdapter(ApplyFromActivity.this , datalist , R.layout.spinner_item , 
							new String[] { "typename"  } , new int[] { R.id.spinner_item_textview }) );
				
					
					ImageView yewu_iv = (ImageView)findViewById(R.id.yewu_spinner_pic);
					yewu_iv.setOnClickListener( new SpinnerClickListener(yewuSpinner) );
					
				} catch (Exception e) {
					// A parse failure is only printed; the spinner stays empty and the form cannot
					// pass vail.
					e.printStackTrace();
				}
			}
			
		}		
	}
	
	
	
	/**
	 * Checks in order a selected type with a typecode, then non-empty zt text, then non-empty sqnr
	 * text; only the first failing check shows its toast, and true is returned only when all three
	 * pass.
	 */
	boolean vail(){
		
		boolean b = false;
	
		Spinner yewuSpinner = (Spinner)findViewById(R.id.yewu_spinner);				
		Map<String, Object> smap = (Map<String, Object>) yewuSpinner.getSelectedItem(); 
		if( smap != null && smap.get("typecode") != null ){
			
			EditText zt_text = (EditText)findViewById(R.id.apply_zt_text);
			if( StringUtil.isEmpty( zt_text.getText().toString() ) ){
				Toast.makeText(getApplicationContext(), R.string.empty_zt_msg , Toast.LENGTH_LONG).show();
			}else{
				
				EditText nr_text = (EditText)findViewById(R.id.apply_sqnr_text);
				if( StringUtil.isEmpty( nr_text.getText().toString() ) ){
					Toast.makeText(getApplicationContext(), R.string.empty_nr_msg , Toast.LENGTH_LONG).show();	
				}else{
					b = true;
				}
				
			}
					
		}else{
			Toast.makeText(getApplicationContext(), R.string.empty_yewu_msg , Toast.LENGTH_LONG).show();
		}
		
		
		
		return b;
	}

	
	
	/**
	 * Public with a single View argument, the signature an android:onClick layout attribute
	 * requires. Nothing is sent when vail fails.
	 */
	public void applySubmit(View view){
		if( vail() ){
			
			Map<String , String> params = new HashMap<String,String>(); 
			
			Spinner yewuSpinner = (Spinner)findViewById(R.id.yewu_spinner);				
			// vail has just confirmed a selected Map with a non-null typecode, so this cast and
			// lookup find a value.
			params.put("sqzt", (String) ( (Map<String, Object>) yewuSpinner.getSelectedItem() ).get("typecode") );
			
			
			EditText zt_text = (EditText)findViewById(R.id.apply_zt_text);
			params.put("zt", zt_text.getText().toString() );
			
			
			EditText nr_text = (EditText)findViewById(R.id.apply_sqnr_text);		
			params.put("sqnr", nr_text.getText().toString() );
		
			
			SwitchView templateView = (SwitchView)findViewById(R.id.template_switch);
			boolean open = templateView.isOpen();
			
			// The switch state is sent as the string "1" when open and "0" when closed.
			if( open ){
				params.put("sfmb", "1");
			}else{
				params.put("sfmb", "0");
			}
			
			
			// Submitter id and name come from the shared session, not from the form.
			params.put("sqryid", SessionApp.userid );
			params.put("sqry", SessionApp.realname );	
			
			ApplyCommitAsyncTask task = new ApplyCommitAsyncTask( CommunicationUtil.SUFFIX_URL + COMMIT_URL  , params , this ,true );
			task.execute();
			
		}
		
	}
	
	
}
