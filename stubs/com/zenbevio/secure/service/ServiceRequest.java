// Plain stand-in for the payment SDK's request description (com.zenbevio.secure.service), which no registry serves.
package com.zenbevio.secure.service;

/**
 * One kind of server request: its transaction code and the path under the server URL.
 */
public class ServiceRequest {

    public String transCode;
    public String urlPath;
}
