/*
 * Creating it stores the device and opens its GATT link through mBleClient, which later passes
 * each notified packet to receive. Packets stay in memory until saveReceivedData appends them to a
 * per-address text file and empties the list. Both methods lock the same instance, so a packet
 * arriving during a save goes either into that save or into the next one.
 */
package com.bradario.Multimeter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bradario.Multimeter.ble.BluetoothLeClient;
import com.bradario.Multimeter.control.SPool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One meter: its Bluetooth LE link and the packets it sent since the last save.
 */
public class MultimeterClient {

	private static final String TAG = "MultimeterClient";
	private final BluetoothDevice mDevice;
	/**
	 * Initialised before the constructor body runs, so it already exists when the constructor
	 * calls connect.
	 */
	public final BluetoothLeClient mBleClient = new BluetoothLeClient(this);
	private final List<byte[]> mReceived = new ArrayList<byte[]>();

	public MultimeterClient(Context context, BluetoothDevice device) {
		mDevice = device;
		mBleClient.connect(context, device);
	}

	public String getAddress() {
		return mDevice.getAddress();
	}

	public synchronized void receive(byte[] data) {
		mReceived.add(data);
	}

	/** 保存上次保存之后收到的数据，每包一行十六进制 */
	public synchronized void saveReceivedData() {
		File dir = new File(Environment.getExternalStorageDirectory() + SPool.DirPath);
		dir.mkdirs();
		// Address AA:00:00:00:00:01 gives AA0000000001.txt; the true flag appends, so earlier
		// saves stay in the file.
		try (FileWriter writer = new FileWriter(new File(dir, getAddress().replace(":", "") + ".txt"), true)) {
			for (byte[] data : mReceived) {
				writer.write(BluetoothLeClient.getByteToHexString(data) + "\n");
			}
			// Cleared only after every line was written; if writing throws, the packets stay
			// buffered and the next save tries them again.
			mReceived.clear();
		} catch (IOException e) {
			Log.e(TAG, "saveReceivedData", e);
		}
	}
}
