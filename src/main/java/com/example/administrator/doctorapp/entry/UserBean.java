/*
 * Adds a User record, held in data, to the BaseBean fields.
 */
package com.example.administrator.doctorapp.entry;

public class UserBean extends BaseBean{
    public User data;
}
