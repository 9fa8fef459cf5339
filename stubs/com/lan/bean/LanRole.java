/* Stand-in for the publisher SDK's role bean (not available here): keeps the role the game hands over. */
package com.lan.bean;

public class LanRole extends LanBean
{
	private static final LanRole instance = new LanRole();

	public static LanRole getInstance()
	{
		return instance;
	}

	public void parseRoleInfo(String json)
	{
		parse(json);
	}
}
