/* Stand-in for the publisher SDK's voice bean (not available here): keeps the voice the game hands over. */
package com.lan.bean;

public class LanVoice extends LanBean
{
	private static final LanVoice instance = new LanVoice();

	public static LanVoice getInstance()
	{
		return instance;
	}

	public void parseVoice(String json)
	{
		parse(json);
	}
}
