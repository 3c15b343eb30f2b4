/*
 * Asks the user for microphone access for a call and turns the answer into a call action. If
 * access is granted, it broadcasts an answer request; if access is denied and Android will not ask
 * again, it broadcasts a decline; otherwise it just closes. The call is identified by the "chatId"
 * extra read in onCreate, which is sent on to CallActionsReceiver with either broadcast. For
 * request code 101, the activity finishes in every branch.
 */
package io.ralravio.ui.incomingcall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.ralravio.receiver.CallActionsReceiver;

public class VoIPPermissionActivity extends AppCompatActivity {

    /**
     * Stays 0 when the starting intent has no "chatId" extra, and both broadcasts send this value
     * on.
     */
    int threadId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        threadId = getIntent().getIntExtra("chatId", 0);

        String[] permissions = new String[] { Manifest.permission.RECORD_AUDIO };
        // The request code 101 must match the check in onRequestPermissionsResult, and results
        // that carry any other code are ignored.
        requestPermissions(permissions, 101);
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final @NonNull String[] permissions,
            final @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            // An empty grantResults array fails this test and falls into the denial path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.answer();
                finish();
            } else {
                // Permanently denied: decline the call instead of leaving it ringing
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    hangUp();
                    finish();
                } else {
                    // The permission was denied but can still be requested, so the activity closes
                    // without sending any broadcast.
                    finish();
                }
            }
        }
    }

    void answer() {
        Intent i = new Intent(this, CallActionsReceiver.class);
        // The action is the package name plus a suffix, so the receiver must match the same
        // package-prefixed string.
        i.setAction(getPackageName() + ".ANSWER_CALL");
        i.putExtra("chatId", threadId);
        sendBroadcast(i);
    }

    void hangUp() {
        Intent i = new Intent(this, CallActionsReceiver.class);
        i.setAction(getPackageName() + ".DECLINE_CALL");
        i.putExtra("chatId", threadId);
        sendBroadcast(i);
    }
}
