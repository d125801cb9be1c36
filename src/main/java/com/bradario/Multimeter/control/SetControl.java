/*
 * Formats and reads recording settings kept in the preference_persist SharedPreferences file, and
 * triggers a save of every client's received data. Each reader returns the same fixed default both
 * when its key is missing and when reading throws, so callers always get a usable value.
 */
package com.bradario.Multimeter.control;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.bradario.Multimeter.MultimeterActivity;
import com.bradario.Multimeter.MultimeterClient;
import com.bradario.MultimeterBLE.R;

import java.util.List;

public class SetControl {

	public static final int DefaultInterval = 0;
	public static final String PREFERENCE_BASE = "preference_persist";

	public static String getPeriodSummary(int minute) {
		// Splits minutes into hours and a remainder, so 135 gives "2 H : 15 M".
		int hour = minute / 60;
		minute = minute % 60;
		return new StringBuilder(String.valueOf(hour)).append(" H : ").append(minute).append(" M").toString();
	}

	public static String getSampSummary(Context mContext, int ms) {
		int seconds;
		int minute;
		// Anything below one second shows the default-sampling label; otherwise 75500 ms truncates
		// to 75 s and prints "1 M : 15 S".
		if (ms < 1000) {
			return mContext.getResources().getString(R.string.setting_samplingdefault);
		} else {
			seconds = ms / 1000;
			minute = seconds / 60;
			seconds = seconds % 60;
			return new StringBuilder(String.valueOf(minute)).append(" M : ").append(seconds).append(" S").toString();
		}
	}

	public static int loadPeriodAsMinute(Context mContext) {
		try {
			int defaultMinuts = 10;
			return mContext.getSharedPreferences(PREFERENCE_BASE, Context.MODE_PRIVATE).getInt("record_number",
					defaultMinuts);
		} catch (Exception e) {
			return 10;
		}
	}

	public static int getInterval(Context mContext) {
		try {
			int defInValue = 500;
			return mContext.getSharedPreferences(PREFERENCE_BASE, Context.MODE_PRIVATE).getInt("sampling_interval",
					defInValue);
		} catch (Exception e) {
			return 500;
		}
	}

	public static boolean isOnPeriod(Context mContext) {
		try {
			return mContext.getSharedPreferences(PREFERENCE_BASE, Context.MODE_PRIVATE).getBoolean("record_on", false);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 保存记录数据
	 */
	public static void saveData(Context mContext) {
		List<MultimeterClient> clientList = MultimeterActivity.getClients();
		if (clientList == null) {
			return;
		}
		for (int i = 0; i < clientList.size(); i++) {
			MultimeterClient client = clientList.get(i);
			client.saveReceivedData();
		}
		// Clients are saved even when mContext is null; only the toast, which names the external
		// storage directory, is skipped.
		if (mContext != null) {
			String ts = new StringBuilder(mContext.getResources()
					.getString(R.string.lable_toast_save_at)).append(Environment.getExternalStorageDirectory()).toString();
			Toast.makeText(mContext, ts, Toast.LENGTH_SHORT).show();
		}
	}
}
