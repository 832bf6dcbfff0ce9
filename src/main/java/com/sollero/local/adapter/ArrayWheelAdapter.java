/*
 * Turns a fixed array of objects into the string items a wheel view asks for, and reports a preset
 * index that stays -1 unless the two-argument constructor sets it.
 */
package com.sollero.local.adapter;

import com.sollero.local.wheel.WheelAdapter;

public class ArrayWheelAdapter implements WheelAdapter {
    // items
    private Object items[];
    // index
    private int index = -1;
    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(Object[] items) {
        this(items, -1);
    }

    /**
     * Constructor
     * @param items the items
     * @param index the index
     */
    public ArrayWheelAdapter(Object[] items, int index) {
        this.items = items;
        this.index = index;
    }
    
    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Positions outside 0..length-1, negative ones included, give null instead of an array
        // index exception.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getIndex() {
        // The value given at construction; getItem never changes it.
        return index;
    }
}
