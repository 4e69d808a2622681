/*
 * Shows the current user's s_process records a page at a time. query builds a paged SQL request,
 * and ApplyListAsyncTask's handler puts each reply into the single ApplyItemAdapter kept in
 * applyAdapter. The first page uses offsets stored in SessionApp. Each reply reinstalls a
 * PageScrollListener and writes the server's maxrow into SessionApp.maxrow, which is state shared
 * outside this class.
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
import com.zenbelor.activityo.adapter.ApplyItemAdapter;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.activityo.listener.page.PageScrollListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;

import org.json.JSONArray;

/**
 * 事务申请列表
 * @see {@link #query}
 * @see {@link #ApplyListAsyncTask} 
 * @see {@link #onCreate}
 */
public class ApplyListActivity extends BaseActivity {

	/**
	 * Null until the first non-empty reply; its null check decides between creating the adapter
	 * and appending to it.
	 */
	ApplyItemAdapter applyAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.activity_apply_list);		
		setHeadTitle( this.getString(R.string.apply_label) );
		setButtomEvent();
		setButtonView();
		
		// First page: offset and page size come from shared session values.
		query( SessionApp.startrow  , SessionApp.pagenum );
		
	}
	

	void setButtonView(){
		ImageView rb  = (ImageView) findViewById(R.id.return_button);
		TextView  rtv = (TextView)  findViewById(R.id.return_text);
		ImageView rfb = (ImageView) findViewById(R.id.right_frist_button);
		
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rfb.setVisibility(View.VISIBLE);

		rb.setOnClickListener(  new ToBackClickListener(this , WorkActivity.class) );
		rtv.setOnClickListener( new ToBackClickListener(this , WorkActivity.class) );		
		rfb.setOnClickListener( new MenuClickListener( "oa07101" ,"事务申请" , this) );
		rfb.setImageResource(R.drawable.add_btn_normal);
	}
	
	
	/**
	 * 分页加载。
	 * @param startrow 开始行
	 * @param pagenum 需要取出多少行
	 */
	@Override
	public void query( final int startrow , final int pagenum ){
		
		ApplyListAsyncTask alist = new ApplyListAsyncTask();
		alist.method = HttpRequest.HttpMethod.POST;
		alist.url = "appController.do?commonSql";
		alist.islist = true;
		alist.usesql = true;
		
		// Keeps rows of this user whose isover is '0' or whose sqsj is at most 15 days old, newest
		// first. The limit clause takes offset then count, so startrow 20 and pagenum 10 give
		// "limit 20,10": skip 20 rows, return the next 10.
		alist.sql = "   select id ,"
				  + " (select typename from t_s_type where typegroupid = 'e4e481e749f3dc780149f3dd0efd0001' and typecode = sqzt) as sqzt ,  zt , sqry , "
				  + " date_format(sqsj,'%Y-%m-%d') as sqsj , shzt , shrymc from s_process s where  sqryid = ? "
				  + " and ( isover='0' or datediff(now() , sqsj) <= 15) "
				  + " order by s.sqsj desc limit " + startrow + "," + pagenum ;
		// Binds the user id to the single ? placeholder; startrow and pagenum are ints joined
		// directly into the limit clause.
		alist.values.add(SessionApp.userid);

		alist.execute();
	}
	
	
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.apply_list, menu);
		return true;
	}
	
	/**
	 * 事务申请的分页查询
	 * 首次查询时创建列表适配器，之后把取回的记录追加到适配器中。
	 */
	class ApplyListAsyncTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);	
			// An empty body changes nothing: no scroll listener, no maxrow update, no list change.
			if( StringUtil.isNotEmpty( bean.getBody() ) ) {
				try {
					
					JSONArray applys = new JSONArray( bean.getBody() );
					
					ListView lv = (ListView)findViewById(R.id.allpy_list);
					// Set again on every reply, each time replacing the previous listener with a
					// new one.
					lv.setOnScrollListener( new PageScrollListener(ApplyListActivity.this , lv) );					
					SessionApp.maxrow = bean.getMaxrow();
					
					if( applyAdapter == null ){
						applyAdapter = new ApplyItemAdapter( ApplyListActivity.this , applys ); 
						lv.setAdapter( applyAdapter );
					}else{
						// Later pages are merged into the existing array and the list is told its
						// data changed, so rows accumulate across pages.
						applyAdapter.array = GsonUtils.addAll(applyAdapter.array , bean.getBody() );
						applyAdapter.notifyDataSetChanged();						
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	
	
}
