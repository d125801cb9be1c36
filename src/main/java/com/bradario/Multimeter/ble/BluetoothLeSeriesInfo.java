/*
 * Holds what has been learned about a connected meter: its series number, firmware version and
 * which features it supports. init resets every field except checkIdOnce, and some feature queries
 * combine fields, so battery post and the B35 chip protocol both depend on the flash-record flag.
 */
package com.bradario.Multimeter.ble;

public class BluetoothLeSeriesInfo {
	public static final int NONMATCH = -1;
	public static final int B33 = 33;
	public static final int B35 = 35;
	public static final int B41 = 41;
	private boolean checkIdOnce;
	private int series;
	private byte[] firmwareVersion;
	private boolean isSupportFlashRecord;
	private boolean isOnFlashRecord;
	private boolean isSurportBattaryPost;
	private boolean isSurportRenameDevice;

	public BluetoothLeSeriesInfo() {
		init();
	}
	/**
	 * Resets to an unmatched series with a three-byte firmware of all zeros, which also clears
	 * rename support because the computed version is 0.
	 */
	public void init(){
		setSeries(NONMATCH);
		setBattaryPostSupportable(false);
		byte fw[] = new byte[3];
		readFirmwareVersion(fw);
		setFlashRecordSupportable(false);
		setOnFlashRecordStatus(false);
	}
	public boolean isCheckIdOnce() {
		return checkIdOnce;
	}

	public void setCheckIdOnce(boolean checkIdOnce) {
		this.checkIdOnce = checkIdOnce;
	}

	public int getSeriesID() {
		return series;
	}

	public void setSeries(int series) {
		this.series = series;
	}

	public boolean isB33() {
		return this.series == B33;
	}

	/**
	 * True only for series 33, 35 or 41; NONMATCH and any other number give false.
	 */
	public boolean authorizedSerie() {
		boolean b = true;
		switch (this.series) {
		case B33:
		case B35:
		case B41:
			break;
		default:
			b = false;
			break;
		}
		return b;
	}

	/**
	 * Keeps the given array itself, not a copy, and weighs its three bytes as hundreds, tens and
	 * units: {0,1,1} gives 11, which turns on rename support.
	 */
	public void readFirmwareVersion(byte[] fw) {
		firmwareVersion = fw;
		int v = firmwareVersion[0] * 100 + firmwareVersion[1] * 10 + firmwareVersion[2];
		isSurportRenameDevice = v >= 11;
	}

	public String getFirmwareVersionLabel() {
		return firmwareVersion[0] + "." + firmwareVersion[1] + "."
				+ firmwareVersion[2];
	}

	public void setFlashRecordSupportable(boolean b) {
		isSupportFlashRecord = b;
	}

	public void setBattaryPostSupportable(boolean b) {
		isSurportBattaryPost = b;
	}

	public void setOnFlashRecordStatus(boolean b) {
		isOnFlashRecord = b;
	}

	public boolean isSupportFlashRecord() {
		return isSupportFlashRecord;
	}

	public boolean isOnFlashRecording() {
		return isOnFlashRecord;
	}

	public boolean isSupportBattaryPost() {
		if (isSupportFlashRecord == false)
			return false;
		return this.isSurportBattaryPost;
	}

	public boolean isSupportRenameDevice() {
		return isSurportRenameDevice;
	}
	public boolean isUsingB35ChipProtocol(){
		return (!this.isSupportFlashRecord)&&(this.series == B35);
	}
}
