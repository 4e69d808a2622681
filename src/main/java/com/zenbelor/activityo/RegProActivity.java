/*
 * Runs a registration form. The user enters name, an identity field and phone, picks two
 * professions and an entry type, adds notes, and submits. onCreate starts ProfessionAsyncTask
 * through setSelector. That task fills both profession spinners from the same server list, with a
 * placeholder entry whose id is "". The type spinner uses the local strArr, and its listener
 * stores the chosen text in clickString. rpSubmit has the shape of a layout onClick handler. It
 * runs vail(), checks the type, collects the fields into a map and hands them to
 * ToNextCommitAsyncTask with ReplyDetailActivity.class.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.SpinnerClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.task.ToNextCommitAsyncTask;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RegProActivity extends BaseActivity {
	
	/**
	 * This is a relative path; rpSubmit prefixes it with CommunicationUtil.SUFFIX_URL.
	 */
	static String COMMIT_URL = "appController.do?savePlan";
	//报名类型
	String[] strArr=new String[]{"请选择类型","开放教育","网络教育","老年大学"};
	private Spinner  spinner_main_edu;
	/**
	 * Holds the text of the selected type, not its index. onItemSelected updates it.
	 */
	private String clickString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_pro);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		//加载专业下拉框
		setSelector();
		
		spinner_main_edu = (Spinner)findViewById(R.id.zyo_spinnertype);

		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strArr);
		spinner_main_edu.setAdapter(adapter);

		spinner_main_edu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// The adapter is built from strArr, so the position maps straight back into it.
				// For example, position 2 gives the third entry.
				clickString = strArr[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
	}

	/**
	 * 加载专业下拉框的方法
	 */
	void setSelector() {
		// 加载专业
		ProfessionAsyncTask llist = new ProfessionAsyncTask();
		llist.method = HttpRequest.HttpMethod.POST;
		llist.url = "appController.do?commonSql";
		llist.islist = true;
		llist.usesql = true;

		// The query has no placeholders, so values stays empty. Only rows with status '1' are
		// returned, ordered by sortnum.
		llist.sql = "  select id , name from l_profession where status = '1' order by sortnum ";
		llist.execute();

	}
	
	/**
	 * 专业list task
	 */
	class ProfessionAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);			
			if (StringUtil.isNotEmpty(bean.getBody())) {
				try {
					JSONArray types = new JSONArray(bean.getBody());
					// Each row becomes a map keyed by column name, here "id" and "name".
					List<Map<String,Object>> datalist = GsonUtils.toList(types);
					
					Map<String,Object> fmap = new HashMap<String, Object>();
					fmap.put("id", "");
					fmap.put("name", "请选择专业");
					// The placeholder is inserted at index 0, so both spinners start on it. Its
					// empty id is what vail() treats as "nothing chosen".
					datalist.add(0, fmap);
					
					Spinner zyo_spinner = (Spinner)findViewById(R.id.zyo_spinner);
					// SimpleAdapter shows only "name". getSelectedItem later returns the whole
					// map, so the id can be read from it.
					zyo_spinner.setAdapter(new SimpleAdapter(RegProActivity.this, datalist, R.layout.spinner_item, new String[]{"name"}, new int[]{R.id.spinner_item_textview}));
					//点击图标展开下拉框
					ImageView zyo_spinner_pic = (ImageView)findViewById(R.id.zyo_spinner_pic);
					// Tapping the arrow icon next to the spinner goes through SpinnerClickListener
					// for that spinner.
					zyo_spinner_pic.setOnClickListener(new SpinnerClickListener(zyo_spinner));
					
					Spinner zye_spinner = (Spinner)findViewById(R.id.zye_spinner);
					// The second spinner reuses the same datalist instance as the first.
					zye_spinner.setAdapter(new SimpleAdapter(RegProActivity.this, datalist, R.layout.spinner_item, new String[]{"name"}, new int[]{R.id.spinner_item_textview}));
					//点击图标展开下拉框
					ImageView zye_spinner_pic = (ImageView)findViewById(R.id.zye_spinner_pic);
					zye_spinner_pic.setOnClickListener(new SpinnerClickListener(zye_spinner));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}	
	/**
	 * Returns false at the first failed check, after showing its message. The order is name, then
	 * phone, then first profession. The entry type is checked later in rpSubmit instead.
	 */
	boolean vail(){
		boolean flag = false;
		EditText rp_xm_text = (EditText)findViewById(R.id.rp_xm_text);
		if(StringUtil.isEmpty(rp_xm_text.getText().toString())){
			//姓名不能为空
			Toast.makeText(getApplicationContext(), R.string.empty_xm_label, Toast.LENGTH_LONG).show();
			return flag ;
		}
		EditText text = (EditText)findViewById(R.id.rp_sfz_text);

		EditText rp_sj_text = (EditText)findViewById(R.id.rp_sj_text);
		if(StringUtil.isEmpty(rp_sj_text.getText().toString())){
			//手机不能为空
			Toast.makeText(getApplicationContext(), R.string.empty_sj_label, Toast.LENGTH_LONG).show();
			return flag;
		}
		Spinner zyo_spinner = (Spinner)findViewById(R.id.zyo_spinner);
		Map<String,Object> smap = (Map<String,Object>)zyo_spinner.getSelectedItem();
		// getSelectedItem is null while the spinner has no adapter, for example before
		// ProfessionAsyncTask finishes. An empty id means the placeholder is selected.
		if(smap==null||smap.get("id")==null||"".equals(smap.get("id"))){
			//申报专业不能为空
			Toast.makeText(getApplicationContext(), R.string.empty_zyo_msg, Toast.LENGTH_LONG).show();
			return flag;
		}
		
		flag = true;
		return flag;
	}
	/**
	 * Nothing is sent unless vail() passes and a real type is chosen.
	 */
	public void rpSubmit(View view){
		if(vail()){
			Map<String,String> params = new HashMap<String,String>();
			EditText rp_xm_text = (EditText)findViewById(R.id.rp_xm_text);
			params.put("xm", rp_xm_text.getText().toString());
			
			EditText text = (EditText)findViewById(R.id.rp_sfz_text);
			// The rp_sfz_text value is sent under the key "fybs".
			params.put("fybs", text.getText().toString());
			
			EditText rp_sj_text = (EditText)findViewById(R.id.rp_sj_text);
			params.put("sj", rp_sj_text.getText().toString());
			
			Spinner zyo_spinner = (Spinner) findViewById(R.id.zyo_spinner);
			// 所选专业
			@SuppressWarnings("unchecked")
			Map<String, Object> smap = (Map<String, Object>) zyo_spinner
					.getSelectedItem();
			// The profession id is cast to String. vail() has already ruled out the placeholder
			// for this spinner.
			params.put("sbzyy", (String)smap.get("id"));
			// On the placeholder type the partly filled params are dropped after the toast, and
			// nothing is sent.
			if (clickString.equals("请选择类型")) {
				ToastUtils.show("请选择类型");
			} else {
				params.put("entrytype", clickString);
				
				Spinner zye_spinner = (Spinner) findViewById(R.id.zye_spinner);
				//所选专业
				smap = (Map<String, Object>)zye_spinner.getSelectedItem();
				// The second profession is not validated. If it is left on the placeholder, its
				// empty id is sent.
				params.put("sbzye", (String) smap.get("id"));
				
				EditText rp_qtyq_text = (EditText) findViewById(R.id.rp_qtyq_text);
				params.put("qtyq", rp_qtyq_text.getText().toString());
				// 调异步
				ToNextCommitAsyncTask task = new ToNextCommitAsyncTask(
						CommunicationUtil.SUFFIX_URL + COMMIT_URL, params, RegProActivity.this,
						true, ReplyDetailActivity.class);
				task.execute();
			
			}

		}
	}
	
	void setButtonView(){
		
		
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		// Both return controls close this screen.
		rb.setOnClickListener(new CloseSelfClickListener(this));
		rtv.setOnClickListener(new CloseSelfClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reg, menu);
		return true;
	}

}
