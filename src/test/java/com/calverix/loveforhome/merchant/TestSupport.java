/*
 * Test helpers shared by screen tests. waitFor keeps idling the main looper so results posted back
 * from HTTP worker threads get handled; pullUp and pullDown drive a PullToRefreshListView with
 * synthetic touch events and wait for the refresh to finish; logIn, loginResponse and openHome set
 * up a merchant's token and home screen against a BackendServer, so tests skip the login screen.
 */
package com.calverix.loveforhome.merchant;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calverix.loveforhome.merchant.https.HttpHelper;
import com.calverix.loveforhome.merchant.pulltorefresh.PullToRefreshListView;
import com.calverix.loveforhome.merchant.text.DialogUtils;
import com.calverix.loveforhome.merchant.text.JsonUtils;
import com.calverix.loveforhome.merchant.view.activity.MainActivity;
import com.fasterxml.jackson.core.type.TypeReference;
import com.ralvotec.common.dto.account.MerchantLoginResponse;
import com.ralvotec.common.dto.channel.washclothes.OrderDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;

/**
 * Shared test helpers: waits for work done on other threads (HTTP) to come back to the main looper, pulls a list up or down, and starts
 * tests as a merchant already logged in at the backend stand-in.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** Idles the main looper until cond holds; fails after about 10 s. */
	public static void waitFor(BooleanSupplier cond) {
		// A 10000 ms deadline on the wall clock; the condition is checked after each idle, so a
		// result handled in that pass ends the wait at once.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				// The short sleep lets worker threads make progress between idles instead of
				// spinning.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and falls through to the failure below.
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new AssertionError("condition not met within 10 s");
	}

	/** A finger at the list's end pulls it up and lets go, as a user asks for the next page; waits for the reply. */
	public static void pullUp(PullToRefreshListView view) {
		// Selecting the last row scrolls the list to its end, which a pull from the end needs; the
		// idle lets layout settle before the touch.
		view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
		ShadowLooper.idleMainLooper();
		pull(view, 0.9f, 0.1f);
	}

	/** A finger at the list's top pulls it down and lets go, as a user asks for the page before; waits for the reply. */
	public static void pullDown(PullToRefreshListView view) {
		view.getRefreshableView().setSelection(0);
		ShadowLooper.idleMainLooper();
		pull(view, 0.1f, 0.9f);
	}

	/** Drags from one height to another (fractions of the view's height) in steps, lets go, and waits for the refresh to end. */
	private static void pull(PullToRefreshListView view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		float h = view.getHeight();
		// The touch goes down at x=100 and moves in ten steps 10 ms apart along a straight line;
		// with h=800 going from 0.9 to 0.1, the first move is at 800 × 0.82 = 656 and the last at
		// 80.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, h * from, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, h * (from + (to - from) * i / 10), 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, h * to, 0));
		// Checked right after the release, so a pull too short to start a refresh fails here
		// instead of waiting out the 10 s.
		if (!view.isRefreshing()) {
			throw new AssertionError("the pull did not start a refresh");
		}
		waitFor(() -> !view.isRefreshing());
	}

	/** A merchant logged in as the login screen leaves it: its token in the preferences and in HttpHelper. */
	public static void logIn(BackendServer server, String mobile) {
		String token = server.token(mobile);
		// commit writes synchronously, so the token is stored before any request reads it.
		DialogUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", token).commit();
		HttpHelper.setToken(token);
	}

	/** The stand-in's login answer for the merchant, bound as LoginCallback binds it. */
	public static MerchantLoginResponse loginResponse(BackendServer server, String mobile) throws IOException {
		return (MerchantLoginResponse) JsonUtils.parseObject(server.loginData(mobile).toString(),
				new TypeReference<MerchantLoginResponse>() {});
	}

	/** Opens the home screen as the login screen opens it (with the login response), its order list emptied first. */
	public static MainActivity openHome(BackendServer server, String mobile) throws IOException {
		MerchantLoginResponse login = loginResponse(server, mobile);
		HttpHelper.setToken(login.getToken());
		// A fresh empty list replaces whatever the static field held from an earlier screen, so
		// the home screen starts with no orders.
		MainActivity.orderList = new ArrayList<OrderDto>();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("MerchantLoginResponse", login);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
