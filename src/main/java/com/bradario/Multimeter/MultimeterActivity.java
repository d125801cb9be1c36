/*
 * On create it attaches an empty name adapter, starts CPeriodService with the stored period in
 * minutes when periodic recording is on, and starts an LE scan with itself as the callback. Each
 * scan result is handled on the UI thread. An address already held by a client is skipped.
 * Otherwise a new MultimeterClient, which connects at once, is appended to the static list, and
 * the device's display name is appended to the adapter, so position i in both refers to the same
 * meter.
 */
package com.bradario.Multimeter;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.bradario.Multimeter.control.PreferenceControl;
import com.bradario.Multimeter.control.SetControl;
import com.bradario.Multimeter.model.CPeriodService;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for meters over Bluetooth LE, keeps one MultimeterClient per meter and lists them by name.
 */
public class MultimeterActivity extends ListActivity implements BluetoothAdapter.LeScanCallback {

	/**
	 * Static, so it outlives the activity and is reachable through getClients; a second activity
	 * instance adds to the same list, which is why the tests clear it first.
	 */
	private static final List<MultimeterClient> clients = new ArrayList<MultimeterClient>();
	private ArrayAdapter<String> mNames;

	public static List<MultimeterClient> getClients() {
		return clients;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNames = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(mNames);
		// The stored flag is read each time the activity is created; with recording off no service
		// is started at all.
		if (SetControl.isOnPeriod(this)) {
			startService(new Intent(this, CPeriodService.class).putExtra(CPeriodService.EXTRA_RECORD_PERIOD,
					SetControl.loadPeriodAsMinute(this)));
		}
		((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().startLeScan(this);
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
		// The duplicate check and both appends run on the main thread, so they never interleave
		// with each other or with adapter drawing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (MultimeterClient client : clients) {
					// Matching is by address, so repeated advertisements of one meter create one
					// client whatever name it shows.
					if (client.getAddress().equals(device.getAddress())) return;
				}
				clients.add(new MultimeterClient(MultimeterActivity.this, device));
				mNames.add(PreferenceControl.getDeviceName(MultimeterActivity.this, device));
			}
		});
	}
}
