/*
 * A login and password pair that counts as usable only when both are non-null and non-empty.
 */
package com.gardebex.utils;

public class CredentialsInfo {

    public String login, password;

    public CredentialsInfo(String i_login, String i_password){
        login = i_login;
        password = i_password;
    }

    public boolean isValid () {
        return login != null && password != null &&
            !login.isEmpty() && !password.isEmpty();
    }

}
