/*
 * Names the three swipe directions and converts integer codes to them.
 */
package com.dalvenix.strawberry.utils.swipeRefresh;

public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if(direction.mValue == value)
                return direction;
        }
        // Any code other than 0, 1 or 2 falls back to BOTH.
        return BOTH;
    }
}
