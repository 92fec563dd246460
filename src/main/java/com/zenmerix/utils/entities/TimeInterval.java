/*
 * Pairs a long amount with a java.util.concurrent.TimeUnit and converts it to other units through
 * that unit's own conversion methods. When no unit is set, every conversion returns 0 and toString
 * falls back to Object's default text.
 */
package com.zenmerix.utils.entities;

import java.util.concurrent.TimeUnit;

public class TimeInterval {
    private long value;
    private TimeUnit timeUnit;

    public TimeInterval() {
    }

    public TimeInterval(long value, TimeUnit timeUnit) {
        setValue(value);
        setTimeUnit(timeUnit);
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public long toNanos(){
        // TimeUnit saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow instead of wrapping.
        return timeUnit !=null ? getTimeUnit().toNanos(getValue()):0L;
    }

    public long toMillis(){
        return timeUnit !=null ? getTimeUnit().toMillis(getValue()):0L;
    }

    public long toSeconds(){
        return timeUnit !=null ? getTimeUnit().toSeconds(getValue()):0L;
    }

    public long toMinutes(){
        // Conversions to coarser units truncate, so 90 SECONDS gives 1 minute.
        return timeUnit !=null ? getTimeUnit().toMinutes(getValue()):0L;
    }

    public long toHours(){
        return timeUnit !=null ? getTimeUnit().toHours(getValue()):0L;
    }

    public long toDays(){
        return timeUnit !=null ? getTimeUnit().toDays(getValue()):0L;
    }

    @Override
    public String toString() {
        return timeUnit !=null ? getValue()+" "+timeUnit.toString():super.toString();
    }
}
