package com.talnevia.mobileoffice.utils.click;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the most recent entries, at most capacity of them; adding to a full buffer drops the
 * oldest.
 */
public class CallBuffer<T> {

    private final int capacity;
    private final LinkedList<T> entries = new LinkedList<>();

    public CallBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T entry) {
        if (entries.size() >= capacity) {
            entries.removeFirst();
        }
        entries.add(entry);
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(entries);
    }
}
