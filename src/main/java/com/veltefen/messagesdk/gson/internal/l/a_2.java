/*
 * Forwards every create call to Gson's built-in java.sql.Date factory through a method reference
 * typed as this library's interface.
 */
package com.veltefen.messagesdk.gson.internal.l;

import com.google.gson.internal.sql.SqlTypesSupport;
import com.veltefen.messagesdk.gson.TypeAdapterFactory;

/**
 * The type adapter factory for java.sql.Date, handed on to Gson's.
 */
public final class a_2 {
    public static final TypeAdapterFactory b = SqlTypesSupport.DATE_FACTORY::create;
}
