/*
 * Lists attachments by file name. Tapping a row downloads the file into a yydd folder on external
 * storage, from the server base URL joined to the record's path. The download runs on a new
 * thread, and on success the UI thread shows a toast and opens the file with an intent built by
 * FileUtils. downLoadFile refuses any name that resolves outside the folder, checked on canonical
 * paths in isInsideFolder.
 */
package com.zenbelor.activityo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 附件
 * 
 */
public class DocumentFileItemAdapter extends BaseAdapter {
	private Activity activity;
	public JSONArray array;
	private static LayoutInflater inflater = null;

	public DocumentFileItemAdapter(Activity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if (convertView == null) {
			vi = inflater.inflate(R.layout.document_file_item, null);
		}
		try {
			JSONObject obj = array.getJSONObject(position);
			// Final so the anonymous listener and thread can capture them; wjm is both the shown
			// name and the file name on disk, and lj the server-relative path.
			final String wjm = obj.getString("wjm");
			final String lj = obj.getString("lj");
			TextView document_file_text = (TextView) vi
					.findViewById(R.id.document_file_text);
			document_file_text.setText(wjm);
			vi.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// Each tap starts a separate thread and a separate download.
					new Thread(){
						public void run(){
							// Network and file I/O run off the UI thread; the toast and
							// startActivity then run on the UI thread.
							final File file = downLoadFile(CommunicationUtil.SUFFIX_URL	+ lj, wjm);
							// A null file means the path check failed or the download threw;
							// nothing is shown or opened then.
							if(file != null){
								activity.runOnUiThread(new Runnable(){
									public void run(){
										Toast.makeText(activity, "下载成功，在yydd文件中可以找到。", Toast.LENGTH_SHORT).show();
										Intent intent = FileUtils.getAllIntent(file.getPath());
										activity.startActivity(intent);
									}
								});
							}
						};
					}.start();
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

    /**
     * Returns the written file, or null when the name resolves outside the folder or any step of
     * the download throws.
     */
    protected File downLoadFile(String httpUrl,String wjm) { 
        // 在SD卡创建yydd文件夹 
        File folder = new File(Environment.getExternalStorageDirectory(), "yydd"); // /sdcard/yydd
        if (!folder.exists()) { 
            // mkdir creates only the last directory, and its result is not checked; if it fails,
            // opening the FileOutputStream throws and null is returned.
            folder.mkdir(); 
        } 
        final File file = new File(folder, wjm); 
        // Example: a name of "../x.apk" resolves to the storage root, which does not start with
        // ".../yydd/", so null is returned before any network call.
        if (!isInsideFolder(folder, file)) {
            return null;
        }
        // 下载函数 
        InputStream inStream = null;
        FileOutputStream fs = null;
        try { 
            URL url = new URL(httpUrl); 
            // 打开连接 
            URLConnection conn = url.openConnection(); 
            // 打开输入流 
            inStream = conn.getInputStream(); 
            // 创建字节流 
            fs = new FileOutputStream(file); 
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[2048]; 
            int byteread = 0; 
            while ((byteread = inStream.read(buffer)) != -1) { 
                fs.write(buffer, 0, byteread); 
            } 
            return file;
        } catch (Exception e) { 
            e.printStackTrace(); 
        } finally {
        	// Runs on both the success and failure paths, after the return value has been fixed.
        	try{
	        	if(fs!=null){
	        		fs.close();
	        	}
	        	if(inStream!=null){
		        	inStream.close();
	        	}
        	} catch (IOException e) { 
                e.printStackTrace(); 
            }
        }
		return null; 
    } 

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling such as yydd2 from passing the prefix test
            // for yydd.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            // An error resolving either path counts as outside, so the download is refused.
            return false;
        }
    }
}
