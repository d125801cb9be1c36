/*
 * Checks that MultimeterActivity starts CPeriodService only when recording is on and passes the
 * stored period. It also checks that one run of the service's task saves buffered readings and
 * shows the save toast, and that onDestroy cancels its timer.
 */
package com.bradario.Multimeter.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bradario.Multimeter.MultimeterActivity;
import com.bradario.Multimeter.MultimeterActivityTest;
import com.bradario.Multimeter.control.SetControl;
import com.bradario.MultimeterBLE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimerTask;

import meter.StandInMeter;

@RunWith(RobolectricTestRunner.class)
public class CPeriodServiceTest {

	@Test
	public void activityStartsPeriodicRecordingOnlyWhenOn() throws Exception {
		// Clears meters left in the static list by other tests.
		MultimeterActivity.getClients().clear();
		Context context = RuntimeEnvironment.getApplication();
		StandInMeter meter = new StandInMeter("AA:00:00:00:00:01", "Meter", false);
		// With record_on unset, creating the activity starts no service.
		assertNull(shadowOf(Robolectric.setupActivity(MultimeterActivity.class)).getNextStartedService());

		// record_on and record_number are the keys behind isOnPeriod and loadPeriodAsMinute, so
		// the 2 stored here must come back as the intent extra.
		context.getSharedPreferences(SetControl.PREFERENCE_BASE, Context.MODE_PRIVATE).edit()
				.putBoolean("record_on", true).putInt("record_number", 2).commit();
		MultimeterActivity activity = Robolectric.setupActivity(MultimeterActivity.class);
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(CPeriodService.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra(CPeriodService.EXTRA_RECORD_PERIOD, 0));

		meter.advertise();
		meter.send(new byte[] { 0x05 });
		// startCommand passes the same intent, so the service gets period 2.
		CPeriodService service = Robolectric.buildService(CPeriodService.class, intent).create().startCommand(0, 1).get();
		// Runs the periodic job once directly instead of waiting for the timer.
		service.task.run();
		// Lets work posted to the main looper run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("05"), Files.readAllLines(MultimeterActivityTest.savedFile("AA:00:00:00:00:01").toPath()));
		assertEquals(context.getString(R.string.lable_toast_save_at) + Environment.getExternalStorageDirectory(),
				ShadowToast.getTextOfLatestToast());
		service.onDestroy();
		// A cancelled java.util.Timer rejects new tasks with IllegalStateException, so this shows
		// that onDestroy cancelled it.
		assertThrows(IllegalStateException.class, () -> service.timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1));
	}
}
