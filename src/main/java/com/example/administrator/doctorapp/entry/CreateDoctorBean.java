package com.example.administrator.doctorapp.entry;

/**
 * Reply to saving a clinic session; only msg is shown.
 */
public class CreateDoctorBean extends BaseBean {
}
