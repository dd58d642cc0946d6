/*
 * Turns a broadcast that carries notification extras into a status-bar notification that reopens
 * AppActivity, then shows the content text as a long toast. Every value comes from the intent's
 * extras bundle, so the sender of the broadcast decides the ID, texts, badge and sound.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.solravik.bl.jlmf.baidu.R;

public class AlarmBroadCastReceiver extends BroadcastReceiver  {
	
	@Override
	public void onReceive(Context context, Intent intent){
        
        Bundle b = intent.getExtras();
        // Missing keys fall back: ID and badgeNumber to 1 and isSound to false, while missing
        // strings arrive as null.
        int ID = b.getInt("ID",1);
        String ticker = b.getString("ticker");
        String title = b.getString("title");
        String content = b.getString("content");
        int badgeNumber = b.getInt("badgeNumber",1);
        boolean isSound = b.getBoolean("isSound");
       
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification(R.drawable.icon,ticker,System.currentTimeMillis());
		
		//set notifacition flag: 设置通知在通知栏点击后自动消失
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		
		//set notifacation sound
		if(isSound){
			// The sound is added with OR so it is kept alongside the default lights set below.
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		
		//set the default lights
		notification.defaults |= Notification.DEFAULT_LIGHTS;
			
		//set the light color
		notification.ledARGB = Color.GREEN;
		// The LED blinks green, 300 ms on and 2000 ms off.
		notification.ledOnMS = 300; 
		notification.ledOffMS = 2000; 
		// The earlier plain assignment replaced all flags, so this bit has to be OR'd in after it
		// or the lights setting would be dropped.
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		
		notification.number = badgeNumber; //设置通知左上角的小数字
		
		Intent targetIntent = new Intent(context,AppActivity.class);
		
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); //在新任务中启动，并清除AppActivity之上的界面
		
		// ID is both this request code and the notify id, so a later broadcast with the same ID
		// replaces the shown notification, and FLAG_UPDATE_CURRENT reuses the matching pending
		// intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, ID, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		notification.setLatestEventInfo(context, title, content,contentIntent); 
		
		//fire the notification
		notiManager.notify(ID,notification);
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}

}
