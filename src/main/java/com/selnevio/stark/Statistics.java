/*
 * Option sets for statistics: how data is grouped, the time span covered and the volume measure.
 */
package com.selnevio.stark;

public class Statistics {
    public enum StatisticsGrouping {
        DAY, WEEK, MONTH,
    }

    public enum StatisticsTimeframe {
        MONTH, THREE_MONTHS, YEAR, ALL,
    }

    public enum StatisticsVolume {
        REPS, SETS,
    }
}
