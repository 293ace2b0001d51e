/*
 * Three public String fields; unlike the wrapped requests here, it carries no AppDesc.
 */
package com.lorvevan.fortesvle.models.request.nischint;

public class Request_AuthenticateNischint {
    public String auth_key;
    public String email;
    public String os;
}
