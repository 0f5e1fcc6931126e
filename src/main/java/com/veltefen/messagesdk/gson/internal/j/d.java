/*
 * Subclasses pass their date class to the protected constructor, which keeps it in a final field.
 */
package com.veltefen.messagesdk.gson.internal.j;

/**
 * A date type, built with the date class it stands for.
 */
public abstract class d<T> {
    private final Class<T> dateClass;

    protected d(Class<T> dateClass) {
        this.dateClass = dateClass;
    }
}
