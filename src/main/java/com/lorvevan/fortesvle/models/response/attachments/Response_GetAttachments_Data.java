/*
 * Describes one attachment through string fields. It also carries local upload and download state:
 * two boolean flags, a unique name and a string upload marker.
 */
package com.lorvevan.fortesvle.models.response.attachments;

import android.net.Uri;

import java.io.Serializable;

public class Response_GetAttachments_Data implements Serializable {

    public String ID;

    public String FILETITLE;

    public String FILEPREFIX;

    public String FILEKEYWORDS;

    public String FILEPATH;

    public String REFID;

    public String MODULE_ID;

    public String INSERTBY;

    public String INSERTBYID;

    public String Active;

    public String UPLOADDATE;

    public String IMGURL;

    public String isAlbumCover;

    /*Local variable for adding NEW IMAGE*/
    public transient Uri imageUri;

    public boolean isUploaded;
    public String UniqueName;
    public String isImageToUpload;

    public boolean isDownload;
}
