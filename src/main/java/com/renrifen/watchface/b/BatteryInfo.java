/*
 * Plain holder of the phone's battery readings; the fields are public and set directly.
 */
package com.renrifen.watchface.b;

/**
 * The phone's battery as the phone sends it; every field is 0 until a payload sets it.
 */
public class BatteryInfo {
	public int volume;
	public int voltage;
	public int temperature;
	public int status;
	public int plugged;
}
