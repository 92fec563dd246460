/*
 * Common message, status and isCached fields that the response models here extend.
 */
package net.pelvevel.isporty.models;

public class BaseResponse {
    public String message;
    public String status;
    public boolean isCached;
}
