/*
 * Holds the server address, Thrift and RPC ports and the HTTP/HTTPS choice, and persists them in
 * the app's private SharedPreferences. load() reads each value, falls back to the class defaults
 * for missing keys, and returns this for chaining. save() writes them back. Each setter calls
 * _onUpdated with dtAddress at once but does not persist. Until load() runs, the connection type
 * is null and both ports are 0.
 */
package com.gardebex.datamodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardebex.MonitoringLogger;
import com.gardebex.app.TData;

public class ConnectionSettingsData extends TData {

	public enum DATA_TYPES{
		dtAddress(0);

		private DATA_TYPES(int id){
			m_nValue = id;
		}

		public int getID(){
			return m_nValue;
		}

		private final int m_nValue;
	}

	public enum RPC_CONNECTION_TYPE {
		rctHTTPS(0),
		rctHTTP(1);

		private RPC_CONNECTION_TYPE(int id){
			m_nValue = id;
		}

		public int getID(){
			return m_nValue;
		}

		private final int m_nValue;
	}

	/**
	 * Defaults that load() uses when a key is absent; they are also exposed through the getDefault
	 * methods.
	 */
	private final static RPC_CONNECTION_TYPE ms_rpcConnectionTypeDefault = RPC_CONNECTION_TYPE.rctHTTPS;
	private final static String ms_serverAddressDefault = "server.tracking.example";
	private final static int ms_thriftPortDefault = 19990;
	private final static int ms_rpcPortDefault = 443;

	/**
	 * Preference file name; the keys written in save() must match those read in load().
	 */
	private final String PREFS_NAME = "DraravexDispatcherSettings";

	private Context m_context;

	private RPC_CONNECTION_TYPE m_rpcConnectionType;
	private String m_serverAddress = "";
	private int m_thriftPort;
	private int m_rpcPort;

	public ConnectionSettingsData(Context context){
		this.m_context = context;
	}

	public RPC_CONNECTION_TYPE getDefaultRPCConnectionType() {return ms_rpcConnectionTypeDefault;}
	public String getDefaultServer(){return ms_serverAddressDefault;}
	public int getDefaultThriftPort(){return ms_thriftPortDefault;}
	public int getDefaultRPCPort() {return ms_rpcPortDefault;}


	public synchronized RPC_CONNECTION_TYPE getRPCConnectionType() {
		return m_rpcConnectionType;
	}

	public synchronized void setRPCConnectionType(RPC_CONNECTION_TYPE rpcConnectionType) {
		this.m_rpcConnectionType = rpcConnectionType;
		// Each setter notifies separately, so changing three values fires three updates, and
		// nothing is stored until save().
		this._onUpdated(DATA_TYPES.dtAddress.getID());
	}

	public synchronized String getServer() {
		return m_serverAddress;
	}

	public synchronized void setServer(String server){
		m_serverAddress = server;
		this._onUpdated(DATA_TYPES.dtAddress.getID());
	}


	public synchronized int getThriftPort(){
		return m_thriftPort;
	}

	public synchronized void setThriftPort(int port){
		m_thriftPort = port;
		this._onUpdated(DATA_TYPES.dtAddress.getID());
	}

	public synchronized int getRPCPort(){
		return m_rpcPort;
	}

	public synchronized void setRPCPort(int port){
		m_rpcPort = port;
		this._onUpdated(DATA_TYPES.dtAddress.getID());
	}

	public synchronized String getRPCServiceURL(){
		return (m_rpcConnectionType == RPC_CONNECTION_TYPE.rctHTTPS ? "https://" : "http://") + m_serverAddress + ":" + m_rpcPort + "/rpc";
	}

	public synchronized void save(){
		SharedPreferences settings = m_context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("rpcConnectionType", m_rpcConnectionType.getID());
		editor.putString("Server", m_serverAddress);
		editor.putInt("ThriftPort", m_thriftPort);
		editor.putInt("RPCPort", m_rpcPort);

		// apply() updates the in-memory preferences now and writes to disk in the background,
		// reporting no result.
		editor.apply();
	}

	public synchronized ConnectionSettingsData load() {
		try{
			SharedPreferences settings = m_context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

			// The connection type is stored by its numeric id, which is 0 for HTTPS by default.
			int nConnectionTypeID = settings.getInt("rpcConnectionType", this.getDefaultRPCConnectionType().getID());
			String server = settings.getString("Server", this.getDefaultServer());
			int thriftPort = settings.getInt("ThriftPort", this.getDefaultThriftPort());
			int rpcPort = settings.getInt("RPCPort", this.getDefaultRPCPort());

			// Any stored id other than HTTPS's 0 maps to HTTP, including an unknown value such as
			// 5.
			m_rpcConnectionType = nConnectionTypeID == RPC_CONNECTION_TYPE.rctHTTPS.getID() ? RPC_CONNECTION_TYPE.rctHTTPS : RPC_CONNECTION_TYPE.rctHTTP;
			m_serverAddress = server;
			m_thriftPort = thriftPort;
			m_rpcPort = rpcPort;

		} catch (Exception e) {
			// All values are read before any field is assigned, so a failing read, such as a key
			// stored with another type, leaves every field unchanged.
			MonitoringLogger.instance().logError(e);
		}

		// Returns this even after a failure; load() itself fires no update.
		return this;
	}
}
