/*
 * Groups the five values of a signup request exactly as they are passed in, held in public fields
 * that callers can change.
 */
package com.gardebex;

public class SignupInfo {
    public SignupInfo(String login_, String name_, String company_, String email_, String password_){
        login = login_;
        name = name_;
        company = company_;
        email = email_;
        password = password_;
    }
    public String login;
    public String name;
    public String company;
    public String email;
    public String password;
}
