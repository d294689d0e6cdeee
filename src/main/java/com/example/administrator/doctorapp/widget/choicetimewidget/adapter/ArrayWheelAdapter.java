/*
 * Adapts a List to WheelAdapter by holding the given list itself, so later changes to the list
 * show in the wheel; indexOf uses equals and gives -1 when the item is absent.
 */
package com.example.administrator.doctorapp.widget.choicetimewidget.adapter;

import java.util.List;

/**
 * 用一个列表做数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
