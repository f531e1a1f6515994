/*
 * Digital clock view whose time comes from UsuarioBL.getServerCalendar; both constructors just
 * pass through to DigitalFormatClock.
 */
package omsv.luxorservices.appclient;

import android.content.Context;
import android.util.AttributeSet;

import com.brirolin.appconfig.DigitalFormatClock;

import java.util.Calendar;

import omsv.luxorservices.appclient.business.UsuarioBL;

public class STClientFormatClock extends DigitalFormatClock {
    public STClientFormatClock(Context context) {
        super(context);
    }

    public STClientFormatClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Calendar getCalendarInstance(Context context) {
        return UsuarioBL.getServerCalendar(context);
    }
}
