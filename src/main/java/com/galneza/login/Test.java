/*
 * Runs a token login through DordaVexSDK and reports the outcome to the shared Sjyx handler. On
 * success, the returned LoginMessage is copied into AppConfig's static user fields, and a
 * LoginMessageInfo with an empty result string is posted. On error, a LoginMessageInfo with result
 * "fail" and only the user name is posted. Both paths post a message with what set to 1, so
 * Sjyx.handler must exist before login is called, and the receiver tells success from failure by
 * the result field.
 */
package com.galneza.login;

import android.content.Context;
import android.os.Message;

import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.DordaVexSDK;
import com.galneza.user.LoginMessage;

public class Test {
	
	/**
	 * Holds only the most recent task, and each call to login replaces it.
	 */
	private static ApiAsyncTask loginTask;
	
	 public static void  login( final Context context,final int appId, String  appKey ,String serverId,final String userName,final 	String passWord,final String verId,final String gameTime,final String logtoken,final String uid){	
	
		// The parameters are final so the anonymous listener can still read userName when the
		// request fails.
		loginTask=DordaVexSDK.get().startLogonToken(context, appId,appKey,serverId, userName, passWord, verId, gameTime, logtoken,uid, new ApiRequestListener(){

			@Override
			public void onSuccess(Object obj) {
				LoginMessage loginmsg=(LoginMessage) obj;			
				String result="";				
				String timeStamp= loginmsg.getTimestamp();
				String uid=String.valueOf(loginmsg.getUid());
				String username=loginmsg.getUserName();
		        loginmsg.getMessage();	
				String sign=loginmsg.getSign();
				String msg=loginmsg.getMessage();
				String token=loginmsg.getToken();
				loginmsg.getSdktoken();
			    String verifySign=loginmsg.getVerifySign();
				// The AppConfig statics are updated before the message is posted, so the code that
				// handles the message can already read the new user values.
				AppConfig.uid=loginmsg.getUid();
				AppConfig.userName=loginmsg.getUserName();
				AppConfig.token=loginmsg.getToken();
				AppConfig.userType=loginmsg.getUserType();
				AppConfig.verifySign=verifySign;
				AppConfig.cid = loginmsg.getCid();
				AppConfig.CidToken=loginmsg.getCidToken();
				
				// On success the result is the empty string, which the receiver sees in place of
				// "fail".
				wrapaLoginInfo(result, msg, username,uid,timeStamp,sign,token);
				
			}
			
			// On failure a "fail" result is posted and AppConfig keeps its previous values.
			@Override
			public void onError(int statusCode) {
				wrapaLoginInfo("fail", null, userName, null, null, null, null);
			}});
		
	 }
	 
		private static void wrapaLoginInfo(String result, String msg,String userName,
			String uid, String timeStamp, String sign,String Token) {
		
					LoginMessageInfo login = new LoginMessageInfo();
					login.setMessage(msg);
					login.setResult(result);
					login.setToken(Token);
					login.setUid(uid);
					login.setTimestamp(timeStamp);
					login.setSign(sign);
					login.setUserName(userName);
					// sendMessage only queues the message on the handler's thread, so the receiver
					// handles the login info after this method returns.
					Message message = new Message();
			    
			        message.obj = login;
			        message.what = 1;
			       
			        Sjyx.handler.sendMessage(message);
	}

}
