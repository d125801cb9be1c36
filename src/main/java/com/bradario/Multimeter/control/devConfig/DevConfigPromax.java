/*
 * Supplies fixed website, phone, email and icon through IDevConfig, with no locale switching.
 */
package com.bradario.Multimeter.control.devConfig;

import com.bradario.Multimeter.Interface.IDevConfig;
import com.bradario.MultimeterBLE.R;

public class DevConfigPromax implements IDevConfig {

	@Override
	public String getWEBSITE() {
		return "www.vendor-two.example"; 
	}

	@Override
	public String getTEL() {
		return "+00 00 000 00 00";
	}

	@Override
	public String getEMAIL() {
		return "info@vendor-two.example";
	}

	@Override
	public int getICON() {
		return R.drawable.about_logo_promax;
	}

	@Override
	public boolean isUpgradeOn() {
		// Both feature flags are off here, unlike the locale-aware config beside it.
		return false;
	}

	@Override
	public boolean isOwonCopyright() {
		return false;
	}

}
