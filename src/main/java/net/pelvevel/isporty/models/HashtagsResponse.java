/*
 * Response wrapping a list of Hashtags entries.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class HashtagsResponse extends BaseResponse {
    public List<Hashtags> hashtags;
}
