/*
 * Connects the Lua game layer to the Baidu game SDK: Lua calls these static methods to start
 * login, payment and exit, and SDK callbacks answer by calling Lua global functions on the GL
 * thread. init stores the activity every later method uses and registers the account-switch and
 * session-expiry listeners. Login and switch callbacks fill s_uid and s_loginToken for the
 * getters, and payForProduct parks its description in s_extrasParams until the pay callback reads
 * it.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.Locale;

/**
 * Static bridge with a single activity, since every method uses s_activity, so init must run before
 * any other call.
 */
public class SDKCenter {
	public static boolean s_isInit = false;
	/**
	 * Set to 1 as soon as init starts, before the SDK reports any result; nothing in this class
	 * reads it.
	 */
	public static int		s_initResult = 0;
	public static int		s_channelid = 10008;
	/**
	 * Nothing in this class assigns it, so getUserName returns it unchanged.
	 */
	public static String s_name = "";
	public static String s_loginToken = "";
	public static String s_uid = "";
	public static String s_extrasParams = "";
	public static AppActivity s_activity;
	static void init(AppActivity activity) {
		// Only the first call does anything, so later calls with another activity keep the first
		// s_activity.
		if (s_isInit == false) {
			s_isInit = true;
			s_initResult = 1;
			s_activity = activity;
			BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
			mBDGameSDKSetting.setAppID(0); // YOUR_APP_ID
			mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
			mBDGameSDKSetting.setOrientation(Utils.getOrientation(s_activity));
			// On result 0 the callback requests announcement info; on any other code it shows a
			// long toast and finishes the activity.
			BDGameSDK.init(s_activity, mBDGameSDKSetting,
					new IResponse<Void>() {

						@Override
						public void onResponse(int resultCode,
								String resultDesc, Void extraData) {
							switch (resultCode) {
							case 0: // 初始化成功
								BDGameSDK.getAnnouncementInfo(s_activity);
								break;
							default:
								Toast.makeText(s_activity, "\u542f\u52a8\u5931\u8d25",
										Toast.LENGTH_LONG).show();
								s_activity.finish();
								break;
							}
						}
					});
			
			// Result -21 tells Lua SDKCenter_logout, 0 stores the new account and reports
			// SDKCenter_onSwitchAccountResult, -20 does nothing, and other codes only toast.
			BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					/**
					 * 百度账号内切换账号过程的回调接口
					 */
					switch(resultCode){
					case -21: // 登录失败
						Toast.makeText(s_activity, "\u767b\u5f55\u5931\u8d25",
								Toast.LENGTH_LONG).show();
						// Lua functions are always called through runOnGLThread so they run on the
						// Cocos2d-x GL thread, not the SDK callback thread.
						s_activity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_logout","0");
							}
						});
						break;
					case 0:
						/**
						 * 切换成功，返回用户的uid,accessToken
						 */
						s_uid = BDGameSDK.getLoginUid();
						s_loginToken = BDGameSDK.getLoginAccessToken();
						BDGameSDK.showFloatView(s_activity);						
						
						s_activity.runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onSwitchAccountResult","0");
								}
							});								
						break;
					case -20:
						// 登录流程结束，直接返回游戏
						break;
					default:
						Toast.makeText(s_activity, "\u767b\u5f55\u5931\u8d25",
								Toast.LENGTH_LONG).show();
					
					}
				}
			});
			//设置回话失效的监听器
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					// Only result 0 is handled, and it sends Lua the same SDKCenter_logout call as
					// a failed switch.
					switch(resultCode){
					case 0: // 会话失效
						s_activity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_logout","0");
							}
						});
						break;
					}
				}
			});
		}

	}
	static void showSplash(){
		
	}
	
	static String getDeviceCode() {
		TelephonyManager tm = (TelephonyManager) s_activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String strImei =  tm.getDeviceId();   
		// A null device id becomes an empty string, so Lua never receives null.
		if (strImei == null) {
			strImei = "";
		}
		return strImei;
	}

	static int getSDKType() {
		return 2;
	}

	static int getChannelID() {
		return s_channelid;
	}

	static boolean getChannelisShowExitDialog() {
		return true;
	}

	static void exit() {
		
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The process is killed only when the SDK calls onGameExit.
				BDGameSDK.gameExit(s_activity, new OnGameExitListener(){

					@Override
					public void onGameExit() {
						//退出应用
						android.os.Process.killProcess(android.os.Process.myPid());
					}});
					
			}
		});
		
	}
		
	static void showLoginUI(){
		// Only result 0 updates s_uid and s_loginToken and calls SDKCenter_onLoginResult; cancel
		// and failure just toast, so Lua hears nothing in those cases.
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.d("login", "this resultCode is " + resultCode);
			    switch (resultCode) {
			    case 0:
			        /**
			         * 登录成功，返回用户的uid,accessToken
			         */
			    	s_uid = BDGameSDK.getLoginUid();
			    	s_loginToken = BDGameSDK.getLoginAccessToken();
			        // 登录成功后展示悬浮球
					BDGameSDK.showFloatView(s_activity);
					s_activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onLoginResult","0");	
						}
					});
			        break;
			    case -20: // 取消登录
			    	Toast.makeText(s_activity, "\u53d6\u6d88\u767b\u5f55",
							Toast.LENGTH_LONG).show();
			        break;
			    default:
			    	Toast.makeText(s_activity, "\u767b\u5f55\u5931\u8d25:" + resultDesc,
							Toast.LENGTH_LONG).show();
			        break;
			    }
			}
		});
	}

	static void showPersonCenter(){
			s_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});		
	}
	static String getUserName() {
		return s_name;
	}

	static String getLoginToken() {
		return s_loginToken;
	}

	static String getUId() {
		return s_uid;
	}
	
	static void payForProduct(String serverId, String serverName, String roleName, 
			String roleId, String gameBalance, String viplevel, String roleLevel, String partyName, String cpOrderId,
			String goodsName, int goodsCount, float goodsPrice, String goodsId, String dessStr, String extraInfo, 
			String accountId, String fjAccountId, String fjOrder, String fjAmount, String fjNotifyUrl, String fjSign, String fjSignType, String fjCreateTime) {
		s_extrasParams = dessStr;
		// The SDK order is built from fjOrder, goodsName, goodsPrice, dessStr and accountId.
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(fjOrder);  //	商户内部的订单号
		payOrderInfo.setProductName(goodsName);			//商品名称
		// Converts the price to cents with a truncating cast, so fractions of a cent are dropped:
		// 6.0 gives 600, and 0.995 gives 99.
		long price = (long) (goodsPrice * 100);
		payOrderInfo.setTotalPriceCent(price);  // 	商品总价，以分为单位
		payOrderInfo.setRatio(10);			//现金与游戏币的比例，1:10表示一块钱可以买10个游戏币
		payOrderInfo.setExtInfo(dessStr);		//描述商品的字符串信息
		payOrderInfo.setCpUid(accountId); 		//游戏运营商为用户生成的唯一标识
		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
		    @Override
		    public void onResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
		        String toastMessage = null;
		        // Code -32 falls through to default, so it shares the unknown-result message.
		        switch (resultCode) {
		            case 0: // 支付成功
		            	toastMessage = "\u652f\u4ed8\u6210\u529f:" + resultDesc;
		                s_activity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								// Lua gets two empty fields and then s_extrasParams, so dessStr
								// "a|b" arrives as ",,a|b". The field is read when this runs, so a
								// second payForProduct before this fires would replace it.
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKCenter_onPayResult",",," + s_extrasParams);	
							}
						});
		                break;
		            case -31: // 支付失败
		            	toastMessage = "\u652f\u4ed8\u5931\u8d25\uff1a" + resultDesc;
		                break;
		            case -30: // 取消支付
		            	toastMessage = "\u53d6\u6d88\u652f\u4ed8";
		                break;
		            case -32:
		            default:
		            	toastMessage = "\u8ba2\u5355\u5df2\u7ecf\u63d0\u4ea4\uff0c\u652f\u4ed8\u7ed3\u679c\u672a\u77e5";
		                break;
		        }
		        // Every result, success included, ends in a long toast.
		        Toast.makeText(s_activity, toastMessage,
						Toast.LENGTH_LONG).show();
		    }
		});
	}
	
	
	static void setUserInfo(String serverId, String serverName, String roleName, 
			String roleId, String gameBalance, String vipLevel, String roleLevel, String partyName,
			String roleCTime, String partyId, String gender, String power,
			String partyRoleId, String partyRoleName, String professionId, String profession, 
			String friendList, boolean createRole, String chapterId, String sceneName) 
	{
				
	}
	
	static int getNetType() {
		ConnectivityManager connectMgr = (ConnectivityManager) s_activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing active network counts the same as a non-WiFi one.
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			// Returns 1 only for WiFi; mobile data and no connection both give 0.
			if (mNetworkInfo.getType()==ConnectivityManager.TYPE_WIFI)
				return 1;
		}
        return 0;
	}
	
	 public static String getLocalLanguage(){
		   String country = Locale.getDefault().getCountry();
		   String language = Locale.getDefault().getLanguage();   
		   
		   // This check must come before the plain zh branch: zh_TW or zh_HK give "tw", zh_CN
		   // gives "cn", and other languages such as en_US return their code, "en".
		   if(language.compareTo("zh") == 0 && country.compareTo("CN") != 0)
		   {
			   language = "tw";
		   }
		   else if(language.compareTo("zh") == 0)
		   {
			   language = "cn";
		   }
		   
		   return language;
		 }
}
