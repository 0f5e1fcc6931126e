package com.veltefen.messagesdk.gson;

/**
 * Gson's type adapter factory under this library's name.
 */
public interface TypeAdapterFactory extends com.google.gson.TypeAdapterFactory {
}
