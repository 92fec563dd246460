/*
 * Builds and shows a list of tappable rows anchored to the bottom of the screen, inside a
 * DialogFragment. A Builder collects the items, sizes and listener and copies them into a new
 * sheet in show(). onCreateDialog then builds one TextView row per item in createView, reading
 * colours and icons from the current theme through stateDrawable, resolveDrawable and
 * resolveColor. mItemChosen is set by a row's click before dismiss(), which lets the single
 * onDismiss callback tell a chosen item from a cancel. The settings live only in fields that the
 * Builder sets, so a sheet the system recreates closes itself in onCreate.
 */
package net.pelvevel.isporty.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Sheet of actions shown at the bottom of the screen: the other items in the order given, then the
 * cancel item. Choosing an other item reports its index and title through onOtherButtonClick and
 * then onDismiss(sheet, false). Cancel, a touch outside or Back report only onDismiss(sheet, true).
 * <p>
 * An item's colours and icons are theme attributes (R.attr.*), resolved against the theme of the
 * screen that shows the sheet; 0 means none.
 */
public class ActionSheet extends DialogFragment {

    /**
     * Drawn last, centred, with 8 dp above it; null leaves the sheet without a cancel row.
     */
    private Item mCancelItem;
    /**
     * Starts empty, so createView's loop runs zero times when no items are set.
     */
    private Item[] mOtherItems = new Item[0];
    /**
     * In sp, and applied to every row in createRow.
     */
    private float mTextSize = 16;
    /**
     * In dp, and added to the row's 16 dp start padding, so it moves the icon and the text
     * together.
     */
    private int mIconMarginLeft = 0;
    /**
     * In dp, this is the top margin of each other item after the first; the cancel row uses the
     * fixed 8 dp margin instead.
     */
    private int mOtherItemSpacing = 0;
    /**
     * Passed to the dialog in onCreateDialog; Back still cancels whatever this value is, as only
     * the outside touch depends on it.
     */
    private boolean mCancelableOnTouchOutside = true;
    private ActionSheetListener mListener;
    /**
     * Set only by an other item's click; onDismiss reports its negation as isCancel, so it must be
     * set before dismiss() runs.
     */
    private boolean mItemChosen = false;

    /**
     * Equivalent to new Builder(fragmentManager).
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    /**
     * A sheet that the system brings back after a rotation or a restart has lost its items and
     * listener, so it closes instead of showing empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fields are not restored, so mListener is null here and this dismissal reports
            // nothing to any listener.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // Must come before setContentView, because a window feature can't be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView(requireContext()));
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog; the window settings below follow it, so the sheet spans
        // the screen width at the bottom.
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // The transparent window background lets the root's 8 dp padding show as a gap around
            // the rows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            // isCancel is true for the cancel row, Back and an outside touch, since all three
            // dismiss without setting mItemChosen.
            mListener.onDismiss(this, !mItemChosen);
        }
    }

    private LinearLayout createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Used both as the padding around all rows and as the gap above the cancel row.
        int margin = dp(context, 8);
        root.setPadding(margin, margin, margin, margin);

        for (int i = 0; i < mOtherItems.length; i++) {
            // Copied into final locals so that each click lambda reports its own position and
            // title.
            final int index = i;
            final Item item = mOtherItems[i];
            TextView row = createRow(context, item);
            row.setOnClickListener(v -> {
                // Set before the listener and dismiss(), so the onDismiss that dismiss() leads to
                // passes isCancel false.
                mItemChosen = true;
                if (mListener != null) {
                    mListener.onOtherButtonClick(ActionSheet.this, index, item.title);
                }
                dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // For example, with spacing 6 the second and later rows get dp(6) above them, and the
            // first row gets none.
            if (i > 0) {
                params.topMargin = dp(context, mOtherItemSpacing);
            }
            root.addView(row, params);
        }

        if (mCancelItem != null) {
            TextView cancel = createRow(context, mCancelItem);
            cancel.setGravity(Gravity.CENTER);
            // Dismisses without touching mItemChosen, so the listener sees isCancel true.
            cancel.setOnClickListener(v -> dismiss());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            root.addView(cancel, params);
        }
        return root;
    }

    private TextView createRow(Context context, Item item) {
        TextView row = new TextView(context);
        row.setText(item.title);
        // COMPLEX_UNIT_SP keeps mTextSize in sp, so the text follows the user's font scale.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        row.setMinHeight(dp(context, 48));
        int padding = dp(context, 16);
        // Start padding is 16 dp plus mIconMarginLeft: a margin of 10 gives 26 dp before the icon
        // or text, while the end padding stays 16 dp.
        row.setPadding(padding + dp(context, mIconMarginLeft), dp(context, 8), padding, dp(context, 8));
        // Alpha applies to the whole row, background and text included.
        row.setAlpha(item.alpha);

        Drawable background = stateDrawable(context, item.background, item.pressedBackground);
        // White when the item names no background or the theme gives nothing for it.
        row.setBackground(background != null ? background : new ColorDrawable(Color.WHITE));

        Drawable icon = stateDrawable(context, item.icon, item.pressedIcon);
        if (icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // Leaves 16 dp between icon and title, the same as the side padding.
            row.setCompoundDrawablePadding(padding);
        }

        int textColor = resolveColor(context, item.textColor, Color.DKGRAY);
        // Falls back to the normal colour, so a row with no pressed colour keeps its colour when
        // pressed.
        int pressedTextColor = resolveColor(context, item.pressedTextColor, textColor);
        // The pressed set is listed first because the first matching state wins, and the empty set
        // matches every state.
        row.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{pressedTextColor, textColor}));
        return row;
    }

    /**
     * Normal drawable of attr, with pressedAttr's while pressed; null when attr gives nothing.
     */
    private static Drawable stateDrawable(Context context, int attr, int pressedAttr) {
        Drawable normal = resolveDrawable(context, attr);
        // There is no pressed-only drawable: without a normal attr the row gets the white default
        // or no icon, even if pressedAttr resolves.
        if (normal == null) {
            return null;
        }
        Drawable pressed = resolveDrawable(context, pressedAttr);
        StateListDrawable states = new StateListDrawable();
        // Without a pressed drawable, the single default state is used in all states.
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        // Added last, since the empty set would also match the pressed state.
        states.addState(new int[0], normal);
        return states;
    }

    private static TypedValue resolve(Context context, int attr) {
        // 0 is the "none" value of Item's fields and is never looked up in the theme.
        if (attr == 0) {
            return null;
        }
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so value holds either a literal colour
        // or a resource id.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        return value;
    }

    private static Drawable resolveDrawable(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return null;
        }
        // A literal colour in the theme becomes a plain colour drawable.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new ColorDrawable(value.data);
        }
        // Otherwise a drawable or colour resource that the theme refers to is loaded.
        if (value.resourceId != 0) {
            return ContextCompat.getDrawable(context, value.resourceId);
        }
        // Other value types, such as strings or dimensions, give no drawable.
        return null;
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return fallback;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        // A theme value that is neither a colour nor a resource gives the fallback.
        return fallback;
    }

    private static int dp(Context context, float dp) {
        // The cast truncates: 8 dp at density 1.5 is 12 px, and 1 dp at density 0.75 becomes 0 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * One entry of the sheet: background, icon and text colour, each as a theme attribute for the
     * normal and the pressed state (0 for none), the title, and the entry's opacity.
     */
    public static class Item {
        private final int background;
        private final int pressedBackground;
        private final int icon;
        private final int pressedIcon;
        private final int textColor;
        private final int pressedTextColor;
        private final String title;
        /**
         * Opacity applied to the whole row through setAlpha, from 0 (transparent) to 1 (opaque).
         */
        private final float alpha;

        public Item(int background, int pressedBackground, int icon, int pressedIcon, int textColor, int pressedTextColor, String title, float alpha) {
            this.background = background;
            this.pressedBackground = pressedBackground;
            this.icon = icon;
            this.pressedIcon = pressedIcon;
            this.textColor = textColor;
            this.pressedTextColor = pressedTextColor;
            this.title = title;
            this.alpha = alpha;
        }
    }

    /**
     * Collects the sheet's settings through chained setters; each field starts at the same default
     * as the sheet's own field.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private Item mCancelItem;
        private Item[] mOtherItems = new Item[0];
        private float mTextSize = 16;
        private int mIconMarginLeft = 0;
        private int mOtherItemSpacing = 0;
        private boolean mCancelableOnTouchOutside = true;
        private ActionSheetListener mListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelItem(Item cancelItem) {
            mCancelItem = cancelItem;
            return this;
        }

        /**
         * Text size of every entry, in sp.
         */
        public Builder setmTextSize(float textSize) {
            mTextSize = textSize;
            return this;
        }

        /**
         * Extra space before each entry's icon, in dp.
         */
        public Builder setmIconMarginLeft(int iconMarginLeft) {
            mIconMarginLeft = iconMarginLeft;
            return this;
        }

        /**
         * Space between the other entries, in dp.
         */
        public Builder setmOtherItemSpacing(int otherItemSpacing) {
            mOtherItemSpacing = otherItemSpacing;
            return this;
        }

        /**
         * The array is stored as given; its order is the display order and the index passed to
         * onOtherButtonClick.
         */
        public Builder setmOtherItems(Item... otherItems) {
            mOtherItems = otherItems;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new sheet with the settings held at that moment, added
         * under the tag "actionSheet" so it can be found in the fragment manager.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.mCancelItem = mCancelItem;
            sheet.mOtherItems = mOtherItems;
            sheet.mTextSize = mTextSize;
            sheet.mIconMarginLeft = mIconMarginLeft;
            sheet.mOtherItemSpacing = mOtherItemSpacing;
            sheet.mCancelableOnTouchOutside = mCancelableOnTouchOutside;
            sheet.mListener = mListener;
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }

    public interface ActionSheetListener {

        /**
         * isCancel is false only after an other item was chosen; a sheet recreated by the system
         * makes no call, as its listener is gone.
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * Called before the sheet is dismissed; index is the position among the other items,
         * counting from 0, and never refers to the cancel row.
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index, String title);
    }
}
