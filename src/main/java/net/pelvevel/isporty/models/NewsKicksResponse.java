/*
 * Wraps the returned list of news items alongside the common BaseResponse fields.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class NewsKicksResponse extends BaseResponse {
    public List<NewsKick> newsList;
}
