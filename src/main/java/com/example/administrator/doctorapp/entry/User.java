package com.example.administrator.doctorapp.entry;

//用户信息
public class User {
    /**
     * Every field is a String because Gson fills them straight from the JSON, numeric and flag
     * values included; parse before comparing.
     */
    public String id;//用户id
    public String username;//用户名/手机号
    public String token;//登录令牌
    public String last_login_time;//上次登录日期
    public String status;//用户状态
    public String cash_password;//提现密码
    public String app_count;//问答订单数量
    public String bill_rate;//账单利率
    public String drug_profit;//药品 利润率
    public String evaluation_count;//问诊评价数
    public String evaluation_star;//问诊5星评价数
    public String other_job;//职称
    public String icon;//头像
    public String age;//年龄
    public String job;//科室-二级科室
    public String work;//工作经历-详情参j_doctor_work表
    public String expertise;//专业领域
    public String qualified_no;//医生资格证编号
    public String qualified_thumb1;//医生资格证图片-正面
    public String qualified_thumb2;//医生资格证图片-反面
    public String email;//邮箱
    public String phone;//电话
    public String truename;//真实姓名
    public String idcard;//身份证号码
    public String sex;//性别
    public String account_amount;//账户金额
    public String freeze_account_amount;//冻结账户金额
    public String profit;//利润率
    public String department;//科室-一级科室
    /**
     * Compare is_auth as text ("0" to "3"); a missing field leaves it null.
     */
    public String is_auth;//是否通过资格认证 0:未认证 1:未通过 2:已认证 3:待认证
    public String create_time;//注册日期
    public String login_ipaddress;//上次登录ip
    public String reg_ipaddress;//注册ip
    public String department_name;//科室-一级科室
}
