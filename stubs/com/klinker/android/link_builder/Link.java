// Stands in for com.klinker.android.link_builder.Link (klinker link_builder is not served here): a
// piece of text to make clickable, how it looks, and what a click on it does. While a link is pressed
// the framework's LinkMovementMethod shows its own selection highlight, so the highlight colour and
// alpha have nothing to set.
package com.klinker.android.link_builder;

public class Link {

    public interface OnClickListener {
        void onClick(String clickedText);
    }

    final String text;
    int textColor;
    boolean underlined = true;
    boolean bold;
    OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setTextColorOfHighlightedLink(int color) {
        return this;
    }

    public Link setHighlightAlpha(float alpha) {
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public Link setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
