/*
 * Keeps user-chosen device names in the private SharedPreferences file MachineList, keyed by
 * Bluetooth address. persistDeviceName stores a name under the client's address, and both getters
 * read it back, falling back to a name taken from the device or to the address when nothing is
 * saved.
 */
package com.bradario.Multimeter.control;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradario.Multimeter.MultimeterClient;
import com.bradario.MultimeterBLE.R;

public class PreferenceControl {

	public static final String MachineList = "MachineList";
	
	public static void persistDeviceName(Context mContext ,MultimeterClient mClient ,  String newName){
		String uuid = mClient.getAddress();
		SharedPreferences mySharedPreferences = mContext.getSharedPreferences(MachineList,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(uuid, newName);
		editor.commit();
	}
	
	public static String getDeviceName(Context mContext , BluetoothDevice device){
    	// Fallback order: the unknown_device string, then the device's own name when it is
    	// non-empty, then any name saved for the device's address.
    	String nm = mContext.getResources().getString(R.string.unknown_device);
        if(device != null && device.getName() != null && device.getName().length()>0){
        	nm = device.getName();
        }
        if (device == null) {
        	return nm;
        }
        /*SharedPreferences通过mac取 名字*/
        String mac = device.getAddress();   
    	SharedPreferences sharedPreferences = mContext.getSharedPreferences(MachineList , Activity.MODE_PRIVATE);
        return sharedPreferences.getString(mac, nm);

    }
	
    public static String getDeviceName2(Context mContext , BluetoothDevice device , MultimeterClient client){
		String nm = null;
		if (device != null) {
			nm = device.getName();
		}else {
			// With no device the address itself is the fallback; the lookup key is always the
			// client's address, not the device's.
			nm = client.getAddress();
		}
		/*SharedPreferences通过mac取 名字*/
        String mac = client.getAddress();   
    	SharedPreferences sharedPreferences = mContext.getSharedPreferences(MachineList , Activity.MODE_PRIVATE);
        return sharedPreferences.getString(mac, nm);
    }

}
