package com.zalsarix.minecraftaddon.utils;

import android.os.AsyncTask;

public class TaskRunner {

    /**
     * The params array is handed on as it is, so a task given a String[] receives that array.
     * Tasks run in parallel, so a slow connectivity check does not hold up parsing.
     */
    @SafeVarargs
    public static <Params> void execute(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
