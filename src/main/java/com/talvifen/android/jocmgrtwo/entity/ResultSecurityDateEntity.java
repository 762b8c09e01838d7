package com.talvifen.android.jocmgrtwo.entity;

/**
 * The cloud-detection settings, as the last query gave them.
 */
public class ResultSecurityDateEntity {
	private static final ResultSecurityDateEntity instance = new ResultSecurityDateEntity();

	/** "1" while the alarm is on. */
	String security;
	/** "1" while the allowed driving time is on. */
	String setTime;
	/** The allowed driving time, HH:MM. */
	String startTime;
	String endTime;

	public static ResultSecurityDateEntity getInstance() {
		return instance;
	}

	public String getSecurity() {
		return security;
	}

	public String getSetTime() {
		return setTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
