/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded and stores the answer in
 * a. Only in that case does it fill the three TypeAdapterFactory fields from other classes;
 * otherwise all three stay null.
 */
package com.veltefen.messagesdk.gson.internal.l;

import com.veltefen.messagesdk.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class d {
  public static final boolean a;
  public static TypeAdapterFactory b_3;
  public static TypeAdapterFactory c_2;
  public static TypeAdapterFactory d;

  static {
    // SQL type factories are only set up when java.sql classes can be loaded
    boolean sqlTypesAvailable = false;
    try {
      Class.forName("java.sql.Date");
      sqlTypesAvailable = true;
    } catch (ClassNotFoundException ignored) {}

    a = sqlTypesAvailable;
    if (sqlTypesAvailable) {
      new com.veltefen.messagesdk.gson.internal.j.d<Date>(Date.class) {};
      new com.veltefen.messagesdk.gson.internal.j.d<Timestamp>(Timestamp.class) {};
      b_3 = a_2.b;
      c_2 = b.b;
      d = c.b;
    } else {
      // Without java.sql all three factories are null, so users of these fields must check a or
      // test for null before registering them.
      b_3 = null;
      c_2 = null;
      d = null;
    }
  }
}
