/*
 * Test screen that drives the LanPlatform SDK from buttons. onCreate wires every button to onClick
 * and initializes the SDK with the shared lanPlatformListener. Clicks that need data first load a
 * fixed JSON sample into the LanRole, LanPay, LanServer or LanVoice singleton, then call the
 * matching LanPlatform method without passing that data. Results arrive through the listener,
 * whose callbacks branch on numeric result codes and show toasts. Lifecycle events and activity
 * results go to the LanPlatform instance before the framework's own handling, and the back key
 * starts the SDK exit flow instead of closing the activity.
 */
package com.prirovio.a3ol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lan.bean.LanPay;
import com.lan.bean.LanRole;
import com.lan.bean.LanServer;
import com.lan.bean.LanUser;
import com.lan.bean.LanVoice;
import com.lan.listener.LanPlatformListener;
import com.lan.platform.LanPlatform;

import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Every button shares this activity as its listener, so onClick must tell them apart by
		// view id; a button added to the layout needs both a line here and a case below.
		findViewById(R.id.lan_login).setOnClickListener(this);
		findViewById(R.id.lan_logout).setOnClickListener(this);
		findViewById(R.id.lan_switchaccount).setOnClickListener(this);
		findViewById(R.id.lan_pay).setOnClickListener(this);
		findViewById(R.id.lan_userCenter).setOnClickListener(this);
		findViewById(R.id.lan_bbs).setOnClickListener(this);
		findViewById(R.id.lan_feedback).setOnClickListener(this);
		findViewById(R.id.lan_balance).setOnClickListener(this);
		findViewById(R.id.lan_addiction).setOnClickListener(this);
		findViewById(R.id.lan_realname).setOnClickListener(this);
		findViewById(R.id.lan_selectserver).setOnClickListener(this);
		findViewById(R.id.lan_createrole).setOnClickListener(this);
		findViewById(R.id.lan_entergame).setOnClickListener(this);
		findViewById(R.id.lan_roleupgrade).setOnClickListener(this);
		findViewById(R.id.lan_startvoice).setOnClickListener(this);
		findViewById(R.id.lan_finishvoice).setOnClickListener(this);
		findViewById(R.id.lan_downloadvoice).setOnClickListener(this);
		findViewById(R.id.lan_delvoice).setOnClickListener(this);
		findViewById(R.id.lan_delvoiceall).setOnClickListener(this);
		findViewById(R.id.lan_playvoice).setOnClickListener(this);
		findViewById(R.id.lan_stopvoice).setOnClickListener(this);
		//初始化SDK
		LanPlatform.initFFPlatform(this, true, lanPlatformListener);
	}

	public void onClick(View v){
		
		// An id with no matching case falls through the switch and does nothing. Each case ends in
		// break so that one click never triggers the next SDK call.
		switch (v.getId())
		{
			case R.id.lan_login:
				LanPlatform.login(this, lanPlatformListener);
				break;
			case R.id.lan_logout:
				LanPlatform.loginout(this, lanPlatformListener);
				break;
			case R.id.lan_switchaccount:
				LanPlatform.switchAccount(this, lanPlatformListener);
				break;
			case R.id.lan_pay:
				String payRoleInfoJsonString = "{\"roleId\":\"1\",\"roleName\":\"chasname\",\"roleLevel\":\"1\",\"roleGold\":\"300\",\"roleYb\":\"200\",\"roleServerId\":\"1\",\"roleServerName\":\"servername\",\"rolevip\":\"1\",\"rolePartyName\":\"\u54c8\u5229\u5676\u591a\",\"rolePartyId\":\"123\",\"rolePower\":\"1234\",\"rolePartyRoleId\":\"1231\",\"rolePartyRoleName\":\"哈利波特\",\"roleProfessionId\":\"12\",\"roleProfession\":\"无敌法师\",\"roleFriendlist\":\" \"}";
				LanRole.getInstance().parseRoleInfo(payRoleInfoJsonString);
				String payInfoJsonString = "{\"serverId\":\"300001\",\"serverName\":\"双线1区\",\"serverDesc\":\"s1\",\"roleId\":\"1\",\"roleName\":\"haha\",\"productId\":\"1\",\"productName\":\"asdf\",\"productPrice\":\"1\",\"productCount\":\"1\",\"productDesc\":\"description\",\"change_rate\":\"0\",\"productyb\":\"10\"}";
				LanPay.getInstance().parsePayInfo(payInfoJsonString);
				LanPlatform.pay(this, lanPlatformListener);
				break;
			case R.id.lan_userCenter:
				LanPlatform.userCenter(this, lanPlatformListener);
				break;
			case R.id.lan_bbs:
				LanPlatform.bbs(this, lanPlatformListener);
				break;
			case R.id.lan_feedback:
				LanPlatform.feedback(this, lanPlatformListener);
				break;
			case R.id.lan_balance:
				LanPlatform.showBalance(this, lanPlatformListener);
				break;
			case R.id.lan_addiction:
				LanPlatform.antiAddiction(this, lanPlatformListener);
				break;
			case R.id.lan_realname:
				LanPlatform.realNameSignIn(this, lanPlatformListener);
				LanPlatform.exitPage(this,lanPlatformListener);
				break;
			case R.id.lan_selectserver:
				// Only serverId is supplied here, so any other fields LanServer reads are left out
				// of this sample.
				String serverInfoJsonString = "{\"serverId\": \"1\"}";
				LanServer.getInstance().parseServerInfo(serverInfoJsonString);
				LanPlatform.selectServer(this, lanPlatformListener);
				break;
			case R.id.lan_createrole:
				// Same role sample as the payment case, with roleFriendlist set to a single space
				// rather than a list.
				String roleInfoJsonString = "{\"roleId\":\"1\",\"roleName\":\"chasname\",\"roleLevel\":\"1\",\"roleGold\":\"300\",\"roleYb\":\"200\",\"roleServerId\":\"1\",\"roleServerName\":\"servername\",\"rolevip\":\"1\",\"rolePartyName\":\"\u54c8\u5229\u5676\u591a\",\"rolePartyId\":\"123\",\"rolePower\":\"1234\",\"rolePartyRoleId\":\"1231\",\"rolePartyRoleName\":\"哈利波特\",\"roleProfessionId\":\"12\",\"roleProfession\":\"无敌法师\",\"roleFriendlist\":\" \"}";
				LanRole.getInstance().parseRoleInfo(roleInfoJsonString);
				LanPlatform.createRole(this, lanPlatformListener);
				break;
			case R.id.lan_entergame:
				// Here roleFriendlist is a string whose content is itself an escaped JSON array of
				// friend objects. The backslashes are doubled twice, once for Java and once for
				// JSON, so changing a field means keeping both levels of escaping.
				String entergameRoleInfoJsonString = "{\"roleId\":\"1\",\"roleName\":\"chasname\",\"roleLevel\":\"1\",\"roleGold\":\"300\",\"roleYb\":\"200\",\"roleServerId\":\"1\",\"roleServerName\":\"servername\",\"rolevip\":\"1\",\"rolePartyName\":\"\u54c8\u5229\u5676\u591a\",\"rolePartyId\":\"123\",\"rolePower\":\"1234\",\"rolePartyRoleId\":\"1231\",\"rolePartyRoleName\":\"哈利波特\",\"roleProfessionId\":\"12\",\"roleProfession\":\"无敌法师\",\"roleFriendlist\":\"[{\\\"roleid\\\":1,\\\"intimacy\\\":\\\"00\\\",\\\"nexusid\\\":\\\"66\\\",\\\"nexusname\\\":\\\"妹妹\\\"}]\"}";
				LanRole.getInstance().parseRoleInfo(entergameRoleInfoJsonString);
				LanPlatform.enterGame(this, lanPlatformListener);
				break;
			case R.id.lan_roleupgrade:
				String upgradeRoleInfoJsonString = "{\"roleId\":\"1\",\"roleName\":\"chasname\",\"roleLevel\":\"1\",\"roleGold\":\"300\",\"roleYb\":\"200\",\"roleServerId\":\"1\",\"roleServerName\":\"servername\",\"rolevip\":\"1\",\"rolePartyName\":\"\u54c8\u5229\u5676\u591a\",\"rolePartyId\":\"123\",\"rolePower\":\"1234\",\"rolePartyRoleId\":\"1231\",\"rolePartyRoleName\":\"哈利波特\",\"roleProfessionId\":\"12\",\"roleProfession\":\"无敌法师\",\"roleFriendlist\":\"[{\\\"roleid\\\":1,\\\"intimacy\\\":\\\"00\\\",\\\"nexusid\\\":\\\"66\\\",\\\"nexusname\\\":\\\"妹妹\\\"}]\"}";
				LanRole.getInstance().parseRoleInfo(upgradeRoleInfoJsonString);
				LanPlatform.roleUpgrade(this, lanPlatformListener);
				break;
			case R.id.lan_startvoice:
				// Start loads no voice data, so LanVoice keeps whatever an earlier parseVoice call
				// stored. Every voice action goes through VoiceRecord and differs only in this
				// action string.
				LanPlatform.VoiceRecord(this, lanPlatformListener, "start");
				break;
			case R.id.lan_finishvoice:
				// Each voice sample carries a session, platform, user id, token and a url; finish
				// uses an upload url, while download, delete, play and stop use a file url.
				String finishVoiceInfoJsonString = "{\"sid\":\"2\",\"platid\":\"1\",\"uid\":\"100000503\",\"token\":\"TOKEN_PLACEHOLDER\",\"url\":\"http://10.1.8.66/upload\"}";			
				LanVoice.getInstance().parseVoice(finishVoiceInfoJsonString);
				LanPlatform.VoiceRecord(this, lanPlatformListener, "finish");
				break;
			case R.id.lan_downloadvoice:
				String downloadVoiceInfoJsonString = "{\"sid\":\"2\",\"platid\":\"1\",\"uid\":\"100000503\",\"token\":\"TOKEN_PLACEHOLDER\",\"url\":\"http://10.1.8.66/download/20160803/46b7088b50cffd34cfde3ea1f142c91c.mp3\"}";			
				LanVoice.getInstance().parseVoice(downloadVoiceInfoJsonString);
				LanPlatform.VoiceRecord(this, lanPlatformListener, "download");
				break;
			case R.id.lan_delvoice:
				String deleteVoiceInfoJsonString = "{\"sid\":\"2\",\"platid\":\"1\",\"uid\":\"100000503\",\"token\":\"TOKEN_PLACEHOLDER\",\"url\":\"http://10.1.8.66/download/20160803/46b7088b50cffd34cfde3ea1f142c91c.mp3\"}";			
				LanVoice.getInstance().parseVoice(deleteVoiceInfoJsonString);
				LanPlatform.VoiceRecord(this, lanPlatformListener, "delete");
				break;
			case R.id.lan_delvoiceall:
				// Like start, deleteall parses nothing and relies on LanVoice's current state.
				LanPlatform.VoiceRecord(this, lanPlatformListener, "deleteall");
				break;
			case R.id.lan_playvoice:
				String playVoiceDownloadInfoJsonString = "{\"sid\":\"2\",\"platid\":\"1\",\"uid\":\"100000503\",\"token\":\"TOKEN_PLACEHOLDER\",\"url\":\"http://10.1.8.66/download/20161009/48d6afcfa67138e85c49e4d26b514a94.mp3\"}";			
				LanVoice.getInstance().parseVoice(playVoiceDownloadInfoJsonString);
				LanPlatform.VoiceRecord(this, lanPlatformListener, "play_voice");
				break;
			case R.id.lan_stopvoice:
				String stopVoiceDownloadInfoJsonString = "{\"sid\":\"2\",\"platid\":\"1\",\"uid\":\"100000503\",\"token\":\"TOKEN_PLACEHOLDER\",\"url\":\"http://10.1.8.66/download/20161009/48d6afcfa67138e85c49e4d26b514a94.mp3\"}";			
				LanVoice.getInstance().parseVoice(stopVoiceDownloadInfoJsonString);
				LanPlatform.VoiceRecord(this, lanPlatformListener, "stop_voice");
				break;
		}
	}
	
	@Override
	protected void onRestart() {
		// Every lifecycle override calls the SDK hook before super, keeping the SDK in step with
		// the activity through restart, start, resume, pause, stop and destroy.
		LanPlatform.getInstance().onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onStart() {
		LanPlatform.getInstance().onStart(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		LanPlatform.getInstance().onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		LanPlatform.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		LanPlatform.getInstance().onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LanPlatform.getInstance().onDestroy(this);
		super.onDestroy();
	}

	/**
	 * Unlike the other lifecycle methods, new intents are not passed to LanPlatform.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded so results of screens launched by the SDK reach it along with the request and
		// result codes.
		LanPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 退出
		if (keyCode == KeyEvent.KEYCODE_BACK){
			String exitRoleInfoJsonString = "{\"roleId\":\"1\",\"roleName\":\"chasname\",\"roleLevel\":\"101\",\"roleGold\":\"300\",\"roleYb\":\"200\",\"roleServerId\":\"1\",\"roleServerName\":\"servername\"}";
			LanRole.getInstance().parseRoleInfo(exitRoleInfoJsonString);
			LanPlatform.exitPage(this, lanPlatformListener);
			// Returning true consumes the key, so the default back behaviour of finishing the
			// activity does not run; closing happens only through leavePlatform's dialog.
			return true;
		}
		// Any other key keeps the framework's default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	// Returns the fourth extension argument unchanged
	public String Extension(String ext1,String ext2,String ext3,String ext4, JSONObject json, boolean isNetWork){
		return ext4;
	}

	/**
	 * Created as a field initializer, so it already exists when onCreate passes it to
	 * initFFPlatform. The same instance is handed to every SDK call, so all callbacks land here.
	 */
	public LanPlatformListener lanPlatformListener = new LanPlatformListener (){
		//初始化SDK回调
		@Override
		public void onInitializeResult(int code,String msg){
			super.onInitializeResult(code, msg);
			// Only code 1 counts as a successful init; any other value shows the failure toast.
			if(code == 1)
			{
				Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();	
			}	
		}
		//登录操作回调
		@Override
		public void loginResult(int code, String msg) {
			super.loginResult(code, msg);
			// On success (11) the login details are read back from the static LanUser rather than
			// from msg, first as the full string and then the uid field.
			if(code == 11){
				//在游戏中调用获取用户登录信息接口
				String allLoginInfo = LanUser.getLanUserAll();
				Log.i("--MainActivity--", "登录成功> " + allLoginInfo);
				Toast.makeText(MainActivity.this, "登录成功，uid=>"+LanUser.uid, Toast.LENGTH_SHORT).show();
			}
			else if (code == 13){
				// On cancel (13) login is started again at once, so each cancel reopens the login
				// screen and only success or failure ends the loop.
				Toast.makeText(MainActivity.this, "登录取消>"+msg, Toast.LENGTH_SHORT).show();
				//游戏实现登录取消后的操作
				LanPlatform.login(MainActivity.this, lanPlatformListener);
			}
			else{
				Toast.makeText(MainActivity.this, "登录失败>"+msg, Toast.LENGTH_SHORT).show();
			}
			
		}
		//登出操作回调
		public void logoutResult(int code, String msg) {
			// 21 means logout succeeded; any other code is reported as failure with msg.
			if(code == 21){
				Toast.makeText(MainActivity.this, "注销成功>"+msg, Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(MainActivity.this, "注销失败>"+msg, Toast.LENGTH_SHORT).show();
			}
		}
		//切换账号操作回调
		public void switchAccountResult(int code, String msg) {
			// 61 means the account switch succeeded; any other code is reported as failure.
			if(code == 61){
				Toast.makeText(MainActivity.this, "切换成功>"+msg, Toast.LENGTH_SHORT).show();
			}else
			{
				Toast.makeText(MainActivity.this, "切换失败>"+msg, Toast.LENGTH_SHORT).show();
			}
		}
		//充值操作回调
	    @Override
		public void paymentResult(int code, String msg) {
	    	super.paymentResult(code, msg);
	    	// Only 31 is treated as a successful payment.
	    	if(code == 31){
	    		Toast.makeText(MainActivity.this, "充值成功>"+msg, Toast.LENGTH_SHORT).show();
	    	}else
	    	{
	    		Toast.makeText(MainActivity.this, "充值失败>"+msg, Toast.LENGTH_SHORT).show();
	    	}
	    }
		
	    //订单信息查询回调
		public void orderIDResult(int code, String msg) {
	    }
	    //退出操作回调
	    public void exitResult(int code, String msg){
	    	// 41 and 42 are two different exit outcomes; any other code is treated as a failed
	    	// exit.
	    	if(code == 41){
	    		Toast.makeText(MainActivity.this, "退出进入BBS>"+msg, Toast.LENGTH_SHORT).show();
	    	}else if(code == 42){
	    		Toast.makeText(MainActivity.this, "退出>"+msg, Toast.LENGTH_SHORT).show();
	    	}else
	    	{
	    		Toast.makeText(MainActivity.this, "退出失败>"+msg, Toast.LENGTH_SHORT).show();
	    	}
	    }
	    //防沉迷回调
	    public void onAntiAddictionResult(int code,String msg){
	    	// 51, 52 and 53 each show their own toast, and any other code is ignored without a
	    	// message.
	    	if(code == 51){
	    		Toast.makeText(MainActivity.this, "防沉迷查询无信息>"+msg, Toast.LENGTH_SHORT).show();
	    	} else if(code == 53){
	    		Toast.makeText(MainActivity.this, "已成年>"+msg, Toast.LENGTH_SHORT).show();
	    	} else if(code == 52){
	    		Toast.makeText(MainActivity.this, "未成年>"+msg, Toast.LENGTH_SHORT).show();
	    	}
	    }
	    //实名认证回调
	    public void onRealNameSignInResult(int code,String msg){
	    	// Only 54 is handled, and any other code is ignored.
	    	if(code == 54){
	    		Toast.makeText(MainActivity.this, "实名认证流程结束>"+msg, Toast.LENGTH_SHORT).show();
	    	}
	    }
	    //用户主动登出回调
	    public void userInitiativeLogoutResult(int code,String msg){
	    	// Only 71 is handled.
	    	if(code == 71){
	    		Toast.makeText(MainActivity.this, "用户主动注销成功>"+msg, Toast.LENGTH_SHORT).show();
	    	}
	    }
	    //SDK内部退出回调
	    @Override
	    public void leavePlatform(){
	    	super.leavePlatform();
	    	// The "确定" label is on the negative button and finishes the activity, while "取消" is
	    	// the positive button with a null listener, so pressing it only closes the dialog.
	    	new AlertDialog.Builder(MainActivity.this).setMessage("确定要离开游戏?").setNegativeButton("确定", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int which) {
	 				// 系统退出
	 				MainActivity.this.finish();
	 			}
	 		}).setPositiveButton("取消", null).show();
	     }
	    //语音回调
		public void voiceChatResult(int code,String msg){
	    	// Every voice result shows just the numeric code and ignores msg.
	    	Toast.makeText(MainActivity.this, "语音sdk"+code, Toast.LENGTH_SHORT).show();
	    }
	};
}
