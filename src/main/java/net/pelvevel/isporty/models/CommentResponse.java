/*
 * Comment response that can pass through a Parcel. It writes comment_id and then the typed comment
 * list. The parcel constructor reads them back in the same order, building each KickComments with
 * its CREATOR.
 */
package net.pelvevel.isporty.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentResponse extends BaseResponse implements Parcelable {
    public String comment_id;
    public List<KickComments> comments;

    protected CommentResponse(Parcel in) {
        comment_id = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a list written as null comes back
        // as null.
        comments = in.createTypedArrayList(KickComments.CREATOR);
    }

    public static final Creator<CommentResponse> CREATOR = new Creator<CommentResponse>() {
        @Override
        public CommentResponse createFromParcel(Parcel in) {
            return new CommentResponse(in);
        }

        @Override
        public CommentResponse[] newArray(int size) {
            return new CommentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment_id);
        dest.writeTypedList(comments);
    }
}
