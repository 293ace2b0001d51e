/*
 * Looks up a download's file name, extension and size from the response headers of one HTTP
 * request made on a background thread, then reports them on the main thread. The constructor
 * stores the URL and callback and creates the Model_MyDownloads that doInBackground fills in.
 * onPostExecute then passes that same object to callBack.notify with
 * AppConstants.CALLBACKID_GET_FILE_INFO. Arguments given to execute are ignored, since the URL
 * comes only from the constructor. On an I/O or URL error the callback still runs, with the model
 * as it stood when the error happened.
 */
package com.lorvevan.fortesvle.services;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.utils.FileNameUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetFileInfo extends AsyncTask<String, Integer, String> {

    private ICallBack callBack;
    private String stringUrl;
    private Model_MyDownloads fileInfo;

    public GetFileInfo(String stringUrl, ICallBack callBack) {

        this.stringUrl=stringUrl;
        this.callBack=callBack;

        fileInfo=new Model_MyDownloads();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String fileName = "";
        HttpURLConnection conection = null;
        try {
            conection = (HttpURLConnection) new URL(stringUrl).openConnection();
            conection.connect();
            conection.setInstanceFollowRedirects(false);
            String disposition = conection.getHeaderField("Content-Disposition");
            String contentLength = conection.getHeaderField("Content-Length");
            if (!TextUtils.isEmpty(disposition)) {
                // Only a "filename=" found after the start of the header is used. A header without
                // it, or starting with it, leaves fileName empty and skips the URL fallback.
                int index = disposition.indexOf("filename=");
                if (index > 0) {
                    try {
                        // Takes the text after "filename=" and strips surrounding quotes if present;
                        // attachment; filename="a.pdf" gives a.pdf.
                        fileName = disposition.substring(index + 9);
                        if (fileName.length() > 1 && fileName.startsWith("\"") && fileName.endsWith("\"")) {
                            fileName = fileName.substring(1, fileName.length() - 1);
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        // Falls back to the last path segment, so a URL ending in /dir/a.pdf gives
                        // a.pdf, and a URL ending in a slash gives an empty name.
                        fileName = stringUrl.substring(stringUrl
                                .lastIndexOf("/") + 1, stringUrl.length());
                    }
                }
            } else {
                fileName = stringUrl.substring(	stringUrl
                        .lastIndexOf("/") + 1, stringUrl.length());
            }

            fileInfo.fileName = fileName;
            // A name that itself matches a web URL pattern gets its extension from MimeTypeMap;
            // any other name goes to FileNameUtils.getExtension.
            if (Patterns.WEB_URL.matcher(fileName).matches()) {
                fileInfo.fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            } else {
                fileInfo.fileExtension = FileNameUtils.getExtension(fileName);
            }

            // Get contentLength of file.
            if (!TextUtils.isEmpty(contentLength)) {
                // The header must hold a decimal byte count; 0 marks an absent or empty header.
                fileInfo.contentLength = Long.parseLong(contentLength);
            } else {
                fileInfo.contentLength = 0;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            if (conection != null) {
                conection.disconnect();
            }
        }

        // The returned name reaches onPostExecute, which uses only fileInfo.
        return fileName;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        callBack.notify(fileInfo, AppConstants.CALLBACKID_GET_FILE_INFO,0);
    }
}
