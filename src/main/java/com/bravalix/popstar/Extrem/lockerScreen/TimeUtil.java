package com.bravalix.popstar.Extrem.lockerScreen;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time, date and weekday shown by the lock screen's clock.
 */
public class TimeUtil {

    public static String getTime() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    public static String getCurrentyearTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getWeek() {
        return new SimpleDateFormat("EEEE").format(new Date());
    }
}
