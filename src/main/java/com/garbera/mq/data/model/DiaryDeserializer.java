/*
 * Turns one diary JSON object into a Diary for Gson. The author comes from a user field that may
 * be a full object or only an id string, while text, food, sport and measurements come from a
 * nested content object. Nested missions, subtasks, photos, foods and sports are decoded with the
 * application's shared Gson instance. Fields absent from the JSON keep the Diary defaults,
 * including the empty lists from the four-argument constructor. A date that fails to parse is
 * rethrown as JsonParseException, so Gson reports it like other parse errors.
 */
package com.garbera.mq.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class DiaryDeserializer implements JsonDeserializer<Diary> {

	@Override
	public synchronized Diary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		try{
		JsonObject diary = (JsonObject)json;
		JsonObject profile = null;
		// Empty strings and 0 are the values passed on when the JSON has no user or no profile.
		String user_id = "";
		String nickname = "";
		int expert = 0;
		Gson gson = MqApplication.getInstance().gson;
		
		
		// When user is an object, its _id, profile nickname and numeric expert are used. When user
		// is a string, that string is the user id and the nickname stays empty.
		if (diary.get("user") != null){
			if(diary.get("user").isJsonObject())
			{
				user_id = diary.get("user").getAsJsonObject().get("_id").getAsString();
				if(diary.get("user").getAsJsonObject().get("profile") != null)
				{
					profile = diary.get("user").getAsJsonObject().get("profile").getAsJsonObject();					
					nickname= profile.get("nickname").getAsString();
					if (profile.get("expert") != null && profile.get("expert").isJsonPrimitive()){
						expert = profile.get("expert").getAsInt();
					}
				}
			}
			else
				user_id = diary.get("user").getAsString();
		}
		
		// _id is required here; if it is missing, an exception is thrown before any other field is
		// read.
		Diary entryDiary = new Diary(diary.get("_id").getAsString(),
				user_id, 
				nickname,
				expert);
		
		if(diary.get("created_at") !=null){
			// The pattern has no zone field, so setTimeZone makes the clock text count as UTC.
			// parse ignores any text after the milliseconds.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = simpleDateFormat.parse(diary.get("created_at").getAsString());

			entryDiary.setCreated_at(date);
		}

		// 获取icon
		if(profile != null && profile.has("icon")){
			String icon_url = profile.get("icon").getAsString();
			entryDiary.setIcon(icon_url);
		}

		// 任务
		if(diary.get("mission") != null && !diary.get("mission").isJsonNull()){
			if(diary.get("mission").isJsonObject()){
				Mission m = gson.fromJson(diary.get("mission"), Mission.class);
				
				entryDiary.setMission(m);
			}
			else if(diary.get("mission").getAsString() != null){
				entryDiary.setMission(new Mission(diary.get("mission").getAsString()));
			}
		}
		
		// 子任务
		if(diary.get("subtask") != null && !diary.get("subtask").isJsonNull()){
			// Only an object subtask is used; a string or other form leaves subtask null.
			if(diary.get("subtask").isJsonObject()){
				MissionTask subTask = gson.fromJson(diary.get("subtask"), MissionTask.class);
				entryDiary.setSubtask(subTask);
			}
		}
		
		// 获取图片列表
		if(diary.has("photos") && diary.get("photos").isJsonArray()) {
	    	JsonArray photos = diary.get("photos").getAsJsonArray();
	    	ArrayList<MqImage> listPhoto = new ArrayList<MqImage>();
	    	// Object photos are decoded through Gson. Any other element is read as a string and
	    	// wrapped with a null second argument.
	    	for (JsonElement photo : photos){
				if(photo.isJsonObject()){
					MqImage photoObj = gson.fromJson(photo, MqImage.class);
					listPhoto.add(photoObj);
				}else{
					// 图片为字符串
					MqImage photoObj = new MqImage(photo.getAsString(), null);
					listPhoto.add(photoObj);
				}
	    	}
	    	entryDiary.setPhotos(listPhoto);
	    }
	    
		// 获取comments
		if(diary.has("comments")){
			entryDiary.setComments(diary.get("comments").getAsInt());
		}
		
		// From here on, diary points at the nested content object, so each has check below looks
		// inside content, not at the top level.
		if(diary.has("content")){
	        diary = ((JsonObject)json).get("content").getAsJsonObject();
	        if(diary.has("eat"))
	        	entryDiary.setEat(diary.get("eat").getAsString());
	        
	        if(diary.has("say") && !diary.get("say").isJsonNull())
	        	entryDiary.setSay(diary.get("say").getAsString());
	        
	        if(diary.has("sport"))
	        	entryDiary.setSport(diary.get("sport").getAsString());
	        
	        if(diary.has("weight"))
	        	entryDiary.setWeight(diary.get("weight").getAsString());
	        
	        // 获取icon
			if(profile != null && profile.has("icon")){
				String icon_url = profile.get("icon").getAsString();
				entryDiary.setIcon(icon_url);
			}
	        
	    	// food and sportArr replace the constructor's empty lists only when present, and each
	    	// element is decoded by Gson.
	    	if(diary.has("food")){
	    		JsonArray foodArr = diary.get("food").getAsJsonArray();
 
	    		ArrayList<PendingFood> fds = new ArrayList<PendingFood>();
	    		for (JsonElement item : foodArr){
	    			PendingFood fd = gson.fromJson(item, PendingFood.class);
	    			fds.add(fd);
	    		}
	    		entryDiary.setFood(fds);
	    	}
	    	
	    	if(diary.has("sportArr")){
	    		JsonArray sportArr = diary.get("sportArr").getAsJsonArray();
 
	    		ArrayList<PendingSport> sports = new ArrayList<PendingSport>();
	    		for (JsonElement sport : sportArr){
	    			PendingSport sp = gson.fromJson(sport, PendingSport.class);
	    			sports.add(sp);
	    		}
	    		entryDiary.setSportArr(sports);
	    	}
	    	
	    	// Measurements present in content become boxed Floats; absent ones stay null.
	    	if(diary.has("chestLine"))
	    		entryDiary.setChestLine(diary.get("chestLine").getAsFloat());
	    	
	    	if(diary.has("waistLine"))
	    		entryDiary.setWaistLine(diary.get("waistLine").getAsFloat());
	    	
	    	if(diary.has("hipLine"))
	    		entryDiary.setHipLine(diary.get("hipLine").getAsFloat());
	    	
	    	if(diary.has("armLine"))
	    		entryDiary.setArmLine(diary.get("armLine").getAsFloat());
	    	
	    	if(diary.has("thighLine"))
	    		entryDiary.setThighLine(diary.get("thighLine").getAsFloat());
	    	
	    	if(diary.has("shankLine"))
	    		entryDiary.setShankLine(diary.get("shankLine").getAsFloat());
	    }
		
	    // isOpen is read from the top-level object, because diary now refers to content.
	    if(((JsonObject)json).has("isOpen")){
	    	entryDiary.setIsOpen(((JsonObject)json).get("isOpen").getAsInt());
	    }

	    return entryDiary;
	    }catch(ParseException e){
	    	throw new JsonParseException(e);
	    }
	}
}
