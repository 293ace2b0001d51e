/*
 * Holds one downloaded file: the File itself plus its name, extension, path, size and dates.
 */
package com.lorvevan.fortesvle.models.misc;

import java.io.File;
import java.util.Date;

public class Model_MyDownloads {

    public String fileExtension;
    public String fileName;
    public String path;
    public long contentLength;
    public String modificationDate;
    public File file;
    public Date date;
}
