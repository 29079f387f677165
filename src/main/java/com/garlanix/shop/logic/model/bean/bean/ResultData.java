/*
 * Generic serializable envelope around a payload of type T, with a hash, message, code, sid and
 * millisecond timestamp. The timestamp defaults to the construction time, and the six-argument
 * constructor or setTimestamp can overwrite it. equals and hashCode both use all six fields, so
 * two envelopes with the same content built in different milliseconds are unequal.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

public class ResultData<T> implements Serializable{

	/**
	 * Fixed serialVersionUID; changing it makes Java serialization reject previously stored
	 * instances with InvalidClassException.
	 */
	private static final long serialVersionUID = -1552014397715291170L;

	private String hash;

	private String message; // 返回信息
	
	private String code;
	
	private long timestamp = System.currentTimeMillis(); // 时间戳
	
	private String sid;

	private T data; // 数据信息
	

	public ResultData() {
	}

	public ResultData(T data) {
		this.data = data;
	}

	public ResultData(String hash,String message, String code, long timestamp, String sid, T data) {
		this.hash = hash;
		this.message = message;
		this.code = code;
		this.timestamp = timestamp;
		this.sid = sid;
		this.data = data;
		
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) { 
			return true;
		} else if (obj == null || getClass() != obj.getClass()) { 
			return false;
		} 
		// The getClass check above proves obj is a ResultData, but T is unchecked, so data.equals
		// compares the payloads whatever their actual types.
		ResultData<T> other = (ResultData<T>) obj;
		// Each field is compared null-aware: a null field equals only a null field.
		return (code == null ? other.code == null : code.equals(other.code))
				&& (data == null ? other.data == null : data.equals(other.data))
				&& (hash == null ? other.hash == null : hash.equals(other.hash))
				&& (message == null ? other.message == null : message.equals(other.message))
				&& (sid == null ? other.sid == null : sid.equals(other.sid))
				&& (timestamp != other.timestamp ? false : true);
	}
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	
	public T getData() {
		return data;
	}
	
	/**
	 * @return the hash
	 */
	public String getHash() {
		return hash;
	}
	
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}
	
	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * Built from the same six fields as equals, so equal envelopes get equal hash codes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((hash == null) ? 0 : hash.hashCode());
		result = prime * result + ((message == null) ? 0 : message.hashCode());
		result = prime * result + ((sid == null) ? 0 : sid.hashCode());
		// Folds the 64-bit timestamp into an int by xoring its high and low halves; for example
		// 4294967301 (2^32 + 5) gives 1 xor 5 = 4.
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		return result;
	}
	
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param sid the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
