/*
 * Forwards every create call to Gson's built-in java.sql.Timestamp factory through a method
 * reference typed as this library's interface.
 */
package com.veltefen.messagesdk.gson.internal.l;

import com.google.gson.internal.sql.SqlTypesSupport;
import com.veltefen.messagesdk.gson.TypeAdapterFactory;

/**
 * The type adapter factory for java.sql.Timestamp, handed on to Gson's.
 */
public final class c {
    public static final TypeAdapterFactory b = SqlTypesSupport.TIMESTAMP_FACTORY::create;
}
