/*
 * Bridges a Unity game to the LanPlatform SDK from the app's main Unity activity. Unity script
 * calls the public methods, which either hand JSON strings to the LanRole, LanServer, LanPay and
 * LanVoice singletons, or post a platform call onto the UI thread with this activity and the
 * shared lanPlatformListener. Results come back through that listener, which packs each one into a
 * JSON message and sends it to the Unity object named by U3DNode. onCreate stores mContext and
 * starts platform initialisation, and each lifecycle callback is forwarded to the platform
 * instance.
 */
package com.prirovio.a3ol2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lan.bean.LanPay;
import com.lan.bean.LanRole;
import com.lan.bean.LanServer;
import com.lan.bean.LanUser;
import com.lan.bean.LanVoice;
import com.lan.listener.LanPlatformListener;
import com.lan.platform.LanPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class U3DMainActivity extends UnityPlayerActivity {
    /**
     * Set to this activity in onCreate; every posted runnable reads it, so the action methods rely
     * on onCreate having run.
     */
    private Context mContext = null;
    /**
     * Name of the Unity GameObject that receives every AndroidJavaReceiveString message; it must
     * match the object's name in the scene.
     */
    private String U3DNode = "sdkmain";

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base Unity setup runs first, then mContext is assigned before the init runnable is
        // posted, so the runnable sees a non-null context.
        super.onCreate(savedInstanceState);
        mContext = this;
       
        /**
         * 在UI线程中初始化SDK
         */
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Initialisation is passed false and the shared listener; its outcome reaches
            	// Unity through onInitializeResult with cmd init.
            	LanPlatform.initFFPlatform(mContext, false,
            			lanPlatformListener);
            }
        });
        
    }

    @Override
    protected void onRestart() {
    	// The platform instance gets the event before super is called; each lifecycle override
    	// below keeps the same order.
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
    
    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Activity results are handed to the platform with the unchanged request and result codes
    	// before the base class sees them.
    	LanPlatform.getInstance().onActivityResult(this,requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
        
    public String Extension(String ext1, String ext2, String ext3,String ext4, JSONObject ext5,boolean ext6)
	{
		return ext4;
	}
    
    /**
     * Role details reach the platform only through this method, since createRole, enterGame and
     * roleUpgrade below take no role arguments of their own.
     */
    public void lanRole(String roleInfoJsonString){
    	LanRole.getInstance().parseRoleInfo(roleInfoJsonString);
    }
    
    public void lanServer(String serverInfoJsonString){
    	LanServer.getInstance().parseServerInfo(serverInfoJsonString);
    }
    
    /**
     * Payment details are passed only through this method, because pay() below takes no arguments.
     */
    public void lanPay(String payInfoJsonString){
    	LanPay.getInstance().parsePayInfo(payInfoJsonString);
    }

	public void lanVoice(String voiceInfoJsonString){
    	LanVoice.getInstance().parseVoice(voiceInfoJsonString);
    }

    
    
    /**
     * Each action method posts its platform call to the UI thread, so the SDK call runs there
     * whichever thread Unity calls from; the outcome comes back through lanPlatformListener rather
     * than a return value.
     */
    public void login() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.login(mContext, lanPlatformListener);
            }
        });
    }
    
    public void loginout() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.loginout(mContext, lanPlatformListener);
            }
        });
    }
    
    public void switchAccount() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.switchAccount(mContext, lanPlatformListener);
            }
        });
    }
    
    public void pay() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.pay(mContext, lanPlatformListener);
            }
        });
    }
    
    public void userCenter() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.userCenter(mContext, lanPlatformListener);
            }
        });
    }
    
    public void bbs(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.bbs(mContext, lanPlatformListener);
            }
        });
    }
    
    public void feedback() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.feedback(mContext, lanPlatformListener);
            }
        });
    }
    
    public void showBalance() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.showBalance(mContext, lanPlatformListener);
            }
        });
    }
    
    public void antiAddiction() {
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.antiAddiction(mContext, lanPlatformListener);
            }
        });
    }

    public void realNameSignIn(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LanPlatform.realNameSignIn(mContext, lanPlatformListener);
            }
        });
    }
    
    public void selectServer(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.selectServer(mContext, lanPlatformListener);
            }
        });
    }
    
    public void createRole(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.createRole(mContext, lanPlatformListener);
            }
        });
    }
    
    
    public void enterGame(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.enterGame(mContext, lanPlatformListener);
            }
        });
    }
    
    public void roleUpgrade(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	LanPlatform.roleUpgrade(mContext, lanPlatformListener);
            }
        });
    }

    public void exitPage(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.exitPage(mContext, lanPlatformListener);
			}
		});
	}
    
    public void close(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Unlike the other actions, close is passed neither the context nor the listener.
            	LanPlatform.close();
            }
        });
    }
    
    public void callfunction(){
    	UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// callFunction gets only the context, not the listener.
            	LanPlatform.callFunction(mContext);
            }
        });
    }
    
    public void resetapp(){
    	// Unlike the other actions, this runs on the calling thread: it starts the launcher intent
    	// for this package, then System.exit(0) ends the current process, so nothing after it
    	// runs.
    	Intent localIntent = UnityPlayer.currentActivity.getPackageManager().getLaunchIntentForPackage(UnityPlayer.currentActivity.getPackageName());
    	/** FLAG_ACTIVITY_CLEAR_TOP，重新启动后结束当前进程 */
    	localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	UnityPlayer.currentActivity.startActivity(localIntent);
    	System.exit(0);
    }

	public void startRecord(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The voice methods differ only in the command string passed to VoiceRecord:
				// start, finish, download, delete, deleteall, play_voice and stop_voice.
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"start");
			}
		});
	}

	public void finishRecord(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"finish");
			}
		});
	}

	public void downloadVoice(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"download");
			}
		});
	}

	public void deleteVoice(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"delete");
			}
		});
	}

	public void deleteAllVoice(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"deleteall");
			}
		});
	}

	public void playVoice(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"play_voice");
			}
		});
	}

	public void stopVoice(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LanPlatform.VoiceRecord(mContext, lanPlatformListener,"stop_voice");
			}
		});
	}
        
    
	/**
	 * Wraps one callback into a JSON object with keys cmd, result and data, and sends its text to
	 * the AndroidJavaReceiveString method on the U3DNode object. For example, an init result of 0
	 * with message ok becomes cmd init, result 0, data ok. A JSONException is only printed, and
	 * the message is still sent with whatever keys were added before it.
	 */
	private void AndroidJavaReceiveString(String cmd, int result, String data)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("cmd", cmd);
			json.put("result", result);
			// A null data value leaves the data key out entirely, because JSONObject.put with null
			// removes the mapping, so Unity can receive a message without data.
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage(U3DNode, "AndroidJavaReceiveString", json.toString());
	}
	
	/**
	 * Created when the activity object is constructed, before onCreate runs, so it is already
	 * non-null when passed to initFFPlatform and to every action call; all platform results funnel
	 * through it to Unity.
	 */
	public LanPlatformListener lanPlatformListener = new LanPlatformListener()
	{	
		@Override
		public void leavePlatform(){
			// This handler and the next three call the base listener method before forwarding; the
			// handlers without @Override below only forward.
			super.leavePlatform();
			// Sends result 0 and an empty data string, because the callback has no code or message
			// to pass on.
			AndroidJavaReceiveString("leavePlatform", 0, "");
		}

		@Override
		public void onInitializeResult(int resultCode, String msg) {
			super.onInitializeResult(resultCode, msg);
			AndroidJavaReceiveString("init", resultCode, msg);
		}

		@Override
		public void loginResult(int resultCode, String msg) {
			super.loginResult(resultCode, msg);
			// When the login code is 11, the SDK message is replaced by the string
			// LanUser.getLanUserAll returns, so Unity receives that user data instead; any other
			// code forwards the SDK message unchanged.
			if(resultCode==11)
				msg=LanUser.getLanUserAll();
			AndroidJavaReceiveString("login", resultCode, msg);

		}

		@Override
		public void paymentResult(int resultCode, String msg) {
			super.paymentResult(resultCode, msg);
			AndroidJavaReceiveString("paymentResult", resultCode, msg);
		}

		public void logoutResult(int resultCode, String msg) {
			AndroidJavaReceiveString("logoutResult", resultCode, msg);
		}
		public void exitResult(int resultCode, String msg) {
			AndroidJavaReceiveString("exitResult", resultCode, msg);
		}

		public void orderIDResult(int resultCode, String msg) {
		}

		public void onAntiAddictionResult(int resultCode, String msg) {
			AndroidJavaReceiveString("onAntiAddictionResult", resultCode, msg);

		}
		public void switchAccountResult(int resultCode, String msg){
			AndroidJavaReceiveString("switchAccountResult", resultCode, msg);
		}
		public void userInitiativeLogoutResult(int resultCode, String msg) {
			AndroidJavaReceiveString("userInitiativeLogoutResult", resultCode, msg);
		}
        public void onRealNameSignInResult(int resultCode, String msg) {
            AndroidJavaReceiveString("onRealNameSignInResult", resultCode, msg);
        }
		public void voiceChatResult(int resultCode, String msg) {
			AndroidJavaReceiveString("voiceChatResult", resultCode, msg);
		}

	};
}
