/*
 * Stand-in for the publisher SDK's user bean (not available here): holds the signed-in user;
 * getLanUserAll() builds its JSON from those values.
 */
package com.lan.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LanUser
{
	public static String uid;
	public static String userName;
	public static String token;

	public static String getLanUserAll()
	{
		try {
			return new JSONObject().put("uid", uid).put("userName", userName).put("token", token).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
