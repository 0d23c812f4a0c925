package com.solnoro.sdk.widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ScratchSdkTest {
	@Test
	public void scratch() {
		ShadowLog.stream = System.out;
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		LoadingDialog d = new LoadingDialog(a);
		d.show();
		d.setMessage("加载中");
		System.out.println("DIALOG showing=" + d.isShowing() + " text=" + ((TextView) d.findViewById(com.calverix.loveforhome.merchant.R.id.iphone_progress_dialog_txt)).getText());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}
}
