/*
 * Captures the generic ArrayList<MediaItem> type so Gson can rebuild the intent's JSON track list.
 */
package com.cytezo.shareall.ui.detail;

import com.google.gson.reflect.TypeToken;
import com.cytezo.shareall.model.MediaItem;

import java.util.ArrayList;

class AudioListTypeToken extends TypeToken< ArrayList< MediaItem > > {
    public AudioListTypeToken() {
    }
}
