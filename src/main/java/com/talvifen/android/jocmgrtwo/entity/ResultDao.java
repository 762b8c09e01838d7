package com.talvifen.android.jocmgrtwo.entity;

/**
 * Fills the result entities from the server's reply arrays.
 */
public class ResultDao {

	/** [user_guid, car_guid, physical_date, physical_state, is_alarm] */
	public static void setResultLoginEntity(String[] data) {
		ResultLoginEntity entity = ResultLoginEntity.getInstance();
		entity.user_guid = data[0];
		entity.car_guid = data[1];
		entity.physical_date = data[2];
		entity.physical_state = data[3];
		entity.is_alarm = data[4];
	}

	/** [security, set_time, start_time, end_time] */
	public static void setResultCloudDetection(String[] data) {
		ResultSecurityDateEntity entity = ResultSecurityDateEntity.getInstance();
		entity.security = data[0];
		entity.setTime = data[1];
		entity.startTime = data[2];
		entity.endTime = data[3];
	}

	public static void setResultVehicleExaminationEntity(String[][][] data) {
		ResultVehicleExaminationEntity.getInstance().systems = data;
	}
}
