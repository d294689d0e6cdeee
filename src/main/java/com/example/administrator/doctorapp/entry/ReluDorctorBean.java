/*
 * Holds a list of a doctor's schedule rows. Each row has week, morning and afternoon start and end
 * times, type, doctor_address_id, department, textarea, address, app_time and allow_num, all as
 * Strings. A row can be filled through the public fields, through the fourteen-argument
 * constructor or through the getter and setter pairs. The accessors read and write those same
 * fields with no checks or conversion.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class ReluDorctorBean extends BaseBean {

    public DataEntity data;


    public static class DataEntity {

        public List<RowsEntity> rows;


        public static class RowsEntity {

            public String id;
            public String doctor_id;
            public String week;
            /**
             * Morning and afternoon bounds are separate String pairs. Nothing here checks that a
             * start comes before its end or that both halves of a pair are set.
             */
            public String morning_start;
            public String morning_end;
            public String afternoon_start;
            public String afternoon_end;
            public String type;
            public String doctor_address_id;
            public String department;
            public String textarea;
            public String address;
            public String app_time;
            /**
             * allow_num has no getter or setter, so it is reached only through the public field or
             * the constructor.
             */
            public String allow_num;

            /**
             * Declared because the full constructor would otherwise remove Java's implicit
             * no-argument one, which code creating an empty row needs.
             */
            public RowsEntity() {
            }

            /**
             * Arguments are assigned in field order, from id through allow_num. All fourteen are
             * Strings, so a value passed in the wrong slot still compiles and is stored as given.
             * For example, morning_end passed before morning_start ends up in the wrong field.
             */
            public RowsEntity(String id, String doctor_id, String week, String morning_start, String morning_end, String afternoon_start, String afternoon_end, String type, String doctor_address_id, String department, String textarea, String address, String app_time, String allow_num) {
                this.id = id;
                this.doctor_id = doctor_id;
                this.week = week;
                this.morning_start = morning_start;
                this.morning_end = morning_end;
                this.afternoon_start = afternoon_start;
                this.afternoon_end = afternoon_end;
                this.type = type;
                this.doctor_address_id = doctor_address_id;
                this.department = department;
                this.textarea = textarea;
                this.address = address;
                this.app_time = app_time;
                this.allow_num = allow_num;
            }

            /**
             * Each getter returns the field unchanged, so reading through a getter or through the
             * public field gives the same value.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getMorning_start() {
                return morning_start;
            }

            /**
             * Setters store the value as given, null included, with no parsing or validation.
             */
            public void setMorning_start(String morning_start) {
                this.morning_start = morning_start;
            }

            public String getMorning_end() {
                return morning_end;
            }

            public void setMorning_end(String morning_end) {
                this.morning_end = morning_end;
            }

            public String getAfternoon_start() {
                return afternoon_start;
            }

            public void setAfternoon_start(String afternoon_start) {
                this.afternoon_start = afternoon_start;
            }

            public String getAfternoon_end() {
                return afternoon_end;
            }

            public void setAfternoon_end(String afternoon_end) {
                this.afternoon_end = afternoon_end;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDoctor_address_id() {
                return doctor_address_id;
            }

            public void setDoctor_address_id(String doctor_address_id) {
                this.doctor_address_id = doctor_address_id;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getTextarea() {
                return textarea;
            }

            public void setTextarea(String textarea) {
                this.textarea = textarea;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getApp_time() {
                return app_time;
            }

            public void setApp_time(String app_time) {
                this.app_time = app_time;
            }
        }
    }
}
