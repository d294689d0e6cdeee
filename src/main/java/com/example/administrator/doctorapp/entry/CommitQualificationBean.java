package com.example.administrator.doctorapp.entry;

/**
 * Reply to the qualification submit; nothing beyond errcode and msg is read.
 */
public class CommitQualificationBean extends BaseBean {
}
