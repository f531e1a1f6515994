/*
 * Broadcast receiver that records the battery percentage and charging state from each battery
 * intent it receives, and exposes them through its getters; until the first broadcast arrives they
 * read 100 and false.
 */
package luxor.lansadex.library.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

public class BatteryHelper extends BroadcastReceiver{

    private int persentBatteryStatus = 100;
    private boolean chargin = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        int rawlevel = intent.getIntExtra("scale", -1);
        float scale = (float) rawlevel;

        int level = -1;
        Bundle extras = intent.getExtras();

        if (extras != null) {
            level = extras.getInt("level", -1);
        }
        float batteryLevel = (float) level;
        // Both values are floats so the division keeps its fraction; level 45 with scale 100 gives
        // 0.45, times 100, cast to 45.
        this.persentBatteryStatus = (int) ((batteryLevel / scale) * 100.0f);

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full status counts the same as charging.
        chargin = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public int getPersentBatteryStatus() {
        return persentBatteryStatus;
    }

    public boolean isChargin() {
        return chargin;
    }

    @Override
    public String toString() {
        return "BatteryHelper{" +
                "persentBatteryStatus=" + persentBatteryStatus +
                ", chargin=" + chargin +
                '}';
    }
}
