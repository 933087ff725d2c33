/*
 * Sets up the application process. MultiDex is installed when the base context attaches, before
 * onCreate runs. onCreate then builds an App subclass that registers four modules (connection,
 * commands, vehicles, vehicle history) and six data models, and it turns on AppCompat's support
 * for vector drawables loaded from resources.
 */
package com.gardebex;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.gardebex.app.App;
import com.gardebex.datamodel.CommandsData;
import com.gardebex.datamodel.ConnectionSettingsData;
import com.gardebex.datamodel.EventsData;
import com.gardebex.datamodel.MonitoringData;
import com.gardebex.datamodel.TripReportsData;
import com.gardebex.datamodel.VehiclesData;
import com.gardebex.modules.CommandsModule;
import com.gardebex.modules.ConnectionModule;
import com.gardebex.modules.VehicleHistoryModule;
import com.gardebex.modules.VehiclesModule;

public class Application extends MultiDexApplication {
	private App mApp;

	@Override
	public void onCreate() {
		super.onCreate();
		// If building the App throws, the error is only logged to logcat and mApp stays null;
		// startup carries on regardless.
		try {
			mApp = new MonitoringApplication();
		} catch (Exception e) {
			Log.e("MM", "Application object creation exception: " + e);
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs in attachBaseContext, which is earlier than onCreate, so classes kept in
		// secondary dex files can be loaded by the time onCreate constructs the modules.
		MultiDex.install(this);
	}

	/**
	 * The class is inner and not static so that it can pass Application.this to
	 * ConnectionSettingsData and return the application context from getAppContext.
	 */
	class MonitoringApplication extends App {
		MonitoringApplication() throws Exception {
			m_modules.add(new ConnectionModule());
			m_modules.add(new CommandsModule());
			m_modules.add(new VehiclesModule());
			m_modules.add(new VehicleHistoryModule());

			m_data.add(new ConnectionSettingsData(Application.this));
			m_data.add(new MonitoringData());
			m_data.add(new TripReportsData());
			m_data.add(new EventsData());
			m_data.add(new CommandsData());
			m_data.add(new VehiclesData());
		}

		@Override
		public Context getAppContext() {
			return Application.this.getApplicationContext();
		}
	}
}
