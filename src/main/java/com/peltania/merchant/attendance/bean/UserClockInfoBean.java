/*
 * Holds an integer code, a text field and one DataEntity, which groups everything this model
 * carries about a user's clocking. That covers an attendance group record, a list of clock
 * positions with coordinates, a list of scheduled clock slots, a list of the user's clock records
 * and a list of scheduling time strings. Slots and records may each hold a detail object with a
 * cause, position, day and hour-minute strings and image URL strings. Every type is a plain holder
 * with getters and setters and no logic, so nothing checks, orders or links these lists. All
 * nested types are static and Serializable, so the whole graph can go through Java serialization.
 */
package com.peltania.merchant.attendance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until the setters run, code is 0 and codeText and data are null, because these are Java field
 * defaults and no constructor is declared. With no serialVersionUID declared, the JVM derives one
 * from the class shape, so adding, removing or retyping a field changes that id, and bytes
 * serialized before the change no longer deserialize.
 */
public class UserClockInfoBean implements Serializable {

    private int code;
    private String codeText;
    /**
     * For serialization to succeed, every object reachable from data must be Serializable,
     * including whatever the Object-typed fields of AttendanceGroupInfoEntity hold at that moment.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataEntity are
     * seen by every holder of this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so it can be built with new UserClockInfoBean.DataEntity() without an outer
     * instance. All five list fields stay null until set, so a reader has to tell null apart from
     * an empty list.
     */
    public static class DataEntity implements Serializable {
        private AttendanceGroupInfoEntity attendanceGroupInfo;
        /**
         * Java defaults this to false, so an unset value and an explicit false read the same. Its
         * accessors are named getIsEnteringFace and setIsEnteringFace and keep the "Is" prefix,
         * unlike the isClock and setClock pair in SchedulingClockFrequencyListEntity.
         */
        private boolean isEnteringFace;
        /**
         * Defaults to false like isEnteringFace and follows the same getIsX and setIsX naming.
         */
        private boolean isRestDay;
        /**
         * Each element carries its own latitude and longitude as doubles. The list reference is
         * stored and returned without copying, so adding to it through a getter changes this
         * object.
         */
        private List<AttendanceGroupClockPositionListEntity> attendanceGroupClockPositionList;
        private List<SchedulingClockFrequencyListEntity> schedulingClockFrequencyList;
        /**
         * Elements are UserClockRecordEntity, which is Serializable, so this list can pass through
         * Java serialization along with the rest of this DataEntity.
         */
        private List<UserClockRecordEntity> userClockRecordList;
        /**
         * Holds plain strings with no parsing or format check, so any text a setter supplies is
         * kept as it is.
         */
        private List<String> schedulingTimeList;

        public AttendanceGroupInfoEntity getAttendanceGroupInfo() {
            return attendanceGroupInfo;
        }

        public boolean getIsEnteringFace() {
            return isEnteringFace;
        }

        public boolean getIsRestDay() {
            return isRestDay;
        }

        /**
         * Hands back the same list instance the setter stored, or null if none was set.
         */
        public List<AttendanceGroupClockPositionListEntity> getAttendanceGroupClockPositionList() {
            return attendanceGroupClockPositionList;
        }

        public List<SchedulingClockFrequencyListEntity> getSchedulingClockFrequencyList() {
            return schedulingClockFrequencyList;
        }

        public List<UserClockRecordEntity> getUserClockRecordList() {
            return userClockRecordList;
        }

        public List<String> getSchedulingTimeList() {
            return schedulingTimeList;
        }

        public void setAttendanceGroupInfo(AttendanceGroupInfoEntity attendanceGroupInfo) {
            this.attendanceGroupInfo = attendanceGroupInfo;
        }

        public void setIsEnteringFace(boolean isEnteringFace) {
            this.isEnteringFace = isEnteringFace;
        }

        public void setIsRestDay(boolean isRestDay) {
            this.isRestDay = isRestDay;
        }

        public void setAttendanceGroupClockPositionList(List<AttendanceGroupClockPositionListEntity> attendanceGroupClockPositionList) {
            this.attendanceGroupClockPositionList = attendanceGroupClockPositionList;
        }

        public void setSchedulingClockFrequencyList(List<SchedulingClockFrequencyListEntity> schedulingClockFrequencyList) {
            this.schedulingClockFrequencyList = schedulingClockFrequencyList;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here.
         */
        public void setUserClockRecordList(List<UserClockRecordEntity> userClockRecordList) {
            this.userClockRecordList = userClockRecordList;
        }

        public void setSchedulingTimeList(List<String> schedulingTimeList) {
            this.schedulingTimeList = schedulingTimeList;
        }

        /**
         * Mixes typed fields with seven fields typed as Object. The Object fields take any value,
         * and a reader has to cast them before using them as anything specific.
         */
        public static class AttendanceGroupInfoEntity implements Serializable{

            /**
             * Java defaults this int to 0 when it is never set, so 0 cannot be told apart from
             * "not set".
             */
            private int clockRange;
            private String createTime;
            /**
             * Declared as Object, so this field accepts any value. Serializing the bean throws
             * NotSerializableException if this field, or any other Object field here, holds a
             * non-Serializable object at that moment.
             */
            private Object dayStartTime;
            private boolean face;
            private String groupName;
            /**
             * This id is an int here, while SchedulingClockFrequencyListEntity declares its id as
             * an Integer, so only that class can hold a null id.
             */
            private int id;
            private Object memberNumber;
            private Object modifyTime;
            private Object notId;
            private int objectId;
            private Object objectName;
            private int schemeType;
            private int type;
            private boolean using;
            /**
             * Typed as Object, not List, so a caller that expects a list must check and cast it. A
             * wrong cast fails at run time with ClassCastException.
             */
            private Object weekdaySettingList;
            private Object workdayStr;

            public int getClockRange() {
                return clockRange;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Returns the raw Object, and the caller picks the cast, because this class does no
             * conversion.
             */
            public Object getDayStartTime() {
                return dayStartTime;
            }

            /**
             * The boolean accessors here are getFace and getUsing. They use the get prefix, unlike
             * isUsing in SchedulingClockFrequencyListEntity.
             */
            public boolean getFace() {
                return face;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public Object getMemberNumber() {
                return memberNumber;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public Object getNotId() {
                return notId;
            }

            public int getObjectId() {
                return objectId;
            }

            public Object getObjectName() {
                return objectName;
            }

            public int getSchemeType() {
                return schemeType;
            }

            public int getType() {
                return type;
            }

            public boolean getUsing() {
                return using;
            }

            public Object getWeekdaySettingList() {
                return weekdaySettingList;
            }

            public Object getWorkdayStr() {
                return workdayStr;
            }

            public void setClockRange(int clockRange) {
                this.clockRange = clockRange;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDayStartTime(Object dayStartTime) {
                this.dayStartTime = dayStartTime;
            }

            public void setFace(boolean face) {
                this.face = face;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberNumber(Object memberNumber) {
                this.memberNumber = memberNumber;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setNotId(Object notId) {
                this.notId = notId;
            }

            public void setObjectId(int objectId) {
                this.objectId = objectId;
            }

            public void setObjectName(Object objectName) {
                this.objectName = objectName;
            }

            public void setSchemeType(int schemeType) {
                this.schemeType = schemeType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUsing(boolean using) {
                this.using = using;
            }

            public void setWeekdaySettingList(Object weekdaySettingList) {
                this.weekdaySettingList = weekdaySettingList;
            }

            public void setWorkdayStr(Object workdayStr) {
                this.workdayStr = workdayStr;
            }
        }

        /**
         * Pairs a position string with numeric coordinates. Nothing links clockPosition to
         * latitude and longitude, so each is set on its own.
         */
        public static class AttendanceGroupClockPositionListEntity implements Serializable{

            private int attendanceGroupId;
            private String clockPosition;
            private String createTime;
            private int id;
            /**
             * Both coordinates are primitive doubles that default to 0.0. An entity whose
             * coordinates were never set therefore reads as the point 0.0, 0.0, not as missing.
             */
            private double latitude;
            private double longitude;
            /**
             * modifyTime is an Object here while createTime is a String, so the two timestamps are
             * read in different ways.
             */
            private Object modifyTime;
            private boolean using;

            public int getAttendanceGroupId() {
                return attendanceGroupId;
            }

            public String getClockPosition() {
                return clockPosition;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public boolean getUsing() {
                return using;
            }

            public void setAttendanceGroupId(int attendanceGroupId) {
                this.attendanceGroupId = attendanceGroupId;
            }

            public void setClockPosition(String clockPosition) {
                this.clockPosition = clockPosition;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setUsing(boolean using) {
                this.using = using;
            }
        }

        /**
         * Mixes primitive and boxed fields. The Integer fields can be null, but the int fields
         * read 0 and the boolean fields read false when they are never set.
         */
        public static class SchedulingClockFrequencyListEntity implements Serializable{

            private int attendanceState;
            /**
             * Stays null unless a detail is set, so readers should null-check it before reading
             * cause or the other fields.
             */
            private ClockAnomalyDetailDTOEntity clockAnomalyDetailDTO;
            private String clockPosition;
            /**
             * Boxed, so null is possible. Unboxing it into an int, as in int x =
             * getClockRecordId(), throws NullPointerException when it is null.
             */
            private Integer clockRecordId;
            private int clockState;
            private String clockStateDesc;
            private String clockTime;
            private int clockType;
            /**
             * correctApplyApproveState and correctApplyId are both Integer, so an entry without
             * such data can carry null in both.
             */
            private Integer correctApplyApproveState;
            private Integer correctApplyId;
            private String createTime;
            private Integer id;
            /**
             * The field is named isClock, but its accessors are isClock() and setClock(boolean),
             * so the getter and setter names differ from the field name.
             */
            private boolean isClock;
            private String modifyTime;
            private Integer number;
            /**
             * rowNumber is a primitive int while number is an Integer, so only number can be null.
             */
            private int rowNumber;
            private Integer schedulingId;
            private String schedulingTime;
            private boolean using;

            public int getAttendanceState() {
                return attendanceState;
            }

            public ClockAnomalyDetailDTOEntity getClockAnomalyDetailDTO() {
                return clockAnomalyDetailDTO;
            }

            public String getClockPosition() {
                return clockPosition;
            }

            public Integer getClockRecordId() {
                return clockRecordId;
            }

            public int getClockState() {
                return clockState;
            }

            public String getClockStateDesc() {
                return clockStateDesc;
            }

            public String getClockTime() {
                return clockTime;
            }

            public int getClockType() {
                return clockType;
            }

            public Integer getCorrectApplyApproveState() {
                return correctApplyApproveState;
            }

            public Integer getCorrectApplyId() {
                return correctApplyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Unboxing a null id, as in int id = entity.getId(), throws NullPointerException, so
             * check for null first.
             */
            public Integer getId() {
                return id;
            }

            public boolean isClock() {
                return isClock;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public Integer getNumber() {
                return number;
            }

            public int getRowNumber() {
                return rowNumber;
            }

            public Integer getSchedulingId() {
                return schedulingId;
            }

            public String getSchedulingTime() {
                return schedulingTime;
            }

            /**
             * This class names its boolean getter isUsing, while AttendanceGroupInfoEntity and
             * AttendanceGroupClockPositionListEntity name theirs getUsing.
             */
            public boolean isUsing() {
                return using;
            }

            public void setAttendanceState(int attendanceState) {
                this.attendanceState = attendanceState;
            }

            public void setClockAnomalyDetailDTO(ClockAnomalyDetailDTOEntity clockAnomalyDetailDTO) {
                this.clockAnomalyDetailDTO = clockAnomalyDetailDTO;
            }

            public void setClockPosition(String clockPosition) {
                this.clockPosition = clockPosition;
            }

            public void setClockRecordId(Integer clockRecordId) {
                this.clockRecordId = clockRecordId;
            }

            public void setClockState(int clockState) {
                this.clockState = clockState;
            }

            public void setClockStateDesc(String clockStateDesc) {
                this.clockStateDesc = clockStateDesc;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setClockType(int clockType) {
                this.clockType = clockType;
            }

            public void setCorrectApplyApproveState(Integer correctApplyApproveState) {
                this.correctApplyApproveState = correctApplyApproveState;
            }

            public void setCorrectApplyId(Integer correctApplyId) {
                this.correctApplyId = correctApplyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            /**
             * Writes the isClock field. Without the this. prefix, the parameter clock and the
             * field isClock still resolve because their names differ.
             */
            public void setClock(boolean clock) {
                isClock = clock;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setNumber(Integer number) {
                this.number = number;
            }

            public void setRowNumber(int rowNumber) {
                this.rowNumber = rowNumber;
            }

            public void setSchedulingId(Integer schedulingId) {
                this.schedulingId = schedulingId;
            }

            public void setSchedulingTime(String schedulingTime) {
                this.schedulingTime = schedulingTime;
            }

            public void setUsing(boolean using) {
                this.using = using;
            }

            /**
             * Has the same five fields as ClockRecordAnomalyDto but is a different type, so an
             * instance of one cannot be assigned to a field of the other. Copying between them has
             * to go field by field.
             */
            public static class ClockAnomalyDetailDTOEntity implements Serializable{

                private String cause;
                private String clockPosition;
                private String clockTimeDay;
                private String clockTimeHourMinute;
                /**
                 * A list of plain strings, null until set, stored and returned as the same
                 * reference.
                 */
                private List<String> correctApplyImgsUrl;

                public String getCause() {
                    return cause;
                }

                public String getClockPosition() {
                    return clockPosition;
                }

                public String getClockTimeDay() {
                    return clockTimeDay;
                }

                public String getClockTimeHourMinute() {
                    return clockTimeHourMinute;
                }

                public List<String> getCorrectApplyImgsUrl() {
                    return correctApplyImgsUrl;
                }

                public void setCause(String cause) {
                    this.cause = cause;
                }

                public void setClockPosition(String clockPosition) {
                    this.clockPosition = clockPosition;
                }

                public void setClockTimeDay(String clockTimeDay) {
                    this.clockTimeDay = clockTimeDay;
                }

                public void setClockTimeHourMinute(String clockTimeHourMinute) {
                    this.clockTimeHourMinute = clockTimeHourMinute;
                }

                public void setCorrectApplyImgsUrl(List<String> correctApplyImgsUrl) {
                    this.correctApplyImgsUrl = correctApplyImgsUrl;
                }
            }
        }

        /**
         * Like the other nested types of DataEntity, this class is Serializable.
         * attendanceState is an Integer here, where SchedulingClockFrequencyListEntity uses an
         * int, so null means absent.
         */
        public static class UserClockRecordEntity implements Serializable{
            /**
             * clockType is a primitive here, so an unset record reads 0.
             */
            private int clockType;
            private Integer attendanceState;
            private String clockPosition;
            private String clockTime;
            /**
             * The field name matches the one in SchedulingClockFrequencyListEntity, but its type
             * is ClockRecordAnomalyDto, not ClockAnomalyDetailDTOEntity, so the two cannot be
             * swapped.
             */
            private ClockRecordAnomalyDto clockAnomalyDetailDTO;

            /**
             * Primitive doubles that default to 0.0, the same as in the clock position entity.
             */
            private double longitude;
            private double latitude;

            /**
             * Returns an Integer that can be null, so assigning it to an int without a null check
             * throws NullPointerException.
             */
            public Integer getAttendanceState() {
                return attendanceState;
            }

            public ClockRecordAnomalyDto getClockAnomalyDetailDTO() {
                return clockAnomalyDetailDTO;
            }

            public String getClockPosition() {
                return clockPosition;
            }

            public String getClockTime() {
                return clockTime;
            }

            public int getClockType() {
                return clockType;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setAttendanceState(Integer attendanceState) {
                this.attendanceState = attendanceState;
            }

            public void setClockAnomalyDetailDTO(ClockRecordAnomalyDto clockAnomalyDetailDTO) {
                this.clockAnomalyDetailDTO = clockAnomalyDetailDTO;
            }

            public void setClockPosition(String clockPosition) {
                this.clockPosition = clockPosition;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setClockType(int clockType) {
                this.clockType = clockType;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            /**
             * Serializable, so a record holding one of these can pass through Java
             * serialization.
             */
            public static class ClockRecordAnomalyDto implements Serializable{
                /**
                 * The field names and types match ClockAnomalyDetailDTOEntity one for one, and
                 * every field is null until set.
                 */
                private String cause;
                private String clockPosition;
                private String clockTimeDay;
                private String clockTimeHourMinute;
                private List<String> correctApplyImgsUrl;

                public String getCause() {
                    return cause;
                }

                public String getClockPosition() {
                    return clockPosition;
                }

                public String getClockTimeDay() {
                    return clockTimeDay;
                }

                public String getClockTimeHourMinute() {
                    return clockTimeHourMinute;
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<String> getCorrectApplyImgsUrl() {
                    return correctApplyImgsUrl;
                }

                public void setCause(String cause) {
                    this.cause = cause;
                }

                public void setClockPosition(String clockPosition) {
                    this.clockPosition = clockPosition;
                }

                public void setClockTimeDay(String clockTimeDay) {
                    this.clockTimeDay = clockTimeDay;
                }

                public void setClockTimeHourMinute(String clockTimeHourMinute) {
                    this.clockTimeHourMinute = clockTimeHourMinute;
                }

                public void setCorrectApplyImgsUrl(List<String> correctApplyImgsUrl) {
                    this.correctApplyImgsUrl = correctApplyImgsUrl;
                }
            }
        }
    }
}
