/*
 * Stand-in for the auto-tracking SDK's task base, which is not served (the tree's
 * tracker.dom.DomAsynTask extends it): an AsyncTask.
 */
package com.solvito.model;

import android.os.AsyncTask;

public abstract class AutoTrackerAsynTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
