/*
 * Application base that stores itself in a static field on creation, so static helpers can reach
 * the subclass's configuration object. It loads configuration values at startup and lazily builds
 * one shared Analytics tracker from the configured id. It can also start a given push service, but
 * only when no push id is stored yet and Google Play services is available.
 */
package com.brirolin.appconfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brirolin.appconfig.bl.ConfiguracionBL;

public abstract class GlobalApp<T extends ConfiguracionBL> extends
		Application
{
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private static GlobalApp<?> miApp;
	private static Tracker mTracker;

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		miApp = this;

		// A failure while loading values is only logged, so the app still starts;
		// getStaticConfiguracionBLInstance returns null while miApp is unset, which is the case
		// before onCreate.
		try {
			getConfiguracionBLInstance().instanciarValores();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void generarPushId(Activity activity, Class pushService)
	{
		if (!getConfiguracionBLInstance().hayPushId()
				&& checkPlayServices(activity))
		{
			Intent intent = new Intent(this, pushService);
			startService(intent);
		}
	}

	private boolean checkPlayServices(Activity activity)
	{
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		// Any status other than SUCCESS returns false; a resolvable status first shows the Play
		// services dialog on the given activity.
		if (result != ConnectionResult.SUCCESS)
		{
			if (googleAPI.isUserResolvableError(result))
			{
				googleAPI.getErrorDialog(activity, result,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else
			{
				Log.i("MainActivity", "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	public abstract T getConfiguracionBLInstance();

	public static ConfiguracionBL getStaticConfiguracionBLInstance()
	{
		if (getInstance() != null)
		{
			return getInstance().getConfiguracionBLInstance();
		}
		return null;
	}

	public static GlobalApp<?> getInstance()
	{
		return miApp;
	}



	/**
	 * Synchronized so that concurrent first calls create only one tracker; the GA id is read just
	 * once, so later changes to it are not picked up.
	 */
	public synchronized Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this)
					.newTracker(getConfiguracionBLInstance().getGAId());
		}
		return mTracker;
	}

}
