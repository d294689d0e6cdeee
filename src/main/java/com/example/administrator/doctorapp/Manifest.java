/*
 * Holds the app's JPush message permission name as a constant for lookups.
 */
package com.example.administrator.doctorapp;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.administrator.doctorapp.permission.JPUSH_MESSAGE";
  }
}
