/*
 * Receives activity results with their request and result codes.
 */
package listeners;

import android.content.Intent;

public interface ResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
