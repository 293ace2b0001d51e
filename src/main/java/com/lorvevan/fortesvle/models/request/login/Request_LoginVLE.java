/*
 * Holds five public String login fields with no logic; each starts null.
 */
package com.lorvevan.fortesvle.models.request.login;

public class Request_LoginVLE {
    public String username;
    public String password;
    public String companyid;
    public String isadmin;
    public String dtype;
}
