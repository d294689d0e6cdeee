/*
 * Declares an activity with no members of its own, relying entirely on BaseActivity.
 */
package com.example.administrator.doctorapp.activity;

public class GuofuXieyiActivity  extends BaseActivity {
}
