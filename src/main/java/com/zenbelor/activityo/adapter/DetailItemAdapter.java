/*
 * Lists notices from a JSONArray. Each row shows a title cut to 40 characters, a creation time and
 * the first image found in the HTML body. Upload paths in the body are rewritten to the base URL,
 * then the value of the first src attribute is loaded with a no_pic placeholder. Tapping a row
 * opens a detail form through DetailFormIdClickListener, with the record id and the current
 * SessionApp.menuname.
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

import com.tellaVel.luzh.R;
import com.zenbelor.activityo.listener.DetailFormIdClickListener;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.DowdloadImage;
import com.zenbelor.util.StringUtil;
import com.zenbelor.util.pic.AsynImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中心通知
 * 
 */
public class DetailItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;
    /**
     * One loader per adapter, shared by every row it binds.
     */
    AsynImageLoader asynImageLoader = new AsynImageLoader();
	
	public DetailItemAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.detail_item, null);
		}
		try {
			JSONObject obj = array.getJSONObject(position);
			String id = obj.getString("id");
			String zt = obj.getString("zt");
			String cjsj = obj.getString("cjsj");
			String nr=obj.getString("nr");
			// Image paths starting with "/sm/uploadfile" inside a quote are rewritten to the
			// server base URL. src=" is found in any case; the image URL keeps its own case.
			String content=nr.replace("\"/sm/uploadfile",
					"\"" + CommunicationUtil.SUFFIX_URL
							+ "uploadfile");
			// 取正文中第一张图片的地址
			int p=content.toLowerCase().indexOf("src=\"");
			if(p>=0) {
				content=content.substring(p+("src=\"").length(),content.indexOf("\"", p+("src=\"").length()));
				System.out.println("图片路径："+content);
			} else {
				// A body with no src attribute means the row has no picture.
				content=null;
			}
			TextView title_text = (TextView) view
					.findViewById(R.id.detail_title_text);
			TextView time_text = (TextView) view
					.findViewById(R.id.detail_time_text);
			ImageView detail_image = (ImageView) view
					.findViewById(R.id.detail_image);
			//加省略号，最多显示40个字符 
			if(zt.length()>=40){
				// Example: a 45-character title becomes its first 40 characters plus "...", 43 in
				// all; a title of exactly 40 also gets the suffix because the test is >=.
				zt=zt.substring(0, 40)+"...";
			}
			title_text.setText(zt);
			time_text.setText(cjsj);
			if(StringUtil.isNotEmpty(content)){
				detail_image.setVisibility(View.VISIBLE);
				asynImageLoader.showImageAsyn(detail_image, content, R.drawable.no_pic);
			} else {
				// INVISIBLE rather than GONE keeps the image's space in the row; setting it here
				// also hides a picture left on a recycled row.
				detail_image.setVisibility(View.INVISIBLE);
			}
			// A new listener is set on each bind, replacing the one from the row's previous
			// position.
			view.setOnClickListener(new DetailFormIdClickListener(
					"cmstype001_detail", SessionApp.menuname, activity, id));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
