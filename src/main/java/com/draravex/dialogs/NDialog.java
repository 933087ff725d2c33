/*
 * Base for dialog fragments that routes a dialog's result to its target fragment or, failing that,
 * to the hosting activity, and that finds or closes an activity's topmost dialog. Subclasses add
 * values to the result by overriding provideDialogData.
 */
package com.draravex.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draravex.fragments.NFragment;
import com.gardebex.ActivityMonitoring;

import java.util.List;

public abstract class NDialog extends AppCompatDialogFragment {

    static final String ARG_REQUEST_CODE = "NDialog.requestCode";
    public static final String ARG_DIALOG_DATA = "NDialog.dialogData";

    protected void sendResult(int resultCode) {
        sendResult(provideDialogData(), resultCode);
    }

    /**
     * Copies the argument ARG_DIALOG_DATA into the bundle, then offers it to an NFragment target.
     * A target that is not resumed or not visible drops the result, and one whose processResult
     * returns true consumes it. Otherwise an ActivityMonitoring activity receives the bundle as
     * Intent extras.
     */
    protected void sendResult(@NonNull Bundle bundle, int resultCode) {
        // Stays -1 without arguments; with arguments but no stored code, getInt yields 0.
        int requestCode = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            Parcelable data = arguments.getParcelable(ARG_DIALOG_DATA);
            if (data != null)
                bundle.putParcelable(ARG_DIALOG_DATA, data);
            requestCode = arguments.getInt(ARG_REQUEST_CODE);
        }
        Fragment target = getTargetFragment();
        if (target instanceof NFragment
                && (!target.isResumed() || !target.isVisible() || ((NFragment) target).processResult(requestCode, resultCode, bundle))) {
            return;
        }
        // requireActivity throws if the dialog is no longer attached.
        FragmentActivity activity = requireActivity();
        if (activity instanceof ActivityMonitoring) {
            Intent intent = new Intent().putExtras(bundle);
            ((ActivityMonitoring) activity).processResult(requestCode, resultCode, intent);
        }
    }

    protected static Bundle createBundle(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_REQUEST_CODE, requestCode);
        return bundle;
    }

    @NonNull
    protected Bundle provideDialogData() {
        return new Bundle();
    }

    /**
     * Closes only the topmost dialog; a MessageBoxEx is closed through hide, so it sends no
     * fallback result.
     */
    public static void dismissDialogs(ActivityMonitoring activity) {
        NDialog dialog = getTopmostDialog(activity);
        if (dialog instanceof MessageBoxEx) {
            ((MessageBoxEx) dialog).hide();
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Nullable
    public static NDialog getTopmostDialog(ActivityMonitoring activity) {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        if (!list.isEmpty()) {
            Fragment fragment = list.get(list.size() - 1);
            if (fragment instanceof NDialog) {
                return (NDialog) fragment;
            }
        }
        return null;
    }
}
