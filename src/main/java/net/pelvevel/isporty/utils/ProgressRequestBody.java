/*
 * Builds multipart form parts for a list of attachments and listens to their upload progress. Each
 * file body is wrapped in a CountingRequestBody with this object as listener and the attachment's
 * 1-based position. Progress callbacks write integer percentages and the last finished position
 * into static fields of Constant, where other code can read them. Post and comment uploads keep
 * separate fields and separate flags.
 */
package net.pelvevel.isporty.utils;

import android.util.Log;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.constant.Constant;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProgressRequestBody implements CountingRequestBody.Listener {

    FlowableEmitter<Double> emitte;
    /**
     * Sum of the lengths of the non-null files in the latest prepareFileParts call; reset to 0 at
     * its start.
     */
    long totalLength;
    /**
     * Running total of the lengths of files already turned into parts; it equals totalLength after
     * the loop.
     */
    long offset;
    /**
     * Lets onFinish reset Constant.UPLOADED only the first time it reaches Constant.TOTAL.
     * prepareFileParts sets it back to true.
     */
    private boolean flag = true;
    /**
     * Does for comment uploads what flag does for posts, against Constant.COMMENT_TOTAL.
     */
    private boolean flag_comment = true;



    //prepareFilePart
    public List<MultipartBody.Part> prepareFileParts(List<Attachment> photoPath, String partName, boolean isPost) {


        // One form-data part per attachment, all under the same partName and in list order. An
        // empty list gives an empty result.
        List<MultipartBody.Part> multipartBody = new ArrayList<>();

        offset = 0;
        totalLength = 0;


        // The position passed to each body starts at 1, so the third attachment reports position
        // 3.
        int temp = 1;
        flag = true;


        // The first pass sums all sizes before any body is created; null files add nothing.
        for (Attachment a : photoPath) {
            File file = a.getFile();
            if (a.getFile() != null) {
                totalLength += file.length();
            }

        }

        for (Attachment a : photoPath) {
            File file = a.getFile();
            String mimeType = a.getMymeType();


            RequestBody fileBody = createCountingRequestBody(file, mimeType, temp, isPost);


            // Example: files of 100 and 250 bytes give totalLength 350, with offset at 100 after
            // the first part and 350 after the second.
            if (file != null) {
                offset += file.length();
            }

            // A null file still gets a part, with an empty filename and an empty body, so later
            // attachments keep their positions.
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file != null ? file.getName() : "", fileBody);
            multipartBody.add(part);

            temp++;

        }


        return multipartBody;

    }


    private RequestBody createCountingRequestBody(File file, String mimeType, int position, boolean isPost) {

        RequestBody requestBody;

        // The empty body carries the multipart/form-data type, since there is no file to take a
        // MIME type from.
        if (file == null) {
            requestBody = RequestBody.create(MultipartBody.FORM, "");
        } else {
            requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        }


        // The position and isPost are passed on to the counting wrapper, which reports back
        // through this listener.
        return new CountingRequestBody(requestBody, this, position, isPost);

    }

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, int position) {
        Log.e("TAG", "bytesWritten: " + bytesWritten + "position " + position);

        // The assignment inside the log updates Constant.PROGRESS. Long division truncates, so 512
        // of 2048 bytes gives 25.
        Log.e("Tag", "onRequestProgress: " + (Constant.PROGRESS = bytesWritten * 100 / contentLength));

    }

    @Override
    public void onFinish(long bytesWritten, long contentLength, int position) {
        Constant.PROGRESS = bytesWritten * 100 / contentLength;
        Constant.UPLOADED = position;
        // Example with TOTAL 3: finishing position 3 sets UPLOADED to 3, then resets it to 0 and
        // clears flag. Later finishes leave UPLOADED at their own position.
        if (flag && Constant.UPLOADED == Constant.TOTAL) {
            flag = false;
            Constant.UPLOADED = 0;
        }
    }








    //Comment Upload Calling Section

    @Override
    public void onRequestProgressComment(long bytesWritten, long contentLength, int position) {

        Log.e("TAG comment", "bytesWritten: " + bytesWritten + "position " + position);
        // Same truncating percentage as the post path, but kept in its own comment field.
        Constant.PROGRESS_COMMENT = bytesWritten * 100 / contentLength;

    }

    @Override
    public void onFinishComment(long bytesWritten, long contentLength, int position) {
        Constant.PROGRESS_COMMENT = bytesWritten * 100 / contentLength;
        Constant.UPLOADED_COMMENT = position;
        // Once the comment count reaches COMMENT_TOTAL, it is reset to 0 once and flag_comment is
        // cleared.
        if (flag_comment && Constant.UPLOADED_COMMENT == Constant.COMMENT_TOTAL) {
            flag_comment = false;
            Constant.UPLOADED_COMMENT = 0;
        }

    }




}
