/*
 * Two no-argument callbacks for Wi-Fi connecting and disconnecting.
 */
package tac.com.m2m.controller;

public interface WifiListener {
	void onWifiConnected();

	void onWifiDisconnected();
}
