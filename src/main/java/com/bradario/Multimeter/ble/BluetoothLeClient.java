/*
 * connect opens the link with mGattCallback, which then runs a fixed chain. Once connected, it
 * discovers services, finds the fff0 service with its verify and data characteristics, and starts
 * step one of the check on the verify characteristic. Each write completion starts step two and
 * each read completion step three. Only when that leaves onAuthorise true does it enable
 * notifications on the data characteristic. After that, every data notification is passed to the
 * owning MultimeterClient.
 */
package com.bradario.Multimeter.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.bradario.Multimeter.MultimeterClient;
import com.bradario.Multimeter.model.encrypt.BleClientIdentityVerify;

import java.util.UUID;

/**
 * The Bluetooth LE link to one meter: it verifies the meter with BleClientIdentityVerify, then
 * hands each notified packet to its MultimeterClient.
 */
public class BluetoothLeClient {

	/**
	 * Full 128-bit forms of 16-bit ids on the Bluetooth base UUID; 0x2902 is the standard Client
	 * Characteristic Configuration descriptor.
	 */
	public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID VERIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID DATA_UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Null until services are discovered.
	 */
	public BluetoothGattCharacteristic mVerifyCharac;
	private BluetoothGattCharacteristic mDataCharac;
	private BluetoothGatt mGatt;
	private final MultimeterClient mClient;
	public final BleClientIdentityVerify mIdentityVerify = new BleClientIdentityVerify(this);

	/** 连接状态及原因，(1, 4) 为认证失败 */
	public int mConnectState;
	public int mConnectReason;

	public BluetoothLeClient(MultimeterClient client) {
		mClient = client;
	}

	public void connect(Context context, BluetoothDevice device) {
		// Must run before the other link methods, since they all use mGatt; autoConnect false asks
		// for a direct connection attempt now.
		mGatt = device.connectGatt(context, false, mGattCallback);
	}

	public boolean writeCharacteristic(BluetoothGattCharacteristic charac) {
		return mGatt.writeCharacteristic(charac);
	}

	public boolean readCharacteristic(BluetoothGattCharacteristic charac) {
		return mGatt.readCharacteristic(charac);
	}

	public void setBleConnectState(int state, int reason) {
		mConnectState = state;
		mConnectReason = reason;
	}

	public void disconnect() {
		mGatt.disconnect();
	}

	public void close() {
		mGatt.close();
	}

	/**
	 * Each byte becomes two uppercase digits of its unsigned value, so {0x01, (byte) 0xAB} gives
	 * 01AB and an empty array gives an empty string.
	 */
	public static String getByteToHexString(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// Status is not checked, and disconnection events are ignored here.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				gatt.discoverServices();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService service = gatt.getService(SERVICE_UUID);
			// A device without the fff0 service stays connected but is never verified.
			if (service == null) return;
			mVerifyCharac = service.getCharacteristic(VERIFY_UUID);
			mDataCharac = service.getCharacteristic(DATA_UUID);
			mIdentityVerify.checkAuthorization1_write(mVerifyCharac);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic charac, int status) {
			// Any characteristic write completion advances the check; descriptor writes arrive
			// through a different callback and do not.
			mIdentityVerify.checkAuthorization2_read(charac);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic charac, int status) {
			mIdentityVerify.checkAuthorization3_compare(charac);
			// Read right after the compare, so step three has to set onAuthorise before returning
			// for notifications to be enabled.
			if (mIdentityVerify.onAuthorise) {
				gatt.setCharacteristicNotification(mDataCharac, true);
				BluetoothGattDescriptor config = mDataCharac.getDescriptor(CLIENT_CONFIG_UUID);
				config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				// setCharacteristicNotification only turns on local delivery; writing
				// ENABLE_NOTIFICATION_VALUE into the 0x2902 descriptor is what asks the meter to
				// start notifying.
				gatt.writeDescriptor(config);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic charac) {
			// Notifications from other characteristics are dropped.
			if (DATA_UUID.equals(charac.getUuid())) {
				mClient.receive(charac.getValue());
			}
		}
	};
}
