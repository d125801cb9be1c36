package com.bradario.Multimeter.control.devConfig;

import com.bradario.Multimeter.Interface.IDevConfig;
import com.bradario.MultimeterBLE.R;

import java.util.Locale;

public class DevConfigOwon implements IDevConfig {

	@Override
	public String getWEBSITE() {
		return "www.vendor-one.example"; 
	}

	@Override
	public String getTEL() {
		String TEL;
		// Only the language code is compared, so every Chinese locale, whatever its region, takes
		// the first number.
		if (Locale.getDefault().getLanguage().equals("zh")) {
			TEL = "400-000-0000";
		} else {
			TEL = "+00.000.000.0000";
		}
		return TEL;
	}

	@Override
	public String getEMAIL() {
		String EMAIL;
		if (Locale.getDefault().getLanguage().equals("zh")) {
			EMAIL = "sales-cn@vendor-one.example";
		} else {
			EMAIL = "sales@vendor-one.example";
		}
		return EMAIL;
	}

	@Override
	public int getICON() {
		return R.drawable.about_logo_owon;
	}

	@Override
	public boolean isUpgradeOn() {
		return true;
	}

	@Override
	public boolean isOwonCopyright() {
		return true;
	}

}
