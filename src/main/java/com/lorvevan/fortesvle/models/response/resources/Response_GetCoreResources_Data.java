/*
 * One core-resource record of twenty-five string fields. Several fields pair a name with its id,
 * such as SUBJECT with SUBJECTID, RESTYPE with RESTYPEID, DISTRIBUTION with DISTRIBUTIONID and
 * ACYEAR with ACYEARID. Counts such as QTY and TOTALCOMMENT, and the ACTIVE flag, are also plain
 * strings.
 */
package com.lorvevan.fortesvle.models.response.resources;

public class Response_GetCoreResources_Data {
    public String RESID;
    public String TITLE;
    public String YGROUPID;
    public String YGROUP;
    public String SUBJECT;
    public String RESTYPE;
    public String DISTRIBUTION;
    public String ACYEAR;
    public String MTITLE;
    public String INSERTBY;
    public String INSERTBYNAME;
    public String INSERTDATE;
    public String DESCR;
    public String ACTIVE;
    public String QTY;
    public String SUBJECTID;
    public String RESTYPEID;
    public String DISTRIBUTIONID;
    public String ACYEARID;
    public String COMPID;
    public String COMPNAME;
    public String IBN;
    public String TYPE;
    public String ROWNUMBER;
    public String TOTALCOMMENT;
}
