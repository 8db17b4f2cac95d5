/*
 * Callback for a tap on a list item, passing the item and its index.
 */
package com.dalvenix.strawberry.listener;

public interface IItemListener<T> {

    void onItemClick(T t, int position);
}
