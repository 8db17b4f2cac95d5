/*
 * Callback passing an edited item, its index and a description string.
 */
package com.dalvenix.strawberry.listener;

public interface WeeklyEditItemListener<T> {

    void onEditItem(T t, int position, String desc);
}
