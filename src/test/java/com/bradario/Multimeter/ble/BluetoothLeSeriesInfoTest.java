/*
 * Checks BluetoothLeSeriesInfo's rules: which series are authorized, the firmware label and rename
 * cut-off, and how battery and chip protocol support depend on flash record support.
 */
package com.bradario.Multimeter.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BluetoothLeSeriesInfoTest {

	@Test
	public void onlySeries33And35And41AreAuthorized() {
		BluetoothLeSeriesInfo info = new BluetoothLeSeriesInfo();
		// A fresh instance's series is not authorized.
		assertFalse(info.authorizedSerie());
		// 33, 35 and 41 pass, while the neighbour 34 fails.
		for (int series : new int[] { 33, 35, 41 }) {
			info.setSeries(series);
			assertTrue(info.authorizedSerie());
		}
		info.setSeries(34);
		assertFalse(info.authorizedSerie());
	}

	@Test
	public void firmwareLabelAndRenameFrom011() {
		BluetoothLeSeriesInfo info = new BluetoothLeSeriesInfo();
		assertEquals("0.0.0", info.getFirmwareVersionLabel());
		// The three bytes become the label parts in order; 0.1.1 allows rename and 0.0.9 does not.
		info.readFirmwareVersion(new byte[] { 0, 1, 1 });
		assertEquals("0.1.1", info.getFirmwareVersionLabel());
		assertTrue(info.isSupportRenameDevice());
		info.readFirmwareVersion(new byte[] { 0, 0, 9 });
		assertFalse(info.isSupportRenameDevice());
	}

	@Test
	public void batteryNeedsFlashRecordAndB35ChipProtocolNeedsNone() {
		BluetoothLeSeriesInfo info = new BluetoothLeSeriesInfo();
		info.setSeries(BluetoothLeSeriesInfo.B35);
		info.setBattaryPostSupportable(true);
		// Battery support alone is not enough without flash record support, and turning flash
		// record on also ends B35 chip protocol use for B35.
		assertFalse(info.isSupportBattaryPost());
		assertTrue(info.isUsingB35ChipProtocol());
		info.setFlashRecordSupportable(true);
		assertTrue(info.isSupportBattaryPost());
		assertFalse(info.isUsingB35ChipProtocol());
		info.setFlashRecordSupportable(false);
		info.setSeries(BluetoothLeSeriesInfo.B33);
		assertFalse(info.isUsingB35ChipProtocol());
	}
}
