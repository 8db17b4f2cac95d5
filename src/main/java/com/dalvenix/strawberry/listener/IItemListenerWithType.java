/*
 * Callback for a list item tap that also carries an int type.
 */
package com.dalvenix.strawberry.listener;

public interface IItemListenerWithType<T> {

    void onItemClick(T t, int position, int type);
}
