/*
 * Plain holder of four strings: a period number, label text, a colour and a text colour.
 */
package com.lorvevan.fortesvle.models.response.time_table;

public class Model_TimeTableView {
    public String periodNumber;
    public String labelText;
    public String color;
    public String textColor;
}
