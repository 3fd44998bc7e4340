/*
 * Shared base for the list screens: it holds the helper, the root view, the progress bar and the
 * list that subclasses fill. A subclass inflates _rootView, calls findViews, then toggles isBusy
 * around its data loads so that only one of the spinner and the list is visible.
 */
package com.renretia.apps.footballpredictions.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renretia.apps.footballpredictions.R;
import com.renretia.apps.footballpredictions.helpers.FirestoreHelper;
import com.renretia.apps.footballpredictions.helpers.Logger;

public abstract class BaseFragment extends Fragment  {

    FirestoreHelper _firestoreHelper;
    View _rootView;
    ProgressBar _progressBar;
    RecyclerView _recyclerView;

    public BaseFragment() {
        this._firestoreHelper = new FirestoreHelper();
    }

    void findViews () {
        try {
            this._recyclerView = this._rootView.findViewById(R.id.recyclerView);
            this._progressBar = this._rootView.findViewById(R.id.progressBar);
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    /**
     * Shows the progress bar and hides the list while true, and does the reverse when false; it
     * does nothing until findViews has found both views.
     */
    void isBusy(boolean isBusy) {
        try {
            if (this._progressBar == null || this._recyclerView == null) { // views not available
                return;
            }

            if (isBusy) {
                this._progressBar.setVisibility(View.VISIBLE);
                this._recyclerView.setVisibility(View.GONE);
            } else {
                this._progressBar.setVisibility(View.GONE);
                this._recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }
}
