/*
 * One catalogue product row with all details as strings; being Serializable, an instance can go
 * through Java serialization, for example into a Bundle.
 */
package com.lorvevan.fortesvle.models.response.eshop;

import java.io.Serializable;

public class Response_GetEShopData_Data implements Serializable {
    public String LOCID;
    public String PNAME;
    public String PID;
    public String PUBLISHER;
    public String ImageURL;
    public String YG;
    public String SUBJECT;
    public String SHOWISBN;
    public String UNIT;
    public String ISBN;
    public String TOOLTIP;
    public String price;
    public String SHOWDESC;
    public String DESCRIPTION;

    /**
     * Starts false; as a primitive it is never null.
     */
    public boolean isAddedToCart;
}
