/*
 * Pairs an int index with a value of type T; the one-argument constructor leaves the value null.
 */
package com.talnevia.mobileoffice.event;

public class ValueHolder<T> {
    private int index;
    private T value;

    public ValueHolder(int index) {
        this.index = index;
    }

    public ValueHolder(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }
}
