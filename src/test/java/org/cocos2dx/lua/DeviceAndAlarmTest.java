/*
 * Checks SDKCenter's device queries and the alarm receiver on Robolectric. The device and network
 * tests start the game, set values on that activity's shadowed system services, then read them
 * back through SDKCenter's static getters; the locale test only sets the default Locale. The alarm
 * test calls AlarmBroadCastReceiver.onReceive directly and inspects the notification it posts, its
 * tap PendingIntent and the last toast.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.solravik.bl.jlmf.baidu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndAlarmTest {

	@Test
	public void deviceCodeIsTheImeiOrEmpty() {
		AppActivity activity = LuaGame.start(0);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow's device id comes back unchanged, and a null id comes back as an empty string
		// rather than null.
		shadowOf(tm).setDeviceId("864200000000001");
		assertEquals("864200000000001", SDKCenter.getDeviceCode());
		shadowOf(tm).setDeviceId(null);
		assertEquals("", SDKCenter.getDeviceCode());
	}

	private static NetworkInfo network(int type) {
		// Builds a connected, available network of the given type, with subtype 0 and no detailed
		// state.
		return ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void netTypeIsOneOnlyOnWifi() {
		AppActivity activity = LuaGame.start(0);
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Only wifi gives 1; mobile, and no active network at all, both give 0.
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		assertEquals(1, SDKCenter.getNetType());
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		assertEquals(0, SDKCenter.getNetType());
		cm.setActiveNetworkInfo(null);
		assertEquals(0, SDKCenter.getNetType());
	}

	@Test
	public void localLanguage() {
		// Each case is language, country, expected code: Chinese with TW or with no country gives
		// tw, only CN gives cn, and English gives en.
		String[][] cases = {{"zh", "TW", "tw"}, {"zh", "", "tw"}, {"zh", "CN", "cn"}, {"en", "US", "en"}};
		for (String[] c : cases) {
			Locale.setDefault(new Locale(c[0], c[1]));
			assertEquals(c[2], SDKCenter.getLocalLanguage());
		}
	}

	@Test
	public void alarmPostsTheNotificationThatOpensTheGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getReceiverInfo throws NameNotFoundException when the receiver is not declared in the
		// manifest, so the test fails at this line in that case.
		context.getPackageManager().getReceiverInfo(new ComponentName(context, AlarmBroadCastReceiver.class), 0);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// ID becomes both the notification id and the tap request code, badgeNumber becomes the
		// number, and isSound adds the sound default.
		Intent alarm = new Intent().putExtra("ID", 7).putExtra("ticker", "tick").putExtra("title", "Energy")
				.putExtra("content", "Full").putExtra("badgeNumber", 3).putExtra("isSound", true);
		new AlarmBroadCastReceiver().onReceive(context, alarm);

		Notification n = shadowOf(nm).getNotification(7);
		assertEquals(R.drawable.icon, n.icon);
		assertEquals("tick", n.tickerText.toString());
		assertEquals("Energy", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		int flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		// Masking lets other flags be set too, as long as auto-cancel and show-lights are.
		assertEquals(flags, n.flags & flags);
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, n.defaults);
		// Green LED, on for 300 ms and off for 2000 ms, and the number 3 taken from badgeNumber.
		assertEquals(Arrays.asList(Color.GREEN, 300, 2000, 3), Arrays.asList(n.ledARGB, n.ledOnMS, n.ledOffMS, n.number));
		ShadowPendingIntent tap = shadowOf(n.contentIntent);
		assertTrue(tap.isActivity());
		assertEquals(7, tap.getRequestCode());
		assertEquals(AppActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
		// Tapping opens AppActivity in a new task, clearing any activities above it.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getSavedIntent().getFlags());
		assertEquals("Full", ShadowToast.getTextOfLatestToast());

		// With only content given, the id falls to 1, the number to 1, and with no isSound the
		// defaults are lights alone.
		new AlarmBroadCastReceiver().onReceive(context, new Intent().putExtra("content", "Later"));
		n = shadowOf(nm).getNotification(1);
		assertEquals(1, n.number);
		assertEquals(Notification.DEFAULT_LIGHTS, n.defaults);
	}
}
