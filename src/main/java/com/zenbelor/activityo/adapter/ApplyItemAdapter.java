/*
 * Binds a user's applications from a JSON array to R.layout.apply_item rows with three actions
 * each: commit/view button, delete button and whole-row tap, all keyed by the row's "id". Deleting
 * builds two DELETE statements and hands them to BaseExecAsyncTask, which takes the activity cast
 * to BaseActivity, so the host must be one. With a non-empty confirm tip the user confirms first,
 * then the row is dropped from the array and the list refreshed; with an empty tip the task runs
 * at once and the array is unchanged.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.tellaVel.luzh.R;
import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.activityo.listener.ApplyFormIdClickListener;
import com.zenbelor.businessutil.DictUtil;
import com.zenbelor.util.BaseExecAsyncTask;
import com.zenbelor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的申请Item
 */
@SuppressWarnings("deprecation")
public class ApplyItemAdapter extends BaseAdapter
{
	/**
	 * json数组
	 */
	public JSONArray array;
	/**
	 * 加载布局
	 */
	private static LayoutInflater inflater = null;
	/**
	 * fragment
	 */
	private Fragment fragment;
	/**
	 * 活动
	 */
	private Activity activity;
	/** 删除流程数据 */
	private List<String> sqllist;
	/**
	 * Static flag shared by all instances: getView sets it false on each bind and both delete
	 * paths set it true, so it reads true only if no bind has run since the last delete.
	 */
	public static Boolean apply;
	/**
	 * 构造函数
	 * @param fragment
	 * @param array
	 */
	public ApplyItemAdapter(Fragment fragment, JSONArray array)
	{
		this.fragment = fragment;
		// The fragment must already be attached, since its activity supplies the inflater and is
		// used by every click handler.
		this.activity = fragment.getActivity();
		this.array = array;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Leaves fragment null; getView relies only on activity.
	 */
	public ApplyItemAdapter(Activity activity, JSONArray array)
	{
		this.activity = activity;
		this.array = array;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return array.length();
	}

	@Override
	public Object getItem (int position)
	{
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		if(convertView == null)
		{
			vi = inflater.inflate(R.layout.apply_item, null);
		}			
		try 
		{
			JSONObject obj = array.getJSONObject(position);
			String sqzt = obj.getString("sqzt");
			String zt = obj.getString("zt");
			String sqry = obj.getString("sqry");
			String sqsj = obj.getString("sqsj");
			String shzt = obj.getString("shzt");
			String shrymc = obj.getString("shrymc");
			final String id = obj.getString("id");//id
			
			TextView yewu_text = (TextView) vi.findViewById(R.id.yewu_text);
			TextView zt_text = (TextView) vi.findViewById(R.id.biaoti_text);
			TextView sqry_text = (TextView) vi.findViewById(R.id.sqry_text);
			TextView sqsj_text = (TextView) vi.findViewById(R.id.sqsj_text);
			TextView shzt_text = (TextView) vi.findViewById(R.id.shzt_text);
			TextView shry_text = (TextView) vi.findViewById(R.id.shry_text);
			ImageView commit_button = (ImageView)vi.findViewById(R.id.commit_button);
			final ImageView del_button = (ImageView)vi.findViewById(R.id.del_button);
			// A new list per bind, so the field holds only the statements of the most recently
			// bound row; the row's own list is captured below.
			sqllist = new ArrayList<String>();
			// 转义单引号，避免拼接SQL时被注入
			String safeId = id.replace("'", "''");
			String sql = " delete from s_process where id = '"+safeId+"' ";
			sqllist.add(sql);
			// Log rows are matched on lcid and the process row on id, both with the same escaped
			// value.
			sql = " delete from s_process_log where lcid = '"+safeId+"' ";
			sqllist.add(sql);
			// 本行的删除语句，点击时不受其他行刷新影响
			final List<String> rowSqllist = sqllist;
			del_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A non-empty confirm tip asks first and removes the row locally; an empty one
					// deletes at once without touching the array.
					if(StringUtil.isNotEmpty(activity.getString(R.string.del_confirm_tip))) {
						new AlertDialog.Builder(v.getContext()).setTitle("系统提示").setMessage(activity.getString(R.string.del_confirm_tip))
						.setNeutralButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The last argument is false here and true in the no-confirm
								// branch; its effect lies inside BaseExecAsyncTask.
								BaseExecAsyncTask task = new BaseExecAsyncTask(rowSqllist,
										(BaseActivity)activity, false, (BaseActivity)activity,false);
								task.execute();
								apply = true;
								// JSONArray.remove exists only from API 19 (KITKAT), so older
								// devices rebuild the array without the item instead.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)	
									array = removeFromJsonArray(array, position);
								else
									array.remove(position);
								// The row leaves the list right after the task starts, without
								// waiting for its result.
								notifyDataSetChanged();
							}
						}).setNegativeButton("取消", null).show();
					} else {
						BaseExecAsyncTask task = new BaseExecAsyncTask(rowSqllist,
								(BaseActivity)activity, false, (BaseActivity)activity, true);
						task.execute();
						
						apply = true;
					}
				}
			});
			
			apply = false;
			
			commit_button.setOnClickListener(new ApplyFormIdClickListener("oa07102","提交申请",activity,id));
			// Only states "1" and "4" get the submit image and a visible delete button; every
			// other state shows the detail image and hides delete.
			if("1".equals(shzt) || "4".equals(shzt)) {
				commit_button.setImageResource(R.drawable.small_submit_btn_normal);
				commit_button.setVisibility(View.VISIBLE);
				del_button.setVisibility(View.VISIBLE);
			} else {
				// 已提交的申请只能查看
				commit_button.setImageResource(R.drawable.detail_btn_normal);
				// This replaces the listener set just above, so in these states the button opens
				// "oa07103" instead of "oa07102".
				commit_button.setOnClickListener(new ApplyFormIdClickListener("oa07103","查看申请",activity,id));
				del_button.setVisibility(View.INVISIBLE);
			}
			yewu_text.setText(sqzt);
			zt_text.setText(zt);
			sqry_text.setText(sqry);
			sqsj_text.setText(sqsj);
			shzt_text.setText(DictUtil.getShztText(shzt));
			if(StringUtil.isNotEmpty(shrymc))
			{
				shry_text.setText(shrymc);
			}
			else
			{
				shry_text.setText("");
			}
			
			vi.setOnClickListener(new ApplyFormIdClickListener("oa07109", activity.getString(R.string.log_label), activity, id));
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		return vi;	
	}
	 /**
	  * Builds a new array holding every element but index, e.g. length 3 and index 1 keeps
	  * elements 0 and 2. An index below 0 or above the length returns an empty array, and an index
	  * equal to the length copies all elements. Elements that fail getJSONObject are printed and
	  * skipped.
	  */
	 public static JSONArray removeFromJsonArray(JSONArray jsonArray, int index) throws JSONException
	   {
	       JSONArray mJsonArray = new JSONArray();
	       if (index < 0 || index > jsonArray.length())
	           return mJsonArray;

	       for (int i = 0; i < index; i++)
	       {
	           try {
				mJsonArray.put(jsonArray.getJSONObject(i));
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
	       }

	       for (int i = index + 1; i < jsonArray.length(); i++)
	       {
	           try {
				mJsonArray.put(jsonArray.getJSONObject(i));
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
	       }

	       return mJsonArray;
	   }

}
