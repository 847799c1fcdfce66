/*
 * Holds a response with a status code, its text and a StatisticsData entry of five int counters.
 * Each counter is a plain get/set pair with no cross-checks, so values are stored exactly as set
 * and nothing relates one counter to another.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;

public class AttendanceStatisticsBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * Null until setData is called. In that case there are no counters to read at all, which
     * differs from counters that read 0.
     */
    private StatisticsData data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public StatisticsData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(StatisticsData data) {
        this.data = data;
    }

    /**
     * All counters are primitive int, so an unset counter reads 0 and a zero cannot be told apart
     * from a missing value. Negative values are accepted unchanged.
     */
    public static class StatisticsData implements Serializable {

        private int clockDays;
        private int lateCount;
        private int leaveEarlyCount;
        private int leakageClockCount;
        private int absenteeismDays;

        public int getAbsenteeismDays() {
            return absenteeismDays;
        }

        public int getClockDays() {
            return clockDays;
        }

        public int getLateCount() {
            return lateCount;
        }

        public int getLeakageClockCount() {
            return leakageClockCount;
        }

        public int getLeaveEarlyCount() {
            return leaveEarlyCount;
        }

        public void setAbsenteeismDays(int absenteeismDays) {
            this.absenteeismDays = absenteeismDays;
        }

        public void setClockDays(int clockDays) {
            this.clockDays = clockDays;
        }

        public void setLateCount(int lateCount) {
            this.lateCount = lateCount;
        }

        public void setLeakageClockCount(int leakageClockCount) {
            this.leakageClockCount = leakageClockCount;
        }

        public void setLeaveEarlyCount(int leaveEarlyCount) {
            this.leaveEarlyCount = leaveEarlyCount;
        }
    }
}
