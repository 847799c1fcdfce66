/*
 * Holds one user's clock-in view as a code/codeText envelope around a ClockInfoData payload. The
 * payload groups the attendance group settings, its allowed clock positions, a rest-day flag, the
 * scheduled clock slots and the user's recorded clocks. Every class here is a mutable Serializable
 * holder whose accessors come from Lombok, apart from the hand-written boolean ones.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FindUserClockInfoBean implements Serializable {
    private int code;
    private String codeText;
    private ClockInfoData data;

    @Getter
    @Setter
    public static class ClockInfoData implements Serializable {
        private AttendanceGroupInfo attendanceGroupInfo;
        private List<AttendanceGroupClockPosition> attendanceGroupClockPositionList;
        private boolean isRestDay;
        private List<SchedulingClockFrequency> schedulingClockFrequencyList;
        private List<UserClockRecord> userClockRecordList;

        /**
         * Lombok names the accessors of a boolean field called isRestDay isRestDay() and
         * setRestDay(); this pair adds the getIsRestDay/setIsRestDay names for the same field.
         */
        public boolean getIsRestDay() {
            return isRestDay;
        }

        public void setIsRestDay(boolean isRestDay) {
            this.isRestDay = isRestDay;
        }

        @Setter
        @Getter
        public static class SchedulingClockFrequency implements Serializable {
            private Integer id;
            private Integer schedulingId;
            private int clockType;
            private String schedulingTime;
            private String modifyTime;
            private String createTime;
            /**
             * Like isRestDay, this field gets Lombok's isClock()/setClock() as well as the
             * explicit getIsClock()/setIsClock() below, and all four read or write this one field.
             */
            private boolean isClock;
            private int clockState;
            private String clockStateDesc;
            private String clockTime;

            public boolean getIsClock() {
                return isClock;
            }

            public void setIsClock(boolean isClock) {
                this.isClock = isClock;
            }
        }

        @Getter
        @Setter
        public static class AttendanceGroupClockPosition implements Serializable {
            private Integer id;
            private Integer attendanceGroupId;
            private String clockPosition;
            private double longitude;
            private double latitude;
            private String modifyTime;
            private String createTime;
            /**
             * Primitive, so it reads false when never set; Lombok exposes it as
             * isUsing()/setUsing().
             */
            private boolean using;
        }

        @Setter
        @Getter
        public static class AttendanceGroupInfo implements Serializable {
            private Integer id;
            private Integer type;
            private Integer objectId;
            private String groupName;
            private Integer schemeType;
            private String dayStartTime;
            private Integer clockRange;
            /**
             * Lombok exposes this as isFace()/setFace(), and it reads false when never set.
             */
            private boolean face;

        }
        @Setter
        @Getter
        public static class UserClockRecord implements Serializable {
            private String clockPosition;
            private double longitude;
            private double latitude;
            private int clockType;
            private String clockTime;

        }


    }

}
