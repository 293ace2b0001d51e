/*
 * Shows a popup listing the attachments stored on the server for one reference id and lets the
 * user add or remove them. showDialog builds the view and then fetches the list. Adding starts a
 * file chooser through the host fragment, which must forward its onActivityResult here so the
 * picked file is read, Base64-encoded and uploaded. The dialog is also the ICallBack for the row
 * adapter and for the confirmation dialog, which is how delete requests and their confirmation
 * come back into notify. Each successful upload or delete reports to prevCallBack and reloads the
 * list from the server.
 */
package com.lorvevan.fortesvle.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_ImagePicker;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.attachments.Request_DeleteAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_GetAttachments;
import com.lorvevan.fortesvle.models.request.attachments.Request_SaveAttachments;
import com.lorvevan.fortesvle.models.response.attachments.Response_DeleteAttachments;
import com.lorvevan.fortesvle.models.response.attachments.Response_GetAttachments;
import com.lorvevan.fortesvle.models.response.attachments.Response_GetAttachments_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Popup listing the attachments of one reference id from the workflow service. The parent picks a
 * file (the host fragment starts the picker and hands the result back through onActivityResult),
 * which is uploaded at once; downloaded rows can be deleted after a confirmation. After an upload
 * or a delete the caller is told with the reference id as object, under the ids both callers wait
 * for. In view mode nothing can be added or deleted.
 */
public class Dialog_AddFiles implements View.OnClickListener, Serializable, ICallBack {
    /**
     * The host fragment's results are matched on this request code; any other code is ignored in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_FILE = 501;

    private ICallBack prevCallBack;
    Dialog dialog;
    ICallBack callBack;
    Adapter_ImagePicker adapter_imagePicker;
    private FragmentActivity activity;
    private Fragment fragment;
    private String refId;
    private boolean isViewMode;
    private RecyclerView recyclerView;
    private TextView textview_noRecordsFound;
    private TextView textView_header;
    private Button button_addFiles, button_cancel;

    /**
     * One list object that every adapter instance renders. Fetched rows have isDownload true,
     * while a freshly picked file is added with isDownload false until a reload replaces the
     * contents.
     */
    ArrayList<Response_GetAttachments_Data> attachments = new ArrayList<>();

    public Dialog_AddFiles(FragmentActivity activity, Fragment fragment, ICallBack prevCallBack,
                           String refId, boolean isViewMode) {
        this.prevCallBack = prevCallBack;
        // callBack is this dialog itself, so the adapter and Dialog_OkCancel route their events to
        // notify below.
        this.callBack = this;
        this.activity = activity;
        this.fragment = fragment;
        this.refId = refId;
        this.isViewMode = isViewMode;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        // requestFeature has to come before setContentView; Android rejects window features
        // requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getContentView());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog first appears with the current list, which is empty on first show; the
        // network fetch then fills it.
        dialog.show();
        doGetAttachments();
    }

    private View getContentView() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated without a parent because setContentView attaches the view to the dialog's
        // window.
        View dialogview = layoutInflater.inflate(R.layout.dialog_add_files, null, false);

        textView_header = dialogview.findViewById(R.id.textView_header);
        textview_noRecordsFound = dialogview.findViewById(R.id.textview_noRecordsFound);
        button_addFiles = dialogview.findViewById(R.id.button_addFiles);
        button_cancel = dialogview.findViewById(R.id.button_cancel);
        recyclerView = dialogview.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        textView_header.setText("Attachments");
        // View mode only hides the add button here; deletes are blocked separately in notify.
        button_addFiles.setVisibility(isViewMode ? View.GONE : View.VISIBLE);
        button_addFiles.setOnClickListener(this);
        button_cancel.setOnClickListener(this);

        populateListView();
        return dialogview;
    }

    private void populateListView() {
        if (attachments.size() > 0) {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every refresh instead of notifying the old one. It always gets
        // the same list object, refId and callback.
        adapter_imagePicker = new Adapter_ImagePicker(activity, callBack, attachments, refId);
        recyclerView.setAdapter(adapter_imagePicker);
    }

    @Override
    public void onClick(View view) {
        if (view == button_addFiles) {
            // Any MIME type is accepted; CATEGORY_OPENABLE restricts the chooser to content that
            // can be opened as a stream.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Started from the fragment so that the result goes to the fragment's
            // onActivityResult, which has to pass it on to this dialog.
            fragment.startActivityForResult(Intent.createChooser(intent, "Select file"), REQUEST_CODE_PICK_FILE);
        } else if (view == button_cancel) {
            dialog.dismiss();
        }
    }

    /**
     * Called by the host fragment with every result it receives; only a picked file is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_FILE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String fileName = getFileName(uri);
        String base64String;
        // Any failure while opening or reading the file lands in the catch, shows a toast and adds
        // no row. The stream itself is closed by the try-with-resources.
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // NO_WRAP yields one line without line breaks, since the text is embedded in the XML
            // built in doSaveAttachment.
            base64String = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Toast.makeText(activity, "The file could not be read.", Toast.LENGTH_SHORT).show();
            return;
        }

        Response_GetAttachments_Data attachment = new Response_GetAttachments_Data();
        attachment.FILETITLE = fileName;
        attachment.imageUri = uri;
        attachment.isDownload = false;
        // The row appears at once, before the upload finishes; doSaveAttachment takes it out again
        // if the upload fails.
        attachments.add(attachment);
        populateListView();

        doSaveAttachment(attachment, base64String);
    }

    private String getFileName(Uri uri) {
        String name = null;
        // DISPLAY_NAME is the name the providing app reports. When it is missing, the URI's last
        // path segment is used, and "" when that is null too.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name != null ? name : "";
    }

    private void doGetAttachments() {
        // Only the reference id is filled; the other three request fields are empty strings.
        Request_GetAttachments requestJson = RequestJsonFactory.getInstance(activity)
                .populateGetAttachments("", "", refId, "");

        ApiManager.getInstance(activity, activity).GetAttachments(requestJson, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object bundle, String callFrom) {
                // The contents are replaced in place rather than the field being reassigned,
                // because populateListView hands this same list object to the adapter. Every
                // fetched row is marked as downloaded.
                attachments.clear();
                for (Response_GetAttachments_Data attachment : ((Response_GetAttachments) bundle).data) {
                    attachment.isDownload = true;
                    attachments.add(attachment);
                }
                populateListView();
            }

            @Override
            public void onError(Object bundle, String callFrom) {
                Response_Error error = (Response_Error) bundle;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object bundle, String callFrom) {
                // No data means an empty list, which shows the "no records" text.
                attachments.clear();
                populateListView();
            }
        });
    }

    private void doSaveAttachment(final Response_GetAttachments_Data attachment, String base64String) {
        // refId and the title are HTML-escaped so that characters such as < and & cannot break the
        // XML. Base64 text uses only letters, digits, +, / and =, so the file data needs no
        // escaping.
        String xmlInput = "<ATTACHMENT><REFID>" + TextUtils.htmlEncode(refId) + "</REFID>"
                + "<FILETITLE>" + TextUtils.htmlEncode(attachment.FILETITLE) + "</FILETITLE>"
                + "<FILEDATA>" + base64String + "</FILEDATA></ATTACHMENT>";
        Request_SaveAttachments requestJson = RequestJsonFactory.getInstance(activity)
                .populateSaveAttachments(AppConstants.ACTION_SAVE, xmlInput);

        ApiManager.getInstance(activity, activity).SaveAttachments(requestJson, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object bundle, String callFrom) {
                attachment.isUploaded = true;
                Toast.makeText(activity, "File uploaded.", Toast.LENGTH_SHORT).show();
                // One upload sends two notifications with different ids, each carrying refId as
                // the object and 0 as the function id.
                prevCallBack.notify(refId, AppConstants.CALLBACKID_FILE_UPLOADED, 0);
                prevCallBack.notify(refId, AppConstants.QUIZ_ACTION_FILE_UPLOADED, 0);
                // The reload replaces the local row with the server's own record of the file.
                doGetAttachments();
            }

            @Override
            public void onError(Object bundle, String callFrom) {
                Response_Error error = (Response_Error) bundle;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
                // The row added before the upload is taken back out so that the list matches the
                // server again.
                attachments.remove(attachment);
                populateListView();
            }

            @Override
            public void noDataAvailable(Object bundle, String callFrom) {
                Toast.makeText(activity, "The file could not be uploaded.", Toast.LENGTH_SHORT).show();
                attachments.remove(attachment);
                populateListView();
            }
        });
    }

    private void doDeleteAttachment(Response_GetAttachments_Data attachment) {
        // The request identifies the file by the attachment's ID together with refId, plus the
        // "DELETE" action.
        Request_DeleteAttachments requestJson = RequestJsonFactory.getInstance(activity)
                .populateDeleteAttachments(attachment.ID, refId, "DELETE");

        ApiManager.getInstance(activity, activity).DeleteAttachments(requestJson, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object bundle, String callFrom) {
                Response_DeleteAttachments responseJson = (Response_DeleteAttachments) bundle;
                // The toast shows the MESSAGE of the first entry in the response data.
                Toast.makeText(activity, responseJson.data.get(0).MESSAGE, Toast.LENGTH_SHORT).show();
                prevCallBack.notify(refId, AppConstants.QUIZ_ACTION_DELETE, 0);
                doGetAttachments();
            }

            @Override
            public void onError(Object bundle, String callFrom) {
                Response_Error error = (Response_Error) bundle;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object bundle, String callFrom) {
                Toast.makeText(activity, "The file could not be deleted.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void notify(Object object, String callBackID, int functionID) {
        // In view mode every event is ignored, so no delete can start even when a row reports one.
        if (isViewMode) {
            return;
        }
        if (callBackID.equals(AppConstants.IMAGEPICKER_ACTION_DELETE)) {
            // The object and functionID from the row are passed on to Dialog_OkCancel, with this
            // dialog as its callback. A DIALOG_KEY_YES notify coming back is taken as the
            // confirmation, and its object is used as the attachment to delete.
            new Dialog_OkCancel(activity, callBack, Dialog_OkCancel.DELETE, object, functionID).showDialog();
        } else if (callBackID.equals(AppConstants.DIALOG_KEY_YES)) {
            doDeleteAttachment((Response_GetAttachments_Data) object);
        }
    }
}
