// Plain stand-in for the payment SDK's payment data (com.zenbevio.secure.model), which no registry serves.
package com.zenbevio.secure.model;

/**
 * Data of one payment that goes into the common request parameters.
 */
public class PaymentInfo {

    public String latitude = "";
    public String longitude = "";
    public String stationInfo = "";
    public String acctNo = "";
    public String userId = "";
    public String altUserId = "";
    /** "2" selects the channel server; anything else the default server (see ServerConfig). */
    public String serverType = "";
    /**
     * The stand-in has no test mode, so the test servers (among them the fixed test address in
     * SecureRequestHelper) are never requested.
     */
    public final boolean testMode = false;
}
