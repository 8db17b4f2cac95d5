/*
 * Item list callbacks: item tap, skip at a position, and add-file for a day.
 */
package com.dalvenix.strawberry.listener;

public interface WeeklyItemListener<T> {

    void onItemClick(T t, int position);

    void onSkip(int position);

    void onAddFile(int position, String day);
}
