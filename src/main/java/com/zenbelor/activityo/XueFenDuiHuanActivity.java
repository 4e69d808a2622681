/*
 * Shows a student's credit exchange records in a list under an endlessly paging image carousel.
 * onCreate sends two SQL requests. XueFenDuiHuanTask fills the list with the exchange rows of
 * SessionApp.studentid. LessonAsyncTask2 loads up to three carousel rows and stores their images,
 * titles and contents in imageViews, MCname and NRcontent at matching indexes. A Runnable on the
 * Handler advances the pager every two seconds; page selection can stop or restart it, and
 * onDestroy removes it. MyPagerAdapter reuses four ImageViews built in initViews, and a click on
 * one opens a screen for its index.
 */
package com.zenbelor.activityo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.adapter.XueFenDuiHuanAdapter;
import com.zenbelor.activityo.listener.ToBackClickListener;
import com.zenbelor.communication.CommunBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.BaseAsyncTask;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.GsonUtils;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.XBitmapHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.MyViewPager;

public class XueFenDuiHuanActivity extends BaseActivity {
	private ListView lv_lesson;
	private XueFenDuiHuanAdapter itemAdapter;
	private static MyViewPager viewPager;
	/**
	 * Holds four views once initViews has run. The pager folds every position onto them by modulo,
	 * so the list must be filled before the adapter is used.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();// 放图片的集合
	
	int[] imgs = new int[] { R.drawable.no_pic };

	private Handler handler = new Handler();
	private Runnable r;
	/**
	 * Guards the first post of the auto-advance Runnable in onCreate.
	 */
	private boolean isfirst = true;
	private BitmapUtils bitmapUtils;
	/**
	 * True while auto-advance runs. Page selection updates it, and its initial true value is what
	 * lets onCreate create the Runnable.
	 */
	private boolean flag = true;
	
	private DowdloadImage imageLoader;
	/**
	 * NRcontent and MCname are parallel lists: index i holds the content and title of carousel row
	 * i, the same index as the ImageView showing its picture.
	 */
	private List<String> NRcontent = new ArrayList<String>();
	private List<String> MCname = new ArrayList<String>();
	private List<String> urls = new ArrayList<String>();
	private boolean ispictureOk = false;
	
	/**
	 * Makes both the return icon and the return text go back to LessonActivity.
	 */
	void setButtonView() {
		ImageView rb = (ImageView) findViewById(R.id.return_button);
		TextView rtv = (TextView) findViewById(R.id.return_text);
		rb.setVisibility(View.VISIBLE);
		rtv.setVisibility(View.VISIBLE);
		rb.setOnClickListener(new ToBackClickListener(XueFenDuiHuanActivity.this,LessonActivity.class));
		rtv.setOnClickListener(new ToBackClickListener(XueFenDuiHuanActivity.this,LessonActivity.class));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lesson);
        //自定义标题栏
        setHeadTitle("学分兑换");
        setButtomEvent();
        setButtonView();
        // initViews and bitmapUtils are set before LessonAsyncTask2 starts further down, because
        // its handler writes into imageViews through bitmapUtils.
        InitData();
        initViews();
        bitmapUtils = XBitmapHelper.getBitmapUtil(XueFenDuiHuanActivity.this);
		viewPager = (MyViewPager) findViewById(R.id.Lesson_viewPager);
		
		imageLoader = new DowdloadImage(getApplicationContext());
		
		if(flag){
			// Each run moves the pager one page forward with animation and reposts itself 2000 ms
			// later. A single post therefore keeps the carousel moving until removeCallbacks is
			// called.
			r = new Runnable() {
				@Override
				public void run() {
					int current = viewPager.getCurrentItem();
					current++;
					if(current>Integer.MAX_VALUE){
						viewPager.setCurrentItem(99, true);
						handler.postDelayed(this, 2000);
					}
					viewPager.setCurrentItem(current, true);
					handler.postDelayed(this, 2000);
				}
			};
		}
		LessonAsyncTask2 llist2 = new LessonAsyncTask2();
		llist2.method = HttpRequest.HttpMethod.POST;
		llist2.url = "appController.do?commonSql";
		llist2.islist = true;
		llist2.usesql = true;
		llist2.sql = " select * from S_PICWORD_LOOP where tp is not null order by sxh asc LIMIT 0 ,3 ";
		llist2.execute();
		
		if(isfirst){
			handler.postDelayed(r, 2000);
			isfirst = false;
		}
		
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// The cases test the position index that ViewPager passes in. Page 0 or 1
						// drops any pending advance, page 2 posts one again, and any other page
						// leaves the timer as it is.
						switch (position) {
						case 0:
							handler.removeCallbacks(r);
							flag = false;
							break;
						case 1:
							handler.removeCallbacks(r);
							flag = false;
							break;
						case 2:

							handler.postDelayed(r, 2000);
							flag = true;
							break;
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1,
							int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
		// Starting at page 97 leaves room to swipe backwards. 97 % 4 is 1, so the second image
		// shows first.
		viewPager.setCurrentItem(97, true);

		super.onCreate(savedInstanceState);
	}
    class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A page count of Integer.MAX_VALUE makes paging effectively endless, and each
			// position is folded onto the four views by modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added for this position; for example,
			// position 98 maps to imageViews[2].
			container.removeView(imageViews.get(position % imageViews.size()));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(imageViews.get(position % imageViews.size()));
			Log.i("//////////", position + "");

			// With four views the remainder is always 0 to 3, so every page gets the click
			// listener for its index. Calling it again on a later instantiation replaces the
			// earlier listener.
			switch (position % imageViews.size()) {
			case 0:
				gopictureActivity(0);
				break;
			case 1:
				gopictureActivity(1);
				break;
			case 2:
				gopictureActivity(2);
				break;
			case 3:
				gopictureActivity(3);
				break;
			}
			return imageViews.get(position % imageViews.size());
		}

		private void gopictureActivity(int i) {
			imageViews.get(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Views 0 to 2 stand for carousel rows and do nothing until LessonAsyncTask2
					// has stored that row's title. View 3 always opens NewDetailActivity after
					// setting SessionApp.piconclick to 1.
					if (i != 3 && i >= MCname.size()) {
						return;// 轮播内容还没取到
					}
					if (i != 3) {
						Intent intent = new Intent(
								XueFenDuiHuanActivity.this,
								LessonPictureActivity.class);
						// MCname and NRcontent are filled together, so a title at i means content
						// exists at i.
						intent.putExtra("MC", MCname.get(i));
						intent.putExtra("NR", NRcontent.get(i));
						startActivity(intent);

					} else {

						Intent intent = new Intent(
								XueFenDuiHuanActivity.this,
								NewDetailActivity.class);
						SessionApp.piconclick = "1";
						startActivity(intent);

					}

				}
			});
		}
	}

    private void InitData() {
    	XueFenDuiHuanTask llist = new XueFenDuiHuanTask();
		llist.method = HttpRequest.HttpMethod.POST;
		llist.url = "appController.do?commonSql";
		llist.islist = true;
		llist.usesql = true;
		// The one placeholder is bound to SessionApp.studentid through values, and rows come
		// newest first by dhsj.
		llist.sql = "select s.PICPATH ,ce.* from exam_subject s , s_credit_exchange ce where ce.kcid = s.id and ce.xsid = ? order by dhsj desc";
		llist.values.add(SessionApp.studentid);
		llist.execute();

	}
    
    
    
    
    class XueFenDuiHuanTask extends BaseAsyncTask{

		@Override
		protected void handler(String result) {

			CommunBean bean = GsonUtils.parseJsonRoot(result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {	
					// The parsed array goes straight into the adapter's array field, and the list
					// is then stretched to its full content height.
					JSONArray exchanges = new JSONArray(bean.getBody()); 
					
					lv_lesson = (ListView) findViewById(R.id.lv_lesson);  
					itemAdapter = new XueFenDuiHuanAdapter(XueFenDuiHuanActivity.this);  
					itemAdapter.array = exchanges;
					lv_lesson.setAdapter(itemAdapter); 
			        setListViewHeightBasedOnChildren(lv_lesson); 
				} catch (JSONException e) {
					e.printStackTrace();
				}  
			}
		}
    	
    }
    
    
    
    
    
	private void initViews() {
		// Four placeholder views are made: three for the carousel rows the query can return, and a
		// fourth that gets the lunbopic drawable once those rows load.
		for (int i = 0; i < 4; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(imgs[0]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(iv);
		}
	}
	
    @Override       
    protected void onDestroy() {
     super.onDestroy();    
     // Removing the Runnable stops it from reposting itself on the Handler after the screen is
     // gone.
     handler.removeCallbacks(r);
    }
    /**
     * 移动课堂的ListView中嵌套ScrollView计算高度的方法
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {   
        // A null list, or a list without an adapter, is left unchanged.
        if (listView == null) {
         return;
        }
        // 获取ListView对应的Adapter   
        ListAdapter listAdapter = listView.getAdapter();    
        if (listAdapter == null) {        
         return;    
        }    
        int totalHeight = 0;    
        // Each row is built fresh by getView and measured with measure(0, 0), which is an
        // unspecified size, so the sum uses each row's natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            
            // 计算子项View 的宽高   
            listItem.measure(0, 0);    
            // 计算所有子项的高度和    
            totalHeight += listItem.getMeasuredHeight();    
        }    
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();   
        // Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. With no rows
        // the divider term is -1 times the divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));    
        // listView.getDividerHeight()获取子项间分隔符占用的高度    
        // params.height最后得到整个ListView完整显示需要的高度    
        listView.setLayoutParams(params);  
        LogUtils.i("=======移动课堂的ScrollView高度"+params.height);
       }  
	
	
    class LessonAsyncTask2 extends BaseAsyncTask{

		@Override
		protected void handler(String result) {
			CommunBean bean = GsonUtils.parseJsonRoot(result);
			LogUtils.i("=======移动课堂轮播图片的json="+result);
			if(StringUtil.isNotEmpty(bean.getBody())){
				try {	    
					// LIMIT 0,3 means at most three rows arrive. Row i's TP path, appended to
					// CommunicationUtil.SUFFIX_URL, is shown in imageViews[i].
					JSONArray lessons = new JSONArray(bean.getBody());
					
					LogUtils.i("=======移动课堂轮播图片的json="+"2"+lessons.length());
					
					for(int i=0;i<lessons.length();i++){
						JSONObject obj = lessons.getJSONObject(i);
						
						LogUtils.i("=======移动课堂轮播图片的xiazai 11111");
						
						// getString throws if a row lacks TP, NR or MC. The catch then ends the
						// loop, earlier rows stay loaded and view 3 keeps its placeholder.
						String iurl = obj.getString("TP");
						bitmapUtils.display(imageViews.get(i), CommunicationUtil.SUFFIX_URL+iurl);
						imageViews.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
						
						NRcontent.add(obj.getString("NR"));						
						MCname.add(obj.getString("MC"));
						
					}
					// This runs only after every row has loaded, and gives view 3 the fixed image
					// that its click handler pairs with NewDetailActivity.
					imageViews.get(3).setImageResource(R.drawable.lunbopic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	
    }

}
