/*
 * Binds course objects from a JSON array to rows of R.layout.item_curriculum, caching each row's
 * views in a ViewHolder tag so recycled rows skip findViewById. The array field is null until a
 * caller assigns it, and getCount dereferences it, so it must be set before the list asks for a
 * count. Besides filling text and loading the course picture through BitmapUtils, each bind writes
 * the row's student id, "cnt" value and course ID into static SessionApp fields, so those hold the
 * last row bound, not the one the user taps.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.XBitmapHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllKeChenAdapter extends BaseAdapter {

	/**
	 * json数组
	 */
	public JSONArray array =null;
	/**
	 * 加载布局
	 */
	private static LayoutInflater inflater = null;
	/**
	 * 活动
	 */
	private Activity activity;
	/**
	 * Created in the constructor, but getView loads pictures through bitmapUtils instead.
	 */
	public DowdloadImage imageLoader ;
	private BitmapUtils bitmapUtils;

	/**
	 * 构造函数
	 * @param activity
	 */
	public AllKeChenAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 imageLoader = new DowdloadImage(activity.getApplicationContext());
		 bitmapUtils = XBitmapHelper.getBitmapUtil(activity);
	}


	@Override
	public int getCount() {
		return   array.length();
	}

	@Override
	public Object getItem (int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		if(convertView == null) {
			vi = inflater.inflate(R.layout.item_curriculum, null);
			holder = new ViewHolder();
			/*加载组件*/
			holder.thumb_image = (ImageView) vi.findViewById(R.id.lesson_image);
			holder.tv_goxuexi = (TextView) vi.findViewById(R.id.tv_goxuexi);
			holder. ln = (TextView) vi.findViewById(R.id.lesson_name_text);
			holder. lv = (TextView) vi.findViewById(R.id.tv_time);
			// The tag is how the else branch recovers this same holder when the view comes back as
			// convertView.
			vi.setTag(holder);//将holder对象作为记录数据承载体
		}else{
			// 通过吧 params中对象holder 取出来 并赋值给holder
			holder = (ViewHolder)convertView.getTag();
		}

		try
		{
			JSONObject obj = array.getJSONObject(position);

			LogUtils.i("=====我的课程json=array=position="+position);
			LogUtils.i("=====我的课程json=array=obj="+obj+"=="+position);
			String iurl = obj.getString("PICPATH");
			// The image URL is the shared SUFFIX_URL prefix followed by the row's PICPATH value.
			bitmapUtils.display(holder.thumb_image, CommunicationUtil.SUFFIX_URL+iurl);
			String name = obj.getString("NAME");
			holder.ln.setText(name);
			// Overwritten on every bind, so after scrolling SessionApp.studentid reflects the last
			// bound row.
			SessionApp.studentid = obj.getString("stu_id");
			LogUtils.i("====studentid=="+SessionApp.studentid);

			/* 设置课时*/
			if(obj.get("TOTALHOUR") != null && !"null".equalsIgnoreCase(obj.getString("TOTALHOUR"))){
				// Hours show only when TOTALHOUR is present and not the text "null", e.g. 32
				// becomes "32小时"; otherwise the field is cleared so a recycled row shows nothing.
				holder.lv.setText(obj.getString("TOTALHOUR")+"小时");
			}else {
				holder.lv.setText("");
			}
			if(obj.getString("cnt") != null && !obj.getString("cnt").equals(null)){
				String cntTyper = obj.getString("cnt");
				// Like studentid, this static value ends up holding the "cnt" of whichever row was
				// bound last.
				SessionApp.cntTyper = cntTyper;
			}				

			String CREDIT = obj.getString("CREDIT");
			// A CREDIT of the text "null" shows "暂无"; any other value gets the 学分 suffix, e.g. "3"
			// becomes "3学分".
			if (CREDIT!=null&&!"null".equalsIgnoreCase(CREDIT)) {
				 CREDIT = obj.getString("CREDIT");
				holder.tv_goxuexi.setText(CREDIT+"学分");
			}else {
				holder.tv_goxuexi.setText("暂无");
			}


			//设置课程id
			String kcid = obj.getString("ID");
			// SessionApp.kcid likewise keeps only the ID of the most recently bound row.
			SessionApp.kcid = kcid;
			LogUtils.i("======取到的课程id"+SessionApp.kcid);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return vi;

	}

	/**
	 * Holds the four views found once per inflated row; getView reads them back from the row's
	 * tag.
	 */
	class  ViewHolder{
		/** 图片 */
		private ImageView thumb_image;
		/** 学分 */
		private TextView tv_goxuexi;
		/** 显示课程名字 */
		private TextView ln;
		/** 课时 */
		private TextView lv;	
	}
}
