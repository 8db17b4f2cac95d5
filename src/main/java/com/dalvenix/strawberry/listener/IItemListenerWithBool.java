/*
 * Callback for a list item tap that also carries a boolean flag.
 */
package com.dalvenix.strawberry.listener;

public interface IItemListenerWithBool<T> {
    void onItemClick(T item, int position, boolean check);
}
