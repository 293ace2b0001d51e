/*
 * Reacts to a broadcast carrying a download id by looking that download up in DownloadManager and
 * telling the user how it ended. A successful download shows a completion toast. Any other status
 * is passed with its reason to checkError, which reacts only to one failure case.
 */
package com.lorvevan.fortesvle.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

public class MyDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Defaults to -1 when the extra is absent; the query then matches no row and nothing is
        // shown.
        long referenceId = intent.getLongExtra("extra_download_id",-1L);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(referenceId);
        Cursor c = downloadManager.query(query);
        // An empty cursor skips all toasts. Only the first row is read because the filter selects
        // a single id.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Toast.makeText(context,"Download Completed.",Toast.LENGTH_SHORT).show();
            }else{
                // For HTTP errors, COLUMN_REASON holds the HTTP status code, which is why
                // checkError can match 404 directly.
                int reasonColumnIndex = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                int reason = c.getInt(reasonColumnIndex);
                checkError(context, status, reason);
            }
        }
        // Runs on every path after the query, including when no row was found.
        c.close();

    }

    // Only a failed download with an HTTP 404 reason is reported to the user
    private void checkError(Context context, int status, int reason){
        switch (status) {
        case DownloadManager.STATUS_FAILED:
            switch (reason) {
                case 404:
                    Toast.makeText(context, "File not available", Toast.LENGTH_SHORT).show();
                    break;
            }
            break;
        }
    }
}
