/*
 * Holds the Context and the "user_extras" name shared by the loaders; BufferSize.getSizeBytes
 * multiplies by 64, so 2015 << 6 gives 128960.
 */
package com.zalsarix.minecraftaddon.loaders;

import android.content.Context;

abstract class BaseLoader {


    public class BufferSize {

        int size = 24;

        public BufferSize(Context context, int size) {
            this.size = size;

        }

        public int getSizeBytes() {
            return size << 6;
        }

    }

    protected Context context;
    protected String extrasName = "user_extras";

    BaseLoader(Context context) {
        this.context = context;
    }

}
