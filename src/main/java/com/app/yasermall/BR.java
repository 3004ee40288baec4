package com.app.yasermall;

// Stands for the BR class that the data-binding compiler generates.
public class BR {
  public static final int _all = 0;

  public static final int addressResponse = 1;
}
