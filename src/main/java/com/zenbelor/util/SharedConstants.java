/*
 * Key names for preference entries; SharedPreferencesUtils stores playback data under the play
 * keys and uses IS_SAVE_USER_INFO as the marker that a playback record exists.
 */
package com.zenbelor.util;

public class SharedConstants {

	/**用户是否登陆*/
	public static final String IS_LOGIN = "islogin";
	/**用户是否存储过个人信息*/
	public static final String IS_SAVE_USER_INFO = "isSaveUserInfo";
	
	/**纬度*/
	public static final String LOCATION_LAT = "locationLat";
	
	/**经度*/
	public static final String LOCATION_LNG = "locationLng";
	
	/**播放地址*/
	public static final String PlayUrl = "playurl";
	/**播放时长*/
	public static final String PlaySCTime = "sctime";
	/**播放进度*/
	public static final String PlayTiem = "playtiem";


}
