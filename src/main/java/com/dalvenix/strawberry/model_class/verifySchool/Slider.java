/*
 * Holds one banner entry from the school verification reply, read through Root's Slider list: a
 * description, an image path and a module value, whose fields match their JSON keys by name and
 * case.
 */
package com.dalvenix.strawberry.model_class.verifySchool;

public class Slider {
    private String Description;//"Description":"smart teacher",
    /**
     * The sample value is a path relative to a server root, not a full URL.
     */
    private String ImgPath;//"ImgPath":"/images/Banner/Banner_safe_environment.png",
    private String Module;//"Module":"aabbbb"

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }
}
