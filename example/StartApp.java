// The example start (README, "Start the app"): starts MainActivity under Robolectric as the launcher
// does, then plays Unity and the programs that no machine here has (the QQ app, WeChat, the alarm
// clock, the person at the screen) from a file of calls, one a line, fields split by "|".
// It runs only with Maven's profile "start"; the calls file is the system property "calls".

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.calrinor.threeKUA.MainActivity;
import com.calrinor.threeKUA.wxapi.WXEntryActivity;
import com.calrinor.threeKUA.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under Robolectric so MainActivity, its services and the shadows that record its output all
 * work on the JVM. play drives the run. The fields carry what report has already printed from one
 * line to the next, so each line shows only its own effects. They also carry the last started
 * intents that the "qq" and "open" lines act on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * Only log items under these tags are printed by report. Any other tag is read and skipped.
	 */
	private static final List<String> TAGS = Arrays.asList("Sg", "Unity", "UnityPlayer", "MTA");
	/**
	 * A sentinel compared by identity. It keeps report from printing a "returned" line after a
	 * command line or a void method, while a method that returns null still prints "returned:
	 * null".
	 */
	private static final Object NOTHING = new Object();

	/**
	 * The launched MainActivity. Its shadow records every activity it starts, and the
	 * notification, alarm and clipboard services are all read through it.
	 */
	private MainActivity game;
	/**
	 * The activity built by the last "open" line. front sends clicks and Activity arguments here
	 * while it is not finishing.
	 */
	private Activity opened;
	/**
	 * The last plain start that report drained from the game's shadow. "open" builds the activity
	 * it names.
	 */
	private Intent lastStarted;
	/**
	 * The last start-for-result seen by report. "qq" answers it and then clears it, so a second
	 * "qq" without a new login fails.
	 */
	private ShadowActivity.IntentForResult lastForResult;
	/**
	 * How many ShadowLog items report has already looked at. It prints only the items after this
	 * count.
	 */
	private int logsSeen;
	/**
	 * The Notification objects already printed. HashSet.add returns false for one seen before, so
	 * each is printed once even though it stays active.
	 */
	private final Set<Object> notificationsSeen = new HashSet<Object>();
	/**
	 * The dialog printed last. It is compared by identity, so the same dialog still showing is not
	 * printed again.
	 */
	private AlertDialog dialogSeen;
	/**
	 * The clipboard text printed last, so unchanged text is not printed again.
	 */
	private String clipSeen;
	/**
	 * Incremented before each service start, so the alarms fired in one run get start ids 1, 2, 3
	 * and so on.
	 */
	private int startId;

	@Test
	public void play() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.calrinor.threeKUA", MainActivity.class.getName());
		System.out.println("> (the launcher starts MainActivity)");
		// setup takes the activity through create, start and resume, as a launcher start would.
		// The report that follows prints what startup logged and posted.
		game = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		report(NOTHING);
		// The whole calls file is read as UTF-8 before any line runs. Blank lines and lines that
		// start with "#" are skipped without being echoed.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			Object result;
			try {
				// A limit of -1 keeps trailing empty fields. "wx-auth|0|" gives
				// ["wx-auth","0",""], and "Login|qq" gives ["Login","qq"], which ends in
				// invoke("Login", ["qq"]).
				result = call(line.split("\\|", -1));
			} catch (InvocationTargetException e) {
				result = new Failure(e.getCause().toString());
			} catch (Exception e) {
				result = new Failure(e.toString());
			}
			// report runs after failures too, so the main looper is still drained and later output
			// is not blamed on the next line.
			report(result);
		}
	}

	/** A line that could not be carried out, and why. */
	private static class Failure {
		/**
		 * The text printed after "failed:".
		 */
		final String why;

		Failure(String why) {
			this.why = why;
		}
	}

	/**
	 * Returns the activity that is on screen for clicks and Activity parameters. After "open" of
	 * the login screen, clicking one of its buttons finishes it, so the next click goes to
	 * UnityPlayer.currentActivity again.
	 */
	private Activity front() {
		return opened != null && !opened.isFinishing() ? opened : UnityPlayer.currentActivity;
	}

	/**
	 * Dispatches on the first field. The named commands act for the programs outside the app, and
	 * any other first field is taken as a method to call. Completed commands return NOTHING, and
	 * report prints their effects.
	 */
	private Object call(String[] f) throws Exception {
		// The fields after the command name. For "alarm" and "open" this is empty.
		String[] args = Arrays.copyOfRange(f, 1, f.length);
		if (f[0].equals("qq")) {
			if (lastForResult == null) {
				return new Failure("no QQ login was started");
			}
			// "qq|ok|{json}" answers RESULT_OK with the JSON in the "response" extra, and "qq|ok"
			// answers RESULT_OK with no data. Any other word, such as "qq|cancel", answers
			// RESULT_CANCELED with null data.
			boolean ok = args.length > 0 && args[0].equals("ok");
			Intent answer = ok && args.length > 1 ? new Intent().putExtra("response", args[1]) : null;
			// Delivers the answer to the game's onActivityResult for the intent that the login
			// started.
			shadowOf(game).receiveResult(lastForResult.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
			lastForResult = null;
		} else if (f[0].equals("wx-auth")) {
			SendAuth.Resp resp = new SendAuth.Resp();
			resp.errCode = Integer.parseInt(args[0]);
			resp.code = args.length > 1 ? args[1] : null;
			// Each answer opens a new WXEntryActivity. A missing second field leaves the code
			// null.
			Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().onResp(resp);
		} else if (f[0].equals("wx-pay")) {
			PayResp resp = new PayResp();
			resp.errCode = Integer.parseInt(args[0]);
			// A line with errCode 0 becomes a failure and WXPayEntryActivity is never opened. Any
			// other code is delivered.
			if (resp.errCode == 0) {
				return new Failure("refused: WeChat Pay here answers unpaid, errCode 0 is for the tests alone");
			}
			Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get().onResp(resp);
		} else if (f[0].equals("alarm")) {
			ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
			// peek leaves the alarm queued. It is removed below only when it is one-shot, so a
			// repeating alarm can be fired again by a later "alarm" line.
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			if (alarm == null) {
				return new Failure("no alarm is scheduled");
			}
			if (alarm.interval == 0) {
				alarms.getNextScheduledAlarm();
			}
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// The service class comes from the explicit component in the saved intent. It is then
			// created and started with that intent, as the alarm would.
			Class<?> service = Class.forName(intent.getComponent().getClassName());
			Robolectric.buildService(service.asSubclass(android.app.Service.class), intent).create().startCommand(0, ++startId);
		} else if (f[0].equals("open")) {
			if (lastStarted == null) {
				return new Failure("no activity was started");
			}
			Class<?> activity = Class.forName(lastStarted.getComponent().getClassName());
			// Builds the activity named by the last started intent and passes that intent in, as
			// the system would.
			opened = Robolectric.buildActivity(activity.asSubclass(Activity.class), lastStarted).setup().get();
		} else if (f[0].equals("click")) {
			Activity activity = front();
			// The view id is looked up by resource name in the front activity's package. For
			// "click|btn_qq" an unknown name gives id 0, and findViewById returns null, which is
			// reported as a failure.
			View view = activity.findViewById(activity.getResources().getIdentifier(args[0], "id", activity.getPackageName()));
			if (view == null) {
				return new Failure("no view " + args[0] + " in " + activity.getClass().getSimpleName());
			}
			view.performClick();
		} else if (f[0].equals("dialog")) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// A dismissed dialog counts as none.
			if (dialog == null || !dialog.isShowing()) {
				return new Failure("no dialog on screen");
			}
			// "positive" presses the positive button, and any other word presses the negative one.
			dialog.getButton(args[0].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		} else {
			return invoke(f[0], args);
		}
		return NOTHING;
	}

	/** Calls as Unity does: a method of the current activity, or a static one of a named class. */
	private Object invoke(String name, String[] args) throws Exception {
		// A name without a dot is a method of the current activity. A name with a dot is a class
		// name plus a method name. For "com.beldaza.common.Platform.OpenLogin", lastIndexOf keeps
		// the package dots in the class name.
		Class<?> type = UnityPlayer.currentActivity.getClass();
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			type = Class.forName(name.substring(0, dot));
			name = name.substring(dot + 1);
		}
		for (Method method : type.getMethods()) {
			// A method is matched by name and parameter count only, and the first match that
			// getMethods yields is called. getMethods lists public methods, inherited ones
			// included.
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				Object target = UnityPlayer.currentActivity;
				if (dot >= 0) {
					// Static methods get a null target. An instance method of a named class is
					// called on whatever that class's static getInstance() returns.
					target = Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
				}
				Object value = method.invoke(target, convert(method.getParameterTypes(), args));
				// A void method yields NOTHING so that report prints no return value. Any other
				// result is printed, null included.
				return method.getReturnType() == void.class ? NOTHING : value;
			}
		}
		return new Failure("no public method " + name + " with " + args.length + " arguments in " + type.getName());
	}

	/**
	 * Builds one argument for each field, chosen by parameter type. A GpsStatus.Listener gets a
	 * listener that prints each event, and an Activity parameter gets front(); both ignore the
	 * field's text. The check order matters: these two come before "null", which gives null for
	 * every other type. int, long, boolean and String are parsed, and any other type throws, which
	 * play turns into a failure.
	 */
	private Object[] convert(Class<?>[] types, String[] args) {
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = types[i];
			if (type == GpsStatus.Listener.class) {
				values[i] = new GpsStatus.Listener() {
					public void onGpsStatusChanged(int event) {
						System.out.println("  callback: onGpsStatusChanged(" + event + ")");
					}
				};
			} else if (Activity.class.isAssignableFrom(type)) {
				values[i] = front();
			} else if (args[i].equals("null")) {
				values[i] = null;
			} else if (type == int.class) {
				values[i] = Integer.parseInt(args[i]);
			} else if (type == long.class) {
				values[i] = Long.parseLong(args[i]);
			} else if (type == boolean.class) {
				// Any text other than a case-insensitive "true" gives false.
				values[i] = Boolean.parseBoolean(args[i]);
			} else if (type == String.class) {
				values[i] = args[i];
			} else {
				throw new IllegalArgumentException("can't pass a " + type.getName());
			}
		}
		return values;
	}

	/** Lets the main looper run, then prints what the line did. */
	private void report(Object result) {
		shadowOf(Looper.getMainLooper()).idle();
		if (result instanceof Failure) {
			System.out.println("  failed: " + ((Failure) result).why);
		} else if (result != NOTHING) {
			System.out.println("  returned: " + result);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Prints only the log items added since the last report.
		for (ShadowLog.LogItem item : logs.subList(logsSeen, logs.size())) {
			if (TAGS.contains(item.tag)) {
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
		}
		logsSeen = logs.size();
		NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : nm.getActiveNotifications()) {
			if (notificationsSeen.add(posted.getNotification())) {
				System.out.println("  notification " + posted.getId() + ": ticker=" + posted.getNotification().tickerText
						+ ", title=" + shadowOf(posted.getNotification()).getContentTitle()
						+ ", text=" + shadowOf(posted.getNotification()).getContentText()
						+ ", icon=0x" + Integer.toHexString(posted.getNotification().getSmallIcon().getResId()));
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != dialogSeen) {
			dialogSeen = dialog;
			StringBuilder buttons = new StringBuilder();
			for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
				// A button is listed only when it exists and is visible, so a one-button dialog
				// shows a single label.
				if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE) {
					buttons.append(" [").append(dialog.getButton(which).getText()).append("]");
				}
			}
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + buttons);
		}
		ShadowActivity.IntentForResult forResult;
		// Both queues are drained every time. Only the last start-for-result is kept for "qq", and
		// it is not printed.
		while ((forResult = shadowOf(game).getNextStartedActivityForResult()) != null) {
			lastForResult = forResult;
		}
		Intent started;
		// Every plain start is printed, and the last one is kept for "open".
		while ((started = shadowOf(game).getNextStartedActivity()) != null) {
			lastStarted = started;
			System.out.println("  started: " + started);
		}
		ClipData clip = ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		// Only the first item of the clip is read. String.valueOf turns a null text into "null".
		String text = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
		if (text != null && !text.equals(clipSeen)) {
			clipSeen = text;
			System.out.println("  clipboard: " + text);
		}
	}
}
