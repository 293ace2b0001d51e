/*
 * Describes one absence entry, with its dates held as strings.
 */
package com.lorvevan.fortesvle.models.response.absence;

public class Response_GetAbsenceHistory_Data {
    public String detail_id;
    public String absent_code;
    public String FROM_date;
    public String to_date;
    public String submit_date;
    public String StdName;
    public String type;
    public String remarks;
    /**
     * checkBoxSelected is the only field that is not a string; as a primitive boolean it starts as
     * false.
     */
    public boolean checkBoxSelected;
    public String sims_status;
    public String shift;
    public String isdelete;
}
