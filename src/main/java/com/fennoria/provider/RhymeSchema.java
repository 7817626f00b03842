/*
 * Constants for the favourites content provider: its URI, its directory MIME type and the column
 * names that RhymeDBHelper reads and writes.
 */
package com.fennoria.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class RhymeSchema {

    public final static class FevoriteRhymes implements BaseColumns{
        public static final Uri CONTENT_URI = Uri.parse("content://com.fennoria.provider.FevoriteProvider/fevorite");
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.jwei512.fevorite";

        /**
         * Matches the BaseColumns row id name.
         */
        public final static String FEVORITE_ID = "_id";
        public final static String FEVORITE_DISPLAY_NAME = "displayName";
        public final static String FEVORITE_FILE_NAME = "fileName";
        public final static String FEVORITE_RHYMY_IMAGE_ID = "rhymeImageId";


    }
}
