/*
 * Holds one account's name and password, set once at construction; UserInfoDao writes and reads
 * them as a userinfo row.
 */
package com.talvifen.android.jocmgrtwo.entity;

/**
 * A saved account.
 */
public class UserInfoEntity {
	private String name;
	private String password;

	public UserInfoEntity(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
