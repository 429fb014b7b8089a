/*
 * Holds nine private device and session values that are set only through the constructor. The
 * class has no getters or setters, so nothing in it changes them after construction.
 */
package com.garrofen.mocha.model.upgrade;

public class MochaH5Device {
	private String did;
	private String tToken;
	private int uid;
	private String app_ver;
	private int platform;
	private String sys_ver;
	private String channel;
	private int conn;
	private String accountId;
	
	public MochaH5Device(String did, String tToken, int uid, String app_ver, int platform, String sys_ver, String channel,
			int conn, String accountId) {
		super();
		this.did = did;
		this.tToken = tToken;
		this.uid = uid;
		this.app_ver = app_ver;
		this.platform = platform;
		this.sys_ver = sys_ver;
		this.channel = channel;
		this.conn = conn;
		this.accountId = accountId;
	}

}
