/*
 * Response with image and video string lists plus a separate page string for each.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class MediaResponse extends BaseResponse {
    public List<String> userImages;
    public List<String> userVideos;

    public String image_page;

    public String video_page;
}
