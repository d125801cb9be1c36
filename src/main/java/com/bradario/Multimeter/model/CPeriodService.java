/*
 * Started service that repeatedly triggers a save of all clients' data. onStart reads a period in
 * minutes from EXTRA_RECORD_PERIOD, and active schedules a TimerTask on the Timer made in
 * onCreate. Each tick posts message 1 to the handler when clients exist, and the handler calls
 * SetControl.saveData. onDestroy cancels both the task and the timer.
 */
package com.bradario.Multimeter.model;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bradario.Multimeter.MultimeterActivity;
import com.bradario.Multimeter.MultimeterClient;
import com.bradario.Multimeter.control.SetControl;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CPeriodService extends Service {

	public static final String EXTRA_RECORD_PERIOD = "com.bradario.Multimeter.CPeriodService.extra.PERIOD";
	Timer timer;
	TimerTask task;
	private int minute;

	private boolean Debug = true;
	private static final String TAG = "CPeriodService";

	private void MSG_DEBUG(String msg) {
		if (Debug) {
			Log.d(TAG, "[ Multimeter ]" + "[ CPeriodService ]" + " :: " + msg);
		}
	}

	/**
	 * The Timer thread cannot show a Toast, so the save is handed to this Handler, which runs on
	 * the main thread where the service is created.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				SetControl.saveData(CPeriodService.this); // 保存数据
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		timer = new Timer();
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {
			minute = intent.getIntExtra(EXTRA_RECORD_PERIOD, 3600000);
			MSG_DEBUG("PeriodService minute#####:" + minute);
			active(minute);
		}
	}

	@Override
	public void onDestroy() {
		cancel();
		timer.cancel();
		super.onDestroy();
	}

	private void active(int period) {
		// Cancelling the previous task first keeps repeated onStart calls from stacking schedules
		// on the one Timer.
		cancel();
		// Converts minutes to milliseconds: 10 gives 600000. That value is both the first delay
		// and the repeat period, so nothing is saved at start.
		int interval = period * 60000;
		task = new TimerTask() {

			@Override
			public void run() {
				List<MultimeterClient> clientList = MultimeterActivity.getClients();
				if (clientList != null && clientList.size() > 0) {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		};
		timer.schedule(task, interval, interval);
	}

	private void cancel() {
		if (task != null) {
			task.cancel();
		}
	}
}
