/*
 * Response wrapping a list of Country entries.
 */
package net.pelvevel.isporty.models;

import java.util.List;

public class CountriesResponse extends BaseResponse {
    public List<Country> countries;
}
