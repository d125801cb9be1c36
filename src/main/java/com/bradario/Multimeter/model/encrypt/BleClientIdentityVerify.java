/*
 * Runs a three-step check over the client's verification characteristic. Step 1 writes randomly
 * mixed coordinates, step 2 stores the characteristic's value as the mix array and requests a read
 * of the device's reply, and step 3 matches that reply against the MD5 that umd5 computes locally.
 * A mismatch drops the connection. The steps must run in order, since step 3 needs the array set
 * in step 2.
 */
package com.bradario.Multimeter.model.encrypt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bradario.Multimeter.ble.BluetoothLeClient;

public class BleClientIdentityVerify {

	private BluetoothLeClient bleClient;
	
	// Debug
	private final String TAG = "BleClientIdentityVerify";
	private boolean Info = false;
	

	protected void MSG_INFO(String msg) {
		if (Info) {
			Log.i(TAG, "[ "+TAG+" ]" + " $$$$$$$$$$$$$:: "+msg);
		}
	}
	
	// ___________________________以下是安全认证相关_________________________________________________________
	// ___________________________以下是安全认证相关_________________________________________________________
	
	public BleClientIdentityVerify(BluetoothLeClient bleCl){
		
		bleClient=bleCl;
		
	}
	
	public boolean onAuthorise=false;
	
	/**
	 * @param charac 安全认证特征
	 */
	public void checkAuthorization1_write(BluetoothGattCharacteristic charac){
		
		final byte[] mixCd = umd5
				.mixRandomCoordinate();
		// The coordinates are generated before this check, but nothing is written when the client
		// has no verification characteristic.
		if(bleClient.mVerifyCharac == null) return;
		charac.setValue(mixCd);
		bleClient.writeCharacteristic(charac);
		
		
		MSG_INFO("writeMixCd: " + BluetoothLeClient.getByteToHexString(mixCd));
	}
	
	public void checkAuthorization2_read(BluetoothGattCharacteristic charac) {

		byte [] mixCdBuff = charac.getValue(); // 获取读到的混淆坐标值
		umd5.setMixArr(mixCdBuff); //坐标
		bleClient.readCharacteristic(charac); //回趟读取计算的md5
		
		MSG_INFO("readCharacteristic,mixCdBuff:"+BluetoothLeClient.getByteToHexString(mixCdBuff));
		
	}

	public final UseMd5 umd5 = new UseMd5();
	
	public void checkAuthorization3_compare(BluetoothGattCharacteristic charac){
		// Only a non-empty value from the verification characteristic is judged; anything else
		// leaves onAuthorise unchanged.
		if(bleClient.mVerifyCharac!=null && bleClient.mVerifyCharac.getUuid().equals(charac.getUuid())){
			
			byte [] tmp = charac.getValue();
			if(tmp!=null && tmp.length>0){
				
				String osMd5Value = BluetoothLeClient.getByteToHexString(tmp); // 终端md5值
				
				String appMd5Value = umd5.getAppMd5();  // APP md5值
				
				// The device bytes become hex text and are matched ignoring case, so letter case
				// on either side does not matter.
				onAuthorise = appMd5Value.equalsIgnoreCase(osMd5Value); // 判断是否相等
		
				if (!onAuthorise) {
					// 认证失败：置错误状态并断开连接
					bleClient.setBleConnectState(1, 4);
					bleClient.disconnect();
					bleClient.close(); 
				}
				
				MSG_INFO("Mxicd:" + BluetoothLeClient.getByteToHexString(umd5.getMixArr()));
				MSG_INFO("APPMd5Value:" + appMd5Value);
				MSG_INFO("OsMd5Value :" + osMd5Value);
				MSG_INFO("OsMd5Value.equals(appMd5)? :" + onAuthorise);
			}

		}
	}
	
}
