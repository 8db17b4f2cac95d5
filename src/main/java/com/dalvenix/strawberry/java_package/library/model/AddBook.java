/*
 * Holds an enable flag and a link string, each with a plain getter and setter; the flag is false
 * and the link null until set.
 */
package com.dalvenix.strawberry.java_package.library.model;

public class AddBook {

    private boolean isEnable;
    private String ModuleLink;

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean enable) {
        isEnable = enable;
    }

    public String getModuleLink() {
        return ModuleLink;
    }

    public void setModuleLink(String moduleLink) {
        ModuleLink = moduleLink;
    }


}
