/*
 * Shows a configurable alert dialog whose text, icon, checkbox, buttons and result codes are
 * packed into the fragment arguments by the nested Builder, so they survive recreation.
 * onCreateDialog reads those arguments to pick a layout and fill it in. A button click stores its
 * result code in resultCode and dismisses, and onDismiss then passes that code through the
 * inherited sendResult. The back key or an outside touch goes through onCancel instead, and hide
 * closes the box without the fallback result. provideDialogData adds the checkbox state to each
 * result sent from here.
 */
package com.draravex.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.draravex.widget.NCheckbox;
import com.draravex.widget.NTextView;
import com.gardebex.R;

public class MessageBoxEx extends NDialog {
    public static final String TAG = "MESSAGE_BOX_EX";

    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    /**
     * Neutral default, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so a receiver can
     * tell the third button apart.
     */
    public static final int RESULT_NEUTRAL = -2;

    /**
     * Key under which provideDialogData stores the checkbox state in the result bundle; it is
     * public so receivers can read it.
     */
    public static final String ARG_CHECKBOX_CHECKED = "MessageBoxEx.result_checkbox";

    /**
     * Argument keys written by Builder and read back in onCreateDialog and in the click handlers;
     * button and text entries hold resource ids, where 0 means absent.
     */
    private static final String ARG_POSITIVE_BUTTON = "MessageBoxEx.positive_button";
    private static final String ARG_NEGATIVE_BUTTON = "MessageBoxEx.negative_button";
    private static final String ARG_NEUTRAL_BUTTON = "MessageBoxEx.neutral_button";
    private static final String ARG_DESCRIPTION = "MessageBoxEx.text";
    private static final String ARG_DESCRIPTION_ID = "MessageBoxEx.text_id";
    private static final String ARG_TITLE = "MessageBoxEx.title";
    private static final String ARG_TITLE_ID = "MessageBoxEx.title_id";
    private static final String ARG_ICON_ID = "MessageBoxEx.icon_id";
    private static final String ARG_SHOW_DEFAULT_ICON = "MessageBoxEx._show_default_icon";
    private static final String ARG_VERTICAL_BUTTONS = "MessageBoxEx.button_orientation";
    private static final String ARG_LANDSCAPE_ALLOWED = "MessageBoxEx.landscape_allowed";
    private static final String ARG_POSITIVE_RESULT_CODE = "MessageBoxEx.positive_result_code";
    private static final String ARG_NEGATIVE_RESULT_CODE = "MessageBoxEx.negative_result_code";
    private static final String ARG_NEUTRAL_RESULT_CODE = "MessageBoxEx.neutral_result_code";
    private static final String ARG_CHECKBOX_TEXT_ID = "MessageBoxEx.checkbox_text_id";
    private static final String ARG_CANCELABLE = "MessageBoxEx.cancelable";

    /**
     * Cleared by hide and onCancel so that onDismiss does not send its fallback result.
     */
    private boolean sendDismiss = true;
    /**
     * Null until a button is clicked; once set, onDismiss sends this code even after hide.
     */
    private Integer resultCode;
    /**
     * Set only when the checkbox text resolves to a non-empty string; otherwise no checkbox state
     * is reported.
     */
    private NCheckbox checkBox = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();

        // A missing key counts as allowed, so only an explicit setLandscapeAllowed(false) keeps
        // the portrait layouts in landscape.
        boolean landscapeAllowed = args.getBoolean(ARG_LANDSCAPE_ALLOWED, true);
        // The checks run in this order: landscape with permission, then vertical buttons, then an
        // icon id. Example: on a landscape device with landscape disallowed, vertical false and an
        // icon set, this gives messagebox_portrait_horizontal; the same case without an icon falls
        // through to messagebox_landscape.
        int layoutId = isLandscape() && landscapeAllowed ? R.layout.messagebox_landscape : args.getBoolean(ARG_VERTICAL_BUTTONS)
                ? R.layout.messagebox_portrait_vertical
                : args.getInt(ARG_ICON_ID) != 0 ? R.layout.messagebox_portrait_horizontal : R.layout.messagebox_landscape;

        // Inflated without a parent because the builder's setView attaches it to the dialog.
        View dialogLayout = LayoutInflater.from(getContext()).inflate(layoutId, null, false);

        // The theme follows only the device orientation, not landscapeAllowed, so a portrait
        // layout can be shown with the landscape theme.
        int appTheme = isLandscape() ? R.style.AppTheme_Dialog_Landscape : R.style.AppTheme_Dialog;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity(), appTheme);
        builder.setView(dialogLayout);

        // An explicit icon wins over the default error icon, and the default is only used in
        // portrait. A layout without the image view simply shows no icon.
        int iconId = args.getInt(ARG_ICON_ID);
        if (iconId != 0) {
            ImageView imageView = dialogLayout.findViewById(androidx.transition.R.id.image);
            if (imageView != null) {
                imageView.setImageResource(iconId);
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (!isLandscape() && args.getBoolean(ARG_SHOW_DEFAULT_ICON, false)) {
            ImageView imageView = dialogLayout.findViewById(androidx.transition.R.id.image);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_error_dialog);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // The literal string is applied first, and a non-empty string resource then replaces it,
        // so when both are set the resource id wins.
        String text = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(text)) {
            NTextView textView = dialogLayout.findViewById(butterknife.R.id.title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        int textId = args.getInt(ARG_TITLE_ID);
        if (textId != 0) {
            String string = getString(textId);
            if (!TextUtils.isEmpty(string)) {
                NTextView textView = dialogLayout.findViewById(butterknife.R.id.title);
                textView.setVisibility(View.VISIBLE);
                textView.setText(string);
            }
        }

        // Same order as the title: the resource at ARG_DESCRIPTION_ID overrides a literal
        // description.
        text = args.getString(ARG_DESCRIPTION);
        if (!TextUtils.isEmpty(text)) {
            NTextView textView = dialogLayout.findViewById(R.id.description);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

        textId = args.getInt(ARG_DESCRIPTION_ID);
        if (textId != 0) {
            String string = getString(textId);
            if (!TextUtils.isEmpty(string)) {
                NTextView textView = dialogLayout.findViewById(R.id.description);
                textView.setVisibility(View.VISIBLE);
                textView.setText(string);
            }
        }

        // A checkbox text that resolves to an empty string leaves checkBox null, so
        // provideDialogData adds no checked state.
        int checkboxText = args.getInt(ARG_CHECKBOX_TEXT_ID);
        if (checkboxText != 0) {
            String string = getString(checkboxText);
            if (!TextUtils.isEmpty(string)) {
                checkBox = dialogLayout.findViewById(R.id.checkbox_view);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setText(string);
            }
        }

        // Each button is shown only if its label id is non-zero. Its listener reads the result
        // code from the arguments again at click time, and the negative one falls back to
        // RESULT_CANCELED if the key is missing.
        int negativeText = args.getInt(ARG_NEGATIVE_BUTTON);
        if (negativeText != 0) {
            MaterialButton button = dialogLayout.findViewById(R.id.negative);
            button.setVisibility(View.VISIBLE);
            button.setText(negativeText);
            button.setOnClickListener(v -> {
                Bundle arguments = getArguments();
                // Stored before dismiss so that onDismiss sends this code rather than the
                // fallback.
                resultCode = arguments != null
                        ? arguments.getInt(ARG_NEGATIVE_RESULT_CODE, Activity.RESULT_CANCELED)
                        : Activity.RESULT_CANCELED;
                dismiss();
            });
        }

        int positiveText = args.getInt(ARG_POSITIVE_BUTTON);
        if (positiveText != 0) {
            MaterialButton button = dialogLayout.findViewById(R.id.positive);
            button.setVisibility(View.VISIBLE);
            button.setText(positiveText);
            // Falls back to RESULT_OK when no positive code is stored.
            button.setOnClickListener(v -> {
                Bundle arguments = getArguments();
                resultCode = arguments != null
                        ? arguments.getInt(ARG_POSITIVE_RESULT_CODE, Activity.RESULT_OK)
                        : Activity.RESULT_OK;
                dismiss();
            });
        }

        int neutralText = args.getInt(ARG_NEUTRAL_BUTTON);
        if (neutralText != 0) {
            MaterialButton button = dialogLayout.findViewById(R.id.neutral);
            button.setVisibility(View.VISIBLE);
            button.setText(neutralText);
            // Falls back to RESULT_NEUTRAL (-2) when no neutral code is stored.
            button.setOnClickListener(v -> {
                Bundle arguments = getArguments();
                resultCode = arguments != null
                        ? arguments.getInt(ARG_NEUTRAL_RESULT_CODE, RESULT_NEUTRAL)
                        : RESULT_NEUTRAL;
                dismiss();
            });
        }

        // Defaults to true. Controls closing by the back key and by a touch outside the dialog.
        boolean cancelable = args.getBoolean(ARG_CANCELABLE, true);
        setCancelable(cancelable);

        final AlertDialog dialog = builder.create();
        // Set on the created dialog so outside touches follow the same flag as the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Closes the box without the fallback result: onDismiss then sends only a code already stored
     * by a button click. dismissDialogs uses this for message boxes.
     */
    public void hide() {
        sendDismiss = false;
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (resultCode != null) {
                sendResult(resultCode);
            } else if (sendDismiss) {
                Bundle arguments = getArguments();
                sendResult(arguments != null
                        ? arguments.getInt(ARG_NEGATIVE_RESULT_CODE, RESULT_CANCELED)
                        : RESULT_CANCELED);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        sendDismiss = false;
        sendResult(Activity.RESULT_CANCELED);
    }

    /**
     * requireActivity throws when the fragment is detached; here it is only called from
     * onCreateDialog.
     */
    private boolean isLandscape() {
        return requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @NonNull
    @Override
    protected Bundle provideDialogData() {
        // The checkbox state is added only when a checkbox was shown; sendResult then adds any
        // ARG_DIALOG_DATA parcelable.
        Bundle bundle = super.provideDialogData();
        if (checkBox != null)
            bundle.putBoolean(ARG_CHECKBOX_CHECKED, checkBox.isChecked());
        return bundle;
    }

    /**
     * Collects every option into one Bundle that show attaches as the dialog's arguments. A setter
     * overwrites any earlier value for the same key and returns this for chaining.
     */
    public static class Builder {

        /**
         * The fragment constructor leaves activity null and the activity constructor leaves
         * targetFragment null; show picks its fragment manager by whichever is non-null.
         */
        private final Fragment targetFragment;

        private final FragmentActivity activity;

        private final Bundle arguments = new Bundle();

        /**
         * The request code is stored in the arguments so that sendResult can return it with each
         * result.
         */
        public Builder(@Nullable Fragment targetFragment, int requestCode) {
            this.targetFragment = targetFragment;
            this.activity = null;
            arguments.putInt(NDialog.ARG_REQUEST_CODE, requestCode);
        }

        public Builder(FragmentActivity activity, int requestCode) {
            this.targetFragment = null;
            this.activity = activity;
            arguments.putInt(NDialog.ARG_REQUEST_CODE, requestCode);
        }

        public Builder setIcon(@DrawableRes int iconId) {
            arguments.putInt(ARG_ICON_ID, iconId);
            return this;
        }

        public Builder setDefaultErrorIcon() {
            arguments.putBoolean(ARG_SHOW_DEFAULT_ICON, true);
            return this;
        }

        public Builder setTitle(String text) {
            arguments.putString(ARG_TITLE, text);
            return this;
        }

        public Builder setTitle(@StringRes int textId) {
            arguments.putInt(ARG_TITLE_ID, textId);
            return this;
        }

        public Builder setDescription(String text) {
            arguments.putString(ARG_DESCRIPTION, text);
            return this;
        }

        public Builder setDescription(@StringRes int textId) {
            arguments.putInt(ARG_DESCRIPTION_ID, textId);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text) {
            setPositiveButton(text, Activity.RESULT_OK);
            return this;
        }

        /**
         * The label id and the result code are stored together; a label of 0 hides the button in
         * onCreateDialog.
         */
        public Builder setPositiveButton(@StringRes int text, int resultCode) {
            arguments.putInt(ARG_POSITIVE_BUTTON, text);
            arguments.putInt(ARG_POSITIVE_RESULT_CODE, resultCode);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text) {
            setNegativeButton(text, Activity.RESULT_CANCELED);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, int resultCode) {
            arguments.putInt(ARG_NEGATIVE_BUTTON, text);
            arguments.putInt(ARG_NEGATIVE_RESULT_CODE, resultCode);
            return this;
        }

        public Builder setNeutralButton(@StringRes int text) {
            setNeutralButton(text, RESULT_NEUTRAL);
            return this;
        }

        public Builder setNeutralButton(@StringRes int text, int resultCode) {
            arguments.putInt(ARG_NEUTRAL_BUTTON, text);
            arguments.putInt(ARG_NEUTRAL_RESULT_CODE, resultCode);
            return this;
        }

        public Builder setVerticalButtonsOrientation(boolean value) {
            arguments.putBoolean(ARG_VERTICAL_BUTTONS, value);
            return this;
        }

        public Builder setLandscapeAllowed(boolean value) {
            arguments.putBoolean(ARG_LANDSCAPE_ALLOWED, value);
            return this;
        }

        /**
         * Returned under ARG_DIALOG_DATA in each result bundle by NDialog.sendResult.
         */
        public Builder setDialogData(Parcelable data) {
            arguments.putParcelable(ARG_DIALOG_DATA, data);
            return this;
        }

        /**
         * The checkbox appears only for a non-zero id whose string is non-empty.
         */
        public Builder setCheckboxTextId(@StringRes int textId) {
            arguments.putInt(ARG_CHECKBOX_TEXT_ID, textId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            arguments.putBoolean(ARG_CANCELABLE, cancelable);
            return this;
        }

        public void show() {
            MessageBoxEx dialog = new MessageBoxEx();
            dialog.setArguments(arguments);
            // -1 is only a fallback, since both constructors store a request code.
            int requestCode = arguments.getInt(NDialog.ARG_REQUEST_CODE, -1);
            // With a target fragment the request code also goes to setTargetFragment; without one,
            // results reach the activity through sendResult.
            if (targetFragment != null) {
                dialog.setTargetFragment(targetFragment, requestCode);
                // The dialog joins the manager that holds targetFragment, as a target must.
                dialog.show(targetFragment.getParentFragmentManager(), TAG);
            } else {
                dialog.show(activity.getSupportFragmentManager(), TAG);
            }
        }
    }
}
