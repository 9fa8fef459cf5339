/*
 * Stand-in for the publisher SDK's beans (not available here): each parses the JSON it is given
 * with org.json and keeps its values; bad JSON is logged and changes nothing.
 */
package com.lan.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LanBean
{
	private JSONObject values = new JSONObject();

	public String get(String key)
	{
		return values.optString(key);
	}

	@Override
	public String toString()
	{
		return values.toString();
	}

	protected void parse(String json)
	{
		try {
			values = new JSONObject(json);
		} catch (JSONException e) {
			Log.w(getClass().getSimpleName(), "not JSON, kept the earlier values: " + json, e);
		}
	}
}
