/*
 * Declares the HTTP client contract. getInstance always returns the HttpNet singleton, so callers
 * reach the Volley-backed implementation through this abstract type. The type also gives access to
 * the netdata DAO and a lazily created Gson. Each request method takes a URL, a CallBackListener
 * for the outcome and trailing extra params.
 */
package com.garbera.mq.data.net.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdataDao;

public abstract class BaseNet{
    public BaseNet(){

	}
	private static class Factory{
		static BaseNet instance;

		private Factory(){}
	}

	public static BaseNet getInstance(){
		Factory.instance = HttpNet.getInstance();
		return Factory.instance;
	}

	/**
	 * Looked up through the application's DAO session on every call; HttpNet uses it to store
	 * cached replies.
	 */
	public MqNetdataDao getNetDao(){
		return MqApplication.getInstance().getDaoSession().getMqNetdataDao();
	}

	private Gson gson;
	public Gson getGsonInstance(){
		if(gson==null)
			getInstance().gson=new Gson();

		return gson;
	}

	public abstract void get(String url, CallBackListener listener, Object... params);

	public abstract void getWithCache(String url, CallBackListener listener, Object... params);

	public abstract void post(String url, CallBackListener listener, Object... params);

	public abstract void post(String url, JsonObject param, CallBackListener listener, Object... params);

	public abstract void delete(String url, CallBackListener listener, Object... params);

	public abstract void put(String url, CallBackListener listener, Object... params);

	public abstract void put(String url, JsonObject param, CallBackListener listener, Object... params);
}
