/*
 * Fetches content over HTTP with HttpURLConnection: download reads a whole text reply as UTF-8,
 * while downFile saves the stream from getInputStreamFromUrl to a file through FileUtils unless
 * that file already exists. Each call overwrites the shared url field, and the first two methods
 * print errors instead of throwing them.
 */
package com.zenbelor.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网络上获取内容
 */
public class HttpDownloader {

	private URL url=null;
	/**
	 * 根据URL下载文本内容
	 * @param urlStr 
	 * @return 字符串
	 */
	public String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		BufferedReader buffer = null;
		String line = "";
		try{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"UTF-8"));
			// readLine drops line breaks, so a multi-line reply comes back as one line; on failure
			// the text read so far, possibly empty, is returned.
			while((line=buffer.readLine())!=null) {
				sb.append(line);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			try {
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * 
	 * @param urlStr
	 * @param path
	 * @param fileName
	 * @return -1下载失败   0存file    1已存在不用下载
	 */
	public int downFile(String urlStr,String path,String fileName){
		InputStream inputStream =null;
		try{
			FileUtils fileUtils = new FileUtils();
			// An existing file returns 1 without opening a connection; path and fileName are
			// joined as plain text for this check.
			if(fileUtils.isFileExist(path+fileName)){
                return 1;
            }else{
				inputStream = getInputStreamFromUrl(urlStr);
				File resultFile = fileUtils.writeToSDFromInput(path, fileName, inputStream);
				// A null file means the write failed and gives -1, as does any thrown error.
				if(resultFile == null){
					return -1;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}finally{
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	/**
	 * 获取远程的inputStream
	 * @param urlStr
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public InputStream getInputStreamFromUrl(String urlStr)
			throws MalformedURLException, IOException {
		// Opening the stream sends the request; the caller owns the stream and must close it, as
		// downFile does in its finally block.
		url=new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		InputStream inputStream = conn.getInputStream();
		return inputStream;
	}
}
