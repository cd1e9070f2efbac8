/*
 * Starts DeleteService whenever a broadcast arrives, so that queued mail deletions get another
 * chance to run against the server.
 */
package com.cydarix.loveurmail.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydarix.loveurmail.app.service.DeleteService;

public class InternetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are ignored, so every broadcast this receiver gets leads
        // to the same start request.
        Intent deleteIntent = new Intent(context, DeleteService.class);
        context.startService(deleteIntent);
    }
}
