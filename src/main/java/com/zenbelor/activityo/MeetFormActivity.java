/*
 * Shows one meeting's details for the current user and lets them check in by scanning a code.
 * onCreate sets up the return controls and calls query, which posts a SQL lookup keyed by
 * SessionApp.applyid and SessionApp.userid. MeetFormAsyncTask fills the text views from that
 * single row and only then calls queryFile, whose DocumentFileAsyncTask lists the attached files.
 * The scan controls appear only when the row's sfqd is not "1", and a scan result comes back
 * through onActivityResult, which submits the scanned URL with ApplyCommitAsyncTask.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.HttpRequest;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.DocumentFileItemAdapter;
import com.zenbelor.activityo.listener.CloseSelfClickListener;
import com.zenbelor.activityo.listener.ScanCodeClickListener;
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

public class MeetFormActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_form);
		setHeadTitle(SessionApp.menuname);
		setButtonView();
		query();
	}

	/**
	 * Single-row lookup (islist false) joining s_meet to s_meet_party. The two placeholders are
	 * bound in the order values are added, so the meeting id must come before the user id. The
	 * join only matches when this user has a party row for the meeting.
	 */
	void query(){
		MeetFormAsyncTask aform = new MeetFormAsyncTask();
		aform.method = HttpRequest.HttpMethod.POST;
		aform.url = "appController.do?commonSql";
		aform.islist = false;
		aform.usesql = true;
		aform.sql = "   select m.id , m.hyzt , date_format(kssj , '%Y-%m-%d %H:%i') as kssj , m.hynr , m.cyry , dd ,"+
		    "p.sfqd from s_meet m , s_meet_party p where m.id = p.hyid "+
				" and m.id = ?  and p.QDRYID = ? ";
		aform.values.add(SessionApp.applyid);
		aform.values.add(SessionApp.userid);
		aform.execute();
	}
	/**
	 * List lookup (islist true) of file names and paths for the same SessionApp.applyid. It is
	 * started only from MeetFormAsyncTask, after the meeting details have been shown.
	 */
	void queryFile() {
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
	  * Both the return icon and its label close this screen through CloseSelfClickListener rather
	  * than opening a fixed activity.
	  */
	 void setButtonView(){
		 ImageView rb = (ImageView) findViewById(R.id.return_button);
	     TextView rtv = (TextView) findViewById(R.id.return_text);
	     rb.setVisibility(View.VISIBLE);
	     rtv.setVisibility(View.VISIBLE);
	     rb.setOnClickListener(new CloseSelfClickListener(MeetFormActivity.this));
	     rtv.setOnClickListener(new CloseSelfClickListener(MeetFormActivity.this));
	 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.meet_form, menu);
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// request 1: the scanned code comes back as the "result" extra
		case 1: {
			if (resultCode == RESULT_OK) {
				String url = data.getExtras().getString("result");
				// 只把签到提交给本校服务器
				if (!url.startsWith(CommunicationUtil.SUFFIX_URL)) {
					Toast.makeText(this, "不是本校的签到二维码", Toast.LENGTH_LONG).show();
					break;
				}
				// The device code is appended to the scanned URL as one more query parameter,
				// without encoding, while the user id travels separately in params.
				url = url + "&jqm=" + SystemUtil.getPhoneCode(MeetFormActivity.this);
				Map<String,String> params = new HashMap<String,String>();
				params.put("userid", SessionApp.userid);
				// This submission is the same as the one in MeetListActivity, so a change here
				// should be mirrored there.
				ApplyCommitAsyncTask task = new ApplyCommitAsyncTask(url , params , MeetFormActivity.this , false);
				task.toActivity = MeetFormActivity.this;
				task.tonext = true;
				task.execute();
			}
			break;
		}
		}
	}
	class DocumentFileAsyncTask extends BaseAsyncTask {
        @Override
        protected void handler(String result) {
            // The body is turned straight into a JSONArray for a new DocumentFileItemAdapter. An
            // empty body leaves the list without an adapter, and a parse error is only printed.
            CommunBean bean = GsonUtils.parseJsonRoot(result);
            if (StringUtil.isNotEmpty(bean.getBody())) {
                try {
                    JSONArray files = new JSONArray(bean.getBody());
                    ListView lv = (ListView) findViewById(R.id.meet_file_list);
                    DocumentFileItemAdapter fileAdapter = new DocumentFileItemAdapter(
                        MeetFormActivity.this, files);
                    lv.setAdapter(fileAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
	class MeetFormAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				if (notEmpty) {
					JSONObject obj = new JSONObject(bean.getBody());
					obj.getString("id");
					// Every field is read before any view is touched. A missing key makes
					// getString throw, and the catch then leaves all views unchanged rather than
					// partly filled.
					String hyzt = obj.getString("hyzt");
					String kssj = obj.getString("kssj");
					String dd = obj.getString("dd");
					String sfqd = obj.getString("sfqd");
					String hynr = obj.getString("hynr");
					String cyry = obj.getString("cyry");
					
					TextView zt_text = (TextView)findViewById(R.id.meet_zt_text);
					zt_text.setText(hyzt);
					TextView addr_text = (TextView)findViewById(R.id.meet_addr_text);
					addr_text.setText(dd);
					TextView time_text = (TextView)findViewById(R.id.meet_time_text);
					time_text.setText(kssj);
					TextView nr_text = (TextView)findViewById(R.id.meet_nr_text);
					nr_text.setText(hynr);
					TextView cjry_text = (TextView)findViewById(R.id.meet_cjry_text);
					cjry_text.setText(cyry);
					TextView rightText = (TextView) findViewById(R.id.right_text);
					// The comparison is on the string "1" and is null-safe. Any other value counts
					// as not yet checked in, which shows the scan icon and puts one shared
					// ScanCodeClickListener on both the icon and the label.
					if("1".equals(sfqd)){
					    rightText.setText("已签到");
					    // With the listener cleared, tapping the label does nothing once the user
					    // is checked in.
					    rightText.setOnClickListener(null);
					}else {
					    rightText.setText("签到");
					    ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
					    rfb.setVisibility(View.VISIBLE);
					    rfb.setImageResource(R.drawable.code_pic);
					    ScanCodeClickListener scl = new ScanCodeClickListener(MeetFormActivity.this);
                        rfb.setOnClickListener(scl);
					    rightText.setOnClickListener(scl);
					}
					// Files are fetched only after a non-empty, fully parsed meeting row, so an
					// empty or failed detail lookup also skips the file list.
					queryFile();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
