/*
 * Downloads files through the Android DownloadManager once storage permissions are held, asking
 * for them through PermissionManager when they are not. Both downloadFile overloads end in the
 * three-argument download, either straight away or later through onPermissionsGranted. That method
 * checks the URL, builds and enqueues the request, and reports each problem with a toast.
 */
package com.lorvevan.fortesvle.managers;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lorvevan.fortesvle.constants.ErrorText;

import java.io.File;
import java.util.List;

/**
 * The path, file name and type are kept in fields so that the permission callback can start the
 * download later. Another downloadFile call before the callback replaces them.
 */
public class MyDownloadManager implements PermissionManager.PermissionListener {

    // Local Instances and Variables
    public static String folder = "FortesVLE Docs";
    private Activity activity = null;
    private Context context = null;
    private String path = "";
    private String fileName = "";
    private String type = "";

    // Constructer
    private MyDownloadManager(Activity activity, Context context) {

        this.activity = activity;
        this.context = context;
    }

    /**
     * Each call builds a new instance, so the stored path, name and type belong only to the
     * instance passed as the permission listener.
     */
    public static MyDownloadManager getInstance(Activity activity, Context context) {
        return new MyDownloadManager(activity, context);
    }

    public void downloadFile(String path, String fileName) {

        // These are stored before the permission check because the grant arrives asynchronously
        // through onPermissionsGranted; the type is the one download(url, title) would take.
        this.path = path;
        this.fileName = fileName;
        this.type = MimeTypeMap.getFileExtensionFromUrl(path);
        if (PermissionManager.hasPermissions(activity, PermissionManager.STORAGE_PERMISSIONS))
            download(path, fileName);
        else
            PermissionManager.requestPermissions(activity, this, "Please give the permission", PermissionManager.STORAGE_PERMISSIONS);
    }

    public void downloadFile(String path, String fileName, String type) {

        // Stored for the permission callback, which starts the same download.
        this.path = path;
        this.fileName = fileName;
        this.type = type;
        if (PermissionManager.hasPermissions(activity, PermissionManager.STORAGE_PERMISSIONS))
            download(path, fileName, type);
        else
            PermissionManager.requestPermissions(activity, this, "Please give the permission", PermissionManager.STORAGE_PERMISSIONS);
    }


    public void download(String url, String title) {

        String type = MimeTypeMap.getFileExtensionFromUrl(url);
        download(url, title, type);
    }

    public void download(String url, String title, String type) {

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http://") || url.contains("https://")) {

                DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);
                // The toast is shown before the request is built, so if building or enqueueing
                // fails it is followed by the error toast.
                Toast.makeText(context, "Download Started...", Toast.LENGTH_SHORT).show();
                try {

                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);
                    request.setAllowedOverRoaming(false);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setDescription(url);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // With no title, no notification title is set and the file goes straight into
                    // Downloads under a name guessed from the URL, outside the folder.
                    if (TextUtils.isEmpty(title)) {

                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
                    } else {
                        request.setTitle(title);
                        if (!TextUtils.isEmpty(type)) {

                            // For example, title "Notes" and type "pdf" give Downloads/FortesVLE
                            // Docs/Notes.pdf.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + File.separator + title + "." + type);
                        } else {

                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + File.separator + title);
                        }
                    }

                    // The system service then runs the download and shows the completion
                    // notification; the returned download id is not kept.
                    mgr.enqueue(request);
                } catch (Exception e) {
                    // Any exception thrown while building or enqueueing the request ends here with
                    // the generic message and nothing enqueued.
                    Toast.makeText(context, ErrorText.MESSAGE_SOMETHING_WRONG, Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(context, ErrorText.MESSAGE_SOMETHING_WRONG, Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(context, ErrorText.MESSAGE_URL_EMPTY, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPermissionsGranted(List<String> permissionList) {

        // Uses the fields saved by the last downloadFile call on this instance; for the
        // two-argument overload the saved type matches what download(url, title) would work out.
        download(path, fileName, type);
    }

    @Override
    public void onPermissionsDenied(List<String> permissionList) {

        // Nothing is downloaded, and the saved fields stay until the next downloadFile call.
        Toast.makeText(context, "Please give permission to download.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRequestRejected() {

        Toast.makeText(context, "Please give permission to download.", Toast.LENGTH_SHORT).show();
    }
}
