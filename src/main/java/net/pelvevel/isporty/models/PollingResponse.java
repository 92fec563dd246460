/*
 * Response envelope for a polling request, holding one PollingUpdate next to the BaseResponse
 * fields.
 */
package net.pelvevel.isporty.models;

public class PollingResponse extends BaseResponse {
    public PollingUpdate update;
}
