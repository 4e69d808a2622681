/*
 * Shows a two-level tree menu of type records whose parent codes start with 04, loaded through a
 * server-side SQL request. onCreate sets the layout and title and starts query. XueliListAsyncTask
 * then sorts the returned rows, nests each child under its parent, builds TreeElement nodes with
 * MenuClickListener handlers and attaches them to the list through a TreeViewAdapter. The node
 * list and the adapter live in static fields. Pressing back twice within two seconds finishes the
 * screen.
 */
package com.zenbelor.activityo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.MenuClickListener;
import com.zenbelor.bean.CmsBean;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.comparator.TypeCodeComparator;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zgwl.component.tree.TreeElement;
import com.zgwl.component.tree.TreeViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XueliActivity extends BaseActivity{

	private ListView menu_tree;
	static TreeViewAdapter treeViewAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xueli);
		//自定义标题栏
		setHeadTitle(this.getString(R.string.xuelijiaoyu_label));
		setButtomEvent();
		menu_tree = (ListView) findViewById(R.id.xueli_menu_tree);
		//查询大类
		query();
	}
	
	/**
	 * pid in the query is the parent's typecode rather than its id, which is the value the
	 * grouping loop in handler compares against.
	 */
	void query(){
		XueliListAsyncTask alist = new XueliListAsyncTask();
		alist.method = HttpRequest.HttpMethod.POST;
		alist.url = "appController.do?commonSql";
		alist.islist = true;
		alist.usesql = true;
		alist.sql = "  select a.id , a.typename as name ,a.value , a.typecode, (select s2.typecode from t_s_type s2 where s2.id = a.typepid) pid  from t_s_type a where a.typepid in (select id from  t_s_type t where  t.typecode like '04%' order by id)";
		alist.execute();
	}

	
	class XueliListAsyncTask extends BaseAsyncTask{

		
		@Override
		protected void handler(String result) {
			
			LogUtils.i("=======非学历1111111111111111111="+result);
			
			// An empty body leaves the tree unbuilt. Any exception during the build is printed,
			// and the list view keeps its previous adapter.
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {	
					GsonUtils<CmsBean> gsc = new GsonUtils<CmsBean>();
					List<CmsBean> cmslist = gsc.fromJsonToList(bean.getBody(), new TypeToken<List<CmsBean>>(){}.getType());
					
					// 升序排列 
					Collections.sort(cmslist,new TypeCodeComparator());
					String parentid ;
					mRootList= new ArrayList<TreeElement>();
					// Every pass looks at row j and the row before it. A row whose pid equals that
					// row's typecode is moved into its beanList and removed. A row whose pid is
					// not 04 is removed. Either way i ends equal to j, so the next row is tested
					// at the same index against the same predecessor, and only a kept top-level
					// row moves j on.
					int i=0;
					//按照pid分类，移除元素后停留在同一下标
					for(int j=0;j<cmslist.size();j=i){
						if(j==0){
							parentid = cmslist.get(j).typecode;
						}else{
							parentid = cmslist.get(j-1).typecode;
						}
						
						// Example, in sorted order: 0401 (pid 04), 040101 (pid 0401), 0402 (pid
						// 04). 040101 joins 0401's beanList, which leaves [0401, 0402].
						if(!parentid.equals(cmslist.get(j).typecode) && cmslist.get(j).pid.equals(parentid) ){
							cmslist.get(j-1).beanList.add(cmslist.get(j));
							i=j-1;
							cmslist.remove(j);

						}else if(!"04".equals(cmslist.get(j).pid)){
							i=j-1;
							cmslist.remove(j);

						}else{
							i=j;
						}
						i++;
					}
					
					// position counts only the root nodes, from 0 upward in list order. Child
					// nodes are built without one.
					int position = 0;
					//排序
					for (CmsBean cms : cmslist) {
						boolean flag = false;
						//有子节点 排序
						if(cms.beanList.size()>0){
							flag = true;
							Collections.sort(cms.beanList,new TypeCodeComparator());
						}
						//树剧监听器 分配id 名称 类型 内容 
						MenuClickListener menuClickListener = new MenuClickListener(cms.id,cms.name,cms.typecode,cms.value,XueliActivity.this);

						// A root with children gets true as its fourth argument and a null
						// listener, and each of its children, sorted by typecode, carries its own
						// MenuClickListener. A root with no children gets the listener directly.
						if(flag){
							
							TreeElement tree = new TreeElement(cms.id, cms.name,cms.id, 
																true, false,null,position);
							//手风琴折叠
							position++;
							for (int j=0;j<cms.beanList.size();j++) {
								CmsBean cmsChild = cms.beanList.get(j);
								menuClickListener = new MenuClickListener(cmsChild.id,cmsChild.name,cmsChild.typecode,cmsChild.value,XueliActivity.this);
								tree.addChild(new TreeElement(cmsChild.id, cmsChild.name,cmsChild.id, 
										false, false,menuClickListener));	
							}
							mRootList.add(tree);
						}else{
							mRootList.add(new TreeElement(cms.id, cms.name,cms.id, 
									false, false,menuClickListener,position));		
							//手风琴折叠
							position++;
						}
					}
					
					treeViewAdapter = new TreeViewAdapter(XueliActivity.this, R.layout.menu_tree, mRootList);
					menu_tree.setAdapter(treeViewAdapter);
					treeViewAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	static ArrayList<TreeElement> mRootList ;
   
	private long mExitTime;
	//捕获back事件  并退出程序
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first press always shows the toast. Only a press
			// within 2000 ms of the recorded time finishes, and returning true consumes the key.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xueli, menu);
		return true;
	}
	
}
