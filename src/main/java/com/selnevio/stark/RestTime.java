package com.selnevio.stark;

/**
 * One entry of the rest timer spinner: a duration in seconds (-1 = off) and the label the
 * spinner shows through toString().
 */
public class RestTime {

    private final int seconds;
    private final String label;

    public RestTime(int seconds, String label) {
        this.seconds = seconds;
        this.label = label;
    }

    public int getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        return label;
    }
}
