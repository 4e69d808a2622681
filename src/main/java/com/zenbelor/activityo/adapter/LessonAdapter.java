/*
 * Binds a list of courses to rows showing picture, name, credit and total hours, caching each
 * row's views in a ViewHolder stored as the view's tag. Binding also writes each row's course ID
 * into the shared SessionApp.kcid, so that field holds the ID of whichever row was bound last. The
 * caller assigns the array after construction.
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

/*
 * 我的课程自定义适配器
* 
*/
@SuppressWarnings("unused")
public class LessonAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;
	public DowdloadImage imageLoader;
	/**
	 * name and CREDIT are scratch values kept as fields; they hold only the last bound row's data.
	 */
	private String name;
	private String CREDIT;
	private BitmapUtils bitmapUtils;
	public LessonAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new DowdloadImage(activity.getApplicationContext());
		bitmapUtils = XBitmapHelper.getBitmapUtil(activity);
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
		View vi = convertView;
		ViewHolder holder = null;
		// Views inflated here get their holder through setTag, and the else branch relies on each
		// reused view having come through this path.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.item_curriculum, null);
			holder.thumb_image = (ImageView) vi
					.findViewById(R.id.lesson_image);
			holder.ln = (TextView) vi.findViewById(R.id.lesson_name_text);
			holder.lv = (TextView) vi.findViewById(R.id.tv_time);
			holder.tv_goxuexi = (TextView) vi.findViewById(R.id.tv_goxuexi);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		if (vi != null) {

			try {
				JSONObject obj = array.getJSONObject(position);
				// A missing key and a JSON null both give the text "null", so the image is skipped
				// in both cases and a recycled row keeps its previous picture.
				String iurl = obj.optString("PICPATH", "null");

				if (!iurl.equals("null")) {
					bitmapUtils.display(holder.thumb_image,CommunicationUtil.SUFFIX_URL + iurl);
				}
				CREDIT = obj.getString("CREDIT");
				// A JSON null comes back from getString as the text "null", which shows "暂无" in
				// place of a credit figure.
				if(CREDIT.equals("null")){
					holder.tv_goxuexi.setText("暂无");
				}else{
					holder.tv_goxuexi.setText(CREDIT+"学分");
				}
				name =obj.getString("NAME");
				holder.ln.setText(name);
				String kcid = obj.getString("ID");
				//记录课程ID
				SessionApp.kcid = kcid;
				LogUtils.i("======取到的课程id=="+SessionApp.kcid);
				// get throws if TOTALHOUR is absent, jumping to the catch. A JSON-null value skips
				// setting the text, so a recycled row keeps its old hours.
				if(obj.get("TOTALHOUR")!=null && !"null".equalsIgnoreCase(obj.getString("TOTALHOUR"))){
					holder.lv.setText(obj.getString("TOTALHOUR")+"小时");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return vi;
	}

	/**
	 * Filled once per inflated view, which saves a findViewById lookup on each later bind.
	 */
	class ViewHolder {
		private TextView ln;
		private TextView lv;
		private TextView tv_goxuexi;
		private ImageView thumb_image;
	}
}
