package com.selnevio.stark.Helpers;

import android.text.format.DateUtils;

import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.Set;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class StarkHelper {

    /**
     * Formatter for weights and distances: up to two decimals, none when the value is whole
     * (20 shows "20", 22.5 shows "22.5").
     */
    public static DecimalFormat getFormatter() {
        return new DecimalFormat("0.##");
    }

    /**
     * Seconds as h:mm:ss, or m:ss under an hour (3723 shows "1:02:03", 95 shows "1:35").
     */
    public static String secondsToHumanReadableTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%d:%02d", minutes, secs);
    }

    /**
     * How long ago a day was, counted in calendar days from today: "today", "yesterday",
     * "3 days ago", "2 weeks ago", "5 months ago", "1 year ago". Date(0) means "never" and gives "".
     */
    public static String calculateHumanFriendlyTimeAgo(Date date) {
        if (date == null || date.getTime() == 0) {
            return "";
        }
        long days = (startOfDay(new Date()) - startOfDay(date)) / DateUtils.DAY_IN_MILLIS;
        if (days <= 0) return "today";
        if (days == 1) return "yesterday";
        if (days < 7) return days + " days ago";
        if (days < 30) return plural(days / 7, "week");
        if (days < 365) return plural(days / 30, "month");
        return plural(days / 365, "year");
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    // Local midnight in ms, plus the zone offset, so that day differences are whole days across
    // daylight saving changes.
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + calendar.get(Calendar.DST_OFFSET);
    }

    /**
     * The number in the text, or null when the text is empty or not a number.
     */
    public static Double parseStringToDouble(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Sum of the forces of the set's bands: the per-exercise force when set, else the band's own,
     * taking the maximum force as the set row's total does.
     */
    public static double getResistanceBandsTotalForce(Set set) {
        double force = 0;
        for (ExerciseResistanceBand band : set.getExerciseResistanceBands()) {
            force += band.getForceMax() != null ? band.getForceMax() : band.getResistanceBand().getForceMax();
        }
        return force;
    }
}
