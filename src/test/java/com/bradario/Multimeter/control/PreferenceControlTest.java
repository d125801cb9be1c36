/*
 * Checks PreferenceControl's name lookups. getDeviceName falls back from a stored name to the
 * Bluetooth name and then to unknown_device, while getDeviceName2 falls back to the client's
 * address.
 */
package com.bradario.Multimeter.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bradario.Multimeter.MultimeterClient;
import com.bradario.MultimeterBLE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceControlTest {

	@Test
	public void storedNameElseDeviceNameElseFallback() {
		Context context = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = adapter.getRemoteDevice("AA:00:00:00:00:01");
		shadowOf(device).setName("Meter");
		// A client is needed because names are stored through it.
		MultimeterClient client = new MultimeterClient(context, device);
		String unknown = context.getString(R.string.unknown_device);

		assertEquals("Meter", PreferenceControl.getDeviceName(context, device));
		assertEquals(unknown, PreferenceControl.getDeviceName(context, adapter.getRemoteDevice("AA:00:00:00:00:02")));
		// A null device is accepted and also gives the fallback.
		assertEquals(unknown, PreferenceControl.getDeviceName(context, null));
		assertEquals("Meter", PreferenceControl.getDeviceName2(context, device, client));
		assertEquals("AA:00:00:00:00:01", PreferenceControl.getDeviceName2(context, null, client));

		PreferenceControl.persistDeviceName(context, client, "Bench");
		// A name stored through the client is found again through the device with the same
		// address, and it wins over that device's Bluetooth name.
		assertEquals("Bench", PreferenceControl.getDeviceName(context, device));
		assertEquals("Bench", PreferenceControl.getDeviceName2(context, null, client));
	}
}
