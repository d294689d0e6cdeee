package com.example.administrator.doctorapp.widget.choicetimewidget.adapter;

/**
 * Data source for a wheel picker, giving the item count, lookup by index and reverse lookup.
 */
public interface WheelAdapter<T> {

    /**
     * 获取Items的数量
     */
    int getItemsCount();
    /**
     * Gets a Item item
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * 获取items的索引
     * @param o the item
     * @return the item`s index
     */
    int indexOf(T o);
}
