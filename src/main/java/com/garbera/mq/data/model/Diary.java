/*
 * Holds one diary entry with its author, text, food and sport records, photos, linked mission and
 * subtask, and body measurements, and passes it between Android components as a Parcelable. The
 * constructors used in code start the photo, food and sport lists empty. The parcel constructor
 * and writeToParcel form a pair that must read and write the same fields in the same order.
 * DiaryCreator, registered as CREATOR, calls the parcel constructor, while DiaryDeserializer
 * builds instances from JSON through the four-argument constructor and the setters.
 */
package com.garbera.mq.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.util.ParcelableUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Diary implements Parcelable {
   private String code;
   private Boolean isRecommend;
   private String eat;
   private List<PendingSport> sportArr;
   private String _id;
   private String user;
   private String nickname;
   /**
    * A plain int, so it defaults to 0 and can never be null, unlike the boxed counters below.
    */
   private int expert;
   private String icon;
   private String say;
   private List<PendingFood> food;
   private String weight;
   private String sport;
   private List<MqImage> photos;
   /**
    * Boxed so that a missing count stays null in memory, though writeToParcel sends a null count
    * as 0.
    */
   private Integer comments;
   private Date recordDate;
   private Date created_at;
   private Mission mission;
   private MissionTask subtask;
   private String content;
   private String reference;
   private Integer isOpen;
   /**
    * The measurements are boxed Floats, and null means not set; after a parcel round trip a null
    * measurement becomes 0.0.
    */
   private Float chestLine;
   private Float waistLine;
   private Float hipLine;
   private Float armLine;
   private Float thighLine;
   private Float shankLine;

	/**
	 * Required by the Parcelable contract: Android looks up this static field to rebuild Diary
	 * objects from a Parcel.
	 */
	public static final Parcelable.Creator<Diary> CREATOR = new DiaryCreator();


   public Diary() {
   }

   /**
    * Starts all three lists as empty ArrayLists so callers can add items without null checks.
    * DiaryDeserializer uses this constructor.
    */
   public Diary(String id, String user, String nickname, int expert) {
      this._id = id;
      this.user = user;
      this.nickname = nickname;
      this.expert = expert;
      this.photos = new ArrayList<MqImage>();
      this.food = new ArrayList<PendingFood>();
      this.sportArr = new ArrayList<PendingSport>();
   }

   /**
    * Same as the four-argument form, but expert keeps its default of 0.
    */
   public Diary(String id, String user, String nickname) {
      this._id = id;
      this.user = user;
      this.nickname = nickname;
      this.photos = new ArrayList<MqImage>();
      this.food = new ArrayList<PendingFood>();
      this.sportArr = new ArrayList<PendingSport>();
   }

   /**
    * Also records the creation date; expert stays 0.
    */
   public Diary(String id, String user, String nickname, Date createAt) {
      this._id = id;
      this.user = user;
      this.nickname = nickname;
      this.created_at = createAt;
      this.photos = new ArrayList<MqImage>();
      this.food = new ArrayList<PendingFood>();
      this.sportArr = new ArrayList<PendingSport>();
   }

   /**
    * Takes the food list as given and leaves photos and sportArr null. For objects built here,
    * getPhotos and getSportArr return null until a setter fills them.
    */
   public Diary(String _id, String user, String nickname, String icon, String say, ArrayList<PendingFood> food, String weight, String sport,
                int comments, Date created_at, int isOpen) {
      this._id = _id;
      this.user = user;
      this.nickname = nickname;
      this.icon = icon;
      this.say = say;
      this.food = food;
      this.weight = weight;
      this.sport = sport;
      this.comments = comments;
      this.created_at = created_at;
      this.isOpen = isOpen;
   }

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
	 * field on one side without the other shifts every later read.
	 */
	Diary(Parcel in) {
		this.code = ParcelableUtils.readString(in);
		this._id = ParcelableUtils.readString(in);
		this.user = ParcelableUtils.readString(in);
		this.nickname = ParcelableUtils.readString(in);
		this.expert = in.readInt();
		this.icon = ParcelableUtils.readString(in);
		this.say = ParcelableUtils.readString(in);
		// A null comment count was written as 0, so after a round trip this field is 0 rather than
		// null.
		this.comments  = in.readInt();
		this.created_at = ParcelableUtils.readDate(in);
		this.eat = ParcelableUtils.readString(in);
		this.sport = ParcelableUtils.readString(in);
		this.weight = ParcelableUtils.readString(in);
		// The lists must exist before readTypedList runs, because it fills the list it is given.
		this.food = new ArrayList<PendingFood>();
		this.sportArr = new ArrayList<PendingSport>();
		in.readTypedList(this.food, PendingFood.CREATOR);
		in.readTypedList(this.sportArr, PendingSport.CREATOR);
		// Passing the model class's own loader lets readValue resolve the app's classes when
		// rebuilding the mission and subtask.
		this.mission = (Mission) in.readValue(Mission.class.getClassLoader());
		this.subtask = (MissionTask) in.readValue(MissionTask.class.getClassLoader());
		this.content = ParcelableUtils.readString(in);
		this.reference = ParcelableUtils.readString(in);
		// isOpen and the six measurements come back as plain numbers. Values that were null before
		// writing arrive as 0 and 0.0.
		this.isOpen = in.readInt();
		this.chestLine = in.readFloat();
		this.waistLine = in.readFloat();
		this.hipLine = in.readFloat();
		this.armLine = in.readFloat();
		this.thighLine = in.readFloat();
		this.shankLine = in.readFloat();
		// Photos are read last because writeToParcel writes them last.
		this.photos = new ArrayList<MqImage>();
		in.readTypedList(this.photos, MqImage.CREATOR);
	}

   public String getCode() {
      return code;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public Boolean getIsRecommend() {
      return isRecommend;
   }

   public void setIsRecommend(Boolean isRecommend) {
      this.isRecommend = isRecommend;
   }

   public String getEat() {
      return eat;
   }

   public void setEat(String eat) {
      this.eat = eat;
   }

   /**
    * Returns the stored list itself, so changes the caller makes to it change this diary.
    */
   public List<PendingSport> getSportArr() {
      return sportArr;
   }

   /**
    * The list setters accept only ArrayList, while the getters expose List.
    */
   public void setSportArr(ArrayList<PendingSport> sportArr) {
      this.sportArr = sportArr;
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

   public String getNickname() {
      return nickname;
   }

   public void setNickname(String nickname) {
      this.nickname = nickname;
   }

   public String getIcon() {
      return icon;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public String getSay() {
      return say;
   }

   public void setSay(String say) {
      this.say = say;
   }

   public List<PendingFood> getFood() {
      return food;
   }

   public void setFood(ArrayList<PendingFood> food) {
      this.food = food;
   }

   public String getWeight() {
      return weight;
   }

   public void setWeight(String weight) {
      this.weight = weight;
   }

   public String getSport() {
      return sport;
   }

   public void setSport(String sport) {
      this.sport = sport;
   }

   public List<MqImage> getPhotos() {
      return photos;
   }

   public void setPhotos(ArrayList<MqImage> photos) {
      this.photos = photos;
   }

   public Integer getComments() {
      return comments;
   }

   public void setComments(Integer comments) {
      this.comments = comments;
   }

   public Date getCreated_at() {
      return created_at;
   }

   public void setCreated_at(Date created_at) {
      this.created_at = created_at;
   }

   public Mission getMission() {
      return mission;
   }

   public void setMission(Mission mission) {
      this.mission = mission;
   }

   public MissionTask getSubtask() {
      return subtask;
   }

   public void setSubtask(MissionTask subtask) {
      this.subtask = subtask;
   }

   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getReference() {
      return reference;
   }

   public void setReference(String reference) {
      this.reference = reference;
   }

   public Date getRecordDate() {
      return recordDate;
   }

   public void setRecordDate(Date recordDate) {
      this.recordDate = recordDate;
   }

   public Integer getIsOpen() {
      return isOpen;
   }

   public void setIsOpen(Integer isOpen) {
      this.isOpen = isOpen;
   }

   public Float getShankLine() {
      return shankLine;
   }

   public void setShankLine(Float shankLine) {
      this.shankLine = shankLine;
   }

   public Float getThighLine() {
      return thighLine;
   }

   public void setThighLine(Float thighLine) {
      this.thighLine = thighLine;
   }

   public Float getArmLine() {
      return armLine;
   }

   public void setArmLine(Float armLine) {
      this.armLine = armLine;
   }

   public Float getHipLine() {
      return hipLine;
   }

   public void setHipLine(Float hipLine) {
      this.hipLine = hipLine;
   }

   public Float getWaistLine() {
      return waistLine;
   }

   public void setWaistLine(Float waistLine) {
      this.waistLine = waistLine;
   }

   public Float getChestLine() {
      return chestLine;
   }

   public void setChestLine(Float chestLine) {
      this.chestLine = chestLine;
   }

   public int getExpert() {
      return expert;
   }

   public void setExpert(int expert) {
      this.expert = expert;
   }


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
      ParcelableUtils.write(dest, this.code);
      ParcelableUtils.write(dest, this._id);
      ParcelableUtils.write(dest, this.user);
      ParcelableUtils.write(dest, this.nickname);
      dest.writeInt(this.expert);
      ParcelableUtils.write(dest, this.icon);
      ParcelableUtils.write(dest, this.say);
		// The parcel has no null marker for these ints and floats, so each null is written as 0 to
		// keep the sequence of values fixed. The reader therefore cannot tell 0 from null.
		if (this.comments == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(this.comments);
		}
      ParcelableUtils.write(dest, this.created_at);
      ParcelableUtils.write(dest, this.eat);
      ParcelableUtils.write(dest, this.sport);
      ParcelableUtils.write(dest, this.weight);
      // writeTypedList writes the list size followed by each element's own parcel data.
      // readTypedList with the element CREATOR reads this back.
      dest.writeTypedList(this.food);
      dest.writeTypedList(this.sportArr);
      // writeValue records a type tag before the value, and readValue uses it to rebuild Mission
      // and MissionTask, or null.
      dest.writeValue(this.mission);
      dest.writeValue(this.subtask);
      ParcelableUtils.write(dest, this.content);
      ParcelableUtils.write(dest, this.reference);
		if (this.isOpen == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(this.isOpen);
		}
		if (this.chestLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.chestLine);
		}
		if (this.waistLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.waistLine);
		}
		if (this.hipLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.hipLine);
		}
		if (this.armLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.armLine);
		}
		if (this.thighLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.thighLine);
		}
		if (this.shankLine == null) {
			dest.writeFloat(0);
		} else {
			dest.writeFloat(this.shankLine);
		}
      // Written last; the reader expects the photo list after the six measurements.
      dest.writeTypedList(this.photos);
	}
}
