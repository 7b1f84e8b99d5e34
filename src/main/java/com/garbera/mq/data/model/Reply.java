/*
 * Models a reply on a diary: author id, sender and recipient icon and nickname, the diary it
 * belongs to, text, position, status, creation time and an editor flag. The public constructor
 * fills everything except the recipient fields and isEditor, which stay null or false until their
 * setters run. Parceling goes through writeToParcel and the package-private Reply(Parcel)
 * constructor, reached via CREATOR, and the two must keep the same field order.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.util.ParcelableUtils;

import java.util.Date;

public class Reply implements Parcelable{
	private String _id;
	private String user;
	private String from_icon;
	private String from_nickname;
	private String to_icon;
	private String to_nickname;
	private String diary;
	private String content;
	private int position;
	private int status;
	private Date created_at;
	/**
	 * Not written by writeToParcel, so a Reply rebuilt from a parcel always has this false.
	 */
	private boolean isEditor;
	
	public Reply(String _id, String user,String from_icon,String from_nickname, String diary,
			String content, int position, int status, Date created_at) {
		super();
		this._id = _id;
		this.user = user;
		this.from_icon=from_icon;
		this.from_nickname=from_nickname;
		this.diary = diary;
		this.content = content;
		this.position = position;
		this.status = status;
		this.created_at = created_at;
	}
	
	public String getFrom_icon() {
		return from_icon;
	}

	public void setFrom_icon(String from_icon) {
		this.from_icon = from_icon;
	}

	public String getFrom_nickname() {
		return from_nickname;
	}

	public void setFrom_nickname(String from_nickname) {
		this.from_nickname = from_nickname;
	}

	public String getTo_icon() {
		return to_icon;
	}

	public void setTo_icon(String to_icon) {
		this.to_icon = to_icon;
	}

	public String getTo_nickname() {
		return to_nickname;
	}

	public void setTo_nickname(String to_nickname) {
		this.to_nickname = to_nickname;
	}

	public String getDiary() {
		return diary;
	}
	public void setDiary(String diary) {
		this.diary = diary;
	}
	
	public Date getCreated_at() {
		return created_at;
	}
	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public boolean isEditor() {
		return isEditor;
	}

	public void setIsEditor(boolean isEditor) {
		this.isEditor = isEditor;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	// Writes eight strings, then position and status as ints, then created_at. Reply(Parcel) reads
	// them back in exactly this order, so inserting or reordering a write here needs the same
	// change there. Otherwise every later field is read from the wrong place.
	ParcelableUtils.write(dest, _id);
	ParcelableUtils.write(dest, user);
	ParcelableUtils.write(dest, from_icon);
	ParcelableUtils.write(dest, from_nickname);
	ParcelableUtils.write(dest, to_icon);
	ParcelableUtils.write(dest, to_nickname);
	ParcelableUtils.write(dest, diary);
	ParcelableUtils.write(dest, content);
	dest.writeInt(position);
	dest.writeInt(status);
	ParcelableUtils.write(dest, created_at);
	}
	
	 /**
	  * Package-private, so code outside the package builds instances from a parcel only through
	  * CREATOR.
	  */
	 Reply(Parcel in){
	        _id = ParcelableUtils.readString(in);
	        user = ParcelableUtils.readString(in);
	        from_icon = ParcelableUtils.readString(in);
	        from_nickname = ParcelableUtils.readString(in);
	        to_icon = ParcelableUtils.readString(in);
	        to_nickname = ParcelableUtils.readString(in);
	        diary = ParcelableUtils.readString(in);
	        content = ParcelableUtils.readString(in);
	        position = in.readInt();
	        status=in.readInt();
	        // created_at comes back through ParcelableUtils.readDate, matching the
	        // ParcelableUtils.write call for the Date on the writing side.
	        created_at = ParcelableUtils.readDate(in);
	    }

	    public static final Parcelable.Creator<Reply> CREATOR = 
	          new Parcelable.Creator<Reply>() {
	        public Reply createFromParcel(Parcel in) {
	            return new Reply(in);
	        }
	        // Returns an array of nulls for the caller to fill.
	        public Reply[] newArray(int size) {
	            return new Reply[size];
	        }
	    };
}
