/*
 * Public-field holder for one menu entry.
 */
package com.lorvevan.fortesvle.models.misc;

public class Model_MenuItem {

    public int imageId, image_type;
    /**
     * Only menu_id starts empty here; image_url, path and imageString start null.
     */
    public String image_url, path, imageString, menu_id = "";
    public String menu_name = "";
    public String section_type = "";
    public String section_desc = "";
    public String method_name;
    public String url;
}
