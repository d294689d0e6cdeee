/*
 * Holds one order record in four parts. Order-level fields include order_sn, pay_sn, amounts,
 * status and the doctor and pharmacy names. extend_user holds the buyer's account details,
 * extend_order_common holds dosage, diagnosis text and receiver fields, and a list holds the
 * ordered drugs. Money, counts and ids are all Strings, so any sum over pay_amount, shipping_fee,
 * drug_amount and brew_fee needs parsing first.
 */
package com.example.administrator.doctorapp.entry;

import java.util.List;

public class DiagnoseRecordBean extends BaseBean {

    public DataEntity data;

    public static class DataEntity {

        public String id;
        public String order_sn;
        public String pay_sn;
        public String buyer_id;
        public String buyer_name;
        public String pay_amount;
        public String shipping_fee;
        public String shipping_type;
        public String payment_code;
        public String pay_ch_id;
        public String status;
        public String status_text;
        public String create_time;
        public String payment_time;
        public String doctor_id;
        public String address;
        public String doctor_name;
        public String pharmacy_id;
        public String pharmacy_name;
        public String drug_amount;
        public String brew_fee;
        public String department;
        public String buyer_sex_text;
        /**
         * address_id appears both here and inside extend_order_common, and pharmacy_id appears
         * here, in extend_order_common and on each drug row. Nothing in these classes keeps those
         * copies equal.
         */
        public String address_id;
        /**
         * Each nested object and the drug list stay null when not filled, so readers must check
         * before dereferencing them.
         */
        public ExtendUserEntity extend_user;
        public ExtendOrderCommonEntity extend_order_common;
        //处方详情
        public List<ExtendOrderDrugEntity> extend_order_drug;
        /**
         * appointment_id is a String here, while AgreeResultBean holds the same name as an int.
         */
        public String appointment_id;
        public static class ExtendUserEntity {

            public String id;
            public String username;
            public String nickname;
            public String points;
            public String password;
            public String truename;
            public String sex;
            public String icon;
            public String phone;
            public String age;
            public String height;
            public String weight;
            public String illness;
            public String allergy;
            public String last_login;
            public String login_ipaddress;
            public String email_verified;
            public String phone_verified;
            public String reg_type;
            public String reg_device;
            public String reg_ipaddress;
            public String group_id;
            public String role_id;
            public String pid;
            public String mer_id;
            public String industry;
            public String area;
            public String email;
            public String create_time;
            public String total_points;
            public String status;
            public String bucks;
        }

        /**
         * Links back to the order through order_id and also has its own separate id field.
         */
        public static class ExtendOrderCommonEntity {

            public String order_id;
            public String shipping_time;
            public String evaluation_time;
            public String order_message;
            public String order_pointscount;
            public String deliver_explain;
            public String dosage;
            public String disease_des;
            public String doctor_told;
            public String coupon_price;
            public String reciver_name;
            public String reciver_info;
            public String reciver_area;
            public String reciver_phone;
            public String address_id;
            public String coupon_id;
            public String pharmacy_id;
            public String evalseller_state;
            public String evalseller_time;
            public String id;
        }

        /**
         * Each drug row carries both drug_price and drug_pay_price, and a drug_unit code with its
         * drug_unit_text label. drug_num is a count kept as a String.
         */
        public static class ExtendOrderDrugEntity {

            public String id;
            public String order_id;
            public String buyer_id;
            public String drug_id;
            public String drug_name;
            public String drug_pay_price;
            public String drug_num;
            public String pharmacy_id;
            public String drug_price;
            public String drug_unit;
            public String drug_unit_text;
            public String cate_id;
        }
    }
}
