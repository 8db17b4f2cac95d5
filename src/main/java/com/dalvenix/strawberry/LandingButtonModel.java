/*
 * Holds a landing-grid button's int icon and name, set once by the constructor and only read
 * afterwards, since there are no setters.
 */
package com.dalvenix.strawberry;

/**
 * A landing-grid button: icon and name.
 */
public class LandingButtonModel {
    private int buttonIcon;
    private String buttonName;

    public LandingButtonModel(int buttonIcon, String buttonName) {
        this.buttonIcon = buttonIcon;
        this.buttonName = buttonName;
    }

    public int getButtonIcon() {
        return buttonIcon;
    }

    public String getButtonName() {
        return buttonName;
    }
}
