package com.veldavia.lqfz.sy37;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start: runs one activity under Robolectric, with the stand-in server answering the code's
 * addresses, and prints what the screen shows after each step. Left out of the plain test run:
 *
 * mvn -q test -Dtest=Launcher -Dactivity=com.cymevel.kit.AndroidSdkActivity -Dsteps=connect_server_button
 *
 * A step is a view id to tap, "dialog:positive" / "dialog:negative" to answer the dialog on show,
 * or Class.method(arg,...) to make the call the engine would (an instance method goes to the
 * class's getInstance()).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private Activity mActivity;
	private int mLogsShown;

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			String name = System.getProperty("activity", "com.veldavia.tjxs.sy37.tjxs");
			mActivity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
			show("start " + name);
			for (String step : System.getProperty("steps", "").split(" ")) {
				if (step.isEmpty()) continue;
				act(step);
				show(step);
			}
		} finally {
			server.stop();
		}
	}

	private void act(String step) throws Exception {
		if (step.startsWith("dialog:")) {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(step.endsWith("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		} else if (step.contains("(")) {
			String target = step.substring(0, step.indexOf('('));
			String inner = step.substring(step.indexOf('(') + 1, step.lastIndexOf(')'));
			Object[] args = inner.isEmpty() ? new Object[0] : java.util.Arrays.asList(inner.split(",", -1)).toArray();
			Class<?> c = Class.forName(target.substring(0, target.lastIndexOf('.')));
			String methodName = target.substring(target.lastIndexOf('.') + 1);
			for (Method m : c.getMethods()) {
				if (m.getName().equals(methodName) && m.getParameterCount() == args.length) {
					boolean isStatic = java.lang.reflect.Modifier.isStatic(m.getModifiers());
					for (int i = 0; i < args.length; i++) {
						if (m.getParameterTypes()[i] == int.class) args[i] = Integer.valueOf((String) args[i]);
					}
					Object result = m.invoke(isStatic ? null : c.getMethod("getInstance").invoke(null), args);
					if (result != null) System.out.println("-> returned " + result);
					break;
				}
			}
		} else {
			int id = mActivity.getResources().getIdentifier(step, "id", mActivity.getPackageName());
			mActivity.findViewById(id).performClick();
		}
	}

	/** Lets background work finish: runs the main looper until nothing new happens for a second. */
	private void settle() throws InterruptedException {
		String last = null;
		long quietSince = System.currentTimeMillis();
		long deadline = quietSince + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			String now = screen() + ShadowLog.getLogs().size();
			if (!now.equals(last)) {
				last = now;
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 1000) {
				return;
			}
			Thread.sleep(100);
		}
	}

	private void show(String step) throws InterruptedException {
		settle();
		Intent next = shadowOf(mActivity).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			try {
				mActivity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			System.out.println("-> opened " + next.getComponent().getShortClassName());
			settle();
		}
		System.out.println("=== after " + step + ": " + mActivity.getClass().getSimpleName()
				+ (mActivity.isFinishing() ? " (finishing)" : ""));
		System.out.print(screen());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(Math.min(mLogsShown, logs.size()), logs.size())) {
			if (item.tag.equals("LifecycleMonitor") || item.tag.equals("OverlayConfig")) continue;
			System.out.println("  log " + item.tag + ": " + item.msg);
		}
		mLogsShown = logs.size();
	}

	private String screen() {
		StringBuilder out = new StringBuilder();
		views(mActivity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("  dialog:\n");
			views(dialog.getWindow().getDecorView(), out);
		}
		if (ShadowToast.getLatestToast() != null) {
			out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	private static void views(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof Button) {
			out.append("  [").append(((Button) v).getText()).append("]\n");
		} else if (v instanceof TextView && ((TextView) v).length() > 0) {
			out.append("  ").append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
