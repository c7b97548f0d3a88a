/*
 * Describes one worker's attendance entry: ids, names, craft, labor class, skill level, date,
 * image URL and attendance type. Every field is public and also has a getter and setter, so both
 * routes change the same state. It implements Serializable, so it can go through Java
 * serialization as a whole.
 */
package app.review.attendance;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and changing the
 * fields makes copies serialized earlier unreadable.
 */
public class WorkerRecord implements Serializable{
	public String apacheId;
	/**
	 * attendanceType and date are plain strings; this class enforces no format or allowed values
	 * for them.
	 */
	public String attendanceType;
	/**
	 * Each id sits next to its display name (craftId and craftName, laborClassId and laborClass,
	 * skillLevelId and skillLevelName). The setters change one without the other, so keeping each
	 * pair matched falls to the caller.
	 */
	public int craftId;
	public String craftName;
	public String date;
	public int id;
	public String imageUrl;
	public String laborClass;
	public int laborClassId;
	public String name;
	public int skillLevelId;
	public String skillLevelName;

	public String getApacheId() {
		return apacheId;
	}

	public String getAttendanceType() {
		return attendanceType;
	}

	public int getCraftId() {
		return craftId;
	}

	public String getCraftName() {
		return craftName;
	}

	public String getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLaborClass() {
		return laborClass;
	}

	public int getLaborClassId() {
		return laborClassId;
	}

	public String getName() {
		return name;
	}

	public int getSkillLevelId() {
		return skillLevelId;
	}

	public String getSkillLevelName() {
		return skillLevelName;
	}

	public void setApacheId(String apacheId) {
		this.apacheId = apacheId;
	}

	public void setAttendanceType(String attendanceType) {
		this.attendanceType = attendanceType;
	}

	public void setCraftId(int craftId) {
		this.craftId = craftId;
	}

	public void setCraftName(String craftName) {
		this.craftName = craftName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLaborClass(String laborClass) {
		this.laborClass = laborClass;
	}

	public void setLaborClassId(int laborClassId) {
		this.laborClassId = laborClassId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSkillLevelId(int skillLevelId) {
		this.skillLevelId = skillLevelId;
	}

	public void setSkillLevelName(String skillLevelName) {
		this.skillLevelName = skillLevelName;
	}
}
