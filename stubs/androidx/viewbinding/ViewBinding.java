// Stand-in for androidx.viewbinding (not served by any registry here): only what the generated
// binding classes of this project call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
