/*
 * Uploads one file to a URL as a single-part multipart/form-data POST over HttpURLConnection, and
 * wraps the outcome in a ResponseResult. The method writes the part header, streams the file
 * bytes, and writes the closing boundary. It reads the response only on HTTP 200, storing the body
 * text as JSON. Any other status code, or an I/O failure, is stored as an exception instead.
 */
package com.garlanix.shop.util;

import android.util.Log;

import com.garlanix.shop.logic.model.bean.ResponseResult;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 网络上传文件
 */
public class zUploadUtil {

	private static final String TAG = "uploadFile";
	/**
	 * Used for both the connect and the read timeout: 10 * 6 * 1000 = 60000 ms.
	 */
	private static final int TIME_OUT = 10 * 6 * 1000;
	private static final String CHARSET = "utf-8";

	/**
	 * 上传文件
	 */
	public static ResponseResult uploadFile(File file, String RequestURL) {
		// A random UUID serves as the part boundary. It must also appear in the Content-Type
		// header set below, so the server can split the body.
		String BOUNDARY = UUID.randomUUID().toString();
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";
		ResponseResult rsResult = new ResponseResult();
		try {
			URL url = new URL(RequestURL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
			// With a null file nothing is written or read, and the result is returned with neither
			// JSON nor an error set.
			if (file != null) {
				DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				sb.append("Content-Disposition:form-data; name=\"file\"" + "; filename=\"" + file.getName() + "\"" + LINE_END);
				sb.append(LINE_END);
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(file);
				byte[] bytes = new byte[2048];
				int len = 0;
				while ((len = is.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
				}
				// The part's data must end with CRLF before the closing delimiter, which is the
				// boundary written as --boundary--.
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
				dos.write(end_data);
				dos.flush();
				is.close();
				int res = conn.getResponseCode();
				Log.e(TAG, "response code:" + res);
				if (res == 200) {
					Log.e(TAG, "request success");
					// The body is decoded as UTF-8 and read one char at a time, so multi-byte
					// characters come out whole.
					InputStreamReader input = new InputStreamReader(conn.getInputStream(), CHARSET);
					StringBuffer sb1 = new StringBuffer();
					int ss;
					while ((ss = input.read()) != -1) {
						sb1.append((char) ss);
					}
					String result = sb1.toString();
					rsResult.setJson(result);
					Log.i(TAG, "result : " + result);
				} else {
					rsResult.setE(new Exception());
					Log.e(TAG, "request error");
				}
			}
		} catch (MalformedURLException e) {
			// A malformed URL is only logged here, so the caller gets a result with neither JSON
			// nor an error set.
			e.printStackTrace();
			zLog.e(TAG, e.toString());
		} catch (IOException e) {
			rsResult.setE(e);
			e.printStackTrace();
			return rsResult;
		}
		return rsResult;

	}

}
