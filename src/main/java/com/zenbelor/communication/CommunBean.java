/*
 * Plain holder for a server reply: status, body text, total row count maxrow, error code and error
 * message. Each is read and written through a getter and setter pair, and the two int fields are 0
 * until set.
 */
package com.zenbelor.communication;

/**
 * 服务器返回的数据包：状态、数据体、总行数、错误信息
 */
public class CommunBean {

	private int status;
	private String body;
	private int maxrow;
	private String errCode;
	private String errMessage;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getMaxrow() {
		return maxrow;
	}

	public void setMaxrow(int maxrow) {
		this.maxrow = maxrow;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
}
