/*
 * A text view that, while attached to a window, runs a ticker at each whole second of uptime. Each
 * tick updates a calendar from the system clock and sets the app's version label as the text. The
 * date format is built from a pattern at construction and can be replaced later, and subclasses
 * supply the calendar.
 */
package com.brirolin.appconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public  abstract class DigitalFormatClock extends TextView
{

	private DateFormat mDateFormat;
	Calendar mCalendar;
	/**
	 * Checked by the ticker; setting it on detach makes the next scheduled run return without
	 * rescheduling, which ends the loop.
	 */
	private boolean mTickerStopped = false;
	private String format = "dd / MMMMMMMMM / yyyy - HH:mm";
	/**
	 * Kept and shown if the package lookup fails.
	 */
	private String version = "1.1";
	public DigitalFormatClock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initClock(context);

	}

	public DigitalFormatClock(Context context)
	{
		super(context);
		initClock(context);

	}

	public void setFormat(String format)
	{
		this.format = format;
		mDateFormat = new SimpleDateFormat(format,Locale.getDefault());
	}

	private void initClock(Context context)
	{
		mDateFormat = new SimpleDateFormat(format,Locale.getDefault());

		// getCalendarInstance is a subclass method called from this base constructor, so it runs
		// before the subclass's own field initialisers.
		if (mCalendar == null)
		{
			mCalendar = getCalendarInstance(context);
		}
		PackageManager manager = context.getPackageManager();
		try
		{
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		mTickerStopped = false;
		super.onAttachedToWindow();
		mHandler = new Handler();

		// Refresca el texto al inicio de cada segundo mientras la vista esté adjunta
		mTicker = new Runnable()
		{
			public void run()
			{
				if (mTickerStopped)
					return;
				mCalendar.setTimeInMillis(System.currentTimeMillis());
				setText("Versi\u00f3n " + version);
				invalidate();
				long now = SystemClock.uptimeMillis();
				// Rounds up to the next whole second: now = 12345 gives 12345 + (1000 - 345) =
				// 13000, and now = 13000 gives 14000, never the same instant.
				long next = now + (1000 - now % 1000);
				mHandler.postAtTime(mTicker, next);
			}
		};
		// Runs the first tick at once instead of waiting for the next second boundary.
		mTicker.run();
	}

	/**
	 * cambiar formato de fecha
	 */
	public void setmDateFormat(DateFormat mDateFormat) {
		this.mDateFormat = mDateFormat;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		mTickerStopped = true;
	}

	private Runnable mTicker;
	private Handler mHandler;

	public abstract Calendar getCalendarInstance(Context context);
}
