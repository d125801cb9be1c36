package com.bradario.Multimeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Environment;

import com.bradario.Multimeter.ble.BluetoothLeClient;
import com.bradario.Multimeter.control.SPool;
import com.bradario.Multimeter.control.SetControl;
import com.bradario.MultimeterBLE.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import meter.StandInMeter;

@RunWith(RobolectricTestRunner.class)
public class MultimeterActivityTest {

	/**
	 * Same path rule as MultimeterClient.saveReceivedData: storage directory plus SPool.DirPath,
	 * then the address without colons and .txt.
	 */
	public static File savedFile(String address) {
		return new File(Environment.getExternalStorageDirectory() + SPool.DirPath, address.replace(":", "") + ".txt");
	}

	@Before
	public void clearClients() {
		// The client list is static and would otherwise carry meters from earlier tests.
		MultimeterActivity.getClients().clear();
	}

	@Test
	public void startFindsMetersAndListsThemByName() {
		StandInMeter named = new StandInMeter("AA:00:00:00:00:01", "Bench meter", false);
		StandInMeter nameless = new StandInMeter("AA:00:00:00:00:02", null, false);
		MultimeterActivity activity = Robolectric.setupActivity(MultimeterActivity.class);
		named.advertise();
		nameless.advertise();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A repeat scan result for the first address must not add a third client.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice("AA:00:00:00:00:01"), -50, null);

		List<MultimeterClient> clients = MultimeterActivity.getClients();
		assertEquals(2, clients.size());
		// Clients keep scan order, and list item i names client i.
		assertEquals("AA:00:00:00:00:01", clients.get(0).getAddress());
		assertEquals(2, activity.getListAdapter().getCount());
		assertEquals("Bench meter", activity.getListAdapter().getItem(0));
		// A device with no name is listed under the unknown_device string.
		assertEquals(activity.getString(R.string.unknown_device), activity.getListAdapter().getItem(1));
	}

	@Test
	public void verificationAcceptsOnlyTheRightAnswer() {
		StandInMeter good = new StandInMeter("AA:00:00:00:00:01", "Good", false);
		StandInMeter wrong = new StandInMeter("AA:00:00:00:00:02", "Wrong", true);
		Robolectric.setupActivity(MultimeterActivity.class);
		good.advertise();
		wrong.advertise();

		BluetoothLeClient accepted = MultimeterActivity.getClients().get(0).mBleClient;
		assertTrue(accepted.mIdentityVerify.onAuthorise);
		assertTrue(shadowOf(good.getGatt()).isConnected());

		MultimeterClient refusedClient = MultimeterActivity.getClients().get(1);
		BluetoothLeClient refused = refusedClient.mBleClient;
		assertFalse(refused.mIdentityVerify.onAuthorise);
		// State 1 with reason 4 is what the code records for a failed check.
		assertEquals(1, refused.mConnectState);
		assertEquals(4, refused.mConnectReason);
		// The refused link ends both disconnected and closed.
		assertFalse(shadowOf(wrong.getGatt()).isConnected());
		assertTrue(shadowOf(wrong.getGatt()).isClosed());
		wrong.send(new byte[] { 0x01 });
		refusedClient.saveReceivedData();
		assertEquals(0, savedFile("AA:00:00:00:00:02").length());
	}

	@Test
	public void saveDataWritesEachReadingOnce() throws Exception {
		StandInMeter meter = new StandInMeter("AA:00:00:00:00:01", "Meter", false);
		MultimeterActivity activity = Robolectric.setupActivity(MultimeterActivity.class);
		meter.advertise();
		meter.send(new byte[] { 0x01, (byte) 0xAB });
		meter.send(new byte[] { 0x02 });
		// saveData is expected to save every client and to toast the storage directory.
		SetControl.saveData(activity);

		File file = savedFile("AA:00:00:00:00:01");
		assertEquals(Arrays.asList("01AB", "02"), Files.readAllLines(file.toPath()));
		assertEquals(activity.getString(R.string.lable_toast_save_at) + Environment.getExternalStorageDirectory(),
				ShadowToast.getTextOfLatestToast());

		// The second save adds only the new packet, which shows the first save cleared the buffer
		// and that saves append.
		meter.send(new byte[] { 0x03 });
		SetControl.saveData(activity);
		assertEquals(Arrays.asList("01AB", "02", "03"), Files.readAllLines(file.toPath()));
	}
}
