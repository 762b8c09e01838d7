package com.talvifen.android.jocmgrtwo.entity;

/**
 * The logged-in car, as the last login or login refresh gave it.
 */
public class ResultLoginEntity {
	private static final ResultLoginEntity instance = new ResultLoginEntity();

	String user_guid;
	String car_guid;
	/** Days since the last examination, "-1" when there was none. */
	String physical_date;
	/** "1".."4" from good to bad, "0" right after an examination. */
	String physical_state;
	/** "1" while the cloud-detection alarm is on. */
	String is_alarm;

	public static ResultLoginEntity getInstance() {
		return instance;
	}

	public String getUser_guid() {
		return user_guid;
	}

	public String getCar_guid() {
		return car_guid;
	}

	public String getPhysical_date() {
		return physical_date;
	}

	public String getPhysical_state() {
		return physical_state;
	}

	public void setPhysical_state(String physical_state) {
		this.physical_state = physical_state;
	}

	public String getIs_alarm() {
		return is_alarm;
	}
}
