/*
 * Read-only view of the agent profile stored in the private "login" preferences file. getLogin
 * builds a new wrapper on each call, and each getter returns an empty string when its key is
 * absent.
 */
package com.garrovo.atpost.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrovo.atpost.AtPostApp;

/**
 * The signed-in agent's profile, kept in the "login" SharedPreferences.
 */
public class SharedManager {

    private final SharedPreferences preferences;

    private SharedManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedManager getLogin() {
        // The context comes from AtPostApp's static field, which is set in its onCreate; before
        // that runs, this call throws a NullPointerException.
        return new SharedManager(AtPostApp.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE));
    }

    public String getAgentName() { return preferences.getString("agentName", ""); }

    public String getSupportPhone() { return preferences.getString("supportPhone", ""); }

    public String getUserName() { return preferences.getString("userName", ""); }

    public String getBranchName() { return preferences.getString("branchName", ""); }

    public String getBranchAddress() { return preferences.getString("branchAddress", ""); }
}
