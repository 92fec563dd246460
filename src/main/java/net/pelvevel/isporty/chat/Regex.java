package net.pelvevel.isporty.chat;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns for the parts of a kick or comment that become links. Each match keeps its leading
 * sign, e.g. "#goal" or "@ann.lee".
 */
public class Regex {
    public static final Pattern HASHTAG_PATTERN = Pattern.compile("#[\\p{L}\\p{N}_]+");
    public static final Pattern MENTION_PATTERN = Pattern.compile("@[\\p{L}\\p{N}_]+(?:\\.[\\p{L}\\p{N}_]+)*");
    public static final Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
}
