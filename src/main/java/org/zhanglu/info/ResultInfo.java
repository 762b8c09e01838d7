package org.zhanglu.info;

/**
 * One reply of the car-service server: the command it answers, its code ("success" or another), its message and
 * its data.
 */
public class ResultInfo {
	public int cmd;
	public String code;
	public String message;
	public Object object;
}
