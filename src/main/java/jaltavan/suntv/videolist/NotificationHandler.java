/*
 * Handles push-notification broadcasts from the Pushbots library and logs the message text carried
 * in the intent extras. When the user opens a notification it also starts SplashScreen as a new
 * task, unless SplashScreen reports itself already active. A received message is only logged.
 */
package jaltavan.suntv.videolist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pushbots.push.Pushbots;

import java.util.HashMap;

/**
 * To show the message when user clicked the notification or get it in background
 */
public class NotificationHandler extends BroadcastReceiver {
    private static final String TAG = "customPushReceiver";

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.d(TAG, "action=" + action);

        if (action.equals("com.pushbots.MSG_OPENED")) {

            // The extra is cast unchecked to a map of strings, which is why the method suppresses
            // unchecked warnings.
            HashMap<String, String> PushdataOpen = (HashMap<String, String>) intent
                    .getExtras().get("com.pushbots.MSG_OPEN");
            Log.w(TAG, "User clicked notification with Message: "
                    + PushdataOpen.get("message"));

            // Starting only when SplashScreen is inactive keeps an already open app from being
            // launched again on top of itself.
            if (!SplashScreen.isActive()) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClass(Pushbots.getInstance().appContext, SplashScreen.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Pushbots.getInstance().appContext.startActivity(i);
            }
        } else if (action.equals("com.pushbots.MSG_RECEIVE")) {

            HashMap<String, String> Pushdata = (HashMap<String, String>) intent
                    .getExtras().get("com.pushbots.MSG_RECEIVE");
            Log.w(TAG, "User Received notification with Message: "
                    + Pushdata.get("message"));

        }

    }

}
