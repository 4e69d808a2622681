/*
 * Builds a view intent for a local file and copies an input stream into a file under a directory.
 * The MIME type comes from the file extension, looked up in the system table first and in a
 * built-in list second. The static methods build intents; the instance methods check existence and
 * write files.
 */
package com.zenbelor.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具：按文件类型生成打开文件的 Intent，把输入流写成文件
 */
public class FileUtils {

	/**
	 * 按扩展名选择打开方式（图片、音视频、文本、PDF、Office 文档等），未知类型交给系统选择
	 * @param filePath 文件路径
	 */
	public static Intent getAllIntent(String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		String end = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
		if (type == null) {
			type = mimeOf(end);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The data is a file: URI of the given path.
		intent.setDataAndType(Uri.fromFile(file), type);
		return intent;
	}

	/** 系统表里没有时的常见类型 */
	private static String mimeOf(String end) {
		if (end.equals("jpg") || end.equals("jpeg") || end.equals("png") || end.equals("gif") || end.equals("bmp")) {
			return "image/*";
		} else if (end.equals("mp3") || end.equals("wav") || end.equals("amr") || end.equals("m4a")) {
			return "audio/*";
		} else if (end.equals("mp4") || end.equals("3gp") || end.equals("avi") || end.equals("rmvb")) {
			return "video/*";
		} else if (end.equals("txt") || end.equals("log")) {
			return "text/plain";
		} else if (end.equals("htm") || end.equals("html")) {
			return "text/html";
		} else if (end.equals("pdf")) {
			return "application/pdf";
		} else if (end.equals("doc") || end.equals("docx")) {
			return "application/msword";
		} else if (end.equals("xls") || end.equals("xlsx")) {
			return "application/vnd.ms-excel";
		} else if (end.equals("ppt") || end.equals("pptx")) {
			return "application/vnd.ms-powerpoint";
		} else if (end.equals("chm")) {
			return "application/x-chm";
		} else if (end.equals("apk")) {
			return "application/vnd.android.package-archive";
		}
		return "*/*";
	}

	public boolean isFileExist(String fileName) {
		return new File(fileName).exists();
	}

	/**
	 * 把输入流写到 path 目录下的 fileName，失败返回 null
	 */
	public File writeToSDFromInput(String path, String fileName, InputStream input) {
		// The result of mkdirs is not checked. A directory that cannot be created shows up as an
		// exception from FileOutputStream, and the method returns null.
		File dir = new File(path);
		dir.mkdirs();
		File file = new File(dir, fileName);
		OutputStream output = null;
		try {
			// An existing file with that name is truncated and overwritten.
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			// Copies in 4 KB chunks until read returns -1. The input stream is left open for the
			// caller to close.
			while ((n = input.read(buffer)) != -1) {
				output.write(buffer, 0, n);
			}
			output.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// The output is closed on both the success and failure paths; an error while
				// closing is only logged.
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
