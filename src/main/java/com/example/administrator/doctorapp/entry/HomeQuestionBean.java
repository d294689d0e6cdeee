/*
 * Holds four display values, set together through the only constructor, since no no-argument
 * constructor exists. errcode and msg inherited from BaseBean stay 0 and null.
 */
package com.example.administrator.doctorapp.entry;

/**
 * des:  首页一级bean
 */

public class HomeQuestionBean extends BaseBean{

    public HomeQuestionBean(String url, String name, String time, String content) {
        this.url = url;
        this.name = name;
        this.time = time;
        this.content = content;
    }

    /**
     *     头像地址
     */
    public String url;
    /**
     * 用户名
     */
    public String name;
    /**
     *      问题时间
     */
    public String time;
    /**
     * 描述
     */
    public String content;

}
