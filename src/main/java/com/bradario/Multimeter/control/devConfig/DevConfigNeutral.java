package com.bradario.Multimeter.control.devConfig;

import com.bradario.Multimeter.Interface.IDevConfig;
import com.bradario.MultimeterBLE.R;

public class DevConfigNeutral implements IDevConfig {
	/**
	 * Contact fields return null in this configuration, so callers must check before showing them.
	 */
	@Override
	public String getWEBSITE() {
		return null;
	}

	@Override
	public String getTEL() {
		return null;
	}

	@Override
	public String getEMAIL() {
		return null;
	}

	@Override
	public boolean isUpgradeOn() {
		return false;
	}

	@Override
	public boolean isOwonCopyright() {
		return false;
	}

	@Override
	public int getICON() {
		return R.drawable.about_logo_neutral;
	}

}
