/*
 * Holds one student record; child_id and student_name default to empty strings, the other fields
 * to null.
 */
package com.lorvevan.fortesvle.models.misc;

public class Model_EShopStudents {
    public String child_id = "";
    public String student_name = "";
    public String parent_sims_id;
    public String year_group;
    public String student_class;
}
