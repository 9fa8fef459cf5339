/* Stand-in for the publisher SDK's server bean (not available here): keeps the server the game hands over. */
package com.lan.bean;

public class LanServer extends LanBean
{
	private static final LanServer instance = new LanServer();

	public static LanServer getInstance()
	{
		return instance;
	}

	public void parseServerInfo(String json)
	{
		parse(json);
	}
}
