package com.talvifen.android.jocmgrtwo.entity;

/**
 * The last car examination: one entry per checked system, [[system name], [fault code], ...].
 */
public class ResultVehicleExaminationEntity {
	private static final ResultVehicleExaminationEntity instance = new ResultVehicleExaminationEntity();

	String[][][] systems;

	public static ResultVehicleExaminationEntity getInstance() {
		return instance;
	}

	public String[][][] getSystems() {
		return systems;
	}
}
