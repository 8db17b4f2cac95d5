package com.dalvenix.strawberry.java_package.board;

/**
 * One module in the horizontal menu bar: its icon and its title.
 */
public class MenuListModel {
    private int icon;
    private String option;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
