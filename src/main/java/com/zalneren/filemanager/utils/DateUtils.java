package com.zalneren.filemanager.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Returns the same day at 00:00:00.000 in the default time zone, so two results compare by day
     * only.
     */
    public static Date getZeroTimeDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
