/*
 * Vendor profile contract: website, phone, email, an icon resource id and two feature flags.
 */
package com.bradario.Multimeter.Interface;

public interface IDevConfig {

	String getWEBSITE();

	String getTEL();

	String getEMAIL();

	int getICON();

	boolean isUpgradeOn();

	boolean isOwonCopyright();
}
