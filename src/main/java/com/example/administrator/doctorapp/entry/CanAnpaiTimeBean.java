/*
 * Holds one weekday's choice as plain Strings with a getter and a setter per field; nothing here
 * checks daytime or ties it to which time fields are set. Unset fields stay null, so a reader
 * handling a morning-only day should read only the morning pair, and for an all-day one the four
 * allday fields in the order the class comment gives.
 */
package com.example.administrator.doctorapp.entry;

/**
 * One weekday of a sign application, built locally: daytime is "nore", "monring", "afternoon" or
 * "allday", and the allday times are the morning start/end followed by the afternoon start/end.
 */
public class CanAnpaiTimeBean extends BaseRowsBean {

    public String week;
    /**
     * No default is set: a new bean has daytime null, which matches none of the four values.
     */
    public String daytime;
    public String morningStart;
    public String morningEnd;
    public String afternoonStart;
    public String afternoonEnd;
    /**
     * The allday fields repeat the four half-day bounds under separate names; setting morningStart
     * does not update alldayOne, and the reverse holds too.
     */
    public String alldayOne;
    public String alldayTwo;
    public String alldayThree;
    public String alldayFour;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getMorningStart() {
        return morningStart;
    }

    public void setMorningStart(String morningStart) {
        this.morningStart = morningStart;
    }

    public String getMorningEnd() {
        return morningEnd;
    }

    public void setMorningEnd(String morningEnd) {
        this.morningEnd = morningEnd;
    }

    public String getAfternoonStart() {
        return afternoonStart;
    }

    public void setAfternoonStart(String afternoonStart) {
        this.afternoonStart = afternoonStart;
    }

    public String getAfternoonEnd() {
        return afternoonEnd;
    }

    public void setAfternoonEnd(String afternoonEnd) {
        this.afternoonEnd = afternoonEnd;
    }

    public String getAlldayOne() {
        return alldayOne;
    }

    public void setAlldayOne(String alldayOne) {
        this.alldayOne = alldayOne;
    }

    public String getAlldayTwo() {
        return alldayTwo;
    }

    public void setAlldayTwo(String alldayTwo) {
        this.alldayTwo = alldayTwo;
    }

    public String getAlldayThree() {
        return alldayThree;
    }

    public void setAlldayThree(String alldayThree) {
        this.alldayThree = alldayThree;
    }

    public String getAlldayFour() {
        return alldayFour;
    }

    public void setAlldayFour(String alldayFour) {
        this.alldayFour = alldayFour;
    }
}
