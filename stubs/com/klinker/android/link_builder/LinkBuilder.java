// Stands in for com.klinker.android.link_builder.LinkBuilder (klinker link_builder is not served here):
// makes every occurrence of each link's text in a string a clickable span that calls the link's
// listener with the matched text.
package com.klinker.android.link_builder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LinkBuilder {

    private final String text;
    private final List<Link> links = new ArrayList<>();

    private LinkBuilder(String text) {
        this.text = text;
    }

    /**
     * The context is ignored in this stub, while the library's builder keeps it for the spans it
     * makes.
     */
    public static LinkBuilder from(Context context, String text) {
        return new LinkBuilder(text);
    }

    public LinkBuilder addLinks(List<Link> links) {
        this.links.addAll(links);
        return this;
    }

    public CharSequence build() {
        SpannableString spannable = new SpannableString(text);
        for (final Link link : links) {
            if (link.text == null || link.text.isEmpty()) {
                continue;
            }
            for (int start = text.indexOf(link.text); start >= 0; start = text.indexOf(link.text, start + link.text.length())) {
                int end = start + link.text.length();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (link.clickListener != null) {
                            link.clickListener.onClick(link.text);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(link.textColor != 0 ? link.textColor : paint.linkColor);
                        paint.setUnderlineText(link.underlined);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.bold) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
