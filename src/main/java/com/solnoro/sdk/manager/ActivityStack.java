/*
 * Keeps a static, process-wide list of activities so that callers can finish all of them at once,
 * or every one whose class differs from a given activity. Activities join with add and leave with
 * remove. The add and remove methods skip duplicates and absent entries. Every member that holds
 * state is static, so the instance from getInstance carries no state of its own.
 */
package com.solnoro.sdk.manager;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

	private static List<Activity> activities = new LinkedList<Activity>();// 存放活动

	private static ActivityStack instance; // 实例

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 将Activity添加到堆栈
	 * 
	 * @param activity
	 *            Activity对象
	 */
	public static final void add(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 将Activity从堆栈移除
	 * 
	 * @param activity
	 *            Activity对象
	 */
	public static final void remove(Activity activity) {
		if (activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	/**
	 * finish()堆栈内其它的Activity
	 * 
	 * @param activity
	 *            Activity对象
	 */
	public static final void finishOthers(Activity activity) {
		for (Activity act : activities) {
			// Classes are compared by name, not by object identity, so every other instance of the
			// given activity's class also survives. The finished activities stay in the list,
			// because finishOthers removes none of them.
			if (act != null && !activity.getClass().getName().equals(act.getClass().getName())) {
				act.finish();
			}
		}
	}

	/**
	 * finish()堆栈内的所有Activity
	 */
	public static final void finishAll() {
		for (Activity activity : activities) {
			if (null != activity) {
				activity.finish();
			}
		}
		activities.clear();
	}

}
