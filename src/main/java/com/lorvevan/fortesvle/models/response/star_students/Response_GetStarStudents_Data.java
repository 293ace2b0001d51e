/*
 * One star-student entry of thirteen strings. It keeps the award date both as award_date and as
 * award_date_desc, and holds Photo, Pic and Photo_ID alongside imgID.
 */
package com.lorvevan.fortesvle.models.response.star_students;

public class Response_GetStarStudents_Data {
    public String StarWeek;
    public String award_date;
    public String award_date_desc;
    public String comments;
    public String Photo;
    public String year_group;
    public String sorting;
    public String StdName;
    public String Gender;
    public String imgID;
    public String person_id;
    public String Pic;
    public String Photo_ID;
}
