/*
 * Shows a course's detail screen. onCreate sets up the header, then InitView looks up the views
 * and builds empty lists and adapters, and InitData sends one request. GetAllTask.handler splits
 * the JSON reply into subject text, an exam list, a homework list and a courseware list. Each list
 * is parsed in its own try block, so a malformed section leaves the others shown. Parsing also
 * writes courseware ids into SessionApp. Tapping the elective label opens a confirm dialog, and
 * its confirm button posts an enrolment request through XuanXiu.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.KaoShiAdapter;
import com.zenbelor.activityo.adapter.ZhangJieAdapter;
import com.zenbelor.activityo.adapter.ZuoYeAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.bean.ZhangJieBean;
import com.zenbelor.bean.ZuoYeBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.JsonHelper;
import com.zenbelor.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.BlackDiglog;

public class NewCoursewareActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView lv_kechenglist;
	private TextView tv_xueke;
	private TextView tv_yj_xuefen;
	private TextView tv_kechengjieshao;
	private TextView tv_zuozejieshao;
	private TextView tv_zuozhe;
	private ListView lv_kaoshilist;
	private ListView lv_zuoyelist;
	private List<ZhangJieBean>  zhangjielist;
	private ZhangJieAdapter zhangJieAdapter;
	/**
	 * Scratch field, replaced by a new bean for every courseware item in GetAllTask.handler.
	 */
	private ZhangJieBean zhangJieBean;
	private ZuoYeAdapter zuoYeAdapter;
	private List<ZuoYeBean>  zuoyelist;
	private KaoShiAdapter kaoShiAdapter;
	private List<ZuoYeBean>  kaoslist;
	private TextView tv_yj_xuanxiu;
	/**
	 * Holds the dialog that is showing, so the confirm and cancel listeners can dismiss it; it is
	 * reassigned on every tap of the elective label.
	 */
	private BlackDiglog diglog;
	
	 /**
	  * Both the back arrow and the back text go to LessonActivity through the same listener type.
	  */
	 void setButtonView(){
		 ImageView rb = (ImageView)findViewById(R.id.return_button);
		 TextView rtv = (TextView)findViewById(R.id.return_text);
		 rb.setImageResource(R.drawable.return_btn);
		 rb.setVisibility(View.VISIBLE);
		 rtv.setVisibility(View.VISIBLE);
		 rb.setOnClickListener(new ToBackClickListener(this, LessonActivity.class));
		 rtv.setOnClickListener(new ToBackClickListener(this ,LessonActivity.class));
	  }
	 
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcourseware);
		// setContentView must run before any findViewById here. InitView must come before
		// InitData, because the reply handler fills the views, lists and adapters that InitView
		// creates.
		setButtonView();
		setHeadTitle("课程详情");
		InitView();
		InitData();
		

	}
	/**
	 * 获得学期
	 * 
	 */
	public void getXueQi(){
		String xueqiurl = "select id from L_TEAM  where bj = '班级id' and zt = '1'";
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		// The reply goes to xueqicallBack, whose methods are empty, so it is ignored.
		httpUtils.send(HttpRequest.HttpMethod.POST, xueqiurl, xueqicallBack);
	}
	
	/**
	 * Shared by getXueQi and XuanXiu; both callbacks have empty bodies, so success and failure
	 * alike lead to no visible change.
	 */
	private RequestCallBack<String> xueqicallBack = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException arg0, String arg1) {
		}
		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
		}
	};
	
	/**
	 * Only creates adapters and empty lists; no adapter is attached to a ListView until the reply
	 * is parsed.
	 */
	public void InitView()
	{
		lv_kechenglist = (ListView) findViewById(R.id.lv_kechenglist);
		tv_xueke = (TextView) findViewById(R.id.tv_xueke);
		tv_yj_xuefen = (TextView) findViewById(R.id.tv_yj_xuefen);
		tv_kechengjieshao = (TextView) findViewById(R.id.tv_kechengjieshao);
		lv_zuoyelist = (ListView) findViewById(R.id.lv_zuoyelist);
		lv_kaoshilist = (ListView) findViewById(R.id.lv_kaoshilist);
		tv_yj_xuanxiu = (TextView) findViewById(R.id.tv_yj_xuanxiu);
		tv_yj_xuanxiu.setOnClickListener(this);
		zhangJieAdapter = new ZhangJieAdapter(this);
		zhangjielist = new ArrayList<ZhangJieBean>();
		zuoyelist = new ArrayList<ZuoYeBean>();
		zuoYeAdapter = new ZuoYeAdapter(this);
		kaoslist = new ArrayList<ZuoYeBean>();
		kaoShiAdapter = new KaoShiAdapter(this);
	}
	
	class GetAllTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			// The return value is discarded; every field below is read from the raw result string.
			GsonUtils.parseJsonRoot(result);

			// Every later lookup reads from this body substring, not from the whole reply.
			String data = JsonHelper.getStateCode(result, "body");
			
			String xuefen = JsonHelper.getStateCode(data, "yxscString");
			// An empty value hides the label, and INVISIBLE still keeps its layout space.
			// Otherwise the value is prefixed, so 12 is shown as 已学12.
			if(xuefen.equals(""))
			{
				tv_yj_xuefen.setVisibility(View.INVISIBLE);
			}
			else {
			tv_yj_xuefen.setText("已学"+xuefen);
			}
			try {
				String subject = JsonHelper.getStateCode(data, "subject");
			
				
				// The subject value is itself a JSON object string. If remark or name is missing,
				// getString throws before either text view is set.
				JSONObject objjieshao = new JSONObject(subject);
				String jieshao = objjieshao.getString("remark");
				String zhuanyeName = objjieshao.getString("name");
				
				
				tv_xueke.setText(zhuanyeName);
				// An empty remark shows a placeholder text in place of a blank area.
				if (jieshao.equals("")) 
				{
					tv_kechengjieshao.setText("暂无介绍");
				}
				else {
					tv_kechengjieshao.setText(jieshao);
				}
				} catch (JSONException e) {
			e.printStackTrace();
		}
			
			//解析考试列表
			String testlistjson = JsonHelper.getStateCode(data, "testlist");
			LogUtils.e("=======testlistjson"+testlistjson);
			try {
				// Items are appended to kaoslist, which InitView created once and nothing here
				// clears. A JSONException on any item ends the loop and skips the adapter calls,
				// so nothing is attached for that reply.
				JSONArray kaoshijson = new JSONArray(testlistjson);
				for (int i = 0; i < kaoshijson.length(); i++) {
					JSONObject jsonobj = kaoshijson.getJSONObject(i);
					ZuoYeBean kaoshibean = new ZuoYeBean();
					String id = jsonobj.getString("id");
					String scorelevel = jsonobj.getString("scorelevel");
					String zt = jsonobj.getString("zt");
					String subjectId = jsonobj.getString("subjectId");
					String name = jsonobj.getString("name");
					kaoshibean.setId(id);
					kaoshibean.setScorelevel(scorelevel);
					kaoshibean.setSubjectId(subjectId);
					kaoshibean.setZt(zt);
					kaoshibean.setName(name);
					kaoslist.add(kaoshibean);
				}
				// The height helper is called after setAdapter so that it sees the new rows.
				kaoShiAdapter.setDataToAdapter(kaoslist);
				lv_kaoshilist.setAdapter(kaoShiAdapter);
				SystemUtil.setListViewHeightBasedOnChildren(lv_kaoshilist);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//解析作业列表
			
			String joblistjson = JsonHelper.getStateCode(data, "joblist");
			LogUtils.e("=====joblistjson"+joblistjson);
			try {
				// Same pattern as the exam list, but each item needs all eighteen keys, because
				// getString throws on any missing one.
				JSONArray jsonzuoye = new JSONArray(joblistjson);
				for (int i = 0; i < jsonzuoye.length(); i++) {
					JSONObject jsonobj = jsonzuoye.getJSONObject(i);
					ZuoYeBean zuoye = new ZuoYeBean();
					String judgeNum = jsonobj.getString("judgeNum");
					String remark = jsonobj.getString("remark");
					String cando = jsonobj.getString("cando");
					String strategy = jsonobj.getString("strategy");
					String examTime = jsonobj.getString("examTime");
					String type = jsonobj.getString("type");
					String chapterid = jsonobj.getString("chapterid");
					String createName = jsonobj.getString("createName");
					String sxh = jsonobj.getString("sxh");
					String singleNum = jsonobj.getString("singleNum");
					String id = jsonobj.getString("id");
					String multiNum = jsonobj.getString("multiNum");
					String questionNum = jsonobj.getString("questionNum");
					String scorelevel = jsonobj.getString("scorelevel");
					String zt = jsonobj.getString("zt");
					String subjectId = jsonobj.getString("subjectId");
					String name = jsonobj.getString("name");
					String introduction = jsonobj.getString("introduction");
					zuoye.setJudgeNum(judgeNum);
					zuoye.setRemark(remark);
					zuoye.setCando(cando);
					zuoye.setStrategy(strategy);
					zuoye.setExamTime(examTime);
					zuoye.setType(type);
					zuoye.setChapterid(chapterid);
					zuoye.setCreateName(createName);
					zuoye.setSxh(sxh);
					zuoye.setSingleNum(singleNum);
					zuoye.setId(id);
					zuoye.setMultiNum(multiNum);
					zuoye.setQuestionNum(questionNum);
					zuoye.setScorelevel(scorelevel);
					zuoye.setZt(zt);
					zuoye.setSubjectId(subjectId);
					zuoye.setName(name);
					zuoye.setIntroduction(introduction);
					zuoyelist.add(zuoye);
				}
				zuoYeAdapter.setDataToAdapter(zuoyelist);
				lv_zuoyelist.setAdapter(zuoYeAdapter);
				SystemUtil.setListViewHeightBasedOnChildren(lv_zuoyelist);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//解析课件列表
			
			String datasubjectid = JsonHelper.getStateCode(data, "subjectid");
			LogUtils.e("===datasubjectid"+datasubjectid);
			// Recreated here, unlike the exam and homework lists, so the chapter list starts empty
			// for each reply.
			zhangjielist = new ArrayList<ZhangJieBean>();
			try {
				JSONObject  jsonObject = new JSONObject(data);
				String clistjson = jsonObject.getString("clist");
				// clist is an array of chapters, and each chapter holds its own coursewarelist
				// array.
				JSONArray jsonArray = new JSONArray(clistjson);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					String coursewarelistjson = obj.getString("coursewarelist");
					JSONArray jsonArraycourseware = new JSONArray(coursewarelistjson);
					for (int j = 0; j < jsonArraycourseware.length(); j++) {
						JSONObject objcourseware = jsonArraycourseware.getJSONObject(j);
						String jsonid = objcourseware.getString("learnCourse");
						// learnCourse is nested JSON stored as a string, so it is parsed a second
						// time.
						JSONObject jsonidobj = new JSONObject(jsonid);
						zhangJieBean = new ZhangJieBean();
						String zjnane = objcourseware.getString("name");
						String zjid = objcourseware.getString("zjid");
						String realpath = objcourseware.getString("realpath");
						String jsonkjid = jsonidobj.getString("kjid");
						String jsonid1 = jsonidobj.getString("id");
						String dqwz = jsonidobj.getString("dqwz");
						String sc = jsonidobj.getString("sc");
						String kcid = jsonidobj.getString("kcid");
						String xsid = jsonidobj.getString("xsid");
						zhangJieBean.setKjid(jsonkjid);
						zhangJieBean.setDqwz(dqwz);
						zhangJieBean.setKcid(kcid);
						zhangJieBean.setSc(sc);
						zhangJieBean.setXsid(xsid);
						zhangJieBean.setZhangJieName(zjnane);
						zhangJieBean.setZhangJieId(zjid);
						zhangJieBean.setRealpath(realpath);
						// These are overwritten on every item, so after the loops they hold the
						// last courseware's ids. For example, with chapters of 3 and 2 items, the
						// fifth item's values remain. This also replaces the studentid that
						// InitData put in the request.
						SessionApp.kjid = zhangJieBean.getKjid();
						SessionApp.studentid = zhangJieBean.getXsid();
						SessionApp.kcid = zhangJieBean.getKcid();
						zhangjielist.add(zhangJieBean);
					}
					// Re-attached after each chapter with the growing list, so after the last
					// chapter every courseware is shown. With an empty clist, the adapter is never
					// attached.
					zhangJieAdapter.setDataToAdapter(zhangjielist);
					lv_kechenglist.setAdapter(zhangJieAdapter);
					SystemUtil.setListViewHeightBasedOnChildren(lv_kechenglist);
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public void InitData(){
		GetAllTask list = new GetAllTask();
		list.usesql =false;
		list.method =  HttpRequest.HttpMethod.POST;
		// The subject and student ids are read from SessionApp when the request is built, so they
		// must be set before this screen opens.
		list.url = "outerController.do?getSubjectInfo&id="+SessionApp.subjectid+"&studentid="+SessionApp.studentid;
		LogUtils.e("=====sql语句"+list.url);
		list.execute();
	}
	

	/**
	 * Posts the enrolment. kcid is the subject id, xqid is the term id and lx is fixed at 2. The
	 * params object is empty, and the reply goes to xueqicallBack, which does nothing with it.
	 */
	public void XuanXiu(){
		RequestParams params = new RequestParams();
		String xuanurl = "studentSubjectController.do?save&xsid=" + SessionApp.studentid + "&kcid=" + SessionApp.subjectid
				+ "&xqid=" + SessionApp.termID + "&lx=2";
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, CommunicationUtil.SUFFIX_URL + xuanurl, params, xueqicallBack);
	}
	
	/**
	 * 确定选修的监听
	 */
	private View.OnClickListener ConfirmonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The request is asynchronous, so the dialog is dismissed at once without waiting for
			// the reply.
			XuanXiu();
			diglog.dismiss();
		}
	};
	
	/**
	 * 取消选修的监听
	 */
	private View.OnClickListener QuxiaoonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			diglog.dismiss();
		}
	};
	@Override
	public void onClick(View v) {
		// Only tv_yj_xuanxiu registers this listener, in InitView; each tap builds a new dialog
		// wired to the two listeners above.
		switch (v.getId()) {
		case R.id.tv_yj_xuanxiu:
			diglog = new BlackDiglog(this, ConfirmonClickListener, QuxiaoonClickListener, "是否加入我的课程中？");
			diglog.show();
			break;

		default:  
        break;
		}
		
	}
	
	
}
