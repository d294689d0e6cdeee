package com.example.administrator.doctorapp.entry;

/**
 * Reply to a captcha request; only msg is shown.
 */
public class CaptchaBean extends BaseBean {
}
