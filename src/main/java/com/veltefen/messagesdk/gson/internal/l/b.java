/*
 * Forwards every create call to Gson's built-in java.sql.Time factory through a method reference
 * typed as this library's interface.
 */
package com.veltefen.messagesdk.gson.internal.l;

import com.google.gson.internal.sql.SqlTypesSupport;
import com.veltefen.messagesdk.gson.TypeAdapterFactory;

/**
 * The type adapter factory for java.sql.Time, handed on to Gson's.
 */
public final class b {
    public static final TypeAdapterFactory b = SqlTypesSupport.TIME_FACTORY::create;
}
