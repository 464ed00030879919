// Stand-in for Android-PromptDialog 1.x's PromptDialog: showAlertSheet shows a real AlertDialog
// listing buttons[1..] as items and buttons[0] as the cancel button; a click dismisses the
// dialog and calls that button's listener (if any).
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private final Builder alertBuilder = new Builder();
    private AlertDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Style of the alert sheet. */
    public Builder getAlertDefaultBuilder() {
        return alertBuilder;
    }

    public void dismissImmediately() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * withAnim is ignored here, whereas the library animates the sheet in when it is true.
     */
    public void showAlertSheet(String title, boolean withAnim, final PromptButton... buttons) {
        dismissImmediately();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final PromptButton[] items = new PromptButton[Math.max(0, buttons.length - 1)];
        System.arraycopy(buttons, 1, items, 0, items.length);
        final float density = activity.getResources().getDisplayMetrics().density;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                int pad = (int) (alertBuilder.sheetCellPad * density);
                view.setPadding(view.getPaddingLeft(), pad, view.getPaddingRight(), pad);
                if (items[position].hasTextColor()) {
                    view.setTextColor(items[position].getTextColor());
                }
                return view;
            }
        };
        for (PromptButton b : items) {
            adapter.add(b.getText());
        }
        builder.setAdapter(adapter, (d, which) -> click(items[which]));
        if (buttons.length > 0) {
            builder.setNegativeButton(buttons[0].getText(), (d, which) -> click(buttons[0]));
        }
        dialog = builder.create();
        dialog.show();
        if (buttons.length > 0 && buttons[0].hasTextColor()) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttons[0].getTextColor());
        }
    }

    private void click(PromptButton button) {
        dismissImmediately();
        if (button.getListener() != null) {
            button.getListener().onClick(button);
        }
    }

    public static class Builder {
        int sheetCellPad = 13;

        /** Vertical padding (dp) of each sheet item. */
        public Builder sheetCellPad(int sheetCellPad) {
            this.sheetCellPad = sheetCellPad;
            return this;
        }

        /** Corner radius; the system dialog keeps its own. */
        public Builder round(float round) {
            return this;
        }
    }
}
