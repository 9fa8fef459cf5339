/* Stand-in for the publisher SDK's payment bean (not available here): keeps the payment the game hands over. */
package com.lan.bean;

public class LanPay extends LanBean
{
	private static final LanPay instance = new LanPay();

	public static LanPay getInstance()
	{
		return instance;
	}

	public void parsePayInfo(String json)
	{
		parse(json);
	}
}
