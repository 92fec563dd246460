/*
 * Holds an error message and a numeric code, with -1 used when no code is supplied.
 */
package net.pelvevel.isporty.models;

public class RetrofitError {
    public String error;
    public int code;

    /**
     * Defaults to an empty message and code -1 by delegating to the two-argument constructor.
     */
    public RetrofitError() {
        this("", -1);
    }

    public RetrofitError(String error) {
        this(error, -1);
    }


    /**
     * The constructor the shorter ones delegate to; it stores both values as given.
     */
    public RetrofitError(String error, int code) {
        this.error = error;
        this.code = code;
    }

    public RetrofitError(String error, String message, int code) {
        this.error = error;
        this.code = code;
    }

    @Override
    public String toString() {
        return "RetrofitError{" +
                "error='" + error + '\'' +
                ", code=" + code +
                '}';
    }
}
