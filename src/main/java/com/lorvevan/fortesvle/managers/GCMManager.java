package com.lorvevan.fortesvle.managers;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_Splash;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.models.misc.Model_MenuItem;
import com.lorvevan.fortesvle.models.request.gcm.Request_RegisterDevice;
import com.lorvevan.fortesvle.models.request.gcm.Request_SendNotificationResponse;
import com.lorvevan.fortesvle.models.response.gcm.Response_GCM_Message;
import com.lorvevan.fortesvle.models.response.gcm.Response_RegisterDevice;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * <h>GCMManager</>
 * <p>
 * This is manager class responsible for sending responses of GCM commands. Along with the sending responses
 * it is also responsible to parse the incoming commands received on end-user's device.
 */
public class GCMManager {

    // - Local Instances and Variables
    private static final String NOTIFICATION_CHANNEL_ID = "fortes_vle_commands";
    private Activity activity = null;
    private Context context = null;


    /**
     * constructor
     *
     * @param activity calling activity, may be null
     * @param context  context used for requests and notifications
     */

    private GCMManager(Activity activity, Context context) {

        this.activity = activity;
        this.context = context;
    }

    public static GCMManager getInstance(Context context) {

        return new GCMManager(null, context);
    }

    public static GCMManager getInstance(Activity activity, Context context) {

        return new GCMManager(activity, context);
    }


    /**
     * method is used to get the menu_item based on the command_type sent as response
     *
     * @param commandType input comman_type
     * @return menu_id and method_name to which particular operation has to be mapped
     */
    public Model_MenuItem getFunctionName(String commandType) {

        // Unknown command types return an empty Model_MenuItem with its fields left at their
        // defaults. A null commandType throws NullPointerException here, because every equals call
        // is made on it.
        Model_MenuItem menuItem = new Model_MenuItem();
        if (commandType.equals(AppConstants.COMMANDTYPE_MESSAGES)) {

            menuItem.menu_id = AppConstants.MENUITEMID_MESSAGES;
            menuItem.menu_name = "Messages";
            menuItem.method_name = "openMenuItems";
        } else if (commandType.equals(AppConstants.COMMANDTYPE_POPUP)) {

            menuItem.menu_id = AppConstants.COMMANDTYPE_POPUP;
            menuItem.menu_name = "Messages";
            menuItem.method_name = "showPendingMessagesDialogWhenNotification";
        } else if (commandType.equals(AppConstants.COMMANDTYPE_REFRESH)) {

            // REFRESH maps to the navigation bar's own refresh id, not to a menu item constant
            // like the other types.
            menuItem.menu_id = View_NavigationBar.NAVBAR_REFRESH_ID;
            menuItem.menu_name = "Refresh";
            menuItem.method_name = "refreshButtonPressed";
        } else if (commandType.equals(AppConstants.COMMANDTYPE_LOGOUT)) {

            menuItem.menu_id = AppConstants.MENUITEMID_SIGN_OUT;
            menuItem.menu_name = "Signout";
            menuItem.method_name = "signOut";
        }

        return menuItem;
    }


    // **************************************************************
    // region Sending responses to server


    /**
     * method registers the device to the server for receiving GCM commands
     */
    public void registerDevice() {

        // Registration is sent only when the sent flag is empty or false and both the user token
        // and the device token are present. Once a registration succeeds, later calls send nothing
        // until the flag is cleared again.
        String isSentToServer = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER);
        String userId = AppConstants.getUserCredentials().Token;
        String deviceToken = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN);
        if ((isSentToServer.equals(AppConstants.KEY_FALSE) || TextUtils.isEmpty(isSentToServer)) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(deviceToken)) {

            // The two empty arguments take the positions where the unregister calls pass the
            // stored mobile id and "0".
            Request_RegisterDevice request_registerDevice = RequestJsonFactory.getInstance(context)
                    .populateRegisterDevice(AppConstants.APP_ID, deviceToken, userId, "", "", AppConstants.APP_TYPE);
            ApiManager.getInstance(activity, context).RegisterDevice(request_registerDevice, false, new INetworkCallBack() {
                @Override
                public void onResponse(Object response, String processType) {
                    // - if response message is "0" the device was not registered properly
                    // - any other message means the device was registered and the mobile id is stored
                    Response_RegisterDevice registerDevice = (Response_RegisterDevice) response;
                    String mobileId = registerDevice.mobile_id;
                    // A reply message of "0" means the server did not register the device. The
                    // flag is reset to false so the next registerDevice call tries again.
                    if ("0".equals(registerDevice.message)) {

                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_MOBILE_ID, "0");
                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);
                    } else {

                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_MOBILE_ID, mobileId);
                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_TRUE);
                    }
                }

                @Override
                public void noDataAvailable(Object response, String processType) {

                    // No data is treated like a refused registration, so the next call retries.
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_MOBILE_ID, "0");
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);
                }

                @Override
                public void onError(Object response, String processType) {

                    // Errors also clear the flag, which keeps registration retryable.
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_MOBILE_ID, "0");
                    PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);
                }
            });
        }
    }
    /**
     * method Unregister the device from the server so it will no longer be able to receive any
     * GCM commands on its own.
     */
    public void unregisterDevice() {

        // The flag is cleared before any check. A later registerDevice will therefore register
        // again, even if the request below is skipped or fails.
        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);

        String userId = AppConstants.getUserCredentials().Token;
        String deviceToken = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN);
        String mobileId = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_MOBILE_ID);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(deviceToken)) {

            // This passes the stored mobile id and "0" in the positions that registration leaves
            // empty.
            Request_RegisterDevice request_registerDevice = RequestJsonFactory.getInstance(context)
                    .populateRegisterDevice(AppConstants.APP_ID, deviceToken, userId, mobileId, "0", AppConstants.APP_TYPE);
            ApiManager.getInstance(activity, context).RegisterDevice(request_registerDevice, false, new INetworkCallBack() {
                @Override
                public void onResponse(Object response, String processType) {
                    Response_RegisterDevice registerDevice = (Response_RegisterDevice) response;
                    // The mobile id is cleared only on a reply other than "0". On "0", on no data
                    // or on an error it keeps its stored value.
                    if (!"0".equals(registerDevice.message)) {

                        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_MOBILE_ID, "");
                    }
                }

                @Override
                public void noDataAvailable(Object response, String processType) {

                }

                @Override
                public void onError(Object response, String processType) {

                }
            });
        }
    }
    /**
     * if app get unistalled and the user has not pressed the logout button then its necessary to deregister
     * that device from the server
     */
    public void unregisterDeviceIfUnistalledWithoutLogout() {

        // As in unregisterDevice, the flag is cleared first, whatever happens to the request.
        PreferenceUtils.savePrefrences(AppConstants.PREF_KEY_IS_GCM_TOKEN_SENT_TO_SERVER, AppConstants.KEY_FALSE);

        String deviceToken = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN);
        if (!TextUtils.isEmpty(deviceToken)) {

            // Only the device token identifies the device here. No user id or mobile id is sent,
            // so this does not depend on a signed-in user.
            Request_RegisterDevice requestRegisterDevice = RequestJsonFactory.getInstance(context)
                    .populateRegisterDevice(AppConstants.APP_ID, deviceToken, "", "", "0", AppConstants.APP_TYPE);
            // The results are ignored; the request is sent once and never retried.
            ApiManager.getInstance(activity, context).RegisterDevice(requestRegisterDevice, false, new INetworkCallBack() {
                @Override
                public void onResponse(Object response, String processType) {

                }

                @Override
                public void noDataAvailable(Object response, String processType) {

                }

                @Override
                public void onError(Object response, String processType) {

                }
            });
        }
    }

    /**
     * method responded to send the command response to server. This is done so that server will be notified that
     * the command has been executed successfully or in any case the app fails to exeute it.
     *
     * @param refId    input id to which this command is associated with
     * @param messageId input must contain comma_id that was received with pushNotification
     * @param message   input must contain success message in case operation is successfull or failure message
     * @param status    input status value of the command execution
     */
    public  void sendCommandResponse(String refId, String messageId, String message, int status) {

        String deviceToken = PreferenceUtils.getStringPrefrences(AppConstants.PREF_KEY_DEVICE_TOKEN);
        // Nothing is sent without a refId and a device token. messageId and message are passed
        // through without checks.
        if (!TextUtils.isEmpty(refId) && !TextUtils.isEmpty(deviceToken)) {

            Request_SendNotificationResponse request_sendNotificationResponse = RequestJsonFactory.getInstance(context)
                    .populateCommandResponse(messageId, message, deviceToken, status, refId);
            ApiManager.getInstance(activity, context).SendNotificationResposne(request_sendNotificationResponse, false, new INetworkCallBack() {
                @Override
                public void onResponse(Object response, String processType) {

                }

                @Override
                public void noDataAvailable(Object response, String processType) {

                }

                @Override
                public void onError(Object response, String processType) {

                }
            });
        }
    }
    //endregion

    /**
     * Parses the incoming JSON string for a GCM command if it is not empty
     *
     * @param gcmPayLoad incoming payload of the push notification
     */
    public void didReceivedPushNotification(String gcmPayLoad) {

        // A null or empty payload is dropped without any response to the server.
        if (!TextUtils.isEmpty(gcmPayLoad)) {

            parseCommands(gcmPayLoad);
        }
    }



    /**
     * method is parse the incoming command and then converts it to given model based on the type of command
     *
     * @param gcmPayLoad input originall PayLoad which contains all the information about command
     */
    private void parseCommands(String gcmPayLoad) {

        // Gson throws JsonSyntaxException for malformed JSON. Fields missing from the payload stay
        // null.
        Response_GCM_Message gcmMessageModel = getNotificationModel(gcmPayLoad);
        String commandType = gcmMessageModel.command_typeID;
        // Command types outside these four are ignored. They get no notification and no response
        // to the server.
        if (commandType.equals(AppConstants.COMMANDTYPE_MESSAGES) || commandType.equals(AppConstants.COMMANDTYPE_LOGOUT)
                || commandType.equals(AppConstants.COMMANDTYPE_POPUP) || commandType.equals(AppConstants.COMMANDTYPE_REFRESH)) {

            updateServer(gcmMessageModel, gcmPayLoad);
        }
    }

    /**
     * method checks if the incoming Json for different command types are correct or not.
     *
     * @param gcmMessageModel input gcmMessageModel model that contains the incoming information including the commandtype
     * @return true if data is correct false otherwise
     */
    private boolean verifyJson(Response_GCM_Message gcmMessageModel) {

        // This list must match the one in parseCommands. A type accepted there but not handled
        // here falls through to false and gets a "Json Error" response.
        String commandType = gcmMessageModel.command_typeID;
        if (commandType.equals(AppConstants.COMMANDTYPE_MESSAGES)) {

            return verifyCommandTypeMessagesJson(gcmMessageModel);
        } else if (commandType.equals(AppConstants.COMMANDTYPE_POPUP)) {

            return verfiyCommandTypePopupJson(gcmMessageModel);
        } else if (commandType.equals(AppConstants.COMMANDTYPE_LOGOUT) || commandType.equals(AppConstants.COMMANDTYPE_REFRESH)) {

            // LOGOUT and REFRESH carry no fields that need checking.
            return true;
        }

        return false;
    }

    /**
     * method verifies that if the incoming json model has data according to schema or not
     *
     * @param gcmMessageModel input gcmMessageModel model that contains the incoming information including the commandtype
     * @return true if data is correct false otherwise
     */
    private boolean verifyCommandTypeMessagesJson(Response_GCM_Message gcmMessageModel) {

        String extguid = gcmMessageModel.extguid;
        String title = gcmMessageModel.title;
        String studentId = gcmMessageModel.stdid;

        // A messages command needs extguid, title and stdid all non-empty.
        return !(TextUtils.isEmpty(extguid) || TextUtils.isEmpty(title) || TextUtils.isEmpty(studentId)) ? true : false;
    }


    /**
     * method verifies that if the incoming json model has data according to schema or not
     *
     * @param gcmMessageModel input gcmMessageModel model that contains the incoming information including the commandtype
     * @return true if data is correct false otherwise
     */
    private boolean verfiyCommandTypePopupJson(Response_GCM_Message gcmMessageModel) {

        String headerBody = gcmMessageModel.body;

        // A popup command needs only a non-empty body.
        return !TextUtils.isEmpty(headerBody) ? true : false;
    }

    /**
     * method converts the incoming payload into the notification model
     *
     * @param gcmPayLoad incoming JSON payload
     * @return parsed notification model
     */
    public Response_GCM_Message getNotificationModel(String gcmPayLoad) {

        Gson gson = new Gson();
        // The TypeToken of a non-generic class gives the same type as Response_GCM_Message.class.
        Response_GCM_Message gcmMessageModel = gson.fromJson(gcmPayLoad, new TypeToken<Response_GCM_Message>() {
        }.getType());

        return gcmMessageModel;
    }


    /**
     * method shows a notification to the end-user if the command json is valid, otherwise sends
     * a json error response to the server.
     *
     * @param gcmMessageModel input command model
     * @param gcmPayLoad      complete incoming payLoad for the command
     */
    private void updateServer(Response_GCM_Message gcmMessageModel, String gcmPayLoad) {

        if (verifyJson(gcmMessageModel)) {
            sendNotification(gcmMessageModel, gcmPayLoad);
        } else {

            // Invalid commands are reported with status 0. The whole raw payload is appended to
            // the text, e.g. "Json Error: {...}".
            sendCommandResponse(gcmMessageModel.refid, gcmMessageModel.command_id, "Json Error: " + gcmPayLoad, 0);
        }
    }



    /**
     * method shows a notification to the end-user for the command
     *
     * @param gcmMessageModel input command model
     * @param gcmPayLoad      complete incoming payLoad for the command
     */
    public void sendNotification(Response_GCM_Message gcmMessageModel, String gcmPayLoad) {

        // command_id serves as both the notification id and the PendingIntent request code. It
        // must therefore parse as an int, or parseInt throws NumberFormatException.
        String commandId = gcmMessageModel.command_id;
        int notificationId = 0;
        // For ids containing "MSG-17", only the part from the last '-' onward is parsed. That part
        // keeps the '-', e.g. "MSG-17-42" gives "-42", which parses to -42.
        if (commandId.contains("MSG-17")) {

            int lastOccurrence = commandId.lastIndexOf('-');
            notificationId = Integer.parseInt(commandId.substring(lastOccurrence, commandId.length()));
        } else {

            notificationId = Integer.parseInt(commandId);
        }

        Intent intent = new Intent(context, Activity_Splash.class);
        // The raw payload travels in the intent so the splash activity can parse it again.
        // isNotificationReceived looks for this same extra key.
        intent.putExtra(AppConstants.PREF_KEY_PUSH_RESPONSE, gcmPayLoad);
        // CLEAR_TASK together with NEW_TASK makes a tap start the splash screen in a fresh task,
        // discarding the activities already open.
        int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intent.addFlags(intentFlags);
        intent.setFlags(intentFlags);

        // Using the notification id as the request code gives each command its own PendingIntent,
        // so a tap carries that command's payload. FLAG_ONE_SHOT lets the intent be used only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Fortes VLE")
                .setContentText(gcmMessageModel.command)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(gcmMessageModel.command))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Fortes VLE",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A second command with the same id replaces the shown notification rather than adding
        // another.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * method checks if any incoming payload for a GCM command is present in the intent
     *
     * @param intent intent to inspect
     * @return true if a non-empty payload was received
     */
    public static boolean isNotificationReceived(Intent intent) {

        // This only checks that a non-empty payload is present; the payload is not parsed.
        boolean isCommandReceived = false;
        if (intent != null && intent.getExtras() != null) {

            String gcmPayLoad = intent.getStringExtra(AppConstants.PREF_KEY_PUSH_RESPONSE);
            if (!TextUtils.isEmpty(gcmPayLoad)) {

                isCommandReceived = true;
            }
        }

        return isCommandReceived;
    }
}
