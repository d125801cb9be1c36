/*
 * Stand-in for the Bluetooth LE multimeter, a device that can't be had here. Through Robolectric's
 * Bluetooth shadows it advertises one address to the app's LE scan, offers the verification and
 * data characteristics, answers the verification read with the MD5 that UseMd5's protocol gives
 * for the challenge the app wrote (or a wrong one when told), and notifies readings once the app
 * has turned notifications on. It stands between the app's BluetoothGattCallback and the shadow.
 */
package meter;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.bradario.Multimeter.ble.BluetoothLeClient;
import com.bradario.Multimeter.model.encrypt.UseMd5;

import java.util.Arrays;
import java.util.List;

public class StandInMeter extends BluetoothGattCallback {

	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private final BluetoothDevice device;
	private final boolean answerWrong;
	private final BluetoothGattCharacteristic verify = new BluetoothGattCharacteristic(BluetoothLeClient.VERIFY_UUID,
			BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
			BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
	private final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BluetoothLeClient.DATA_UUID,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
	private BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private boolean notifying;

	/** Turns Bluetooth on; the app's scan finds this meter once advertise() is called. */
	public StandInMeter(String address, String name, boolean answerWrong) {
		shadowOf(adapter).setEnabled(true);
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		this.answerWrong = answerWrong;
	}

	/** Advertises to the app's LE scans, then accepts the connection the app opened. */
	public void advertise() {
		for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
			scan.onLeScan(device, -50, new byte[0]);
		}
		List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
		gatt = gatts.get(gatts.size() - 1);
		app = shadowOf(gatt).getGattCallback();
		shadowOf(gatt).setGattCallback(this);
		BluetoothGattService service = new BluetoothGattService(BluetoothLeClient.SERVICE_UUID,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		data.addDescriptor(new BluetoothGattDescriptor(BluetoothLeClient.CLIENT_CONFIG_UUID,
				BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(verify);
		service.addCharacteristic(data);
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).notifyConnection(device.getAddress());
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	/** Notifies one reading, when the app has turned notifications on. */
	public void send(byte[] reading) {
		if (notifying) {
			data.setValue(reading);
			app.onCharacteristicChanged(gatt, data);
		}
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
		app.onConnectionStateChange(g, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status) {
		app.onServicesDiscovered(g, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
		app.onCharacteristicWrite(g, ch, status);
	}

	/** Answers the read with the MD5 of the challenge written last, as 16 bytes. */
	@Override
	public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
		UseMd5 md5 = new UseMd5();
		md5.setMixArr(shadowOf(g).getLatestWrittenBytes());
		String hex = md5.getAppMd5();
		byte[] answer = new byte[16];
		for (int i = 0; i < answer.length; i++) {
			answer[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		if (answerWrong) {
			answer[0] ^= 1;
		}
		ch.setValue(answer);
		app.onCharacteristicRead(g, ch, answer, status);
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
		notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
	}
}
