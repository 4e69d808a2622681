/*
 * Builds the non-degree education menu as a tree from type rows fetched from the server. onCreate
 * sets the title and bottom events, finds the tree list view and calls query, whose
 * FeiXueliListAsyncTask parses the rows into CmsBean objects. The handler sorts the rows and nests
 * each child under the preceding top-level row whose typecode is its pid, dropping rows that fit
 * neither case. It then turns the result into TreeElement nodes with MenuClickListener targets for
 * a TreeViewAdapter. The root list and adapter are static, so each reply replaces them for every
 * instance.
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

/**非学历教育页面
 * @ClassName: FeiXueliActivity 
 */
public class FeiXueliActivity extends BaseActivity {
	/**
	 * Static, so held across instances and rebuilt both by setMenuTree and by each query reply.
	 */
	static ArrayList<TreeElement> mRootList;
    static TreeViewAdapter treeViewAdapter;

	private ListView menu_tree;
	
	/**
	 * Builds a fixed menu: one node with two child entries at position 0, then three leaf entries
	 * at positions 1 to 3. Each leaf and child carries a MenuClickListener with its typecode and
	 * label.
	 */
	void setMenuTree(){
		mRootList = new ArrayList<TreeElement>();
		TreeElement zstree = new TreeElement("cmstype005001", "发展中心", "cmstype005001", true, false, null, 0);
		zstree.addChild(new TreeElement("cmstype005001001", "中心简介", "cmstype005001001", false, false, new MenuClickListener("cmstype005001001","中心简介",this)));
		zstree.addChild(new TreeElement("cmstype005001002", "培训动态", "cmstype005001002", false, false, new MenuClickListener("cmstype005001002","培训动态",this)));
		mRootList.add(zstree);
        
		mRootList.add(new TreeElement("cmstype005002", "干部教育", "cmstype005002", false, false, new MenuClickListener("cmstype005002","干部教育",this),1));
		mRootList.add(new TreeElement("cmstype005003", "社区教育", "cmstype005003", false, false, new MenuClickListener("cmstype005003","社区教育",this),2));
		mRootList.add(new TreeElement("cmstype005004", "继续教育", "cmstype005004", false, false, new MenuClickListener("cmstype005004","继续教育",this),3));
	}
	
	 private long mExitTime;

	    //覆写onKeyDown方法；
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // mExitTime starts at 0, so the first back press always shows the toast. A second
	        // press 1500 ms later is within 2000 ms and finishes the activity, while one 2500 ms
	        // later only shows the toast again and resets the time.
	        boolean handled = false;
	        //当是back键时，获取当前时间，
	        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	            //当前时间减去初始值mExitTime
	            if ((System.currentTimeMillis() - mExitTime) > (2 * 1000)) {
	                //如果大于，则Toast提示，再按一次退出程序
	                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
	                //更新时间
	                mExitTime = System.currentTimeMillis();
	            } else {
	                //小于就退出程序
	                finish();
	            }
	            handled = true;
	        } else {
	            // Keys other than back keep the default handling.
	            handled = super.onKeyDown(keyCode, event);
	        }
	        return handled;
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fei_xueli);
		setHeadTitle(getString(R.string.feixuelijiaoyu_label));
		setButtomEvent();
		menu_tree = (ListView)findViewById(R.id.fei_menu_tree);
		query();
	}
	void query(){
		FeiXueliListAsyncTask alist = new FeiXueliListAsyncTask();
		alist.method = HttpRequest.HttpMethod.POST;
		alist.url = "appController.do?commonSql";
		alist.islist = true;
		alist.usesql = true;
		// Returns the children of every type whose typecode starts with 05. Each row carries its
		// parent's typecode as pid, which the handler uses to nest rows.
		alist.sql = " select a.id , a.typename as name ,a.value , a.typecode, (select s2.typecode from t_s_type s2 where s2.id = a.typepid) pid " + 
				  " from t_s_type a where a.typepid in (select id from  t_s_type t where  t.typecode like '05%' order by id)";
		alist.execute();
		System.out.println();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.fei_xueli, menu);
		return true;
	}
	
	class FeiXueliListAsyncTask extends BaseAsyncTask{
		@Override
		protected void handler(String result) {
			LogUtils.i("=======非学历1111111111111111111=" + result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				if(notEmpty){
					GsonUtils<CmsBean> gsc = new GsonUtils<CmsBean>();
					List<CmsBean> cmslist = gsc.fromJsonToList(bean.getBody(),new TypeToken<List<CmsBean>>() {}.getType());
					// Sorting must come first, because the nesting loop only compares each row
					// with the one before it. A child is therefore attached only when it directly
					// follows its parent or an earlier sibling that has already been removed.
					Collections.sort(cmslist,new TypeCodeComparator());
					mRootList = new ArrayList<TreeElement>();
					// Walks the list in place, and each removal is balanced by i = i - 1 so the
					// index stays on the row that slid into place. Example: A(pid 05, code 05001),
					// B(pid 05001), C(pid 05001), D(pid 05) ends as A holding B and C, then D,
					// because after B is removed, C is compared with A again.
					for (int i = 0; i < cmslist.size();) {  // 设置层级
						String parentid = null;
						// Row 0 is compared with its own typecode, so it can never be treated as a
						// child.
						if(i == 0){
							parentid = cmslist.get(i).typecode;
						}else{
							parentid = cmslist.get(i-1).typecode;
						}
						// Only one level nests. A row whose pid names a row already moved under a
						// parent fails this test and is dropped below unless its pid is 05.
						if(!parentid.equals(cmslist.get(i).typecode) && (cmslist.get(i).pid.equals(parentid))){
							cmslist.get(i-1).beanList.add(cmslist.get(i));
							cmslist.remove(i);
							i = i - 1;
						}else if("05".equals(cmslist.get(i).pid)){
							// 顶级节点保留
						}else{
							// Rows that are neither a child of the preceding row nor top level
							// (pid 05) are discarded.
							cmslist.remove(i);
							i = i-1;
						}
						i = i+1;
					}

					// position counts top-level entries only, giving 0, 1, 2 and so on in display
					// order; child nodes are built without a position.
					int position = 0;// 存放行号信息
					for (CmsBean cms : cmslist) {  // 显示
						boolean hasChild = false;
						if(cms.beanList.size() > 0){
							hasChild = true;
							Collections.sort(cms.beanList,new TypeCodeComparator());
						}

						MenuClickListener menuClickListener = new MenuClickListener(cms.id,cms.name,cms.typecode,cms.value,FeiXueliActivity.this);
						// A row with children becomes a node with the fourth argument true and a
						// null listener, holding one child per sorted entry, each with its own
						// MenuClickListener. Childless rows become leaves with their listener.
						if(hasChild){
							TreeElement tree = new TreeElement(cms.id, cms.name, cms.id, true, false, null,position);
							position++;
							for (int i = 0; i < cms.beanList.size(); i++) {
								CmsBean cmsChild = cms.beanList.get(i);
								menuClickListener = new MenuClickListener(cmsChild.id,cmsChild.name,cmsChild.typecode,cmsChild.value,FeiXueliActivity.this);
								tree.addChild(new TreeElement(cmsChild.id, cmsChild.name, cmsChild.id, false, false, menuClickListener));
							}
							mRootList.add(tree);
						}else{
							mRootList.add(new TreeElement(cms.id, cms.name, cms.id, false, false, menuClickListener,position));
							position = position + 1;
						}
					}
					
					// The new adapter replaces any previous one on the tree list.
					treeViewAdapter = new TreeViewAdapter(FeiXueliActivity.this, R.layout.menu_tree, mRootList);
					menu_tree.setAdapter(treeViewAdapter);
					treeViewAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
