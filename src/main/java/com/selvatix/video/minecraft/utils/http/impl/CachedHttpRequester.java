/*
 * Runs GET and POST requests on a shared thread pool and keeps each raw response body in a file
 * named after the request URL. FetchTask drives the flow: it gets the cache file here, checks that
 * the file is readable and fresh, loads it, then calls requestGet or requestPost, which both end
 * in readResponse. readResponse decodes the body and drops the cache file when a ResponseResult
 * has no rows. Otherwise it rewrites the cache, returning null when the new content matches the
 * old.
 */
package com.selvatix.video.minecraft.utils.http.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.minecraft.utils.http.HttpMethod;
import com.selvatix.video.minecraft.utils.http.HttpRequest;
import com.selvatix.video.minecraft.utils.http.HttpRequester;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.ResultCallback;
import com.selvatix.video.minecraft.utils.http.exception.HttpException;
import com.selvatix.video.minecraft.utils.http.codec.ParamSigner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Http 请求代理，线程池进行异步请求，结果通过ResultCallback回调。通过HttpRequest进行缓存设置。
 * **/
public class CachedHttpRequester implements HttpRequester {
	/** Connect and read timeouts of every request to the API host, the stats post included. */
	public static final int CONNECT_TIMEOUT = 1000 * 10;
	public static final int READ_TIMEOUT = 1000 * 15;
	private String cacheDir;
	/**
	 * Static, so every instance shares one pool; it creates threads as needed and reuses idle
	 * ones, with no upper bound on concurrent requests.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	
	public CachedHttpRequester(){
		// cacheDir has no value yet at construction, so the default directory is always resolved
		// and created here; setCacheDir can replace it afterwards, and later cache files are named
		// under the new directory.
		if(TextUtils.isEmpty(cacheDir)){
			cacheDir = DownloadDirManager.getInstance().resolveDir("/cache/servers");
			File cacheDirV = new File(cacheDir);
			if(!cacheDirV.exists()){
				cacheDirV.mkdirs();
			}
		}
	}
	
	@Override
	public <T> void get(HttpRequest request, ResultCallback<T> callback) {
		request.setMethod(HttpMethod.GET);
		executor.execute(new FetchTask<T>(this, request,callback));
	}

	/**
	 * 异步发送POST请求，请求体为request.getBody()
	 */
	public <T> void post(HttpRequest request, ResultCallback<T> callback) {
		request.setMethod(HttpMethod.POST);
		executor.execute(new FetchTask<T>(this, request,callback));
	}

	/**
	 * 同步发送POST请求并解析结果
	 * @param request 对http请求的维护
	 * @param zFile 缓存文件
	 * @param type 请求返回数据的类型
	 * * */
	final <T> T requestPost(HttpRequest request, File zFile, Type type)
			throws HttpException,IOException {
		HttpURLConnection con = null;
		OutputStream os = null;
	    try{
	    	// No request method is set on the connection; enabling output and writing the body is
	    	// what makes HttpURLConnection send a POST.
	    	request.setMethod(HttpMethod.POST);
			con = (HttpURLConnection)new URL(request.getUrl()).openConnection();
			con.setConnectTimeout(CONNECT_TIMEOUT);
			con.setReadTimeout(READ_TIMEOUT);
			byte[] body = request.getBody();
			con.setDoOutput(true);
			con.setDoInput(true);
			os = con.getOutputStream();
			os.write(body);
			os.flush();
			return readResponse(con, request, zFile,type);
	    }finally{
			if(os != null){
				try {
					os.close();
				} catch (Throwable e) {
				}
			}
			if(con != null){
				try {
					con.disconnect();
				} catch (Throwable e){
				}
	    	}
	    }
	}

	<T> T requestGet(HttpRequest request, File zFile, Type type)
			throws HttpException,IOException {
		HttpURLConnection con = null;
		try{
			URL url = new URL(request.getUrl());
			con = (HttpURLConnection)url.openConnection();
			con.setConnectTimeout(CONNECT_TIMEOUT);
			con.setReadTimeout(READ_TIMEOUT);
			return readResponse(con, request, zFile,type);
		}finally{
			if(con != null){
				try {
					con.disconnect();
				} catch (Throwable e){
				}
			}
		}
	}
	
	private <T> T readResponse(HttpURLConnection con, HttpRequest request,
			File zFile, Type type) throws HttpException,IOException {
		InputStream is= null;
		try{
			is = con.getInputStream();
			T result = null;
			
			String encoding = con.getHeaderField("Content-Encoding");
			// Any non-blank Content-Encoding value is treated as gzip, and the stream is unwrapped
			// before it is read.
			if(encoding!=null && !encoding.trim().equals("")){
				is = new GZIPInputStream(is);
			}
		
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			copyStream(is,os);
			
			// Checked only after the whole body is read; a cancelled request returns null and
			// leaves the cache untouched.
			if(request.isCancelled()){
				return null;
			}
			
			final byte[] zBytes = os.toByteArray();
			
			result = parseBody(zBytes,request.isLocalOnly(),type);

			if ((result instanceof ResponseResult)) {
				ResponseResult resultVal = (ResponseResult) result;
				List l = resultVal.getRows();
				// An empty row list is never cached: an existing file is deleted so the next run
				// goes to the network, and the empty result is still returned so the callback gets
				// EMPTY.
				if (l == null || l.size() == 0) {
					if (!zFile.exists()) {
						return result;
					} else {
						zFile.delete();
						return result;
					}
				}
			}
			if (!request.isCacheEnabled()) {
				return result;
			}
			// saveCache returns false when the content matched the stored copy, and the null
			// returned below then tells FetchTask there is no update.
			if (saveCache(zBytes, zFile)) {
				return result;
			}

			return null;
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (Throwable ex) {
				}
			}
		}
	}

	private void copyStream(InputStream is, OutputStream os)
			throws IOException {
		byte[] buffer = new byte[1024];
		while(true){
			int len = is.read(buffer);
			if(len == -1){
				break;
			}
			os.write(buffer,0,len);
		}
	}

	/**
	 * With localOnly the text passes through ParamSigner.decode before Gson; any decode or Gson
	 * failure is rethrown as HttpException, which FetchTask reports as -9998.
	 */
	private <T> T parseBody(byte[] zBytes, boolean localOnly,Type type) throws HttpException {
		try{
			String jsonString = new String(zBytes,"UTF-8");
			if(localOnly){
				jsonString = ParamSigner.decode(jsonString);
			}
			return new Gson().fromJson(jsonString , type);
		}catch(Exception e){
			throw new HttpException(e);
		}
	}
	
	/**
	 * The file name depends on the URL alone, so all requests to one URL share a cache file
	 * whatever their method or body.
	 */
	File getCacheFile(HttpRequest request){
		String url = request.getUrl();
		String zFileName = FileNameHelper.transform(url, "UTF-8");
		zFileName = cacheDir + "/" + zFileName;
		return new File(zFileName);
	}
	
	/**
	 * 写入缓存；内容与已有缓存相同时返回false，否则返回true
	 */
	private boolean saveCache(byte[] zBytes, File zFile) {
		boolean changed = false;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		
		// With no file there is nothing to compare or write, and false is returned.
		if(zFile == null){
			if(fis != null){
				try{
					fis.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			if(fos != null){
				try{
					fos.close();
				}catch(IOException ex){
					ex.printStackTrace();
				}
			}
		}else{
			try{
				File dir = zFile.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				// Both contents are reduced with FileNameHelper.transform and compared. The file
				// is rewritten either way, which also resets its modification time and restarts
				// the expiry window, but changed stays false only on a non-empty match.
				if (zFile.exists()) {
					String zcode = FileNameHelper.transform(new String(zBytes, "UTF-8"),"UTF-8");
					fis = new FileInputStream(zFile);
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					copyStream(fis,os);
					
					byte[] oldBytes = os.toByteArray();
					String oldcode = FileNameHelper.transform(new String(oldBytes,"UTF-8"),"UTF-8");
					if (!TextUtils.isEmpty(oldcode) && !TextUtils.isEmpty(zcode) && zcode.equals(oldcode)) {
						fos = new FileOutputStream(zFile);
						fos.write(zBytes);
					} else {
						fos = new FileOutputStream(zFile);
						fos.write(zBytes);
						changed = true;
					}
				} else {
					fos = new FileOutputStream(zFile);
					fos.write(zBytes);
					changed = true;
				}
			}catch(Throwable e){
				e.printStackTrace();
				changed = true;
			}finally{
				if(fis != null){
					try{
						fis.close();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				if(fos != null){
					try{
						fos.close();
					}catch(IOException ex){
						ex.printStackTrace();
					}
				}
			}
		}
		
		return changed;
		
	}
	
	<T> T loadCache(File cacheFile, boolean localOnly,Type type) {
		T result = null;
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(cacheFile);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			copyStream(fis,os);
			byte[] bytes = os.toByteArray();
			result = parseBody(bytes,localOnly,type);
		}catch(Throwable e){
			e.printStackTrace();
		}finally{
			if(fis != null){
				try{
					fis.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		
		return result;
	}

	boolean isCacheExpired(HttpRequest req, File zFile) {
		long lastModifiedTime = zFile.lastModified();
		// Strictly greater, so a file exactly cacheTime old still counts as fresh.
		boolean isExpired = System.currentTimeMillis() - lastModifiedTime> req.getCacheTime();
		return isExpired;
	}

	boolean isCacheUsable(File zFile) {
		// Checks only existence and read permission, not content, so a corrupt file passes here
		// and fails later in loadCache.
		return zFile.exists() && zFile.canRead();
	}

	@Override
	public void setCacheDir(String cacheDir) {
		this.cacheDir = cacheDir;
	}
}
