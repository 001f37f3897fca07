/*
 * Process-wide single holder of the agent's email, password, agent code and token, reached only
 * through getInstance.
 */
package com.garrovo.atpost.models;

/**
 * The signed-in agent's credentials, sent with each request.
 */
public class LoginCredentials {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final LoginCredentials instance = new LoginCredentials();

    private String email, password, agentCode, token;

    public static LoginCredentials getInstance() {
        return instance;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getToken() {
        return token;
    }
}
