/*
 * Search result envelope holding the matched users and the kicks found by hashtag.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class SearchResponse extends BaseResponse {
    public List<UserDetail> usersSearch;
    public List<UserKicks> hashtagSearch;
}
