// Stands in for life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener (k4lvideotrimmer is not
// served here): hears the result of the trimmer.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();
}
