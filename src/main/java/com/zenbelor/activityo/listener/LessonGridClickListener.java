/*
 * Handles a tap on a lesson grid item. It copies the item's id, name and remark, plus its
 * courseware count, into SessionApp and records the calling class as historyActivity. It then
 * opens the courseware list that fits the caller and finishes the caller.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.zenbelor.activityo.AllCurriculum;
import com.zenbelor.activityo.CoursewareActivity;
import com.zenbelor.activityo.LessonActivity;
import com.zenbelor.activityo.NewCoursewareActivity;
import com.zenbelor.session.SessionApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GridView 点击事件监听
 */

public class LessonGridClickListener implements AdapterView.OnItemClickListener {
	public JSONArray array;
	public Activity activity;

	public LessonGridClickListener(Activity activity,JSONArray array) {
		this.activity = activity;
		this.array =  array;
	}

	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		
		try {
			// A missing ID, NAME or REMARK makes getString throw; the broad catch at the end then
			// only prints it, and no later step runs.
			JSONObject obj = array.getJSONObject(position);
			String subjectid = obj.getString("ID");
			String subjectname =obj.getString("NAME");
			String subjectcontent = obj.getString("REMARK");
			
			SessionApp.subjectid = subjectid;
			SessionApp.subjectname = subjectname;
			SessionApp.subjectcontent = subjectcontent;
			
		
			LogUtils.i("======选定的课程id=="+subjectid);
			
			//得到课件数量
			SessionApp.cntTyper = obj.optString("cnt", "0");
			
			// optString gives "0" when "cnt" is missing, so cntTyper is never null.
			LogUtils.i("======取到的cntTyper==111=="+SessionApp.cntTyper);
			
			SessionApp.historyActivity=(Class<Activity>) activity.getClass();
	        
	 		// equals on the runtime class matches only these exact classes; subclasses and any
	 		// other caller take the final branch.
	 		if(activity.getClass().equals(AllCurriculum.class)){
	 			Intent intent=new Intent(activity, NewCoursewareActivity.class);
				intent.putExtra("AllCurriculum", "1All1");
				activity.startActivityForResult(intent,0);
	 		}else if(activity.getClass().equals(LessonActivity.class)){
	 			Intent intent=new Intent(activity, CoursewareActivity.class);
				intent.putExtra("LessonActivity", "Less1");
				activity.startActivityForResult(intent,0);
	 		}
	 		else{
		 		Intent intent=new Intent(activity, CoursewareActivity.class);
		 		// The extra is the four-letter string "null", not a null value.
		 		intent.putExtra("AllCurriculum","null");
		 		activity.startActivityForResult(intent,0);
	 		}
			// The caller is finished right after the launch, so the back button from the
			// courseware list does not return to it.
			activity.finish();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}

	
	
}
