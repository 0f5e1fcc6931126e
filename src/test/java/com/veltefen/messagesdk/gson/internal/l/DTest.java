/*
 * Checks that three factories held in d turn java.sql Date, Time and Timestamp values into JSON
 * and back to equal values.
 */
package com.veltefen.messagesdk.gson.internal.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.veltefen.messagesdk.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.Test;

public class DTest {
    @Test
    public void sqlFactoriesWriteAndReadBack() throws Exception {
        assertTrue(d.a);
        Date date = Date.valueOf("2026-12-14");
        roundTrip(d.b_3, Date.class, date);
        roundTrip(d.c_2, Time.class, Time.valueOf("18:29:05"));
        roundTrip(d.d, Timestamp.class, new Timestamp(date.getTime()));
    }

    /**
     * Writes the value to a JSON string and parses it back with the same adapter. Any part of the
     * value lost in the text form breaks the equality.
     */
    private static <T> void roundTrip(TypeAdapterFactory factory, Class<T> type, T value) throws Exception {
        TypeAdapter<T> adapter = factory.create(new Gson(), TypeToken.get(type));
        assertEquals(value, adapter.fromJson(adapter.toJson(value)));
    }
}
