/*
 * Builds the home screen's menu tree from server data. onCreate calls query, which posts SQL for
 * the categories under top-level code "01". MainListAsyncTask's handler sorts the rows, folds each
 * child row into its parent and turns the result into TreeElement rows shown through a
 * TreeViewAdapter on the ListView. setMenuTree holds a fixed menu of the same shape. Pressing back
 * twice within two seconds exits.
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

/**
 * 类名： MainActivity
 * 类描述：主类
 */
public class MainActivity extends BaseActivity {
	private ListView menu_tree;
	private long mExitTime;
	/**
	 * Static, so the list and adapter are shared by every instance of this activity; each
	 * non-empty reply replaces both.
	 */
	static ArrayList<TreeElement> mRootList;
	static TreeViewAdapter treeViewAdapter;

	/**
	 * Eight leaf entries at positions 0 to 7 each get a MenuClickListener. The ninth, at position
	 * 8, is a parent with a null listener and three child entries.
	 */
	void setMenuTree() {
		mRootList = new ArrayList<TreeElement>();
		mRootList.add(new TreeElement("cmstype001001", "学校概况", "cmstype001001", false, false, new MenuClickListener("cmstype001001", "学校概况", MainActivity.this), 0));
		mRootList.add(new TreeElement("cmstype001002", "机构设置", "cmstype001002", false, false, new MenuClickListener("cmstype001002", "机构设置", MainActivity.this), 1));
		mRootList.add(new TreeElement("cmstype001003", "师资队伍", "cmstype001003", false, false, new MenuClickListener("cmstype001003", "师资队伍", MainActivity.this), 2));
		mRootList.add(new TreeElement("cmstype001004", "通知公告", "cmstype001004", false, false, new MenuClickListener("cmstype001004", "通知公告", MainActivity.this), 3));
		mRootList.add(new TreeElement("cmstype001005", "新闻动态", "cmstype001005", false, false, new MenuClickListener("cmstype001005", "新闻动态", "2", MainActivity.this), 4));
		mRootList.add(new TreeElement("cmstype001006", "成果荟萃", "cmstype001006", false, false, new MenuClickListener("cmstype001006", "成果荟萃", MainActivity.this), 5));
		mRootList.add(new TreeElement("cmstype001007", "校园文化", "cmstype001007", false, false, new MenuClickListener("cmstype001007", "校园文化", MainActivity.this),6));
		mRootList.add(new TreeElement("laixiaoluxian", "来校路线", "laixiaoluxian", false, false, new MenuClickListener("laixiaoluxian", "来校路线", MainActivity.this), 7));
		TreeElement zstree = new TreeElement("cmstype001008", "招生报名", "cmstype001008", true, false, null, 8);
		zstree.addChild(new TreeElement("cmstype001008001", "校园文化", "cmstype001008001", false, false, new MenuClickListener("cmstype001008001", "校园文化", MainActivity.this)));
		zstree.addChild(new TreeElement("cmstype001008002", "招生简章", "cmstype001008002", false, false, new MenuClickListener("cmstype001008002", "招生简章", MainActivity.this)));
		zstree.addChild(new TreeElement("cmstype001008003", "我要报名", "cmstype001008003", false, false, new MenuClickListener("cmstype001008003", "我要报名", MainActivity.this)));
		mRootList.add(zstree);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)// 按下返回键退出程序
		{
			// mExitTime starts at 0, so the first press always shows the toast. A second press
			// 1500 ms later finishes; one 2500 ms later shows the toast again and restarts the
			// window. Returning true consumes the key either way.
			if (System.currentTimeMillis() - mExitTime > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setHeadTitle(getString(R.string.zoujindianda_label));
		this.setButtomEvent();
		this.menu_tree = (ListView) this.findViewById(R.id.menu_tree);
		query();
	}

	void query() {
		MainListAsyncTask alist = new MainListAsyncTask();
		alist.method = HttpRequest.HttpMethod.POST;
		alist.url = "appController.do?commonSql";
		alist.islist = true;
		alist.usesql = true;
		// Each row's pid is its parent's typecode, which the handler compares against typecode to
		// rebuild the hierarchy.
		alist.sql = " select a.id , a.typename as name ,a.value , a.typecode, (select s2.typecode from t_s_type s2 where s2.id = a.typepid) pid "
				+ " from t_s_type a where a.typepid in (select id from  t_s_type t where  t.typecode like '01%' order by id)";
		alist.execute();
	}
	
	class MainListAsyncTask extends BaseAsyncTask {
		@Override
		protected void handler(String result) {
			LogUtils.i("=======非学历1111111111111111111=" + result);
			CommunBean bean = GsonUtils.parseJsonRoot(result);

			// An empty body leaves the current list and adapter untouched.
			boolean notEmpty = StringUtil.isNotEmpty(bean.getBody());
			try {
				if (notEmpty) {
					GsonUtils<CmsBean> gsc = new GsonUtils<CmsBean>();
					List<CmsBean> cmslist = gsc.fromJsonToList(bean.getBody(), new TypeToken<List<CmsBean>>() {}.getType());
					Collections.sort(cmslist, new TypeCodeComparator());
					mRootList = new ArrayList<TreeElement>();
					// attach each child to the entry before it; drop entries that are not top level
					for (int i = 0; i < cmslist.size(); i++) {
						String parentid = "";
						if(i == 0)
						{
							parentid = cmslist.get(i).typecode;
						}else
						{
							parentid = cmslist.get(i-1).typecode;
						}
						
						// At i == 0, parentid equals the entry's own typecode, so the first entry
						// can never be attached to anything.
						if(!parentid.equals(cmslist.get(i).typecode) && cmslist.get(i).pid.equals(parentid))
						{
							cmslist.get(i - 1).beanList.add(cmslist.get(i));
							cmslist.remove(i);
							i -= 1;
						}else if(!"01".equals(cmslist.get(i).pid)){
							cmslist.remove(i);
							i -= 1;
						}
					}
					// position counts only top-level entries, so children take no position
					// numbers.
					int position = 0;
					for (CmsBean cms : cmslist) {
						boolean hasChild = false;
						if (cms.beanList.size() > 0) {
							hasChild = true;
							Collections.sort(cms.beanList, new TypeCodeComparator());
						}

						MenuClickListener menuClickListener = new MenuClickListener(cms.id, cms.name, cms.typecode, cms.value, MainActivity.this);
						if (hasChild) {
							// Parent rows get a null listener and only expand. Each child gets its
							// own listener carrying its typecode and value.
							TreeElement tree = new TreeElement(cms.id, cms.name, cms.id, true, false, null,position);
							position++;

							for (int j = 0; j < cms.beanList.size(); j++) {
								CmsBean cmsChild = cms.beanList.get(j);
								menuClickListener = new MenuClickListener(cmsChild.id, cmsChild.name, cmsChild.typecode, cmsChild.value, MainActivity.this);
								tree.addChild(new TreeElement(cmsChild.id, cmsChild.name, cmsChild.id, false, false, menuClickListener));
							}
							mRootList.add(tree);
						} else {
							mRootList.add(new TreeElement(cms.id, cms.name, cms.id, false, false, menuClickListener,position));
							position++;
						}
					}
					treeViewAdapter = new TreeViewAdapter(MainActivity.this, R.layout.menu_tree, mRootList);
					menu_tree.setAdapter(treeViewAdapter);
					treeViewAdapter.notifyDataSetChanged();

				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.work, menu);
		return true;
	}

}
