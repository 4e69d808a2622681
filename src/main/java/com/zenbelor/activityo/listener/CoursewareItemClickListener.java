/*
 * Opens the courseware tapped in a grid, taking its details from the JSON entry at the tapped
 * position and storing the id and name in SessionApp. Resource type "1" is treated as a document.
 * It starts LearnActivity, tries to show the remote PDF and the learn page in outside apps, then
 * downloads the PDF on a background thread (or reuses a local copy), finishes the screen and opens
 * the file. Any other type goes to VideoPlayActivity with the REALPATH URL.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenbelor.activityo.LearnActivity;
import com.zenbelor.activityo.VideoPlayActivity;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.SystemUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GridView 点击事件监听
 */

public class CoursewareItemClickListener implements AdapterView.OnItemClickListener {
	private Activity activity;
	public JSONArray array;
	private ProgressDialog progressDialog;
	private String realpath;

	public CoursewareItemClickListener(Activity activity,JSONArray array) {
		this.activity = activity;
		this.array =  array;
	}

	/**
	 * Replaces both slash kinds with underscores, so a name like "a/b" gives "a_b" and cannot add
	 * directory levels to the local file path.
	 */
	private static String toLocalFileName(String name) {
		return name.replace('/', '_').replace('\\', '_');
	}

	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		
		try {
			// All keys are read before anything is stored, so an out-of-range position or a
			// missing key throws JSONException and leaves SessionApp untouched.
			JSONObject courseware = array.getJSONObject(position);
			String restype = courseware.getString("RESTYPE");
			String path = courseware.getString("PATH");
			realpath = courseware.getString("REALPATH");
			String coursewarename = courseware.getString("NAME");
			String coursewareid = courseware.getString("ID");
			
			SessionApp.coursewareid = coursewareid;
			SessionApp.kjid = coursewareid;
			SessionApp.coursewarename =coursewarename;
			
			if("1".equals(restype)){
				SessionApp.swfpath = path;
				SessionApp.historyActivity=(Class<Activity>) activity.getClass();
				Intent intent=new Intent(activity, LearnActivity.class);
				activity.startActivityForResult(intent,0);		
				
		       	 Intent intentq = new Intent();  //Itent 就是我们要发送的内容  
		         intentq.setAction(Intent.ACTION_VIEW);    //设置Action属性  
		         intentq.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		         // Swaps the extension after the last dot for ".pdf": "doc/a.swf" gives SUFFIX_URL
		         // + "doc/a.pdf". A path with no dot makes lastIndexOf return -1, and substring
		         // then throws StringIndexOutOfBoundsException, which the JSONException handler
		         // does not catch.
		         String iurl=CommunicationUtil.SUFFIX_URL+path.substring(0, path.lastIndexOf("."))+".pdf";
		         System.out.println(iurl);
		         intentq.setDataAndType(Uri.parse(iurl),"application/pdf");
		         try {
		        	 activity.startActivity(intentq);
		         } catch (ActivityNotFoundException e) {
		        	 e.printStackTrace();// 没有能打开 PDF 的应用
		         }
		
		        // The learn page is addressed by the courseware id just stored in SessionApp.
		        String url=CommunicationUtil.SUFFIX_URL+"coursewareController.do?learn&id="+SessionApp.coursewareid;
		        Intent intenta = new Intent();
		        intenta.setAction(Intent.ACTION_VIEW);
		        Uri content_url = Uri.parse(url);
		        intenta.setData(content_url);
		        try {
		        	activity.startActivity(intenta);
		        } catch (ActivityNotFoundException e) {
		        	e.printStackTrace();// 没有浏览器
		        }
				
				SessionApp.pdfUrl = CommunicationUtil.SUFFIX_URL+path;
				// Every ".swf" in the full URL is replaced, so "doc/a.swf" becomes SUFFIX_URL +
				// "doc/a.pdf", the same file as the earlier viewer URL.
				SessionApp.pdfUrl = SessionApp.pdfUrl.replace(".swf", ".pdf");//pdf下载地址
			      
			      final String filename=toLocalFileName(coursewarename)+".pdf";
			      // The existence check uses this full path, while the download call is given only
			      // the file name.
			      final String filepath=SessionApp.APK_FILE_PATH+filename;//文件地址
			      // The dialog is shown on the UI thread before the worker starts and is dismissed
			      // by the worker whether or not the download worked.
			      progressDialog = ProgressDialog.show(activity,"系统提示","正在下载文件，请稍等...");
					new Thread() {
			  				public void run() {
			 				        //检查本地存储中是否有该文件
			 				        File file = null;
									if (!SystemUtil.exist(filepath)) {
									 // A null result from the download skips the final open, but
									 // the dialog is still dismissed and the screen is still
									 // finished.
									 file = SystemUtil.downLoadFile4try(SessionApp.pdfUrl, filename, activity);
									} else {
										file = new File(filepath);
									}
									progressDialog.dismiss();
									// 下载结束、进度框关闭后再关闭本页
									activity.finish();
									
									if (file != null) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
								        // FLAG_ACTIVITY_NEW_TASK is added because the activity
								        // used to launch this intent has just been finished.
								        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								        intent.setDataAndType(Uri.fromFile(file),"application/pdf");
								        try {
								        	activity.startActivity(intent);
								        } catch (ActivityNotFoundException e) {
								        	e.printStackTrace();// 没有能打开 PDF 的应用
								        }
									}
			  				}
			  			}.start();
				
			      
				
			}else{
				
			        // Every resource type other than "1" ends up here and uses REALPATH rather
			        // than PATH.
			        Intent intent = new Intent( activity, VideoPlayActivity.class);
					intent.putExtra("url", CommunicationUtil.SUFFIX_URL+realpath);
					activity.startActivity(intent);
				 
			}
			
						

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		

	}

	
	
}
