/*
 * Every method returns a fixed literal and reads no state, so any instance gives the same names.
 * Changing a literal changes the field name or value the server receives.
 */
package com.android.healper;

/**
 * Names of the crash report's form fields (CrashReport), and the value sent under DATAVALUE21.
 */
public class Algorithm {

    public String DATAVALUE6() {
        return "app_version";
    }

    public String DATAVALUE9() {
        return "store";
    }

    public String DATAVALUE15() {
        return "application_name";
    }

    public String DATAVALUE16() {
        return "device_id";
    }

    public String DATAVALUE17() {
        return "device_name";
    }

    public String DATAVALUE18() {
        return "stacktrace";
    }

    public String DATAVALUE19() {
        return "os";
    }

    public String DATAVALUE20() {
        return "sdk";
    }

    /**
     * The value for this field comes from DATAVALUE22 rather than from the report itself.
     */
    public String DATAVALUE21() {
        return "report_type";
    }

    public String DATAVALUE22() {
        return "crash";
    }
}
