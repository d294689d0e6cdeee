/*
 * Holds earnings figures: all_profit and month_profit as floats defaulting to 0, and
 * account_amount and cash_amount as Strings.
 */
package com.example.administrator.doctorapp.entry;

public class MyEarmBean extends BaseBean{

    public DataEntity data;

    public static class DataEntity {


        public float all_profit;
        public String account_amount;
        public String cash_amount;
        public float month_profit;
    }
}
