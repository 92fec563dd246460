// Stands in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served here),
// which colorpickerview 2.2.4 uses: the one interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
