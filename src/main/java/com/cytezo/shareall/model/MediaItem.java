/*
 * A plain record of one media file. AppViewModel.toItem sets one kind flag per scanned item and
 * fills that kind's path fields. The size and subtitle strings are already formatted for display.
 */
package com.cytezo.shareall.model;

import android.net.Uri;

import java.io.File;

/** One file in the media lists: an image, video, audio or document, or a status entry by its Uri. */
public class MediaItem {
    public boolean isImage;
    public boolean isVideo;
    public boolean isAudio;
    public boolean isDocument;
    public String imagePath;
    public String videoPath;
    public String audioPath;
    public String imageName;
    public boolean imageSelected;
    public boolean videoSelected;
    public boolean audioSelected;
    public String title;
    public String subtitleLeft;
    public String subtitleRight;
    public String size;
    public String sizeSuffix;
    public boolean sizeOnly;
    public File file;
    public String name;
    public Uri uri;
}
